/*
 * Subscribe and unsubscribe contract keyed by event class, with trackers accepting supertypes of
 * T; subscribeOn also takes an Executor.
 */
package app.event;

import java.util.concurrent.Executor;

public interface EventBus {
    <T> void subscribe(Class<T> cls, EventTracker<? super T> eventTracker);

    <T> void subscribeOn(Class<T> cls, Executor executor, EventTracker<? super T> eventTracker);

    <T> void unsubscribe(Class<T> cls, EventTracker<? super T> eventTracker);
}
