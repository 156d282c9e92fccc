/*
 * Glide request options for sticker images; the constructor sets DiskCacheStrategy.ALL, which
 * keeps both the fetched source and the transformed results on disk.
 */
package sticker;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** Load options of sticker images: the source is cached on disk so a label redraws offline. */
public class StickerLoadOption extends RequestOptions {

    public StickerLoadOption() {
        diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
