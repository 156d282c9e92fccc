/*
 * Decodes a bitmap from a source of type T, scaled down toward a requested size. Subclasses supply
 * the actual BitmapFactory call through decodeBitmap. decodeSampledBitmap first runs a bounds-only
 * pass to read the dimensions, then derives inSampleSize and decodes again, always as RGB_565.
 */
package image.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.support.BitmapUtils;

public abstract class BitmapDecoder<T> {

  @Nullable
  public final Bitmap decodeSampledBitmap(T source, int reqWidth, int reqHeight) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // If either requested dimension is zero or negative, no bounds pass runs and the first decode
    // returns the full-size bitmap.
    options.inJustDecodeBounds = reqWidth > 0 && reqHeight > 0; // 先检查尺寸
    options.inPreferredConfig = Bitmap.Config.RGB_565; // 减少内存

    // 读取图片信息来判断尺寸
    Bitmap result = decodeBitmap(source, options);

    if (!options.inJustDecodeBounds) {
      return result;
    }

    // 计算inSampleSize
    options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
    options.inJustDecodeBounds = false; // 根据inSampleSize加载图片

    return decodeBitmap(source, options);
  }

  public abstract @Nullable Bitmap decodeBitmap(
      T source, @NonNull BitmapFactory.Options options);
}
