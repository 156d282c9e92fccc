/*
 * ContextEncoder specialised to write values through a FieldEncoderContext.
 */
package app.encoding;

public interface TypedEncoder<T> extends ContextEncoder<T, FieldEncoderContext> {
}
