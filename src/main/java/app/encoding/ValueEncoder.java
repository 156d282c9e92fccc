/*
 * ContextEncoder specialised to write values through a ValueWriter.
 */
package app.encoding;

public interface ValueEncoder<T> extends ContextEncoder<T, ValueWriter> {
}
