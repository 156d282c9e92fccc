/*
 * Holds the string keys used to pass crop options and a bundle as extras.
 */
package app.crop;

/**
 * 额外参数配置
 */
public final class CropImageExtras {

    /**
     * 裁剪图片额外参数字段
     */
    public static final String extraOptionsKey = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String extraBundleKey = "CROP_IMAGE_EXTRA_BUNDLE";
}
