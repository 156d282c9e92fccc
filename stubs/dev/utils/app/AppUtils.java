// Stand-in for DevUtils' AppUtils (AAR, not served here): getAppVersionName() = versionName (PackageManager),
// getPackageName(), getSystemService(name), isAppForeground() = app in the foreground (the process's
// importance), installApp(path) = install the APK at path (ACTION_VIEW on its file Uri; false when nothing could be started).
package dev.utils.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.util.List;

import dev.utils.DevUtils;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppVersionName() {
        Context context = DevUtils.j();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName() {
        return DevUtils.j().getPackageName();
    }

    public static Object getSystemService(String name) {
        return DevUtils.j().getSystemService(name);
    }

    public static boolean isAppForeground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid()) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean installApp(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            DevUtils.j().startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            // no installer, or file: Uris refused (a device needs a FileProvider for this)
            Log.e("AppUtils", "installApp " + path, e);
            return false;
        }
    }
}
