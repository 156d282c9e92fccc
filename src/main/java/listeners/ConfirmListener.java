/*
 * Two button callbacks, so implementers need a class, not a lambda.
 */
package listeners;

/** The two buttons of the confirm dialog, first and second. */
public interface ConfirmListener {
    void onTextOneClick();

    void onTextTwoClick();
}
