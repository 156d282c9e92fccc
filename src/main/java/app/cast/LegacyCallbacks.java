/*
 * Deprecated callback contract with one start and one stop notification.
 */
package app.cast;

@Deprecated
public interface LegacyCallbacks {
    void onStart();
    void onStop();
}
