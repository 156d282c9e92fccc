/*
 * Single-method interface, so a lambda can implement it directly.
 */
package app.listener;

/** The sheet's height changed, in px. */
public interface HeightListener {
    void onHeightChanged(int height);
}
