// Stand-in for SubsamplingScaleImageView's ImageSource (com.davemorrissey.labs:subsampling-scale-
// image-view, AAR, not served): where the image comes from: a file path or uri (uri(..)), or a
// bitmap that the view recycles with itself (bitmap(..)) or leaves to its owner (cachedBitmap(..)).
package com.davemorrissey.labs.subscaleview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class ImageSource {

    /** Decoded images are sampled down until their longer side fits this. */
    private static final int MAX_SIDE = 4096;

    private final Uri uri;
    private final Bitmap bitmap;
    private final boolean cached;

    private ImageSource(Uri uri, Bitmap bitmap, boolean cached) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.cached = cached;
    }

    /** A uri string; one without a scheme is a file path. */
    public static ImageSource uri(String uri) {
        if (uri == null) throw new NullPointerException("Uri must not be null");
        if (!uri.contains("://")) {
            return new ImageSource(Uri.fromFile(new java.io.File(uri)), null, false);
        }
        return new ImageSource(Uri.parse(uri), null, false);
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        if (bitmap == null) throw new NullPointerException("Bitmap must not be null");
        return new ImageSource(null, bitmap, false);
    }

    public static ImageSource cachedBitmap(Bitmap bitmap) {
        if (bitmap == null) throw new NullPointerException("Bitmap must not be null");
        return new ImageSource(null, bitmap, true);
    }

    /** Whether the view leaves the bitmap to its owner instead of recycling it. */
    boolean isCached() {
        return bitmap == null || cached;
    }

    /** The bitmap, decoded from the uri where there is one; null when it cannot be read. */
    Bitmap load(Context context) {
        if (bitmap != null) return bitmap;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(context, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Sampling the whole image down to fit 4096 happens only here; the library decodes large
        // images tile by tile instead.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        return decode(context, options);
    }

    private Bitmap decode(Context context, BitmapFactory.Options options) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getPath(), options);
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
