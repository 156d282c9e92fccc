// Stand-in for Glide 4 (AAR, not served): CircleCrop, the middle of the bitmap cropped to a circle
// in a square as wide as the smaller requested side, transparent around it.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class CircleCrop extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        // Non-positive sizes fall back to the bitmap's smaller side, while Glide's
        // BitmapTransformation throws for them unless they are SIZE_ORIGINAL.
        int size = outWidth > 0 && outHeight > 0 ? Math.min(outWidth, outHeight) : Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap square = new CenterCrop().transform(toTransform, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }
}
