/*
 * Implementers override only the buttons they handle. The others fall back to empty bodies.
 */
package callback;

/** The buttons of a bottom or center dialog; each does nothing unless implemented. */
public interface DialogActionListener {
    default void onPrimaryAction() {
    }

    default void onSecondaryAction() {
    }

    default void onTertiaryAction() {
    }
}
