/*
 * Groups Android runtime permissions into named lists and wraps XXPermissions to check or request
 * each group. Every request method first validates its arguments with checkNotNull. It then hands
 * the group to XXPermissions and forwards both results unchanged to the caller's
 * PermissionCallback. When a denial arrives with doNotAskAgain set, it also opens the permission
 * settings screen for the denied permissions, except where the location variant is told not to.
 * The getters build a new ArrayList on every call, so callers may modify what they receive.
 * requestBluetoothOrLocationPermissions picks the group by SDK level.
 */
package app.support;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * 获取蓝牙扫描权限列表
     */
    public static List<String> getBluetoothPermissions() {
        // Both scan and connect are put in one group, so a single request and a single check cover
        // discovery and connection together.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.BLUETOOTH_SCAN);
        permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        return permissions;
    }
    
    /**
     * 获取相机权限列表
     */
    public static List<String> getCameraPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        return permissions;
    }
    
    /**
     * 获取定位权限列表
     */
    public static List<String> getLocationPermissions() {
        List<String> permissions = new ArrayList<>();
        // Coarse and fine location are requested together as one group rather than separately.
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        return permissions;
    }
    
    /**
     * 获取录音权限列表
     */
    public static List<String> getAudioPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.RECORD_AUDIO);
        return permissions;
    }
    
    /**
     * 获取通知权限列表
     */
    public static List<String> getNotificationPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.POST_NOTIFICATIONS);
        return permissions;
    }

    /**
     * 获取存储权限列表
     */
    public static List<String> getStoragePermissions() {
        List<String> permissions = new ArrayList<>();
        // On API 33 (TIRAMISU) and above only image media read access is requested. Below it, the
        // legacy write and read external storage pair is used, so hasStoragePermissions and
        // requestStoragePermissions adapt to the running OS without caller changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        return permissions;
    }

    /**
     * 是否有录音权限
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean hasAudioPermissions(@NonNull Activity activity) {
        // The whole group list is passed to XXPermissions.isGranted rather than one permission at
        // a time.
        return XXPermissions.isGranted(activity, getAudioPermissions());
    }

    /**
     * 是否有蓝牙权限
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean hasBluetoothPermissions(@NonNull Activity activity) {
        return XXPermissions.isGranted(activity, getBluetoothPermissions());
    }

    /**
     * 是否有相机权限
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean hasCameraPermissions(Activity activity) {
        return XXPermissions.isGranted(activity, getCameraPermissions());
    }
    /**
     * 是否有位置权限
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean hasLocationPermissions(Activity activity) {
        return XXPermissions.isGranted(activity, getLocationPermissions());
    }

    /**
     * 是否有录音权限
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean hasRecordAudioPermission(Activity activity) {
        // Checks the same single-entry audio list as hasAudioPermissions, so the two methods give
        // the same answer.
        return XXPermissions.isGranted(activity, getAudioPermissions());
    }

    /**
     * 是否有通知权限
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean hasNotificationPermissions(Activity activity) {
        return XXPermissions.isGranted(activity, getNotificationPermissions());
    }

    /**
     * 是否有存储权限
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean hasStoragePermissions(Activity activity) {
        return XXPermissions.isGranted(activity, getStoragePermissions());
    }


    /**
     * 跳转设置页面
     */
    public static void openPermissionSettings(@NonNull Activity activity, @NonNull List<String> permissions) {
        // Opens the system settings page for the given permissions. The request methods call it
        // only after a denial flagged doNotAskAgain, when the system dialog can no longer be
        // shown.
        XXPermissions.startPermissionActivity(activity, permissions);
    }

    /**
     * 权限请求回调接口
     */
    public interface PermissionCallback {
        /**
         * allGranted comes straight from the library and is false when only part of the requested
         * group was granted.
         */
        void onGranted(List<String> permissions, boolean allGranted);
        /**
         * permanentlyDenied receives the library's doNotAskAgain flag unchanged.
         */
        void onDenied(List<String> permissions, boolean permanentlyDenied);
    }
    
    /**
     * 检查参数是否为null
     */
    public static void checkNotNull(Activity activity, PermissionCallback listener) {
        // The @NonNull annotations are not enforced at runtime, so this explicit throw stops a
        // request from starting with a missing activity or callback.
        if (activity == null || listener == null) {
            throw new NullPointerException("CorePermissionsUtil里传入的activity和listener不能为null");
        }
    }
    
    /**
     * 申请蓝牙权限
     */
    public static void requestBluetoothPermissions(@NonNull Activity activity, @NonNull PermissionCallback listener) {
        checkNotNull(activity, listener);
        
        // The anonymous callback captures activity so that the denial branch can open the settings
        // page for the same activity.
        XXPermissions.with(activity)
            .permission(getBluetoothPermissions())
            .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    listener.onGranted(permissions, allGranted);
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    listener.onDenied(permissions, doNotAskAgain);
                    // The caller's onDenied runs before the settings page opens, so the listener
                    // sees the denial even when the user is then sent to settings.
                    if (doNotAskAgain) openPermissionSettings(activity, permissions);
                }
            });
    }
    
    /**
     * 申请相机权限
     */
    public static void requestCameraPermissions(@NonNull Activity activity, @NonNull PermissionCallback listener) {
        checkNotNull(activity, listener);
        
        XXPermissions.with(activity)
            .permission(getCameraPermissions())
            .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    listener.onGranted(permissions, allGranted);
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    listener.onDenied(permissions, doNotAskAgain);
                    if (doNotAskAgain) openPermissionSettings(activity, permissions);
                }
            });
    }

    /**
     * 申请存储权限
     */
    public static void requestStoragePermissions(@NonNull Activity activity, @NonNull PermissionCallback listener) {
        checkNotNull(activity, listener);

        XXPermissions.with(activity)
                .unchecked()
                .permission(getStoragePermissions())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        listener.onGranted(permissions, allGranted);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        listener.onDenied(permissions, doNotAskAgain);
                        if (doNotAskAgain) openPermissionSettings(activity, permissions);
                    }
                });
    }
    
    /**
     * 申请定位权限
     */
    public static void requestLocationPermissions(@NonNull Activity activity, @NonNull PermissionCallback listener) {
        // Delegates with needOpenSet true, so it behaves like the other request methods and opens
        // settings on a permanent denial.
        requestLocationPermissionsWithSettings(activity, listener, true);
    }
    
    /**
     * 申请定位权限（可选择是否跳转设置页面）
     */
    public static void requestLocationPermissionsWithSettings(@NonNull Activity activity, @NonNull PermissionCallback listener, boolean needOpenSet) {
        checkNotNull(activity, listener);
        
        XXPermissions.with(activity)
            .permission(getLocationPermissions())
            .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    listener.onGranted(permissions, allGranted);
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    listener.onDenied(permissions, doNotAskAgain);
                    // Settings open only when both conditions hold. With needOpenSet false, a
                    // permanent denial reaches the caller only through onDenied.
                    if (doNotAskAgain && needOpenSet) openPermissionSettings(activity, permissions);
                }
            });
    }
    
    /**
     * 申请通知权限
     */
    public static void requestNotificationPermissions(@NonNull Activity activity, @NonNull PermissionCallback listener) {
        checkNotNull(activity, listener);
        
        XXPermissions.with(activity)
            .permission(getNotificationPermissions())
            .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    listener.onGranted(permissions, allGranted);
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    listener.onDenied(permissions, doNotAskAgain);
                    if (doNotAskAgain) openPermissionSettings(activity, permissions);
                }
            });
    }
    
    /**
     * 申请录音权限
     */
    public static void requestAudioPermissions(@NonNull Activity activity, @NonNull PermissionCallback listener) {
        checkNotNull(activity, listener);
        
        XXPermissions.with(activity)
            .permission(getAudioPermissions())
            .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    listener.onGranted(permissions, allGranted);
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    listener.onDenied(permissions, doNotAskAgain);
                    if (doNotAskAgain) openPermissionSettings(activity, permissions);
                }
            });
    }
    
    /**
     * 根据Android版本申请蓝牙或定位权限
     */
    public static void requestBluetoothOrLocationPermissions(@NonNull Activity activity, @NonNull PermissionCallback listener) {
        // On API 31 (S) and later the Bluetooth scan and connect group is requested. On earlier
        // versions the location group is requested instead. The same listener receives the result
        // either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestBluetoothPermissions(activity, listener);
        } else {
            requestLocationPermissions(activity, listener);
        }
    }
}
