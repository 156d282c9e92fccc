/*
 * Single callback; apply is a boxed Boolean, so implementers must allow for null.
 */
package listener;

/** A font was picked: its local path or name, its remote url, and whether to apply it now. */
public interface FontDownloadListener {
    void onFontSelected(String fontName, String fontUrl, Boolean apply);
}
