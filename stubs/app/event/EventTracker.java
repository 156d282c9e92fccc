// Stand-in for Firebase's event handler type (firebase-components, AAR, not served), named as the tree's app/event
// copy names it: the subscriber that app.event.EventBus takes. Nothing in the tree implements or calls it.
package app.event;

public interface EventTracker<T> {
}
