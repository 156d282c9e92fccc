/*
 * Fetches a material picture on a background thread and turns it into a border image sized to the
 * sticker, optionally tinted, which draw2 paints under the item's matrix. loadMaterial checks the
 * material data, then on a new thread fetches sourceBitmap through ImageLoader. computeScale then
 * derives scale2, and rebuildBitmap resizes the source with YKImageProc.resizeBorder.
 * setTargetSize also ends in rebuildBitmap, and sizeKey limits rebuilds to size changes. The load
 * listener hears false when the background work starts, and true from the Glide listener on
 * success or failure, or at once when the material data is empty.
 */
package app.label.sticker;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.bumptech.glide.request.target.Target;

import listener.LoadCallback;

import common.CollectionUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.obvenex.sticker.bean.MaterialResBean;
import com.belrivan.imageproc.YKImageProc;

import dev.utils.app.SizeUtils;

import app.support.BitmapUtils;
import app.support.ColorUtils;
import app.support.ImageLoader;
import app.support.LogHelper;

import java.util.concurrent.ExecutionException;

public class MaterialSticker extends ShapeItem {

    /**
     * True once loadMaterial has found usable material data; it is set before the picture has
     * arrived.
     */
    public boolean hasMaterial = false;

    public String picUrl;
    public String picKey;

    /**
     * Fetched picture from which the resized and tinted images are built.
     */
    public Bitmap sourceBitmap;
    /**
     * Output of resizeBorder at the target size; drawRendered draws nothing while it is null or
     * recycled.
     */
    public Bitmap renderedBitmap;
    /**
     * Tinted copy of renderedBitmap, or null when color is not valid. It is preferred over
     * renderedBitmap when present.
     */
    public Bitmap tintedBitmap;

    /**
     * Size the border image is built at; also returned as the sticker's width and height.
     */
    public int targetWidth, targetHeight;
    /**
     * Ratio of baseSize to the source bitmap's pixel height, passed to resizeBorder.
     */
    public float scale2;

    public float sourceWidth, sourceHeight;

    public static int scaleToPx(float f) {
        // Example: f = 11 gives 11 / 0.125 * 0.85 = 74.8, which is then passed to SizeUtils.dipConvertPx.
        float sizeCm = (f / 0.125f) * 0.85f;
        return SizeUtils.dipConvertPx(sizeCm);       // 实际尺寸转换为Px
    }

    public float baseSize;

    /**
     * Last built size as "width|height"; an empty value forces the next rebuild.
     */
    public String sizeKey;

    public MaterialResBean materialRes;

    public LoadCallback loadListener;

    public Paint paint;

    public MaterialSticker() {
        super();
        // Anti-aliasing, filtering and dithering stay off, so the bitmap is drawn without
        // smoothing.
        paint = new Paint();
        paint.setAntiAlias(false);
        paint.setFilterBitmap(false);
        paint.setDither(false);
    }

    @Override
    public MaterialSticker clone() {
        MaterialSticker stickerItem = (MaterialSticker) super.clone();
        // Bitmaps are shared by reference, so recycling one on either sticker affects both.
        stickerItem.sourceBitmap = sourceBitmap;
        stickerItem.tintedBitmap = tintedBitmap;
        stickerItem.color = color;
        return stickerItem;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPicKey() {
        return picKey;
    }

    public final RequestListener<Bitmap> createGlideListener() {
        return new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Success and failure both report true, the value this class sends when loading
                // stops.
                if (loadListener != null) {
                    loadListener.onLoadStateChanged(true);
                }
                // Returning false lets Glide carry on with its normal handling of the result.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                if (loadListener != null) {
                    loadListener.onLoadStateChanged(true);
                }
                return false;
            }
        };
    }

    @Override
    public int getHeight() {
        return targetHeight;
    }

    @Override
    public int getWidth2() {
        return targetWidth;
    }

    public MaterialResBean getMaterialRes() {
        return materialRes;
    }

    public final void computeScale() {
        // baseSize is the requested height, or the width when the height is exactly 1. It is then
        // capped at scaleToPx(11).
        baseSize = sourceHeight == 1 ? sourceWidth : sourceHeight;
        baseSize = Math.min(scaleToPx(11), baseSize);                    //   原图限制最大尺寸
        // Example: a height of 40 below the cap and an 80 px tall source give scale2 = 0.5. This
        // needs sourceBitmap loaded, which holds because loadMaterial calls it only after the
        // fetch.
        scale2 = baseSize / sourceBitmap.getHeight();
        rebuildBitmap();
    }

    public void loadMaterial(float width, float height, String color, MaterialResBean materialResBean) {
        // Layer 7 and an empty sizeKey are set before the data check. Even an empty load resets
        // them, so the next rebuild is not skipped.
        layerIndex = 7;
        sizeKey = "";
        materialRes = materialResBean;
        this.color = color;
        sourceWidth = width;
        sourceHeight = height;
        //   判断素材数据是否为空
        if (CollectionUtils.isEmpty(materialResBean) || CollectionUtils.isEmpty(materialResBean.getLeftTopUrl()) ||
                CollectionUtils.isEmpty(materialResBean.getLeftTopUrl().getPic()) ||
                CollectionUtils.isEmpty(materialResBean.getResUrl())) {
            // With no left-top picture or res URL, the sticker has no bitmap and the listener is
            // told at once that loading is done.
            hasMaterial = false;
            sourceBitmap = null;
            if (loadListener != null) {
                loadListener.onLoadStateChanged(true);
            }
            return;
        }
        hasMaterial = true;
        final String pic = materialResBean.getResUrl().getPic();
        MaterialSticker materialSticker = this;
        // Observable.just(1) with observeOn(Schedulers.newThread()) runs the subscriber on a new
        // thread, so the blocking get() below does not hold up the caller. The results are written
        // to this sticker's fields from that thread.
        Observable.just(1)
                .observeOn(Schedulers.newThread())
                .subscribe((integer) -> {
                    try {
                        if (loadListener != null) {
                            loadListener.onLoadStateChanged(false);
                        }
                        // The picture comes from the res URL; the left-top picture is only checked
                        // above. If this pic is empty, nothing is fetched and the listener is left
                        // at false.
                        if (CollectionUtils.isNotEmpty(pic)) {

                            materialSticker.sourceBitmap = ImageLoader.getAppRequestManager().w()
                                    .l(pic)
                                    .u1(createGlideListener())
                                    .I1().get();
                            // Runs on the background thread and rebuilds the bitmap at the current
                            // target size.
                            materialSticker.computeScale();
                        }
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                });
    }

    public void drawRendered(Canvas canvas) {

        if (renderedBitmap == null || renderedBitmap.isRecycled()) {
            return;
        }
        // The tint is used only while it exists, is not recycled and color is still valid;
        // otherwise the untinted image is drawn. Either way, it is drawn at the local origin.
        Bitmap tar = (tintedBitmap != null && !tintedBitmap.isRecycled() && ColorUtils.isValidColor(color))
                ? tintedBitmap : renderedBitmap;
        canvas.drawBitmap(tar, 0, 0, paint);
    }

    public final void rebuildBitmap() {
        // Example key: 300×120 gives "300|120". Rebuilding is skipped when the key equals sizeKey
        // or no source is loaded.
        String targetKey = targetWidth + "|" + targetHeight;
        if (sourceBitmap != null && !TextUtils.equals(targetKey, sizeKey)) {
            sizeKey = targetKey;
            LogHelper.printAll("目标图片", targetWidth, targetHeight, scale2);
            // The four -1 arguments are passed unchanged; scale2 comes from computeScale.
            renderedBitmap = YKImageProc.resizeBorder(sourceBitmap, targetWidth, targetHeight, -1, -1, -1, -1, scale2);
            LogHelper.printAll("最新", renderedBitmap.getWidth(), renderedBitmap.getHeight());
            // isValidColor is checked first, so Color.parseColor, which throws on strings it
            // cannot parse, is given only accepted values.
            if (!TextUtils.isEmpty(color) && ColorUtils.isValidColor(color)) {
                int color2 = Color.parseColor(color);
                tintedBitmap = BitmapUtils.tintBitmap(renderedBitmap, color2);
            } else {
                tintedBitmap = null;
            }
        }
    }

    public void setTargetSize(int width, int height) {
        int insideW = 0;
        if (sourceBitmap != null) {
            // Each side is accepted only if it is at least baseSize × 0.8888889, truncated.
            // baseSize 90 gives 80, so width 70 keeps the old width while height 100 is taken.
            // Without a source bitmap, the limit is 0.
            insideW = (int) (baseSize * 0.8888889f);
        }
        if (width >= insideW) {
            targetWidth = width;
        }
        if (height >= insideW) {
            targetHeight = height;
        }
        // Rebuilds only if the accepted size differs from the last one built.
        rebuildBitmap();
    }

    @Override
    public void draw2(@NonNull Canvas canvas) {
        canvas.save();
        // applyClip runs before the item's matrix is concatenated, so it acts in the canvas's own
        // coordinates.
        applyClip(canvas);
        canvas.concat(new Matrix(getMatrix()));
        drawRendered(canvas);
        canvas.restore();
    }

    public void setPicInfo(String picUrl, String picKey) {
        this.picUrl = picUrl;
        this.picKey = picKey;
    }

    public void setLoadListener(LoadCallback loadListener) {
        this.loadListener = loadListener;
    }

    public static LoadCallback getLoadListener(MaterialSticker sticker) {
        return sticker.loadListener;
    }

    // Names the canvas (LabelView) uses for the members above.
    public String paperType, dpi;

    /**
     * Passes straight to setTargetSize, so the same minimum-size rule applies.
     */
    public void setFrameSize(int width, int height) { setTargetSize(width, height); }
    public void setPaperInfo(String paperType, String dpi) { this.paperType = paperType; this.dpi = dpi; }
}
