/*
 * Each pick has its own callback, so position and alignment arrive separately, one at a time.
 */
package app.listener;

import com.obvenex.sticker.type.StickerAlignment;
import com.obvenex.sticker.type.StickerPosition;

/** Position and alignment picks of the alignment tab, handed to the host. */
public interface FragmentHost {
    void onPosition(StickerPosition position);

    void onAlignment(StickerAlignment alignment);
}
