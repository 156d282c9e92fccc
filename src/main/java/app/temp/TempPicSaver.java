/*
 * Saves a bitmap into a fixed cache subdirectory, creating the directory first, and returns
 * whatever path BitmapUtils.saveBitmapToDir gives back.
 */
package app.temp;

import android.graphics.Bitmap;

import app.support.BitmapUtils;
import app.support.FileUtils;
import app.support.StoragePaths;

/**
 * 暂时图片保存工具
 */
public class TempPicSaver {

    public static final String TEMP_PIC_DIR = StoragePaths.getExternalCacheDir2() + "/label_temp_pic";

    public static String saveTempPic(Bitmap bitmap) {
        FileUtils.ensureDirectory(TEMP_PIC_DIR);
        return BitmapUtils.saveBitmapToDir(bitmap, TEMP_PIC_DIR);
    }
}
