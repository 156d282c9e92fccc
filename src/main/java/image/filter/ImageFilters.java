/*
 * Maps each filter key from FilterTemplates to its display title, its category and the YKImageProc
 * call that implements it, and bundles these into an ImageFilterEntity. Both the filter task and
 * the thumbnail task created here end in applyFilter with the key they captured, so one switch
 * decides the effect for both. Index lookups turn a list position back into a key. An unknown key
 * yields null from the lookups and no processing, and the two original keys have titles and
 * categories but no processing step.
 */
package image.filter;

import static image.filter.FilterTemplates.*;

import common.CollectionUtils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.StringUtils;
import com.belrivan.imageproc.YKImageProc;
import com.brimera.puzzle.R;
import com.brimera.puzzle.bean.FilterRunnable;
import com.brimera.puzzle.bean.FilterThumbnailRunnable;
import com.brimera.puzzle.bean.ImageFilterEntity;

public class ImageFilters {

    /**
     * 应用滤镜
     */
    public static void applyFilterTo(String type, Bitmap bitmap) {
        // Delegates unchanged to applyFilter, and both runnables below call this entry point.
        applyFilter(type, bitmap);
    }

    /**
     * 创建滤镜实体类
     */
    public static ImageFilterEntity createFilterEntity(String type, String thumbnailPath, int index) {
        // Title, category and both tasks are derived from the same key, while index is stored as
        // given.
        String title = getFilterTitle(type);
        String main = getFilterType(type);
        FilterRunnable filterRunnable = createFilterRunnable(type);
        FilterThumbnailRunnable thumbnailRunnable = createThumbnailRunnable(type, thumbnailPath);
        return new ImageFilterEntity(title, index, main, filterRunnable, thumbnailRunnable);
    }

    /**
     * 应用滤镜效果
     */
    public static void applyFilter(String type, Bitmap bitmap) {
        // type must not be null, since a switch on a null String throws NullPointerException.
        // IMAGE_ORIGINAL, TEXT_ORIGINAL and unknown keys match no case, so no call is made. Paired
        // keys call the same routine with a different last argument: IMAGE_SHARPENING_ONE passes 5
        // and IMAGE_SHARPENING_TWO passes 6. Nothing is returned, so the effect is whatever the
        // call does to the given bitmap.
        switch (type) {
            case IMAGE_SKETCH_ONE:// 素描
                YKImageProc.filterSketchReduceBackground(bitmap, true, 0);
                break;
            case IMAGE_SKETCH_TWO:// 素描
                YKImageProc.filterSketchStreak(bitmap, 0);
                break;
            case IMAGE_SHARPENING_ONE:// 锐化 Laplace
                YKImageProc.filterEnhanceLaplace(bitmap, 5);
                break;
            case IMAGE_SHARPENING_TWO:// 锐化 Laplace
                YKImageProc.filterEnhanceLaplace(bitmap, 6);
                break;
            case IMAGE_EXPOSURE_ONE:// CLAHE
                YKImageProc.filterEqualizeHistClahe(bitmap, 5);
                break;
            case IMAGE_EXPOSURE_TWO:// CLAHE
                YKImageProc.filterEqualizeHistClahe(bitmap, 10);
                break;
            case IMAGE_LEVEL_ONE:// 色阶
                YKImageProc.filterEnhanceLog(bitmap, 7);
                break;
            case IMAGE_LEVEL_TWO:// 色阶
                YKImageProc.filterEnhanceLog(bitmap, 10);
                break;
            case TEXT_ONE:// 文本增强
                YKImageProc.filterTextErodeProc(bitmap, 1);
                break;
            case TEXT_TWO:// 文本增强
                YKImageProc.filterTextErodeProc(bitmap, 2);
                break;
            case TEXT_THREE:// 文本增强
                // TEXT_THREE and TEXT_FOUR reuse the sketch background routine with its boolean
                // set to false, while IMAGE_SKETCH_ONE passes true.
                YKImageProc.filterSketchReduceBackground(bitmap, false, 1);
                break;
            case TEXT_FOUR:// 文本增强
                YKImageProc.filterSketchReduceBackground(bitmap, false, 2);
                break;
            case TEXT_FIVE:// 文本增强
                YKImageProc.filterTextErodeProc(bitmap, 3);
                break;
        }
    }

    /**
     * 获取图片滤镜类型名称
     */
    public static String getImageFilterName(int index) {
        // Reverses the positions used in createImageFilters, so 3 gives IMAGE_SHARPENING_ONE.
        // Values outside 0 to 8 give null.
        switch (index) {
            case 0:
                return IMAGE_ORIGINAL;
            case 1:
                return IMAGE_EXPOSURE_ONE;
            case 2:
                return IMAGE_EXPOSURE_TWO;
            case 3:
                return IMAGE_SHARPENING_ONE;
            case 4:
                return IMAGE_SHARPENING_TWO;
            case 5:
                return IMAGE_LEVEL_ONE;
            case 6:
                return IMAGE_LEVEL_TWO;
            case 7:
                return IMAGE_SKETCH_ONE;
            case 8:
                return IMAGE_SKETCH_TWO;
            default:
                return null;
        }
    }

    /**
     * 获取文字滤镜类型名称
     */
    public static String getTextFilterName(int index) {
        // Positions 0 to 5 reverse createTextFilters. Positions 6 to 8 return image keys, and any
        // other value returns null.
        switch (index) {
            case 0:
                return TEXT_ORIGINAL;
            case 1:
                return TEXT_ONE;
            case 2:
                return TEXT_TWO;
            case 3:
                return TEXT_THREE;
            case 4:
                return TEXT_FOUR;
            case 5:
                return TEXT_FIVE;
            case 6:
                return IMAGE_LEVEL_TWO;
            case 7:
                return IMAGE_SKETCH_ONE;
            case 8:
                return IMAGE_SKETCH_TWO;
            default:
                return null;
        }
    }

    /**
     * 获取滤镜标题
     */
    public static String getFilterTitle(String type) {
        // Both original keys share one title resource. Unknown keys give null, and a null type
        // throws.
        switch (type) {
            case IMAGE_ORIGINAL:// 原图
            case TEXT_ORIGINAL:// 原图
                return StringUtils.getString(R.string.txt_img_origin);
            case IMAGE_SKETCH_ONE:// 素描
                return StringUtils.getString(R.string.txt_img_sketch_1);
            case IMAGE_SKETCH_TWO:// 素描
                return StringUtils.getString(R.string.txt_img_sketch_2);
            case IMAGE_SHARPENING_ONE:// 锐化 Laplace
                return StringUtils.getString(R.string.txt_img_sharpen_1);
            case IMAGE_SHARPENING_TWO:// 锐化 Laplace
                return StringUtils.getString(R.string.txt_img_sharpen_2);
            case IMAGE_EXPOSURE_ONE:// CLAHE
                return StringUtils.getString(R.string.txt_img_exposure_1);
            case IMAGE_EXPOSURE_TWO:// CLAHE
                return StringUtils.getString(R.string.txt_img_exposure_2);
            case IMAGE_LEVEL_ONE:// 色阶
                return StringUtils.getString(R.string.txt_img_levels_1);
            case IMAGE_LEVEL_TWO:// 色阶
                return StringUtils.getString(R.string.txt_img_levels_2);
            case TEXT_ONE:// 文本增强
                return StringUtils.getString(R.string.txt_text_enhancement_1);
            case TEXT_TWO:// 文本增强
                return StringUtils.getString(R.string.txt_text_enhancement_2);
            case TEXT_THREE:// 文本增强
                return StringUtils.getString(R.string.txt_text_enhancement_3);
            case TEXT_FOUR:// 文本增强
                return StringUtils.getString(R.string.txt_text_enhancement_4);
            case TEXT_FIVE:// 文本增强
                return StringUtils.getString(R.string.txt_text_enhancement_5);
            default:
                return null;
        }
    }

    /**
     * 创建滤镜效果执行任务
     */
    public static FilterRunnable createFilterRunnable(String type) {
        // The anonymous task captures type. run reads the bitmap held by the task and returns
        // early when CollectionUtils reports it empty.
        return new FilterRunnable() {
            @Override
            public void run() {
                if (CollectionUtils.isEmpty(getBitmap())) return;
                ImageFilters.applyFilterTo(type, getBitmap());
            }
        };
    }

    /**
     * 创建滤镜效果缩略图执行任务
     */
    public static FilterThumbnailRunnable createThumbnailRunnable(String type, String thumbnailPath) {
        // thumbnailPath goes to the FilterThumbnailRunnable constructor. filterThumbnail applies
        // the captured type to the bitmap it is given, skipping one that CollectionUtils reports
        // empty.
        return new FilterThumbnailRunnable(thumbnailPath) {
            @Override
            public void filterThumbnail(Bitmap bitmap) {
                if (CollectionUtils.isEmpty(bitmap)) return;
                ImageFilters.applyFilterTo(type, bitmap);
            }
        };
    }

    /**
     * 获取滤镜类型
     */
    public static String getFilterType(String type) {
        // The result is the category stored in the entity: image keys give image, text keys give
        // text, and others give null.
        switch (type) {
            case IMAGE_ORIGINAL:// 原图
            case IMAGE_SKETCH_ONE:// 素描
            case IMAGE_SKETCH_TWO:// 素描
            case IMAGE_SHARPENING_ONE:// 锐化 Laplace
            case IMAGE_SHARPENING_TWO:// 锐化 Laplace
            case IMAGE_EXPOSURE_ONE:// CLAHE
            case IMAGE_EXPOSURE_TWO:// CLAHE
            case IMAGE_LEVEL_ONE:// 色阶
            case IMAGE_LEVEL_TWO:// 色阶
                return "image";
            case TEXT_ORIGINAL:// 原图
            case TEXT_ONE:// 文本增强
            case TEXT_TWO:// 文本增强
            case TEXT_THREE:// 文本增强
            case TEXT_FOUR:// 文本增强
            case TEXT_FIVE:// 文本增强
                return "text";
            default:
                return null;
        }
    }
}
