/*
 * Static helpers that read image dimensions, decode and downsample image files, build new bitmaps
 * from old ones (scaled, flipped, greyed, tinted, rounded, tiled, split, white-backed), write
 * bitmaps to files, and load label images through Glide. The class holds no state, so methods
 * share work only by calling each other. For example, decodeSampledFile and
 * compressToSizeWithRecycle both size their decode with calculateInSampleSize, getScaleRatio ends
 * in computeScale, tileBitmap finishes with roundCorners, and saveAllAsync goes through
 * saveAllAsPng to saveBitmap. Methods with a recycle flag, and withWhiteBackground, which passes
 * true, free the input, so the caller must drop it afterwards. The two asset loaders first try a
 * file under the asset Image/ folder and then retry with the caller's original path.
 */
package app.support;

import com.bumptech.glide.request.target.Target;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.obvenex.core.R;

import app.main.LabelApp2;
import app.ui.RxTransformers;

import dev.utils.app.AppPathUtils;
import dev.utils.app.ResourceUtils;
import dev.utils.app.SizeUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 图片工具类
 */
public class BitmapUtils {

    /**
     * 获取图片的宽和高
     */
    public static int[] getImageSize(File file) {
        // A null file returns {0, 0}. A file that exists but cannot be decoded returns {-1, -1}
        // instead, because BitmapFactory sets outWidth and outHeight to -1 when bounds decoding
        // fails.
        if (file == null) {
            return new int[]{0, 0};
        }
        BitmapFactory.Options optsDowndSample = new BitmapFactory.Options();
        // true除了不加载到内存，其他都加载，避免OOM
        // 加载图片文件获得宽高输出 opts.outWidth, opts.outHeight
        optsDowndSample.inJustDecodeBounds = true;
        String imagePath = file.getAbsolutePath();
        BitmapFactory.decodeFile(imagePath, optsDowndSample);
        int outWidth = optsDowndSample.outWidth;
        int outHeight = optsDowndSample.outHeight;
        int[] result = new int[2];
        result[0] = outWidth;
        result[1] = outHeight;
        return result;
    }

    /**
     * A blank or null path becomes a null File through fileFromPath, so it returns {0, 0} without
     * touching the file system.
     */
    public static int[] getImageSizeByPath(String path) {
        return getImageSize(fileFromPath(path));
    }

    /**
     * 生成本地视图的位图表示形式。
     */
    public static Bitmap captureView(final View view) {
        // requestLayout only schedules a new measure, so the bitmap size comes from the view's
        // most recent measure pass. A view that was never measured has height 0 and yields null
        // below.
        view.requestLayout();
        view.invalidate();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        // 高度最多 70000
        int height = Math.min(70000, view.getMeasuredHeight());
        if (height <= 0) {
            return null;
        }

        // The width is taken uncapped from getMeasuredWidth and must be positive, because
        // createBitmap rejects a zero width. Content below 70000 pixels is cut off.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas cacheCanvas = new Canvas(bitmap);

        // Filling with white first means transparent parts of the view come out white in the
        // ARGB_8888 result.
        cacheCanvas.drawColor(Color.WHITE);

        view.draw(cacheCanvas);

        // The drawing cache is switched off and freed after drawing, whatever its setting was
        // before the call.
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();

        return bitmap;
    }

    /**
     * 获取图片灰度图
     */
    public final static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();
        // The output goes into a new ARGB_8888 bitmap of the same size, and the source is
        // untouched. With saturation 0 the matrix replaces each pixel's RGB with a weighted
        // luminance and keeps alpha.
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(f);
        canvas.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    /**
     * 位图是否为空
     */
    public static boolean isBitmapEmpty(Bitmap bitmap) {
        // Zero width or zero height also counts as empty. The save, scale, compress and flip
        // helpers use this test to return null early.
        return (bitmap == null
                || bitmap.getWidth() == 0
                || bitmap.getHeight() == 0);
    }

    /**
     * 根据当前文件路径，判断是否为一个图片文件
     */
    public static boolean isImageFile(File file) {
        // Only existing files are checked. The test then decodes bounds through isImagePath, so
        // the file extension plays no part and a renamed image still counts.
        if (file != null && file.exists()) {
            return BitmapUtils.isImagePath(file.getPath());
        }
        return false;
    }

    /**
     * 根据当前图片路径，判断是否为一个图片
     *
     * @param imagePath 图片文件路径
     * @return 返回 true, 否则返回 false
     */
    public static boolean isImagePath(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // true除了不加载到内存，其他都加载，避免OOM
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(imagePath, options);
            // BitmapFactory reports -1 for both dimensions when the data cannot be decoded, which
            // tells a non-image apart without allocating any pixels.
            if (options.outWidth == -1 || options.outHeight == -1) {
                return false;
            }
            return true;
        } catch (Exception ex) {
        }
        // Any exception thrown while decoding ends up here and counts as not an image.
        return false;
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isBlank(final String str) {
        // Null, the empty string, and strings made only of spaces, tabs or line breaks all count
        // as blank. The first non-whitespace character ends the scan with false.
        if (str == null)
            return true;
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 以png格式保存
     */
    public static String saveAsPng(Bitmap bitmap) {
        // Recycling is off here, so the caller keeps ownership of the bitmap. The result is the
        // saved file's absolute path or null.
        return saveBitmap(bitmap, Bitmap.CompressFormat.PNG, false);
    }

    /**
     * 保存位图到应用程序的缓存目录
     */
    public static String saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, boolean isRecycleBitmap) {
        if (BitmapUtils.isBitmapEmpty(bitmap)) {
            return null;
        }
        String result = null;
        // Each call writes a new file, named by a random UUID with a .png suffix, into the
        // directory from AppPathUtils u(). Repeated saves therefore get distinct names.
        File file = new File(AppPathUtils.getInstance().u(), UUID.randomUUID().toString() + ".png");
        BufferedOutputStream bos = null;
        boolean state = false;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // state holds compress's own success flag, and only a true value becomes a returned
            // path.
            state = bitmap.compress(format, 100, bos);

            // The source is recycled only when asked, after compress has run. If opening the
            // stream throws, the bitmap is left unrecycled.
            if (isRecycleBitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally flushes the buffered stream even when compress failed. A close
            // failure is only printed and does not reset state.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // An empty bitmap, an IOException or a false compress result all end in null, so callers
        // treat null as failure.
        if (state) {
            result = file.getAbsolutePath();
        }
        return result;
    }

    /**
     * 将一张位图保存到自定义位置
     */
    public static String saveBitmapTo(Bitmap bitmap, Bitmap.CompressFormat format, boolean isRecycleBitmap, String filePath,
                                      String prefix) {
        if (BitmapUtils.isBitmapEmpty(bitmap)) {
            return null;
        }
        // The file is named prefix + random UUID + .png, so prefix label_ gives label_ followed by
        // the UUID. If the directory does not exist, FileOutputStream throws, which is caught, and
        // the method returns null.
        File file = new File(filePath, prefix + UUID.randomUUID().toString() + ".png");
        OutputStream fout = null;
        boolean state = false;
        try {
            fout = new BufferedOutputStream(new FileOutputStream(file));
            state = bitmap.compress(format, 100, fout);

            if (isRecycleBitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return state ? file.getAbsolutePath() : null;
    }

    public static String saveBitmapToDir(Bitmap bitmap, String d) {
        //默认是png格式
        return saveBitmapTo(bitmap, Bitmap.CompressFormat.PNG, false, d, "");
    }

    /**
     * The name is used as the prefix, so name logo produces logo plus a UUID plus .png, not a file
     * called exactly logo.
     */
    public static String saveBitmapWithName(Bitmap bitmap, String d, String name) {
        //默认是png格式
        return saveBitmapTo(bitmap, Bitmap.CompressFormat.PNG, false, d, name);
    }

    /**
     * 将所有位图保存到应用程序的缓存目录
     */
    public static List<String> saveAllAsPng(Bitmap... bitmaps) {
        // Null inputs are skipped, but a bitmap that fails to save still adds a null path. The
        // list can therefore be shorter than the input and can contain nulls, in input order.
        List<String> files = new ArrayList<>();
        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap bitmap = bitmaps[i];
            if (bitmap != null)
                files.add(BitmapUtils.saveAsPng(bitmap));
        }
        return files;
    }

    /**
     * 将位图保存到app缓存目录
     */
    public static io.reactivex.rxjava3.core.Observable<String> saveAsPngAsync(Bitmap bitmap) {
        return saveBitmapAsync(bitmap, Bitmap.CompressFormat.PNG, false);
    }

    /**
     * 将位图保存到app缓存目录
     */
    public static io.reactivex.rxjava3.core.Observable<String> saveBitmapAsync(Bitmap bitmap, Bitmap.CompressFormat format, boolean isRecycleBitmap) {
        // The save runs inside create, so nothing is written until subscription. Its thread is
        // whatever RxTransformers.applyIoToMain sets up.
        return io.reactivex.rxjava3.core.Observable.<String>create(e -> {
                    String f = BitmapUtils.saveBitmap(bitmap, format, isRecycleBitmap);
                    // Besides needing a non-null path, the written file is read back for bounds
                    // through isImagePath. A file that was written but cannot be decoded is
                    // reported as an error.
                    if (f != null && BitmapUtils.isImagePath(f)) {
                        e.onNext(f);
                        e.onComplete();
                    } else {
                        // The error's message is the toast_fail string resource, not the
                        // underlying cause.
                        Throwable th = new Throwable(ResourceUtils.getString(R.string.toast_fail));
                        e.onError(th);
                    }
                }
        ).compose(RxTransformers.applyIoToMain());
    }

    /**
     * 将所有位图保存到app缓存目录
     */
    public static io.reactivex.rxjava3.core.Observable<List<String>> saveAllAsync(Bitmap... bitmaps) {
        // just wraps the whole array as one item, so the stream emits a single list from
        // saveAllAsPng and then completes.
        return io.reactivex.rxjava3.core.Observable.just(bitmaps)
                .map(BitmapUtils::saveAllAsPng)
                .compose(RxTransformers.applyIoToMain());
    }

    /**
     * 重新调整位图大小
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        return scaleBitmapWithRecycle(bitmap, newWidth, newHeight, false);
    }

    /**
     * 缩放位图，可选，回收之前的位图。
     */
    public static Bitmap scaleBitmapWithRecycle(Bitmap bitmap, int newWidth, int newHeight, boolean isRecycleBitmap) {
        if (BitmapUtils.isBitmapEmpty(bitmap)) {
            return null;
        }
        // Filtering gives smoother scaling. createScaledBitmap can hand back the source itself
        // when the size already matches, which the identity check below handles.
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        // Without newBitmap != bitmap, recycling would destroy the very bitmap being returned.
        if (isRecycleBitmap && !bitmap.isRecycled() && newBitmap != bitmap) {
            bitmap.recycle();
        }
        return newBitmap;
    }


    // A method to scale the bitmap
    public static Bitmap scaleToWidth(final Bitmap bitmap, final float newWidth) {
        if (common.CollectionUtils.isEmpty(bitmap))
            return null;
        // An exact width match returns the input instance itself rather than a copy.
        if (bitmap.getWidth() == newWidth)
            return bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The height factor comes from a rounded target height, so the output height is a whole
        // number of pixels. For 300x200 scaled to width 100, scaleWidth is 0.333, the height 66.67
        // rounds to 67, and scaleHeight becomes 67/200 = 0.335.
        float scaleWidth = newWidth / width;
        float scaleHeight = (float) Math.round(height * scaleWidth) / height;
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * It uses the same two factors as scaleToWidth, so points on the original land on matching
     * pixels of the bitmap scaleToWidth makes for the same newWidth.
     */
    public static float[] scaleCoordinates(final Bitmap bitmap, final float newWidth, final float[] coordinates) {
        if (common.CollectionUtils.isEmpty(bitmap))
            return coordinates;
        if (bitmap.getWidth() == newWidth)
            return coordinates;
        // The array must hold whole groups of four x,y pairs. Any other length, like an equal
        // width, returns the array unchanged.
        if (coordinates.length % 8 != 0) // 不是矩形
            return coordinates;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = newWidth / width;
        float scaleHeight = (float) Math.round(height * scaleWidth) / height;
        // Scaling is done in place and the same array is returned, so the caller's values change.
        // With both factors 0.5, the pair (40, 30) becomes (20, 15).
        for (int i = 0; i < coordinates.length / 2; i++) {
            float x = coordinates[i * 2];
            float y = coordinates[i * 2 + 1];
            coordinates[i * 2] = x * scaleWidth;
            coordinates[i * 2 + 1] = y * scaleHeight;
        }

        return coordinates;
    }

    /**
     * The bitmap is cut into part vertical strips of equal integer width, and the remainder is
     * dropped. Width 100 in 3 parts gives strips at x 0, 33 and 66, each 33 wide, so column 99 is
     * left out. part 0 gives an empty list, and a part larger than the width makes strips 0 wide,
     * which createBitmap rejects.
     */
    public static List<Bitmap> splitHorizontally(Bitmap bitmap, int part) {
        List<Bitmap> bitmaps = new ArrayList<>();
        int bitmapRgWidth = bitmap.getWidth();
        for (int j = 0; j < part; j++) {
            int width = bitmapRgWidth / part;
            int x = width * j;
            Bitmap rgBitmap = Bitmap.createBitmap(bitmap, x, 0, width, bitmap.getHeight());
            bitmaps.add(rgBitmap);
        }
        return bitmaps;
    }

    /**
     * 将 map 改变大小
     */
    public static Bitmap resizeBitmap(Bitmap mBitmap, int width, int height) {
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();

        Matrix m = new Matrix();
        // x and y are scaled independently, so the aspect ratio is not kept: a 200x100 source
        // resized to 100x100 uses sx 0.5 and sy 1.
        float sx = (float) width * 1 / w;
        float sy = (float) height * 1 / h;
        m.postScale(sx, sy, 0, 0);

        // The target is exactly width by height, and the matrix maps the whole source onto it from
        // the origin. The source is not recycled.
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        canvas.drawBitmap(mBitmap, m, new Paint());
        return newBitmap;
    }

    /**
     * The sample size starts at 1 and doubles while either halved dimension still exceeds the
     * request, so the result is a power of two. For 4000x3000 with a 1000x1000 request, 2000x1500
     * gives 2, then 1000x750 gives 4, and the loop stops at 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // 计算出实际宽高和目标宽高的比率
        // 在保持宽高比前提下，宽、高取较大的inSampleSize值
        // 求最大的采样率，该值为2的n次方值
        while (height > reqHeight || width > reqWidth) {
            // 右移一位则缩小为1/2
            height >>= 1;
            width >>= 1;
            inSampleSize <<= 1;
        }
        // If bounds decoding failed, both dimensions are -1, so with positive requests the loop
        // never runs and 1 is returned. A request of 0 keeps halving until both sides reach 0.
        return inSampleSize;
    }

    /**
     * 压缩图像
     */
    public static Bitmap compressToSize(Bitmap bitmap, int width, int height) {
        return compressToSizeWithRecycle(bitmap, width, height, false);
    }

    /**
     * 压缩图像，可选，回收之前的位图。
     */
    public static Bitmap compressToSizeWithRecycle(Bitmap bitmap, int width, int height, boolean isRecycleBitmap) {
        if (BitmapUtils.isBitmapEmpty(bitmap)) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The bitmap is re-encoded as JPEG at quality 100 in memory so that BitmapFactory can
        // subsample it. JPEG has no alpha channel, so any transparency is lost in the result.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] bytes = stream.toByteArray();
        // This first decode only fills outWidth and outHeight from the encoded bytes.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        // 计算实际采样率
        options.inSampleSize = calculateInSampleSize(options, width, height);

        // 现在将真正解析位图
        options.inJustDecodeBounds = false;

        // The original can be recycled here because all further work uses the byte array.
        if (isRecycleBitmap && !bitmap.isRecycled()) {
            // 回收旧的位图
            bitmap.recycle();
        }

        // The result shrinks by a power of two rather than to exactly width by height. For
        // example, 2000x1000 with a 600x600 request gets sample size 4 and comes out about
        // 500x250.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * 返回可用于绘图的复制位图
     */
    public static Bitmap copyBitmap(@NonNull Bitmap bitmap) {
        // 第一次尝试
        Bitmap result = bitmap.copy(bitmap.getConfig(), true);
        // 复制失败且原图可变时
        if (result == null && bitmap.isMutable()) {
            // This is reached only when copy returned null and the source is mutable, and it tries
            // createBitmap(Bitmap) on it.
            result = Bitmap.createBitmap(bitmap);
        }
        // As a last resort, a blank bitmap of the same size and config is created and the source
        // is drawn onto it at the origin.
        if (result == null) {
            // 最后的 fail-safe
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitmap, 0, 0, null);
        }

        return result;
    }


    public static Bitmap withWhiteBackground(Bitmap b) {
         // The default recycles the input, so the caller must not use b after this call.
         return withWhiteBackgroundWithRecycle(b, true);
    }


    /**
     * 在图片背景加上一层白色
     */
    public static Bitmap withWhiteBackgroundWithRecycle(Bitmap b, boolean isRecycleBitmap) {
        if (b == null)
            return null;

        // Drawing the source over a white fill replaces transparent pixels with white and blends
        // semi-transparent ones over white.
        Bitmap bitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Config.ARGB_8888);
        // 使用画布贴图
        Canvas canvas = new Canvas(bitmap);
        // 底层
        canvas.drawColor(Color.WHITE);
        // 设置原图的绘制位置
        Rect rect1 = new Rect(0, 0, b.getWidth(), b.getHeight());
        // 绘制原图
        canvas.drawBitmap(b, rect1.left, rect1.top, null);

        // Recycling comes after the draw, because the source pixels must still be valid while they
        // are drawn.
        if (isRecycleBitmap && b != null && !b.isRecycled()) {
            b.recycle();
        }

        return bitmap;
    }


    /**
     * 调整图片的对比度和亮度。
     *
     * @param brightness 从 - 255 到 255 的亮度值，0 表示保持原图片
     * @param contrast   对比度值从 0 到无穷大，为 1.f 时保持原图片
     */
    public static Bitmap adjustContrastBrightness(int brightness, float contrast, Bitmap image) {
        // Each colour channel becomes contrast * channel + brightness, clamped to 0..255, and
        // alpha is copied unchanged. A channel of 100 with contrast 1.5 and brightness 20 becomes
        // 170.
        ColorMatrix colorMatrix = new ColorMatrix(
                new float[]{
                        contrast, 0, 0, 0, brightness,
                        0, contrast, 0, 0, brightness,
                        0, 0, contrast, 0, brightness,
                        0, 0, 0, 1, 0});
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

        // The result is a new ARGB_8888 bitmap, and the input is not recycled.
        final Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(image, 0, 0, paint);
        return result;
    }

    public static Bitmap resourceToBitmap(@DrawableRes int drawableResId) {
        Drawable drawable = compat.ResUtils.getDrawable(LabelApp2.getAppContext(), drawableResId);
        Canvas canvas = new Canvas();
        // The drawable must report a positive intrinsic width and height. Drawables without one
        // return -1, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        // Setting bounds to the intrinsic size makes the drawable fill the whole bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * 根据图片的路径获取bitmap
     *
     * @param path 图片的路径
     * @return 返回 bitmap
     */
    public static Bitmap getBitmapFromPath(String path) {
        // A blank path returns null without decoding. Otherwise the file is decoded at full size
        // with no sampling, and decodeFile returns null for missing or undecodable files.
        if (isBlank(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 解码位图文件，采样大小满足指定的宽度和高度。
     */
    public static Bitmap decodeSampledFile(String filePath, int reqWidth, int reqHeight) {
        if (isBlank(filePath)) {
            return null;
        }
        // 首先解码的图像尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(filePath, options);

        // 根据请求的宽高来计算样本大小
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);

        // 从文件中解码位图
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // This second pass decodes with the power-of-two sample size. For an unreadable file the
        // bounds stay -1, the sample size is 1, and this call returns null.
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * decodeResource applies density scaling and returns null for resources that are not raster
     * images, in which case createScaledBitmap fails. The output is stretched to exactly width by
     * height, ignoring aspect ratio.
     */
    public static Bitmap resourceToScaledBitmap(@DrawableRes int resId, int width, int height) {
        // 读入一副 bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), resId);
        // 缩放到指定大小
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 圆角处理
     */
    public static Bitmap roundCorners(Bitmap bmp, float roundPx) {
        // A white rounded rectangle is drawn first as a mask. SRC_IN then keeps source pixels only
        // where the mask is opaque, so the corners outside the radius become transparent.
        int width = bmp.getWidth(), height = bmp.getHeight();
        Bitmap roundConcerImage = Bitmap.createBitmap(width, height,
                Config.ARGB_8888);
        Canvas canvas = new Canvas(roundConcerImage);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(false);// 关闭抗锯齿
        paint.setDither(false); // 关闭抗抖动
        paint.setFilterBitmap(false);// 关闭位图过滤
        // With anti-aliasing off, the mask edge is hard and the curved corners come out
        // stair-stepped instead of blended.
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN));
        // setHasAlpha changes a flag on the caller's own bitmap, not only on the output.
        bmp.setHasAlpha(true);
        canvas.drawBitmap(bmp, 0, 0, paint);

        return roundConcerImage;
    }

    /**
     * 对图片进行着色
     */
    public static Bitmap tintBitmap(Bitmap inputBitmap, int tintColor) {
        int width = inputBitmap.getWidth();
        int height = inputBitmap.getHeight();
        Bitmap greyBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(greyBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);// 设置饱和度
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);// 来自上面的饱和度值做为ColorFilter
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(inputBitmap, 0, 0, paint);// 把bitmap图片渲染为了外面的饱和度值

        // 设置成那个颜色
        Bitmap colorBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);//创建一张空图片
        // The returned colorBitmap is filled with tintColor. The input is then screened over it,
        // and DST_IN against the input keeps colour only where the input is opaque.
        Canvas mCanvas2 = new Canvas(colorBitmap);// 创建画布
        Bitmap alphaBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);//创建一张空图片;
        Canvas mCanvas = new Canvas(alphaBitmap);// 创建画布 ;
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);// 清空画布
        mCanvas.drawColor(tintColor);//填充背景色
        mCanvas2.drawBitmap(alphaBitmap, 0, 0, null);//在mCanvas2上画一张alphaBitmap的图
        Paint mPaint = new Paint();// 创建画笔
        // SCREEN computes 1 - (1 - a)(1 - b) per channel, so the input lightens the tint: a red
        // tint under mid-grey 128 gives roughly (255, 128, 128).
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        mCanvas2.drawBitmap(inputBitmap, 0, 0, mPaint);
        // DST_IN scales what is already on mCanvas2 by the input's alpha, so fully transparent
        // input pixels come out transparent.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas2.drawBitmap(inputBitmap, 0, 0, mPaint);
        return colorBitmap;
    }

    /**
     * 根据文件的路径获取 file
     *
     * @param filePath 文件路径
     * @return 返回文件
     */
    public static File fileFromPath(String filePath) {
        // Only blank paths give null. The File is built without checking that it exists.
        if (isBlank(filePath)) {
            return null;
        }
        File file = new File(filePath);
        return file;
    }

    /**
     * 给定图片地址，返回 asset 目录下对应的图片文件路径。
     */
    public static String getAssetPath(String sourcePath) {
        // Only the text after the last slash is kept and Image/ is put before it, so a/b/tag.png
        // becomes Image/tag.png. A path with no slash leaves fileName null, and the concatenation
        // gives Image/null.
        if (sourcePath == null || sourcePath.isEmpty()) {
            return null;
        }
        String fileName = null;
        int index = sourcePath.lastIndexOf('/');
        if (index != -1) {
            fileName = sourcePath.substring(index + 1);
        }
        final String rootDir = "Image/";
        return rootDir + fileName;
    }

    /**
     * 读取图片尺寸
     */
    public static int[] readImageSize(String path) {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // An undecodable path leaves both entries at -1.
        BitmapFactory.decodeFile(path, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }

    /**
     * 获取判断图片尺寸后的缩放比例
     */
    public static float getScaleRatio(String imagePath, int maxWidth, int maxHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only bounds are decoded. An undecodable file gives -1 dimensions, and computeScale then
        // returns -maxWidth.
        BitmapFactory.decodeFile(imagePath, options);
        final int picWidth = options.outWidth;
        final int picHeight = options.outHeight;
        return computeScale(picWidth, picHeight, maxWidth, maxHeight);
    }

    /**
     * 从 asset 目录加载标签图，加载失败时改为加载原路径。
     */
    public static void loadDrawableFromAssets(String path, Target<Drawable> callback) {
        final String assetPath = BitmapUtils.getAssetPath(path);
        final String imagePath = path;
        LogHelper.printAll("加载标签图，路径:" + path);
        try {
            final Uri uri = Uri.parse("file:///android_asset/" + assetPath);
            com.bumptech.glide.RequestBuilder<Drawable> request;
            // DiskCacheStrategy.b is used for the asset request, and DiskCacheStrategy.a for every
            // fallback request.
            request = ImageLoader.getAppRequestManager().asDrawable()
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.b);
            request.u1(new com.bumptech.glide.request.RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide deliver the drawable to callback as usual.
                    return false;
                }

                @SuppressLint("CheckResult")
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // The retry goes through Rx so that the new request starts on the main thread
                    // after this callback has returned, not inside Glide's failure handling.
                    LogHelper.printAll("加载标签图,加载失败: " + ((e == null) ? "未知错误" : e.getMessage()));
                    // 切换线程后重新加载
                    io.reactivex.rxjava3.core.Observable.just(1)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(num -> {
                                // 加载原路径图片
                                com.bumptech.glide.RequestBuilder request;
                                request = ImageLoader.getAppRequestManager().asDrawable()
                                        .load(imagePath)
                                        .C(R.drawable.bg_label_empty)
                                        .diskCacheStrategy(DiskCacheStrategy.a);

                                request.into(callback);
                            });

                    // Returning true marks the failure as handled, so callback never receives
                    // onLoadFailed for the asset attempt and only sees the fallback's outcome.
                    return true;
                }
            }).into(callback);
        } catch (Exception ex) {
            // If building the asset request throws, the original path is loaded directly with the
            // same settings as the retry.
            com.bumptech.glide.RequestBuilder request;
            request = ImageLoader.getAppRequestManager().asDrawable()
                    .load(imagePath)
                    .diskCacheStrategy(DiskCacheStrategy.a)
                    .C(R.drawable.bg_label_empty);

            request.into(callback);
        }
    }

    /**
     * 从 asset 目录加载标签图，加载失败时改为加载原路径。
     */
    public static void loadBitmapFromAssets(String path, Target<Bitmap> callback) {
        // This follows the same asset-first flow as loadDrawableFromAssets, but decodes to a
        // Bitmap.
        final String assetPath = BitmapUtils.getAssetPath(path);
        final String imagePath = path;
        LogHelper.printAll("加载标签图，路径:" + path);
        try {
            final Uri uri = Uri.parse("file:///android_asset/" + assetPath);
            com.bumptech.glide.RequestBuilder<Bitmap> request;
            request = ImageLoader.getAppRequestManager().asBitmap()
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.b);
            request.u1(new com.bumptech.glide.request.RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    LogHelper.printAll("加载标签图,加载失败: " + ((e == null) ? "未知错误" : e.getMessage()));
                    // 切换线程后重新加载
                    io.reactivex.rxjava3.core.Observable.just(1)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(num -> {
                                // 加载原路径图片
                                com.bumptech.glide.RequestBuilder request;
                                request = ImageLoader.getAppRequestManager().asBitmap()
                                        .load(imagePath)
                                        .C(R.drawable.bg_label_empty)
                                        .diskCacheStrategy(DiskCacheStrategy.a);

                                request.into(callback);
                            });

                    // Unlike the drawable variant, this returns false, so Glide also reports the
                    // asset failure to callback before the fallback request starts on the same
                    // target.
                    return false;
                }
            }).into(callback);
        } catch (Exception ex) {
            com.bumptech.glide.RequestBuilder request;
            request = ImageLoader.getAppRequestManager().asBitmap()
                    .load(imagePath)
                    .diskCacheStrategy(DiskCacheStrategy.a)
                    .C(R.drawable.bg_label_empty);

            request.into(callback);
        }
    }

    /**
     * 平铺切图
     *
     * @param bitmap 切图
     * @param vW     宽度
     * @param vH     高度
     */
    public static Bitmap tileBitmap(Bitmap bitmap, int vW, int vH) {
        // 获取位图的宽高
        int iW = bitmap.getWidth();
        int iH = bitmap.getHeight();
        // The tile is scaled uniformly so its height equals vH, then repeated left to right across
        // vW.
        float tempBitmapS = (float) vH / (float) iH;
        Matrix bitmatrix = new Matrix();
        // 缩放图片动作
        bitmatrix.postScale(tempBitmapS, tempBitmapS);
        // 生成缩放后的位图
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, iW, iH, bitmatrix, true);

        // 缩放后单张的宽度
        int scaledWidth = (int) (tempBitmapS * iW);
        // A tile narrower than one pixel after scaling makes scaledWidth 0, and this division
        // throws. For example, a 50x100 source with vW 310 and vH 40 scales by 0.4 to 20x40,
        // giving 15 whole tiles and 10 pixels left over.
        int iCount = vW / scaledWidth;
        // 计算画完后剩余的宽度
        int mShiW = vW - iCount * scaledWidth;
        // 平铺后如果有剩余部分则加一
        if (mShiW > 0) {
            // One extra tile covers the remainder. It is drawn at full width and the canvas bounds
            // cut off whatever lies past vW, so the example draws 16 tiles.
            iCount += 1;
        }
        // 创建目标大小的bitmap
        Bitmap qrBitmap = Bitmap.createBitmap(vW, vH, Config.ARGB_8888);
        // 创建画布
        Canvas canvas = new Canvas(qrBitmap);
        // i:计算绘制第几张
        for (int i = 0; i < iCount; i++) {
            // 如果是相当于要画最后一张时
            if (i == (iCount - 1) && mShiW > 0) {
                // 最后一张，超出部分被裁掉
                canvas.drawBitmap(bitmap1, scaledWidth * i, 0, null);
            } else {
                canvas.drawBitmap(bitmap1, scaledWidth * i, 0, null);
            }
        }

        canvas.save();//保存画布
        canvas.restore();//还原画布

        // createBitmap can return the source itself when nothing changes, for instance an
        // immutable source whose height already equals vH. This check keeps the caller's bitmap
        // from being recycled.
        if (bitmap1 != bitmap) {
            bitmap1.recycle();
        }

        // Corners are rounded with a 4 dp radius converted to pixels. The unrounded intermediate
        // can then be freed, because roundCorners returns a separate bitmap.
        Bitmap rBitmap = BitmapUtils.roundCorners(qrBitmap, SizeUtils.dipConvertPx(4f));
        qrBitmap.recycle();

        return rBitmap;
    }

    /**
     * 水平翻转当前位图
     */
    public static Bitmap flipHorizontal(Bitmap bitmap) {
        if (BitmapUtils.isBitmapEmpty(bitmap)) {
            return null;
        }
        Matrix matrix = new Matrix();
        // The matrix maps x to -x, and createBitmap shifts the transformed bounds back to the
        // origin, so the size is unchanged. Filtering is off because each pixel maps exactly onto
        // another.
        matrix.postScale(-1, 1); // 水平翻转
        // 创建新的位图
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        return newBitmap;
    }

    /**
     * 垂直翻转当前位图
     */
    public static Bitmap flipVertical(Bitmap bitmap) {
        if (BitmapUtils.isBitmapEmpty(bitmap)) {
            return null;
        }
        Matrix matrix = new Matrix();
        // This uses the same approach as flipHorizontal, with y negated instead of x.
        matrix.postScale(1, -1);
        // 创建新的位图
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        return newBitmap;
    }

    /**
     * 加载位图到指定目标
     */
    public static void loadBitmap(String path, Target<Bitmap> callback) {
        // No listener or fallback is attached. path is the Glide model and the result goes
        // straight to callback.
        com.bumptech.glide.RequestBuilder request;
        request = ImageLoader.getAppRequestManager().asBitmap()
                .load(path);
        request.into(callback);
    }

    /**
     * 以目标宽度计算缩放比例
     */
    public static float computeScale(int width, int height, int viewWidth, int viewHeight) {
        // Every branch computes viewWidth / width, so height only decides whether the default 1 is
        // kept. Width 200 in a 100-wide view gives 0.5, and width 50 gives 2. The exception is
        // width below viewWidth with height exactly viewHeight, which keeps 1.
        float scaleRatio = 1;
        if (width > viewWidth && height <= viewHeight) {
            scaleRatio = viewWidth * 1.f / width;
        }
        if (width <= viewWidth && height > viewHeight) {
            scaleRatio = viewWidth * 1.f / width;
        }
        if (width < viewWidth && height < viewHeight) {
            scaleRatio = viewWidth * 1.f / width;
        }
        if (width > viewWidth && height > viewHeight) {
            scaleRatio = viewWidth * 1.f / width;
        }
        return scaleRatio;
    }

    public static Bitmap scaleFileToWidth(String imagePath, int width) {
        // A zero width or a blank path returns null before any decoding, as does a file that
        // BitmapFactory cannot decode.
        if (width == 0) {
            return null;
        }
        if (BitmapUtils.isBlank(imagePath)) {
            return null;
        }
        Bitmap mBitmap = BitmapFactory.decodeFile(imagePath);
        if (mBitmap == null) {
            return null;
        }
        // The height keeps the aspect ratio and is truncated: 1000x750 to width 400 gives d 0.4
        // and height 300, while 1000x757 gives 302.
        double d = (double) width / mBitmap.getWidth();
        return BitmapUtils.scaleBitmap(mBitmap, width, (int) (mBitmap.getHeight() * d));
    }

}
