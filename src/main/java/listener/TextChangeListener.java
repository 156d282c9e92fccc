/*
 * Single callback that passes the shown text, the raw value and the style id together.
 */
package listener;

/** Text edited: the text to show, its raw value (e.g. a time in millis) and a style id. */
public interface TextChangeListener {
    void onTextChanged(String text, String rawText, int styleId);
}
