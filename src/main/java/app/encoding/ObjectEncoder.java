package app.encoding;

import c.N_2;

import java.io.IOException;
import java.io.Writer;

/**
 * encodeTo writes to a caller-supplied Writer and may throw IOException, while encode returns the
 * output as a String.
 */
public interface ObjectEncoder {
    void encodeTo(@N_2 Object value, @N_2 Writer writer) throws IOException;

    @N_2
    String encode(@N_2 Object value);
}
