package app.encoding;

import c.N_2;
import c.P_2;

import java.io.IOException;

/**
 * Writes single values. Each call returns a ValueWriter so writes can be chained, and any call may
 * throw IOException.
 */
public interface ValueWriter {

    @N_2
    ValueWriter add(int value) throws IOException;

    @N_2
    ValueWriter writeLong(long value) throws IOException;

    @N_2
    ValueWriter writeString(@P_2 String value) throws IOException;

    @N_2
    ValueWriter writeBytes(@N_2 byte[] bytes) throws IOException;

    @N_2
    ValueWriter writeBoolean(boolean value) throws IOException;

    @N_2
    ValueWriter writeDouble(double value) throws IOException;

    @N_2
    ValueWriter writeFloat(float value) throws IOException;
}
