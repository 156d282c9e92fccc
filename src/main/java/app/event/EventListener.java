/*
 * Single-method callback that receives events of any payload type.
 */
package app.event;

public interface EventListener {
    void onEvent(Event<?> event);
}
