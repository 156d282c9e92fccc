/*
 * Contract for writing fields during encoding. Most add methods take a FieldDescriptor, or in the
 * deprecated overloads a plain String name, together with a value. Every method returns a non-null
 * FieldEncoderContext so calls can be chained, and any of them may throw IOException.
 */
package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface FieldEncoderContext {

    @NonNull
    FieldEncoderContext addInt(@NonNull FieldDescriptor field, int value) throws IOException;

    @NonNull
    @Deprecated
    FieldEncoderContext addIntNamed(@NonNull String name, int value) throws IOException;

    @NonNull
    FieldEncoderContext addLong(@NonNull FieldDescriptor field, long value) throws IOException;

    @NonNull
    @Deprecated
    FieldEncoderContext addLongNamed(@NonNull String name, long value) throws IOException;

    @NonNull
    FieldEncoderContext addText(@NonNull String name) throws IOException;

    @NonNull
    FieldEncoderContext addBoolean(@NonNull FieldDescriptor field, boolean value) throws IOException;

    @NonNull
    @Deprecated
    FieldEncoderContext addBooleanNamed(@NonNull String name, boolean value) throws IOException;

    @NonNull
    FieldEncoderContext addDouble(@NonNull FieldDescriptor field, double value) throws IOException;

    @NonNull
    @Deprecated
    FieldEncoderContext addDoubleNamed(@NonNull String name, double value) throws IOException;

    @NonNull
    FieldEncoderContext addFloat(@NonNull FieldDescriptor field, float value) throws IOException;

    /**
     * addObject and addObjectNamed accept null values; the primitive variants cannot receive null.
     */
    @NonNull
    FieldEncoderContext addObject(@NonNull FieldDescriptor field, @Nullable Object value) throws IOException;

    @NonNull
    @Deprecated
    FieldEncoderContext addObjectNamed(@NonNull String name, @Nullable Object value) throws IOException;

    /**
     * beginNested takes a descriptor but no value and returns a FieldEncoderContext for the caller
     * to continue with.
     */
    @NonNull
    FieldEncoderContext beginNested(@NonNull FieldDescriptor field) throws IOException;

    /**
     * Unlike the methods above, addValue takes no field name or descriptor, and it accepts null.
     */
    @NonNull
    FieldEncoderContext addValue(@Nullable Object value) throws IOException;
}
