/*
 * Encodes an object onto a Writer, which may throw IOException, or into a String.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.Writer;

public interface ObjectEncoder {
    void encodeTo(@NonNull Object value, @NonNull Writer writer) throws IOException;

    @NonNull
    String encode(@NonNull Object value);
}
