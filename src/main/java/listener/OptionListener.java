/*
 * Single-method callback keyed by an int type, so a lambda fits.
 */
package listener;

/** An option was picked, by its type. */
public interface OptionListener {
    void onOptionSelected(int type);
}
