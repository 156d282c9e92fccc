/*
 * Sink for single primitive, string and byte-array values; each method returns a non-null
 * ValueWriter so writes can be chained, and each may throw IOException.
 */
package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ValueWriter {

    @NonNull
    ValueWriter add(int value) throws IOException;

    @NonNull
    ValueWriter writeLong(long value) throws IOException;

    /**
     * writeString accepts null, whereas writeBytes requires a non-null array.
     */
    @NonNull
    ValueWriter writeString(@Nullable String value) throws IOException;

    @NonNull
    ValueWriter writeBytes(@NonNull byte[] bytes) throws IOException;

    @NonNull
    ValueWriter writeBoolean(boolean value) throws IOException;

    @NonNull
    ValueWriter writeDouble(double value) throws IOException;

    @NonNull
    ValueWriter writeFloat(float value) throws IOException;
}
