/*
 * Carries an event payload together with the Class object it is published under; both constructor
 * arguments pass through Preconditions.checkNotNull before being stored in final fields.
 */
package app.event;

import common.Preconditions;

public class Event<T> {
    public final Class<T> type;
    public final T payload;

    public Event(Class<T> cls, T t) {
        this.type = Preconditions.checkNotNull(cls);
        this.payload = Preconditions.checkNotNull(t);
    }

    public T getPayload() {
        return this.payload;
    }

    public Class<T> getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return String.format("Event{type: %s, payload: %s}", new Object[]{this.type, this.payload});
    }
}
