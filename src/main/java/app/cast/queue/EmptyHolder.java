/*
 * Empty class with no fields or methods; instances carry no state.
 */
package app.cast.queue;

public final class EmptyHolder {
}
