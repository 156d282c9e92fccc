/*
 * Groups runtime permissions by feature, checks them and requests them through the e0_2 helper,
 * reporting results to a PermissionCallback. Each of the five feature request methods follows the
 * same sequence. It rejects null arguments, may show a PermissionHintDialog explaining the use,
 * then starts the request chain with that feature's list. In the result handler it forwards to the
 * callback, passes the denied list to requestPermissionList when the never flag is true, and
 * dismisses the dialog. The hint appears only when ActivityInitializer.shouldShowPermissionHint()
 * is true and the matching has method returns false. Bluetooth and location denials also show a
 * toast.
 */
package app.support;

import N7.e0_2;
import N7.j_2;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.obvenex.core.R;

import dialog.PermissionHintDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils2 {

    /**
     * 权限请求回调
     */
    public interface PermissionCallback {
        /**
         * 授予权限
         */
        void onGranted(List<String> permissions, boolean allGranted);
        /**
         * 拒绝权限
         */
        void onDenied(List<String> permissions, boolean doNotAskAgain);
    }
    /**
     * 获取蓝牙相关权限列表
     * @return List<String> 蓝牙权限列表
     */
    public static List<String> getBluetoothPermissions() {
        // A new list is built on each call, so a caller may change it without affecting later
        // calls. requestBluetoothOrLocationPermissions uses this pair from Android S onward.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.BLUETOOTH_SCAN);
        permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        return permissions;
    }

    /**
     * 获取相机相关权限列表
     * @return List<String> 相机权限列表
     */
    public static List<String> getCameraPermissions() {
        // The camera and audio lists each hold a single permission.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        return permissions;
    }

    /**
     * 获取位置服务相关权限列表
     * @return List<String> 位置权限列表
     */
    public static List<String> getLocationPermissions() {
        // requestBluetoothOrLocationPermissions requests this pair instead of the Bluetooth one
        // below Android S.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        return permissions;
    }

    /**
     * 获取音频相关权限列表
     * @return List<String> 音频权限列表
     */
    public static List<String> getAudioPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.RECORD_AUDIO);
        return permissions;
    }

    /**
     * 获取存储相关权限列表
     * @return List<String> 存储权限列表
     */
    public static List<String> getStoragePermissions() {
        List<String> permissions = new ArrayList<>();
        // From API 33 only READ_MEDIA_IMAGES is listed; below that, both external storage
        // permissions are listed. The same has and request calls therefore work on either side of
        // that release.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return permissions;
    }

    /**
     * 检查是否已获取蓝牙相关权限
     * @param activity 当前Activity
     * @return true 表示已获取权限，false 表示未获取权限
     */
    public static boolean hasBluetoothPermissions(@androidx.annotation.NonNull Activity activity) {
        // The request methods use this result only to decide whether the hint dialog is needed;
        // the request itself is made either way.
        return e0_2.l(activity, getBluetoothPermissions());
    }

    /**
     * 检查是否已获取相机相关权限
     * @param activity 当前Activity
     * @return true 表示已获取权限，false 表示未获取权限
     */
    public static boolean hasCameraPermissions(Activity activity) {
        return e0_2.l(activity, getCameraPermissions());
    }

    /**
     * 检查是否已获取位置服务相关权限
     * @param activity 当前Activity
     * @return true 表示已获取权限，false 表示未获取权限
     */
    public static boolean hasLocationPermissions(Activity activity) {
        return e0_2.l(activity, getLocationPermissions());
    }

    /**
     * 检查是否已获取音频相关权限
     * @param activity 当前Activity
     * @return true 表示已获取权限，false 表示未获取权限
     */
    public static boolean hasAudioPermissions(Activity activity) {
        return e0_2.l(activity, getAudioPermissions());
    }

    /**
     *  检查是否已获取存储相关权限
     * @param activity 当前Activity
     * @return true 表示已获取权限，false 表示未获取权限
     */
    public static boolean hasStoragePermissions(Activity activity) {
        return e0_2.l(activity, getStoragePermissions());
    }

    /**
     * 申请拍照权限
     * @param activity 当前Activity
     * @param callback 申请结果回调接口
     */
    public static void requestCameraPermissions(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull PermissionCallback callback) {
        // Runs before any dialog is created, so null arguments fail with NullPointerException and
        // leave nothing on screen.
        requireNonNullArgs(activity, callback);
        PermissionHintDialog dialog = null;
        // Both conditions must hold. If the hint is turned off or the permissions are already
        // granted, dialog stays null and the request still goes ahead.
        if (ActivityInitializer.shouldShowPermissionHint() && !hasCameraPermissions(activity)) {
            dialog = showPermissionDialog(activity, "当您使用app时，会在扫码连接、标签编辑添加图片、头像更换、意见反馈、智能识别时访问权限，不授权该权限，不影响其他功能使用。");
        }
        // The anonymous handler can only capture an effectively final variable, hence this copy.
        // It is null when no hint was shown, which hideDialog tolerates.
        PermissionHintDialog finalDialog = dialog;
        e0_2.b0(activity).q(getCameraPermissions()).t(new j_2() {
            @Override
            public void a(List<String> permissions, boolean all) {
                // In both branches the callback runs first and the dialog is dismissed last.
                callback.onGranted(permissions, all);
                hideDialog(finalDialog);
            }

            @Override
            public void b(List<String> permissions, boolean never) {
                callback.onDenied(permissions, never);
                // When never is true, the same denied list is handed to requestPermissionList,
                // which passes it with the activity to e0_2.z.
                if (never) {
                    requestPermissionList(activity, permissions);
                }
                hideDialog(finalDialog);
            }
        });
    }

    /**
     * 申请存储权限
     * @param activity 当前Activity
     * @param callback 申请结果回调接口
     */
    public static void requestStoragePermissions(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull PermissionCallback callback) {
        requireNonNullArgs(activity, callback);
        PermissionHintDialog dialog = null;
        // This check follows the same release split as getStoragePermissions, so on API 33 and
        // later only READ_MEDIA_IMAGES decides whether the hint appears.
        if (ActivityInitializer.shouldShowPermissionHint() && !hasStoragePermissions(activity)) {
            dialog = showPermissionDialog(activity, "当您使用app时，会在标签编辑添加图片、头像更换、意见反馈时访问权限，不授权该权限，不影响其他功能使用。");
        }
        PermissionHintDialog finalDialog = dialog;
        // Unlike the other request methods, this chain calls Z() on the builder before the
        // permission list is set.
        e0_2.b0(activity).Z().q(getStoragePermissions()).t(new j_2() {
            @Override
            public void a(List<String> permissions, boolean all) {
                callback.onGranted(permissions, all);
                hideDialog(finalDialog);
            }

            @Override
            public void b(List<String> permissions, boolean never) {
                callback.onDenied(permissions, never);
                if (never) {
                    requestPermissionList(activity, permissions);
                }
                hideDialog(finalDialog);
            }
        });
    }



    /**
     * 申请蓝牙权限
     * @param activity 当前Activity
     * @param callback 申请结果回调接口
     */
    public static void requestBluetoothPermissions(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull PermissionCallback callback) {
        requireNonNullArgs(activity, callback);
        PermissionHintDialog dialog = null;
        if (ActivityInitializer.shouldShowPermissionHint() && !hasBluetoothPermissions(activity)) {
            dialog = showPermissionDialog(activity, "当您使用app时，会在搜索、连接蓝牙设备时访问权限，不授权无法搜索到相关设备，但不影响其他功能使用。");
        }
        PermissionHintDialog finalDialog = dialog;
        e0_2.b0(activity).q(getBluetoothPermissions()).t(new j_2() {
            @Override
            public void a(List<String> permissions, boolean all) {
                callback.onGranted(permissions, all);
                hideDialog(finalDialog);
            }

            @Override
            public void b(List<String> permissions, boolean never) {
                callback.onDenied(permissions, never);
                if (never) {
                    requestPermissionList(activity, permissions);
                }
                // The txt_permissions_near string resource is shown as a toast on every Bluetooth
                // denial, after the callback and any rerouting and before dismissal.
                toast.ToastUtils2.show(R.string.txt_permissions_near);
                hideDialog(finalDialog);
            }
        });
    }

    /**
     * 申请录音权限
     * @param activity 当前Activity
     * @param callback 申请结果回调接口
     */
    public static void requestAudioPermissions(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull PermissionCallback callback) {
        requireNonNullArgs(activity, callback);
        PermissionHintDialog dialog = null;
        if (ActivityInitializer.shouldShowPermissionHint() && !hasAudioPermissions(activity)) {
            dialog = showPermissionDialog(activity, "当您使用app时，会在创建语音二维码时访问权限，不授权该权限，不影响其他功能使用。");
        }
        PermissionHintDialog finalDialog = dialog;
        e0_2.b0(activity).q(getAudioPermissions()).t(new j_2() {
            @Override
            public void a(List<String> permissions, boolean all) {
                callback.onGranted(permissions, all);
                hideDialog(finalDialog);
            }

            @Override
            public void b(List<String> permissions, boolean never) {
                callback.onDenied(permissions, never);
                if (never) {
                    requestPermissionList(activity, permissions);
                }
                hideDialog(finalDialog);
            }
        });
    }

    /**
     * 请求应用位置信息权限
     * @param activity 当前Activity
     * @param callback 申请结果回调接口
     */
    public static void requestLocationPermissions(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull PermissionCallback callback) {
        requireNonNullArgs(activity, callback);
        PermissionHintDialog dialog = null;
        if (ActivityInitializer.shouldShowPermissionHint() && !hasLocationPermissions(activity)) {
            // Uses the same hint text as the Bluetooth request.
            dialog = showPermissionDialog(activity, "当您使用app时，会在搜索、连接蓝牙设备时访问权限，不授权无法搜索到相关设备，但不影响其他功能使用。");
        }
        PermissionHintDialog finalDialog = dialog;
        e0_2.b0(activity).q(getLocationPermissions()).t(new j_2() {
            @Override
            public void a(List<String> permissions, boolean all) {
                callback.onGranted(permissions, all);
                hideDialog(finalDialog);
            }

            @Override
            public void b(List<String> permissions, boolean never) {
                callback.onDenied(permissions, never);
                if (never) {
                    requestPermissionList(activity, permissions);
                }
                // The location toast appears on every denial, whether or not never is set.
                toast.ToastUtils2.show(R.string.txt_permissions_location_hint);
                hideDialog(finalDialog);
            }
        });
    }

    /**
     * 申请蓝牙或者位置权限
     * @param activity 当前Activity
     * @param callback 申请结果回调接口
     */
    public static void requestBluetoothOrLocationPermissions(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull PermissionCallback callback) {
        // On Android S (API 31) and later only the Bluetooth pair is requested; earlier releases
        // request the location pair instead. The same callback receives the result either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestBluetoothPermissions(activity, callback);
        } else {
            requestLocationPermissions(activity, callback);
        }
    }

    /**
     * Called from each denial handler with the permissions just refused, and only when never is
     * true.
     */
    public static void requestPermissionList(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull List<String> permissions) {
        e0_2.z(activity, permissions);
    }

    /**
     * Both arguments are checked together, so the message does not say which one was null.
     */
    public static void requireNonNullArgs(Activity activity, PermissionCallback callback) {
        if (activity == null || callback == null) {
            throw new NullPointerException("CorePermissionsUtil里传入的activity和listener不能为null");
        }
    }

    /**
     * The dialog is shown at once and returned so the request method can dismiss it from its
     * result handler.
     */
    public static PermissionHintDialog showPermissionDialog(Activity activity, String message) {
        PermissionHintDialog dialog = new PermissionHintDialog(activity, message);
        dialog.show();
        return dialog;
    }

    /**
     * Accepts null because a request that showed no hint passes null here.
     */
    public static void hideDialog(@androidx.annotation.Nullable PermissionHintDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}
