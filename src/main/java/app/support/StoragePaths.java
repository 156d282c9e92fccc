/*
 * Returns absolute path strings for system directories, shared public media folders, this app's
 * internal and external directories, and fixed folders other apps use under external storage. Most
 * getters pass their File through toPathString, so a null File comes back as an empty string
 * rather than null. External getters check isExternalStorageUnmounted and return an empty string
 * when it is true. The fixed-folder getters also return an empty string when the checked folder is
 * missing. An empty result therefore means "not available", and callers should test for it before
 * building child paths.
 */
package app.support;

import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * detail: 获取 Storage 相关目录帮助类
 */
public class StoragePaths {

    /**
     * Any attempt to instantiate fails with UnsupportedOperationException; the class works only
     * through its static methods.
     */
    public StoragePaths() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    // ==================
    // = File Path 相关目录 =
    // ==================

    public static String getRootDir() {
        // Root, data and download cache are system directories and are returned without a mount
        // check, unlike the external getters below.
        return toPathString(Environment.getRootDirectory());
    }

    public static String getDataDir2() {
        return toPathString(Environment.getDataDirectory());
    }

    public static String getDownloadCacheDir() {
        // The download cache is a system directory, distinct from the shared Downloads folder and
        // from this app's external Downloads folder.
        return toPathString(Environment.getDownloadCacheDirectory());
    }

    // ========================
    // = External Storage 相关目录 =
    // ========================

    /**
     * 获取外部根目录
     */
    public static String getExternalStorageRoot() {
        // Checked before calling Environment, so an unmounted or read-only card yields an empty
        // string. The fixed-folder getters further down build their paths on this value.
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Environment.getExternalStorageDirectory());
    }

    /**
     * 公共电影目录
     */
    public static String getPublicMoviesDir() {
        if (isExternalStorageUnmounted()) return "";
        // getExternalStoragePublicDirectory points at shared top-level folders under the external
        // root, not at this app's own directory, so the path is the same for every app.
        return toPathString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
    }

    /**
     * 公共音乐目录
     */
    public static String getPublicMusicDir() {
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC));
    }

    /**
     * 公共通知目录
     */
    public static String getPublicNotificationsDir() {
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS));
    }

    /**
     * 公共图像目录
     */
    public static String getPublicPicturesDir() {
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    /**
     * 公共播客目录
     */
    public static String getPublicPodcastsDir() {
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS));
    }

    /**
     * 公共铃声目录
     */
    public static String getPublicRingtonesDir() {
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES));
    }

    /**
     * 公共 Dcim 目录
     */
    public static String getPublicDcimDir() {
        if (isExternalStorageUnmounted()) return "";
        // Only the path is returned. Nothing is created here or checked for existence.
        return toPathString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
    }

    /**
     * 公共 Documents 目录
     */
    public static String getPublicDocumentsDir() {
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS));
    }

    /**
     * 公共 Downloads 目录
     */
    public static String getPublicDownloadsDir() {
        if (isExternalStorageUnmounted()) return "";
        // This is the shared Downloads folder. Compare getExternalDownloadsDir, which is private
        // to this app and removed with it.
        return toPathString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
    }

    /**
     * 公共 Alarms 目录
     */
    public static String getPublicAlarmsDir() {
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS));
    }

    // ===========================
    // = Android Internal Storage 应用目录 =
    // ===========================

    /**
     * 应用数据目录
     */
    public static String getDataDir() {
        // Context.getDataDir exists only from API 24 (N), so older releases read dataDir from
        // ApplicationInfo directly. That branch bypasses toPathString.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Utils.getApp().getApplicationInfo().dataDir;
        }
        return toPathString(Utils.getApp().getDataDir());
    }

    /**
     * /data/data/package_name/cache
     */
    public static String getAppCacheDir() {
        // Internal directories need no mount check. The system may delete cache content when space
        // runs low.
        return toPathString(Utils.getApp().getCacheDir());
    }

    /**
     * code_cache 应用目录
     */
    public static String getCodeCacheDir() {
        return toPathString(Utils.getApp().getCodeCacheDir());
    }

    /**
     * 内部存储目录 files 应用目录
     * /data/data/package_name/files
     */
    public static String getAppFilesDir() {
        return toPathString(Utils.getApp().getFilesDir());
    }

    /**
     * no_backup 应用目录
     * /data/data/package_name/no_backup
     */
    public static String getAppNoBackupFilesDir() {
        // Files here are excluded from automatic backup, unlike those in getAppFilesDir.
        return toPathString(Utils.getApp().getNoBackupFilesDir());
    }

    /**
     * database 应用目录
     * /data/data/package_name/databases/dbName
     * @param dbName 数据库名称
     */
    public static String getDatabasePath2(String dbName) {
        // getDatabasePath only builds the path for dbName; the database file need not exist yet.
        return toPathString(Utils.getApp().getDatabasePath(dbName));
    }

    /**
     * databases 应用目录
     * /data/data/package_name/databases
     */
    public static String getAppDatabasesDir() {
        // Built by string concatenation on ApplicationInfo.dataDir rather than through a File, so
        // the result has no trailing slash and no null handling. getAppSharedPrefsDir works the
        // same way.
        String dataDir = Utils.getApp().getApplicationInfo().dataDir;
        return dataDir + "/databases";
    }

    /**
     * shared_prefs 应用目录
     * /data/data/package_name/shared_prefs
     */
    public static String getAppSharedPrefsDir() {
        String dataDir = Utils.getApp().getApplicationInfo().dataDir;
        return dataDir + "/shared_prefs";
    }

    // ===========================
    // = Android External Storage 应用目录 =
    // ===========================

    /**
     * /storage/sdcard/Android/data/package_name/cache
     */
    public static String getExternalCacheDir2() {
        if (isExternalStorageUnmounted()) return "";
        // getExternalCacheDir may return null when that storage is unavailable; toPathString turns
        // this into an empty string.
        return toPathString(Utils.getApp().getExternalCacheDir());
    }

    /**
     * /storage/sdcard/Android/data/package_name/cache 的父目录
     */
    public static String getExternalCacheParentDir() {
        if (isExternalStorageUnmounted()) return "";
        File externalCacheDir = Utils.getApp().getExternalCacheDir();
        // The null test must come before getParentFile. For .../package_name/cache the parent is
        // .../package_name.
        return externalCacheDir == null ? "" : toPathString(externalCacheDir.getParentFile());
    }

    /**
     * 外部存储 files 目录
     * /storage/sdcard/Android/data/package_name/files
     */
    public static String getExternalFilesDir2() {
        if (isExternalStorageUnmounted()) return "";
        // A null type asks for the root of the app's external files directory. The typed calls
        // below return named subfolders of it.
        return toPathString(Utils.getApp().getExternalFilesDir(null));
    }

    public static String getExternalMusicDir() {
        if (isExternalStorageUnmounted()) return "";
        // The argument selects a standard subfolder under the app's external files directory,
        // which the platform creates if needed.
        return toPathString(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_MUSIC));
    }

    /**
     * 外部存储，用于存储媒体文件，Podcasts 目录
     * /storage/sdcard/Android/data/package_name/files/Podcasts
     */
    public static String getExternalPodcastsDir() {
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PODCASTS));
    }

    /**
     * 外部存储，用于存储媒体文件，Ringtones 目录
     * /storage/sdcard/Android/data/package_name/files/Ringtones
     */
    public static String getExternalRingtonesDir() {
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_RINGTONES));
    }

    /**
     * 外部存储，用于存储媒体文件，Alarms 目录
     * /storage/sdcard/Android/data/package_name/files/Alarms
     */
    public static String getExternalAlarmsDir() {
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_ALARMS));
    }

    /**
     * 外部存储，用于存储媒体文件，Notifications 目录
     * /storage/sdcard/Android/data/package_name/files/Notifications
     */
    public static String getExternalNotificationsDir() {
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_NOTIFICATIONS));
    }

    /**
     * 外部存储，用于存储媒体文件，Pictures 目录
     * /storage/sdcard/Android/data/package_name/files/Pictures
     */
    public static String getExternalPicturesDir() {
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    /**
     * 外部存储，用于存储媒体文件，Movies 目录
     * /storage/sdcard/Android/data/package_name/files/Movies
     */
    public static String getExternalMoviesDir() {
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_MOVIES));
    }

    /**
     * 外部存储，用于存储媒体文件，DCIM 目录
     * /storage/sdcard/Android/data/package_name/files/DCIM
     */
    public static String getExternalDcimDir() {
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DCIM));
    }

    /**
     * 外部存储，用于存储媒体文件，Documents 目录
     * /storage/sdcard/Android/data/package_name/files/Documents
     */
    public static String getExternalDocumentsDir() {
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS));
    }

    /**
     * 外部存储，用于存储媒体文件，Downloads 目录
     * /storage/sdcard/Android/data/package_name/files/Downloads
     */
    public static String getExternalDownloadsDir() {
        if (isExternalStorageUnmounted()) return "";
        return toPathString(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
    }

    /**
     * 外部存储，用于存储 obb
     * /storage/sdcard/Android/obb/packageName
     */
    public static String getObbDir2() {
        if (isExternalStorageUnmounted()) return "";
        // As with the other external getters, an unmounted state returns early, before
        // Utils.getApp() is touched.
        return toPathString(Utils.getApp().getObbDir());
    }

    // ================================
    // = Android External Storage 的微信目录 =
    // ================================

    /**
     * 获取外部存储根目录 + Android 微信下载目录
     */
    public static String getWeChatDownloadDir() {
        // The path is built before the mount check, from an empty root if storage is unmounted.
        // The && then stops before FileUtils.isFileExists runs, and an empty string is returned.
        String path = getExternalStorageRoot() +
                "/Android/data/com.tencent.mm/MicroMsg/Download/";
        return !isExternalStorageUnmounted() && FileUtils.isFileExists(path) ? path : "";
    }

    /**
     * 获取外部存储根目录 + tencent 微信下载目录
     */
    public static String getWeChatMicroMsgDownloadDir() {
        String path = getExternalStorageRoot() +
                "/tencent/MicroMsg/Download";
        // These fixed paths are not uniform: some end in a slash and others do not, so callers
        // joining file names must check.
        return !isExternalStorageUnmounted() && FileUtils.isFileExists(path) ? path : "";
    }

    /**
     * 获取外部存储根目录 + Android QQ 的目录
     */
    public static String getQqFileRecvAndroidDir() {
        String path = getExternalStorageRoot() +
                "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/";
        return !isExternalStorageUnmounted() && FileUtils.isFileExists(path) ? path : "";
    }

    /**
     * 获取外部存储根目录 + tencent QQ 的文件接收目录
     */
    public static String getQqFileRecvDir() {
        String path = getExternalStorageRoot() +
                "/tencent/QQfile_recv";
        return !isExternalStorageUnmounted() && FileUtils.isFileExists(path) ? path : "";
    }

    /**
     * 获取外部存储根目录 + tencent TIM 的文件接收目录
     */
    public static String getTimFileRecvDir() {
        String path = getExternalStorageRoot() +
                "/tencent/TIMfile_recv";
        return !isExternalStorageUnmounted() && FileUtils.isFileExists(path) ? path : "";
    }

    /**
     * 获取外部存储根目录 + tencent/WeixinWork 目录（前提是 tencent/QQfile_recv 目录存在）
     */
    public static String getWeixinWorkDir() {
        String path = getExternalStorageRoot() +
                "/tencent/QQfile_recv";
        return !isExternalStorageUnmounted() && FileUtils.isFileExists(path) ? getExternalStorageRoot() + "/tencent/WeixinWork" : "";
    }


    public static String getWeixinDownloadDir() {
        String path = getExternalStorageRoot() +
                "/Download/WeiXin";
        // Here a trailing slash is added only to the returned value, after the existence check has
        // used the path without it.
        return !isExternalStorageUnmounted() && FileUtils.isFileExists(path) ? path + "/" : "";
    }

    // ===============================
    // = Android External Storage 的百度 =
    // ===============================

    public static String getBaiduNetdiskDir() {
        String path = getExternalStorageRoot() +
                "/tencent/QQfile_recv";
        return !isExternalStorageUnmounted() && FileUtils.isFileExists(path) ? getExternalStorageRoot() + "/BaiduNetdisk" : "";
    }

    // ==========
    // = 判断方法 =
    // ==========

    public static boolean isExternalStorageUnmounted() {
        // Any state other than MEDIA_MOUNTED counts as unmounted, including
        // MEDIA_MOUNTED_READ_ONLY and removed media, so read-only storage is treated as absent.
        return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String toPathString(File file) {
        // Null Files become an empty string here. getAbsolutePath keeps the path as the File holds
        // it, without resolving symbolic links.
        return file == null ? "" : file.getAbsolutePath();
    }
}
