package app.encoding;

import c.N_2;
import c.P_2;

import java.io.IOException;

/**
 * Every method returns a FieldEncoderContext so calls can be chained, and each may throw
 * IOException from the underlying output.
 */
public interface FieldEncoderContext {

    @N_2
    FieldEncoderContext addInt(@N_2 FieldDescriptor field, int value) throws IOException;

    /**
     * The deprecated Named overloads identify a field only by a bare string. The FieldDescriptor
     * overloads can also carry annotation properties.
     */
    @N_2
    @Deprecated
    FieldEncoderContext addIntNamed(@N_2 String name, int value) throws IOException;

    @N_2
    FieldEncoderContext addLong(@N_2 FieldDescriptor field, long value) throws IOException;

    @N_2
    @Deprecated
    FieldEncoderContext addLongNamed(@N_2 String name, long value) throws IOException;

    @N_2
    FieldEncoderContext addText(@N_2 String name) throws IOException;

    @N_2
    FieldEncoderContext addBoolean(@N_2 FieldDescriptor field, boolean value) throws IOException;

    @N_2
    @Deprecated
    FieldEncoderContext addBooleanNamed(@N_2 String name, boolean value) throws IOException;

    @N_2
    FieldEncoderContext addDouble(@N_2 FieldDescriptor field, double value) throws IOException;

    @N_2
    @Deprecated
    FieldEncoderContext addDoubleNamed(@N_2 String name, double value) throws IOException;

    @N_2
    FieldEncoderContext addFloat(@N_2 FieldDescriptor field, float value) throws IOException;

    /**
     * value is annotated differently from field, so it may be absent.
     */
    @N_2
    FieldEncoderContext addObject(@N_2 FieldDescriptor field, @P_2 Object value) throws IOException;

    @N_2
    @Deprecated
    FieldEncoderContext addObjectNamed(@N_2 String name, @P_2 Object value) throws IOException;

    @N_2
    FieldEncoderContext beginNested(@N_2 FieldDescriptor field) throws IOException;

    @N_2
    FieldEncoderContext addValue(@P_2 Object value) throws IOException;
}
