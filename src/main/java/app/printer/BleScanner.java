/*
 * Scans for one Bluetooth LE device by name or address and reports the first match, or
 * unavailability, to a ScanListener. startScan checks, in order, that Bluetooth is on, that
 * location is on for API 23 through 30, and that runtime permissions are granted. Only then does
 * it start a low-latency scan and schedule a 30 s timeout. The matched device and the active
 * callback live in static fields, so the process has a single shared scan state. The callback and
 * the timeout share a one-element found flag under the BleScanner.class lock, so the timeout
 * reports only when no match came first.
 */
package app.printer;

import location.LocationUtils;

import common.CollectionUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import app.main.LabelApp2;

import app.support.PermissionUtils2;

import com.obvenex.printer.R;

import java.util.List;

import androidx.annotation.NonNull;

import toast.ToastUtils2;

/**
 * BLE设备扫描工具类
 */
public class BleScanner {

    /**
     * Cleared at the start of every startScan and set by the scan callback on a match; readers see
     * null until a device is found.
     */
    public static BluetoothDevice targetDevice;
    public static ScanCallback    scanCallback;
    public static Handler         handler = new Handler();

    /**
     * 当前扫描回调
     */
    public static ScanCallback getScanCallback() {
        return scanCallback;
    }

    public static ScanCallback setScanCallback(ScanCallback callback) {
        scanCallback = callback;
        return scanCallback;
    }

    public static BluetoothDevice getTargetDevice() {
        return targetDevice;
    }

    public static BluetoothDevice setTargetDevice(BluetoothDevice device) {
        targetDevice = device;
        return targetDevice;
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * 开始扫描（通用方法）
     */
    public static void startScan(final Activity activity,
                                 final String deviceName,
                                 final String address,
                                 final ScanListener listener) {
        // Reset first so a caller reading getTargetDevice never sees a device from an earlier
        // scan.
        targetDevice = null;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Resolved only when an adapter exists; the short-circuit in the next check means
        // isEnabled is never called on a null adapter.
        final BluetoothLeScanner scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        // 检查蓝牙状态
        if (scanner == null || !bluetoothAdapter.isEnabled()) {
            // Also covers a missing adapter or LE scanner; the adapter returns no scanner while Bluetooth is off.
            ToastUtils2.show(R.string.toast_open_ble);
            if (listener != null) {
                listener.onScanUnavailable();
            }
            return;
        }
        // 检查定位开关
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Reached only on API 23 to 30; from API 31 on, the location check is skipped
            // entirely.
            LocationManager lm = (LocationManager) LabelApp2.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            if (lm == null || !LocationUtils.isLocationEnabled(lm)) {
                ToastUtils2.show(R.string.toast_open_gps);
                if (listener != null) {
                    listener.onScanUnavailable();
                }
                return;
            }
        }

        // Everything after this point runs in the permission callbacks, so startScan can return
        // before any scan begins.
        PermissionUtils2.requestBluetoothOrLocationPermissions(activity, new PermissionUtils2.PermissionCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onGranted(List<String> permissionsGranted, boolean granted) {
                if (granted) {
                    // setScanCallback stores the callback before the scan starts; the timeout
                    // uses the local reference so it stops this same scan.
                    final boolean[] found = new boolean[1];
                    // found is a one-element array so that the anonymous callback and the timeout
                    // Runnable can both write and read the same flag, since captured locals must
                    // be effectively final.
                    final ScanCallback callback = setScanCallback(new ScanCallback() {
                        @Override
                        public void onScanResult(int callbackType, ScanResult result) {
                            BluetoothDevice device = result.getDevice();
                            // A device matches if its name equals deviceName or its address equals
                            // address. Each check is skipped when its value is empty, and the
                            // address check can turn a failed name check into a match.
                            boolean match = false;
                            if (CollectionUtils.isNotEmpty(deviceName)) {
                                match = deviceName.equals(device.getName());
                            }
                            if (CollectionUtils.isNotEmpty(address) && address.equals(device.getAddress())) {
                                match = true;
                            }
                            if (match) {
                                // Setting the flag and the target and stopping the scan under the
                                // class lock keeps the timeout from reporting unavailability for a
                                // scan that has already matched.
                                synchronized (BleScanner.class) {
                                    found[0] = true;
                                    setTargetDevice(device);
                                    scanner.stopScan(this);
                                }
                                if (listener != null) {
                                    listener.onDeviceFound(getTargetDevice());
                                }
                            }
                        }
                    });
                    // A null filter list delivers every advertising device to the callback, where
                    // onScanResult does the filtering.
                    scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), callback);
                    //  超时处理
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 30000 ms (30 s) after the scan starts. It reports
                            // unavailability and stops the scan only if this scan found no device
                            // by then.
                            synchronized (BleScanner.class) {
                                if (!found[0]) {
                                    if (listener != null) {
                                        listener.onScanUnavailable();
                                    }
                                    scanner.stopScan(callback);
                                }
                            }
                        }
                    }, 30000L);
                } else {
                    // Unlike onDenied, a non-granted result only shows a toast and does not call
                    // onScanUnavailable.
                    ToastUtils2.show(R.string.toast_open_ble);
                }
            }

            @Override
            public void onDenied(List<String> permissionsDenied, boolean denied) {
                // On denial a toast is shown and the listener is told scanning is unavailable.
                ToastUtils2.show(R.string.toast_open_ble);
                if (listener != null) {
                    listener.onScanUnavailable();
                }
            }
        });
    }

    /**
     * 扫描指定名称的设备
     */
    public static void startScanByName(final Activity activity,
                                       final String name,
                                       final ScanListener listener) {
        // Passes no address, so only the name comparison can produce a match.
        startScan(activity, name, null, listener);
    }

    /**
     * 扫描指定地址的设备
     */
    public static void startScanByAddress(final Activity activity,
                                          final String address,
                                          final ScanListener listener) {
        // Passes no name, so only the address comparison can produce a match.
        startScan(activity, null, address, listener);
    }

    /**
     * 是否开启蓝牙
     */
    public static boolean isBluetoothEnabled() {
        // Returns false when the device has no Bluetooth adapter.
        return BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * 跳转至系统蓝牙设置页
     */
    public static void openBluetoothSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 扫描回调接口
     */
    public interface ScanListener {
        /**
         * 扫描到目标设备
         *
         * @param device 目标设备
         */
        void onDeviceFound(@NonNull BluetoothDevice device);

        /**
         * 无法扫描或扫描超时
         */
        void onScanUnavailable();
    }
}
