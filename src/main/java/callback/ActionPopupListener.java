/*
 * Receives the clicks of a popup's two buttons, one method per button.
 */
package callback;

/** The two actions of an action popup. */
public interface ActionPopupListener {
    void onPrimaryAction();

    void onSecondaryAction();
}
