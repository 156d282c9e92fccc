/*
 * With one abstract method, a lambda can serve as this listener.
 */
package app.listener;

/** The two buttons of a confirm dialog; cancel does nothing unless implemented. */
public interface ConfirmDialogListener {
    void onConfirm();

    default void onCancel() {
    }
}
