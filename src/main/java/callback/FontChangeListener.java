/*
 * Takes discrete font changes and slider drags on separate methods, so a receiver can tell an
 * ongoing drag from a final value.
 */
package callback;

import com.obvenex.sticker.bean.FontBean;

/** Font style changes; onFontSeekChange comes from the sliders. */
public interface FontChangeListener {
    void onFontChange(FontBean fontBean);

    /** touchEnd is true once the slider is let go. */
    void onFontSeekChange(FontBean fontBean, boolean touchEnd);
}
