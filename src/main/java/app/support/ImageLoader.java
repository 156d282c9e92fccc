/*
 * Wraps Glide requests for the app's images: plain, circular, rounded-corner and nine-patch loads
 * into an ImageView, and size-capped sticker loads into a caller's CustomTarget. Every helper
 * builds on getAppRequestManager, so requests follow the application lifecycle rather than a
 * screen's. The scaled loaders run two passes: a first request learns the drawable's intrinsic
 * size, and a second one, with that size fixed by override, delivers into the caller's target.
 */
package app.support;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

import common.CollectionUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.widget.ImageView;

import app.main.LabelApp2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.obvenex.core.R;
import com.obvenex.core.constants.CoreConstants;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import sticker.StickerLoadOption;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoader {
    /**
     * A color resource id, passed to D0 by most loaders where no caller-given value is taken.
     */
    public static final int placeholderColor = R.color.page_color_gray;

    /**
     * Bound to the application instance, so loads are not cancelled when an activity stops;
     * getRequestManager binds to a caller's context instead.
     */
    public static RequestManager getAppRequestManager() {
        return Glide.with(LabelApp2.getInstance());
    }

    public static RequestManager getRequestManager(Context context) {
        return Glide.with(context);
    }

    public static void loadResourceImage(int resId, ImageView view) {
        getAppRequestManager()
            .load(resId).D0(placeholderColor).into(view);
    }

    /**
     * Integer.MIN_VALUE for both sides is Glide's original-size value, so the image is decoded at
     * full size rather than fitted to the view.
     */
    public static void loadImageWithPlaceholder(String uri, int placeholder, ImageView view) {
        getAppRequestManager()
            .load(uri)
            .D0(placeholder)
            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
            .x().into(view);
    }

    public static void loadImage(String uri, ImageView view) {
        // An empty uri loads nothing and leaves the view's current image in place.
        if (CollectionUtils.isEmpty(uri))
            return;
        getAppRequestManager()
            .load(uri).D0(placeholderColor).x().into(view);
    }

    public static void loadScaledDrawable(final String uri, final int heightWebView, final CustomTarget target) {
        getAppRequestManager().x()
            .T0(new StickerLoadOption())
            .load(uri)
            .into(new CustomTarget<Drawable>() {
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Example with heightWebView 100: a 400 by 200 drawable gives width ceil(400 *
                    // 100 / 200) = 200 and height 100, keeping the aspect ratio.
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    // Zero means no fixed height: the size is left alone unless a side reaches the
                    // sticker maxima in CoreConstants.
                    if (heightWebView == 0) {
                        int mMaxHeight = CoreConstants.DRAW_STICKER_MAX_HIGHT;
                        int mMaxWidth = CoreConstants.DRAW_STICKER_MAX_WIDTH;

                        if (height >= mMaxHeight || width >= mMaxWidth) {
                            // When both sides reach their maxima, height wins: it is set to the
                            // max and width is scaled by the same factor, rounded up with ceil;
                            // only otherwise is width the limiting side.
                            if (height >= mMaxHeight) {
                                width = (int) Math.ceil(width * (float) mMaxHeight / height);
                                height = mMaxHeight;
                            } else {
                                height = (int) Math.ceil(height * (float) mMaxWidth / width);
                                width = mMaxWidth;
                            }
                        }
                    } else {
                        width = (int) Math.ceil(width * (float) heightWebView / height);
                        height = heightWebView;
                    }

                    // Second pass: the same uri again with the computed size fixed by override,
                    // delivered into the caller's target.
                    getAppRequestManager()
                        .w()
                        .override(width, height)
                        .T0(new StickerLoadOption())
                        .load(uri)
                        .into(target);
                }
            });
    }

    /**
     * Zero height selects the capped sizing branch.
     */
    public static void loadScaledDrawableDefault(final String uri, final CustomTarget target) {
        loadScaledDrawable(uri, 0, target);
    }

    public static void loadCircleResource(int resId, ImageView view) {
        getAppRequestManager()
            .load(resId).D0(placeholderColor).e().apply(RequestOptions.bitmapTransform(new CircleCrop())).x().into(view);
    }

    public static void loadCircleImageWithPlaceholder(String uri, int placeholder, ImageView view) {
        getAppRequestManager()
            .load(uri)
            .D0(placeholder)
            .e().apply(RequestOptions.bitmapTransform(new CircleCrop())).x().into(view);
    }

    public static void loadCircleImage(String uri, ImageView view) {
        getAppRequestManager()
            .load(uri)
            .D0(placeholderColor)
            .e().apply(RequestOptions.bitmapTransform(new CircleCrop())).x().into(view);
    }

    /**
     * A CustomTarget made with no size asks for the original size; the cropped result is set on
     * the view by hand rather than bound to it, so the view is never measured.
     */
    public static void loadCircleImageWithCallback(String uri, int placeholder, final ImageView view) {
        getAppRequestManager()
            .load(uri)
            .D0(placeholder)
            .e()
            .transform(new CircleCrop())
            .x()
            .into(new CustomTarget<Drawable>() {
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    view.setImageDrawable(resource);
                }
            });
    }

    public static void loadRoundedCornerImage(String uri, int roundedRadius, ImageView view) {
        getAppRequestManager()
                .load(uri)
                .D0(placeholderColor)
                .N0(false)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(roundedRadius, 0)))
                .x().into(view);
    }

    /**
     * Decoded to w by h before both transforms run; roundedRadius is in pixels with a zero margin.
     */
    public static void loadRoundedBitmap(Bitmap bitmap, int roundedRadius, final ImageView view, int w, int h) {
        getAppRequestManager()
                .load(bitmap)
                .D0(placeholderColor)
                .override(w, h)
                .transform(new com.bumptech.glide.load.resource.bitmap.m_2(), new RoundedCornersTransformation(roundedRadius, 0))
                .x()
                .into(new CustomTarget<Drawable>() {
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setImageDrawable(resource);
                    }
                });
    }

    /**
     * cornerType picks which corners the rounded-corner transform rounds; the radius again uses a
     * zero margin.
     */
    public static void loadCornerImage(String uri, int roundedRadius, RoundedCornersTransformation.CornerType cornerType, ImageView view) {
        getAppRequestManager()
                .load(uri)
                .D0(placeholderColor)
                .transform(new com.bumptech.glide.load.resource.bitmap.m_2(), new RoundedCornersTransformation(roundedRadius, 0, cornerType))
                .x().into(view);
    }

    public static void loadBitmapInto(Bitmap bitmap, CustomTarget target) {
        getAppRequestManager().x()
                .T0(new StickerLoadOption())
                .load(bitmap)
                .into(target);
    }

    /**
     * Same two-pass sizing as loadScaledDrawable, down to the worked numbers; the only difference
     * is that the second request calls x where that one calls w.
     */
    public static void loadScaledBitmap(final String uri, final int heightWebView, final CustomTarget target) {
        getAppRequestManager().x()
                .T0(new StickerLoadOption())
                .load(uri)
                .into(new CustomTarget<Drawable>() {
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        if (heightWebView == 0) {
                            int mMaxHeight = CoreConstants.DRAW_STICKER_MAX_HIGHT;
                            int mMaxWidth = CoreConstants.DRAW_STICKER_MAX_WIDTH;

                            if (height >= mMaxHeight || width >= mMaxWidth) {
                                if (height >= mMaxHeight) {
                                    width = (int) Math.ceil(width * (float) mMaxHeight / height);
                                    height = mMaxHeight;
                                } else {
                                    height = (int) Math.ceil(height * (float) mMaxWidth / width);
                                    width = mMaxWidth;
                                }
                            }
                        } else {
                            width = (int) Math.ceil(width * (float) heightWebView / height);
                            height = heightWebView;
                        }
                        getAppRequestManager()
                                .x()
                                .override(width, height)
                                .T0(new StickerLoadOption())
                                .load(uri)
                                .into(target);
                    }
                });
    }

    public static void loadScaledBitmapDefault(String uri, final CustomTarget target) {
        loadScaledBitmap(uri, 0, target);
    }

    public static void loadNinePatchImage(String uri, final ImageView view) {
        // An empty uri returns early, leaving the view unchanged.
        if (CollectionUtils.isEmpty(uri))
            return;
        getAppRequestManager()
            .D()
            .load(uri)
            .Z0(new RequestListener<File>() {
                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource source, boolean isFirstResource) {
                    // The listener works on the File Glide delivers: it decodes it into a bitmap
                    // and reads its nine-patch chunk, which only images carrying nine-patch data
                    // have; a file that fails to decode passes a null chunk to the check.
                    Bitmap bmp = BitmapFactory.decodeFile(resource.getAbsolutePath());
                    byte[] chunk = bmp != null ? bmp.getNinePatchChunk() : null;
                    // A valid chunk yields a stretchable NinePatchDrawable with empty padding;
                    // anything else clears the view rather than showing a plain bitmap.
                    if (NinePatch.isNinePatchChunk(chunk)) {
                        //创建九宫图
                        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(view.getResources(), bmp, chunk, new Rect(), null);
                        view.setImageDrawable(ninePatchDrawable);
                    } else {
                        view.setImageDrawable(null);
                    }
                    // Returning false lets Glide carry on with its own handling of the result.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    // Failures change nothing on the view.
                    return false;
                }
            })
            .I1();
    }
}
