/*
 * Visibility and height always arrive together in one call.
 */
package app.listener;

/** The soft keyboard was shown or hidden; height is the room the panel should take. */
public interface KeyboardListener {
    void onKeyboard(boolean visible, int height);
}
