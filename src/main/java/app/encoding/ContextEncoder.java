package app.encoding;

import c.N_2;

import java.io.IOException;

/**
 * Encodes one value into a context of type TContext; I/O failures propagate to the caller.
 */
public interface ContextEncoder<TValue, TContext> {

    void encode(@N_2 TValue value, @N_2 TContext context) throws IOException;
}
