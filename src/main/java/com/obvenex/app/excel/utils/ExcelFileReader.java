/*
 * Finds spreadsheet files on local storage and turns spreadsheet data into display pieces.
 * getAllFileList accepts non-empty files with an xls, xlsx or csv extension and walks a fixed set
 * of directories through listFilesInDirWithFilter. It then sorts the collected ExcelFileBean
 * entries and delivers them to an ApiCallback through an RxJava Observable. Other static helpers
 * turn a column number into letters, start a document-picker request and resolve its result to a
 * path, and lay out one row of cells as text stickers.
 */
package com.obvenex.app.excel.utils;

import io.reactivex.rxjava3.core.Observable;

import app.label.sticker.ShapeItem;

import app.network.ApiCallback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.RxTransformers;

import com.obvenex.app.excel.bean.ExcelFileBean;

import dev.utils.app.SizeUtils;

import support.DocumentPicker;

import app.support.FileUtils;

import app.support.StoragePaths;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import helper.BitmapHelper;

/**
 * detail: Excel文件读取工具类
 */
public class ExcelFileReader {

    public static final String EXT_XLS = "xls";
    public static final String EXT_XLSX = "xlsx";
    public static final String EXT_CSV = "csv";

    /**
     * 将IntPart数字转换为ABC列标题
     *
     * @param number 数字
     * @return ABC列标题
     */
    public static String convertToABC(int number) {
        // Bijective base 26: 1 maps to 'A' and 26 to 'Z' through mod + 64, and a zero remainder is
        // read as 'Z' with one borrowed from the quotient. Example: 28 gives 'B', then 1 gives
        // 'A', reversed to "AB"; 26 gives 'Z', then 25 / 26 = 0 ends the loop.
        if (number < 0) {
            throw new IllegalArgumentException("IntPart number cannot be negative");
        } else {
            StringBuilder result = new StringBuilder();

            for (; number > 0; number /= 26) {
                int mod = number % 26;
                if (mod == 0) {
                    mod = 26;
                    --number;
                }

                char remainder = (char) (mod + 64);
                result.append(remainder);
            }

            return result.reverse().toString();
        }
    }

    /**
     * 获取本地Excel文件列表
     *
     * @param callback 回调
     */
    public static void getAllFileList(final ApiCallback<ArrayList<ExcelFileBean>> callback) {
        // The scan runs inside Observable.create and is composed with RxTransformers.applyIoToMain
        // before the callback subscribes; Collections.sort needs ExcelFileBean to be Comparable.
        Observable.<ArrayList<ExcelFileBean>>create(emitter -> {
            ArrayList<ExcelFileBean> fileList = new ArrayList<>();
            FileFilter filter = file -> {
                return (FileUtils.getFileExtension(file).equals(EXT_XLS) ||
                        FileUtils.getFileExtension(file).equals(EXT_XLSX) ||
                        FileUtils.getFileExtension(file).equals(EXT_CSV)) && file.length() > 0;
            };
            // Android 10 以下扫描常见的下载目录
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Each of these directories is read without descending, except the storage root,
                // whose direct subdirectories are also read; the getExternalCacheDir2 directory
                // below is scanned on every version in that same way.
                listFilesInDirWithFilter(fileList, FileUtils.asDirectory(StoragePaths.getQqFileRecvDir()), filter, false);
                listFilesInDirWithFilter(fileList, FileUtils.asDirectory(StoragePaths.getQqFileRecvAndroidDir()), filter, false);
                listFilesInDirWithFilter(fileList, FileUtils.asDirectory(StoragePaths.getTimFileRecvDir()), filter, false);
                listFilesInDirWithFilter(fileList, FileUtils.asDirectory(StoragePaths.getWeChatMicroMsgDownloadDir()), filter, false);
                listFilesInDirWithFilter(fileList, FileUtils.asDirectory(StoragePaths.getWeChatDownloadDir()), filter, false);
                listFilesInDirWithFilter(fileList, FileUtils.asDirectory(StoragePaths.getWeixinWorkDir()), filter, false);
                listFilesInDirWithFilter(fileList, FileUtils.asDirectory(StoragePaths.getWeixinDownloadDir()), filter, false);
                listFilesInDirWithFilter(fileList, FileUtils.asDirectory(StoragePaths.getExternalStorageRoot()), filter, true);
            }
            listFilesInDirWithFilter(fileList, FileUtils.asDirectory(StoragePaths.getExternalCacheDir2()), filter, true);

            Collections.sort(fileList);
            emitter.onNext(fileList);
        }).compose(RxTransformers.applyIoToMain()).subscribe(callback);
    }

    @Nullable
    public static String getDocumentSAFFilePath(@NonNull Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            return FileUtils.getPathFromUri(uri);
        }
        return null;
    }

    /**
     * 文件列表
     *
     * @param isSeamCheck 是否继续遍历子目录
     */
    private static void listFilesInDirWithFilter(List<ExcelFileBean> fileList, File dir, FileFilter filter, boolean isSeamCheck) {
        // Unreadable or empty directories add nothing. A matching file is added with its path,
        // name and size text. A subdirectory whose path contains the marker checked below is
        // searched recursively at any depth. Other subdirectories are entered only when
        // isSeamCheck is true, and then with it false, so they go one level deep; scanning root
        // with true reads root/Download but not root/Download/sub.
        if (!FileUtils.isReadableDirectory(dir))
            return;
        File[] files = dir.listFiles();
        if (files == null)
            return;
        if (files.length == 0)
            return;
        for (File file : files) {
            if (!file.isDirectory() && filter.accept(file)) {
                String path = file.getAbsolutePath();
                String name = file.getName();
                String size = FileUtils.getFileSizeText(file);
                fileList.add(new ExcelFileBean(path, name, size));
            } else {
                // 指定百度网盘下载文件
                if (file.isDirectory() && file.getPath().contains("BaiduNetdisk")) {
                    listFilesInDirWithFilter(fileList, file, filter, true);
                } else if (isSeamCheck && file.isDirectory()) {
                    listFilesInDirWithFilter(fileList, file, filter, false);
                }
            }
        }
    }

    public static void openExcelSAF(@NonNull Activity activity) {
        // The picker is started with request code 106, so the activity gets the result under that
        // same code, where getDocumentSAFFilePath can turn the returned intent into a path.
        activity.startActivityForResult(DocumentPicker.createOpenDocumentIntent(), 106);
    }

    /**
     * 获得excel图片中文字
     */
    public static List<ShapeItem> getExcelStickerList(ArrayList<ArrayList<String>> excelFormList, int IntPart) {
        // IntPart picks one row of excelFormList; -1 or an index beyond the list size gives an
        // empty list, and any exception ends the loop and returns the stickers built so far.
        List<ShapeItem> list = new ArrayList<>();
        try {
            if (excelFormList.size() < IntPart || IntPart == -1) return list;
            List<String> txtList = excelFormList.get(IntPart);
            // 一行行开始拉
            for (int i = 0; i < excelFormList.get(IntPart).size(); i++) {
                // Each cell of the row becomes a text sticker stacked downward by 20 per line: row
                // 0 sits at 4 and row 2 at 44, before conversion by SizeUtils.dipConvertPx.
                ShapeItem shapeItem = BitmapHelper.createTextSticker(txtList.get(i), 20, SizeUtils.dipConvertPx(20), SizeUtils.dipConvertPx(4 + (20 * i)));
                list.add(shapeItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
