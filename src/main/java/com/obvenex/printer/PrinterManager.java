/*
 * Holds the app's single Bluetooth serial link to the selected printer, and the status and
 * firmware dialogs that depend on it. The selected printer is stored in MMKV as JSON. A connect
 * request (message 5) closes any old link, waits, then runs ConnectTask on a one-thread executor.
 * ConnectTask opens the socket, sends the serial-number and version commands, and loops feeding
 * received bytes to the printer object. PrintTask and writeBytes write to the same output stream
 * from other threads. currentPrinter, the socket and the streams are shared by the connect thread,
 * the print thread and the main thread. resetConnection and closeConnection tear this state down
 * by nulling it, and the loops and writers test for null before acting.
 */
package com.obvenex.printer;

import app.printer.dialog.FirmwareUpdateDialog;
import dialog.StatusDialog;

import event.FirmwareUpdateListener;

import androidx.lifecycle.MutableLiveData;

import event.ConnectionLostEvent;
import event.PrinterEvent;

import common.CollectionUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseBooleanArray;


import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obvenex.core.widget.TwoButtonDialog;
import com.obvenex.printer.bean.AbnormalStatus;
import com.obvenex.printer.bean.FirmwareInfoBean;
import com.obvenex.printer.bean.PrintConfig;
import com.obvenex.printer.device.Printer;
import com.obvenex.printer.device.PrinterBase;
import com.obvenex.printer.device.PrinterHP2;
import com.obvenex.printer.device.PrinterUnknown;
import com.yk.common.YkDataPacket;

import androidx.annotation.Nullable;

import dev.utils.app.ResourceUtils;
import dev.utils.app.AppUtils;

import app.printer.PrinterUtils;

import app.support.ColorUtils;
import app.support.FileUtils;
import app.support.JsonUtils;
import app.support.LogHelper;
import app.support.LogUtils2;
import support.Md5Utils;
import app.support.MmkvStorage;
import app.support.PermissionUtils2;
import support.UiHandler;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * A single-constant enum, so INSTANCE is the one process-wide holder of link, printer and dialog
 * state, built on first access.
 */
public enum PrinterManager  {
    INSTANCE;
    /**
     * MMKV key for the selected printer's JSON; unlinkPrinter writes an empty string here and
     * loadPrinter reads it back.
     */
    public static final String DEVICE_KEY = "MY_DEVICE";
    /**
     * Status bits keyed 8 to 12; resetStatusFlags sets all five to false on every connect and
     * reset, and updateStatus reads them.
     */
    public SparseBooleanArray statusFlags;
    /**
     * The flags as last applied by updateStatus, compared with the next report to decide whether
     * the dialog needs refreshing.
     */
    public AbnormalStatus abnormalStatus;

    /**
     * Replaced by setPrinter, loadCurrentPrinter and the permission callback, and set to null by
     * resetConnection, so readers on other threads can see it change between two reads.
     */
    public Printer currentPrinter;
    /**
     * Set by ConnectTask and set to null by closeConnection; a null stream is how the read loop,
     * PrintTask and writeBytes tell that no link is open.
     */
    public BluetoothSocket socket;
    public OutputStream outputStream;
    public InputStream inputStream;

    /**
     * Each executor has one thread and an unbounded queue, so connect tasks run strictly one after
     * another, as do print jobs.
     */
    public ExecutorService connectExecutor;
    public ExecutorService printExecutor;

    public FirmwareUpdateDialog firmwareDialog;
    /**
     * Only one of alertDialog and firmwareDialog is meant to be visible: showDialog dismisses the
     * firmware dialog, and showFirmwareDialog dismisses an open alert.
     */
    public TwoButtonDialog alertDialog;

    /**
     * Updated with postValue so any thread can publish; observers may receive null after a reset.
     */
    public MutableLiveData<Printer> printerLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> firmwareState = new MutableLiveData<>();
    public MutableLiveData<Boolean> printingState = new MutableLiveData<>();
    public MutableLiveData<Boolean> connecting;
    public MutableLiveData<Boolean> connected;
    public UiHandler uiHandler;
    public boolean busy;
    public boolean sendingEnabled;
    /**
     * The activity abnormalDialog was built on, kept to detect when the top screen has changed.
     */
    public Activity activity;

    public StatusDialog abnormalDialog;

    /**
     * The handler acts on what = 1 (status refresh with dialog), 2 (firmware dialog; obj must be a
     * FirmwareInfoBean) and 5 (reconnect); any other value is ignored.
     */
    public void sendMessage(int what) {
        Message message = new Message();
        message.what = what;
        uiHandler.sendMessage(message);
    }

    PrinterManager() {
        abnormalStatus = new AbnormalStatus();
        busy = false;
        statusFlags = new SparseBooleanArray();
        sendingEnabled = false;
        printerLiveData.postValue(currentPrinter);
        connecting = new MutableLiveData<>();
        connecting.postValue(false);
        connected = new MutableLiveData<>();
        connected.postValue(false);
        resetStatusFlags();
        loadCurrentPrinter();
        // With core and maximum size both 1, the keep-alive time has no effect and queued
        // ConnectTasks wait their turn.
        connectExecutor = new ThreadPoolExecutor(1, 1, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        printExecutor = new ThreadPoolExecutor(1, 1, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Bound to the main looper, so every case below runs on the UI thread; exceptions from
        // cases 1 and 2, including a wrong obj type, are caught and printed.
        uiHandler = new UiHandler(Looper.getMainLooper(), msg -> {
            switch (msg.what) {
                case 1:
                    try {
                        updateStatus(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                case 2:
                    try {
                        FirmwareInfoBean firmwareInfoBean = (FirmwareInfoBean) msg.obj;
                        showFirmwareDialog(firmwareInfoBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                case 5:
                    // The old link is closed first. If a socket was open, closeConnection stamps
                    // BLE_BREAK_TIME with the current time, so the elapsed time computed next is
                    // near zero.
                    closeConnection();
                    long bleBreakTime = SPUtils.getInstance().getLong("BLE_BREAK_TIME", 0L);
                    long bleTime = System.currentTimeMillis() - bleBreakTime;
                    // The delay is chosen from the time since the last socket close. For example,
                    // a close 300 ms ago gives 300 < 1000, so the wait is 1000 ms. A close 5 s
                    // ago, or no recorded close (stored 0), gives 200 ms.
                    final long time = bleTime >= 1000 ? 200 : 1000;
                    uiHandler.postDelayed(() -> {
                        LogHelper.printAll("#蓝牙#", "连接", currentPrinter != null ? currentPrinter.toString() : "NULL");
                        LogUtils2.log("连接：" + (currentPrinter != null ? currentPrinter.getDeviceName() : "NULL") + " | 等待时间：" + time);
                        // ConnectTask reads currentPrinter when it runs, so the printer chosen
                        // before message 5 was sent is the one connected.
                        connectExecutor.submit(new ConnectTask());
                    }, time);
                    return true;
                default:
                    return true;
            }
        });
    }

    public void postPrinter(Printer printer) {
        printerLiveData.postValue(printer);
    }

    public void setBusy(boolean state) {
        this.busy = state;
    }

    /**
     * Renames only a printer in state 2 (connected). The name is stored per MAC through
     * PrinterFactory, and the full JSON is persisted as well.
     */
    public void renameDevice(String name) {
        if (!CollectionUtils.isNotNull(currentPrinter) || currentPrinter.getConnectState() != 2) return;
        currentPrinter.setDeviceName(name);
        PrinterFactory.saveName(currentPrinter.deviceMac, name);
        printerLiveData.postValue(currentPrinter);
        MmkvStorage.getDefault().putString(DEVICE_KEY, JsonUtils.toJson(currentPrinter));
    }

    /**
     * Null is ignored. This call persists and publishes the printer but does not connect to it.
     */
    public void setPrinter(Printer printer) {
        if (printer == null) return;
        currentPrinter = printer;
        MmkvStorage.getDefault().putString(DEVICE_KEY, JsonUtils.toJson(currentPrinter));
        printerLiveData.postValue(currentPrinter);
    }

    public void setSendingEnabled(boolean enabled) {
        this.sendingEnabled = enabled;
    }

    public void showDisconnectDialog() {
        showDialog(
                ResourceUtils.getString(R.string.txt_error_tips_ble_break),
                ResourceUtils.getString(R.string.txt_ok),
                (dialog1, which) -> dialog1.dismiss()
        );
    }

    /**
     * Does nothing without a printer, which is why resetConnection saves before it clears
     * currentPrinter.
     */
    public final void saveDevice() {
        if (currentPrinter == null) return;
        MmkvStorage.getDefault().putString(DEVICE_KEY, JsonUtils.toJson(currentPrinter));
    }

    public void showBleErrorDialog() {
        showDialog(
                ResourceUtils.getString(R.string.txt_error_tips_ble),
                ResourceUtils.getString(R.string.txt_ok),
                (dialog1, which) -> dialog1.dismiss()
        );
    }

    /**
     * Returns true when the file's MD5 differs from the expected one, after showing the
     * download-error dialog; callers stop on true.
     */
    public final boolean checkMd5(String path, FirmwareInfoBean firmless) {
        if (!TextUtils.equals(Md5Utils.md5(FileUtils.getFile(path)), firmless.getMd5())) {
            showDownloadError(path, firmless);
            return true;
        }
        return false;
    }

    public final void showConnectedToast() {
        ToastUtils.getDefaultMaker().setBgResource(R.drawable.shape_toast_print_link);
        ToastUtils.getDefaultMaker().setTextColor(ColorUtils.getColor(R.color.color_ffb300));
        ToastUtils.showShort(ResourceUtils.getString(R.string.txt_connect_suc));
    }

    /**
     * True blocks the upgrade. For example, with power checking required and a threshold of 30, a
     * battery of 25 returns true. The dialog's OK button reopens the firmware dialog.
     */
    public final boolean checkPower(Printer printer, FirmwareInfoBean firmless) {
        if (firmless.getNeedCheckPower() && printer.batteryPercentage < firmless.getPowerValue()) {
            String tip = PrinterUtils.isHp5s(PrinterUtils.getCurrentDeviceType()) ? ResourceUtils.getString(R.string.txt_error_tips_power_1) : ResourceUtils.getString(R.string.txt_error_tips_power_2);

            showDialog(tip, ResourceUtils.getString(R.string.txt_ok), (dialog1, which) -> {
                showFirmwareDialog(firmless);
                dialog1.dismiss();
            });
            return true;
        }
        return false;
    }

    /**
     * Toasts only for a printer in state 2; resetConnection calls this before clearing anything,
     * so the toast appears only when a live link is torn down.
     */
    public final void toastDisconnectIfConnected() {
        if (getCurrentPrinter() != null &&
                getCurrentPrinter().getConnectState() == 2) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_disconnect));
        }
    }

    /**
     * Same pattern as checkPower: true, plus a dialog whose OK reopens the firmware dialog, when
     * the printer reports it is printing.
     */
    public final boolean checkPrinting(Printer printer, FirmwareInfoBean firmless) {
        LogHelper.printAll("检测打印状态", printer.printing);
        if (printer.printing) {
            showDialog(ResourceUtils.getString(R.string.txt_error_tips_print), ResourceUtils.getString(R.string.txt_ok), (dialog1, which) -> {
                showFirmwareDialog(firmless);
                dialog1.dismiss();
            });
            return true;
        }
        return false;
    }

    /**
     * Used by ConnectTask when socket setup yields no socket or stream; it toasts and then runs
     * the full reset.
     */
    public final void showStatusError() {
        ToastUtils.showShort(ResourceUtils.getString(R.string.txt_sta_err));
        resetConnection();
    }

    public final void resetStatusFlags() {
        statusFlags.put(8, false);
        statusFlags.put(9, false);
        statusFlags.put(10, false);
        statusFlags.put(11, false);
        statusFlags.put(12, false);
    }

    /**
     * Runs on connectExecutor and blocks there for the whole life of the link. The thread is
     * freed, and the next queued connect starts, only when the read loop ends or setup fails.
     */
    public class ConnectTask implements Runnable {
        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            if (CollectionUtils.isNull(currentPrinter)) {
                LogHelper.printAll("#蓝牙#", "连接服务异常1");
                return;
            }

            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Discovery is cancelled because an ongoing scan slows an RFCOMM connect.
            if (CollectionUtils.isNotNull(adapter) && adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }

            // Uppercased because getRemoteDevice accepts only upper-case hex addresses.
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter()
                    .getRemoteDevice(currentPrinter.getDeviceMac().toUpperCase());

            // Persisting the printer and moving it to state 1 before the blocking connect lets
            // observers show progress; state 1 is also what the outer catch checks before toasting
            // a failure.
            saveDevice();
            resetStatusFlags();
            // 1: 连接中
            currentPrinter.setConnectState(1);

            printerLiveData.postValue(currentPrinter);
            connecting.postValue(false);

            try {
                if (CollectionUtils.isNull(device)) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.txt_sta_err));
                    LogHelper.printAll("#蓝牙#", "连接服务异常2");

                    return;
                }

                // An insecure RFCOMM socket to the SPP service; connect() blocks until linked, or
                // throws an IOException that lands in the outer catch.
                socket = device.createInsecureRfcommSocketToServiceRecord(PrinterConstants.ServiceIds.SPP_UUID);
                if (socket == null) {
                    showStatusError();
                    LogHelper.printAll("#蓝牙#", "连接服务异常3");
                    return;
                }

                socket.connect();
                if (socket == null) {
                    showStatusError();
                    LogHelper.printAll("#蓝牙#", "连接服务异常4");
                    return;
                }

                outputStream = socket.getOutputStream();
                inputStream = socket.getInputStream();

                if (inputStream == null || outputStream == null) {
                    showStatusError();
                    LogHelper.printAll("#蓝牙#", "连接服务异常5");
                    return;
                }

                // Queued on the main handler after the streams exist: the serial-number request
                // goes at 50 ms and the version request at 200 ms. writeBytes tests outputStream
                // at send time, so a link closed in between drops the write.
                uiHandler.sendDelayed(() -> {
                    if (currentPrinter != null) {
                        byte[] snFrame = currentPrinter.getSnCommand();
                        writeBytes(snFrame);
                    }
                }, 50);

                uiHandler.sendDelayed(() -> {
                    if (currentPrinter != null) {
                        byte[] verFrame = currentPrinter.getFirmwareVersionCommand();
                        writeBytes(verFrame);
                    }
                }, 200);

                //打印机连接成功，保存或更新
                saveDevice();

                // 发送连接成功的广播
                connected.postValue(true);

                // 显示连接成功的Toast
                showConnectedToast();

                // Packet state is set up before the first read and released again in
                // resetConnection.
                YkDataPacket.init(0);
                // Each read delivers at most 100 bytes, and handleReceivedData gets the buffer
                // with the count. InputStream.read blocks until data arrives and returns -1 at end
                // of stream; that value is passed on unchanged.
                byte[] buffer = new byte[100];
                int len = 0;

                // The loop ends only once closeConnection has nulled a stream; on a read error
                // that happens through resetConnection in the catch below, unless it was closed already. State 2 is reapplied
                // and the printer handed to printerLiveData on every pass, that is, after each
                // read.
                while (inputStream != null && outputStream != null) {
                    try {
                        // 2: 已连接
                        currentPrinter.setConnectState(2);
                        // The auto-upgrade prompt flag is cleared again on each pass, not just
                        // once per connection.
                        if (currentPrinter instanceof PrinterBase) {
                            ((PrinterBase) currentPrinter).setAutoUpgradeDialogShown(false);
                        }
                        printerLiveData.postValue(currentPrinter);

                        if (inputStream != null) {
                            // A socket closed from another thread makes this blocked read throw,
                            // which moves control to the catch below.
                            len = inputStream.read(buffer);
                            connecting.postValue(true);
                            currentPrinter.handleReceivedData(buffer, len);
                        }
                    } catch (Exception e) {
                        if (outputStream == null) break; // closed by closeConnection (outputs first): not a lost link
                        // On a lost link, the code toasts and closes an open firmware dialog
                        // (showing the disconnect dialog). It then posts ConnectionLostEvent,
                        // marks the printer state 0 and resets. Because resetConnection clears
                        // currentPrinter, the postValue that follows publishes null.
                        ToastUtils.showLong(R.string.toast_disconnected);
                        dismissDialogIfShowing();
                        EventBus.getDefault().post(new ConnectionLostEvent());
                        if (CollectionUtils.isNotNull(currentPrinter)) {
                            // 0: 未连接
                            currentPrinter.setConnectState(0);
                        }
                        resetConnection();
                        printerLiveData.postValue(currentPrinter);
                        EventBus.getDefault().post(new PrinterEvent(false));
                        connecting.postValue(false);
                    }
                }
                LogHelper.printAll("#蓝牙#", "连接服务结束");

            } catch (Exception e) {
                // 连接失败时的处理
                if (CollectionUtils.isNotNull(currentPrinter)) {
                    if (currentPrinter.getConnectState() == 1) {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.toast_connect_fail)); // 显示连接失败的Toast
                    }
                    currentPrinter.setConnectState(0);
                }
                resetConnection();
                printerLiveData.postValue(currentPrinter);
                EventBus.getDefault().post(new PrinterEvent(false));
                connecting.postValue(false);
                LogHelper.printAll("#蓝牙#", "连接服务异常6", e.toString());
            } finally {
                LogHelper.printAll("#蓝牙#", "断开连接2");
                closeConnection();
            }
        }
    }

    // 断开连接
    public final void closeConnection() {
        try {
            if (outputStream != null) {
                OutputStream out = outputStream;
                outputStream = null;
                out.close();
            }
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            if (socket != null) {
                LogHelper.printAll("#蓝牙#", "断开服务");

                LogUtils2.log("蓝牙服务关闭");
                socket.close();
                socket = null;

                SPUtils.getInstance().put("BLE_BREAK_TIME", System.currentTimeMillis());
            }
        } catch (IOException e) {
            // An IOException from any of the closes is rethrown unchecked. resetConnection catches
            // it, but the handler's case 5 and ConnectTask's finally do not.
            throw new RuntimeException(e);
        }
    }


    /**
     * Jobs queue on printExecutor and are written one after another, in submit order.
     */
    public void printAsync(PrintConfig printConfig) {
        printExecutor.submit(new PrintTask(printConfig));
    }

    /**
     * Writes each frame of getPrintData in list order. Any failure, including a null
     * currentPrinter, is caught and printed, so later frames of that job are not sent.
     */
    public class PrintTask implements Runnable {
        public PrintConfig config;

        public PrintTask(PrintConfig config) {
            this.config = config;
        }

        @Override
        public void run() {
            try {
                // Without an open link, the job is dropped with a toast.
                if (outputStream == null) {
                    ToastUtils.showLong(ResourceUtils.getString(R.string.txt_sta_err));
                    return;
                }

                if (CollectionUtils.isNull(currentPrinter.getDeviceAddress())) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.txt_sta_err));
                    return;
                }

                ArrayList<byte[]> printData = currentPrinter.getPrintData(config);
                for (byte[] frame : printData) {
                    outputStream.write(frame);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flags 8 to 12, as PrinterBase and PrinterHP6C store them: lid open, low battery, overheated,
     * paper out and cutter not ready (AbnormalStatus takes them in this order).
     * Returns at once unless AppUtils.isAppForeground() is true and ActivityUtils.getTopActivity()
     * is non-null.
     */
    public void updateStatus(boolean shouldShowDialog) {
        if (!AppUtils.isAppForeground() || ActivityUtils.getTopActivity() == null) return;

        // SparseBooleanArray.get returns false for a missing key, so an unset flag counts as
        // clear.
        boolean uncapped = statusFlags.get(8);
        boolean lowBattery = statusFlags.get(9);
        boolean overheated = statusFlags.get(10);
        boolean paperOut = statusFlags.get(11);
        boolean cutterNotReady = statusFlags.get(12);

        // The cutter flag counts only on device types that PrinterUtils.isHp6 accepts; elsewhere
        // it is ignored.
        if (!PrinterUtils.isHp6(PrinterUtils.getCurrentDeviceType(), true)) {
            cutterNotReady = false;
        }

        // isUncapped reflects the state stored by the previous call, since setStatus runs further
        // down. While that holds and the lid is closed now, the paper type command is
        // resent to HP2 printers.
        if (abnormalStatus.isUncapped() && !uncapped) {
            sendPendingHpData();
        }

        if (AbnormalStatus.isAbnormal(uncapped, lowBattery, overheated, paperOut, cutterNotReady)) {
            // With shouldShowDialog true and isAbnormalStatusChange reporting no change, only the
            // stored status is updated and the dialog is left alone. A call with false goes on to
            // refresh the dialog.
            if (shouldShowDialog && !abnormalStatus.isAbnormalStatusChange(uncapped, lowBattery, overheated, paperOut, cutterNotReady)) {
                abnormalStatus.setStatus(uncapped, lowBattery, overheated, paperOut, cutterNotReady);
                return;
            }

            abnormalStatus.setStatus(uncapped, lowBattery, overheated, paperOut, cutterNotReady);

            // The dialog is created lazily on the current top activity, and that activity is
            // cached with it.
            if (abnormalDialog == null) {
                activity = ActivityUtils.getTopActivity();
                abnormalDialog = new StatusDialog(activity);
            }
            // The dialog is rebuilt when the cached activity's class differs from that of
            // ActivityUtils.getTopActivity(), or when the cached activity has finished or been
            // destroyed.
            if (!activity.getClass().getSimpleName().equals(ActivityUtils.getTopActivity().getClass().getSimpleName())) {
                //页面切换不统一, 需重新new
                abnormalDialog = null;
                activity = ActivityUtils.getTopActivity();
                abnormalDialog = new StatusDialog(activity);
            }
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                abnormalDialog = null;
                activity = ActivityUtils.getTopActivity();
                abnormalDialog = new StatusDialog(activity);
            }
            if (AppUtils.isAppForeground() && ActivityUtils.getTopActivity() != null) {
                // The whole flag array is handed to the dialog, not the five values after the
                // cutter adjustment above.
                abnormalDialog.updateStatus(statusFlags);
            }
        } else {
            abnormalStatus.setStatus(uncapped, lowBattery, overheated, paperOut, cutterNotReady);
            if (abnormalDialog != null && abnormalDialog.isShowing()) {
                if (AppUtils.isAppForeground() && ActivityUtils.getTopActivity() != null) {
                    Context context = abnormalDialog.getContext();
                    Context baseContext = ((ContextWrapper) context).getBaseContext();
                    if (baseContext instanceof Activity) {
                        Activity activity = (Activity) baseContext;
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            abnormalDialog.dismiss();
                        }
                    }
                    abnormalDialog = null;
                }
            }
        }
    }

    /**
     * The alert is built on the UI thread via ThreadUtils, so callers on the connect or print
     * thread may use it; alertDialog is assigned there, not at return.
     */
    public void showDialog(String content, String buttonText, DialogInterface.OnClickListener confirmListener) {
        if (firmwareDialog != null) {
            firmwareDialog.dismiss();
        }

        ThreadUtils.runOnUiThread(() ->
                alertDialog = new TwoButtonDialog.Builder(ActivityUtils.getTopActivity())
                        .setMessage(content)
                        .setConfirmButton(buttonText, confirmListener)
                        .showWithoutButtons()
        );
    }

    /**
     * The confirm button deletes the bad file and reopens the firmware dialog, so the download
     * starts again.
     */
    public void showDownloadError(String path1, FirmwareInfoBean firmless) {
        showDialog(ResourceUtils.getString(R.string.txt_error_tips_download), ResourceUtils.getString(R.string.txt_down_again),
                (dialog, which) -> {
                    FileUtils.deleteFile(path1);
                    showFirmwareDialog(firmless);
                    dialog.dismiss();
                });
    }

    public void showFirmwareDialog(FirmwareInfoBean firmless) {
        LogHelper.print("更新窗口");
        // Shown only when ActivityUtils.getTopActivity() is non-null and its class name contains
        // MainHomeActivity or PrinterDetailActivity; otherwise the call does nothing. An open
        // alertDialog is dismissed first so the two don't stack.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (AppUtils.isAppForeground() && topActivity != null && (topActivity.getClass().getName().indexOf("MainHomeActivity") >= 0 
                || topActivity.getClass().getName().indexOf("PrinterDetailActivity") >= 0)) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }

            // A new dialog is built on each call; the callback below decides what happens after a
            // download.
            firmwareDialog = new FirmwareUpdateDialog(ActivityUtils.getTopActivity(), firmless);
            firmwareDialog.setCallback(new FirmwareUpdateListener() {
                @Override
                public void onPrinterMissing() {
                    showDisconnectDialog();
                }

                @Override
                public void onReady(String localPath) {
                    Printer printer = getReadyPrinter();
                    if (checkMd5(localPath, firmless)) return;
                    if (printer == null) {
                        showDisconnectDialog();
                        return;
                    }
                    if (checkPower(printer, firmless)) return;
                    if (checkPrinting(printer, firmless)) return;
                    ((PrinterBase)printer).startFirmwareUpgrade(firmless, localPath);
                }

                @Override
                public void onError(String errorPath) {
                    showDownloadError(errorPath, firmless);
                }
            });

            firmwareDialog.show();
        }

    }

    /**
     * The stored printer is reloaded first, so a reconnect always targets the last saved device.
     */
    public void reconnectPrinter() {
        loadCurrentPrinter();
        requestPermissionsThen(currentPrinter);
    }

    /**
     * currentPrinter is replaced, and the connect started, only after permission is granted; a
     * denial leaves everything unchanged.
     */
    public void requestPermissionsThen(Printer printer) {
        PermissionUtils2.requestBluetoothPermissions(ActivityUtils.getTopActivity(), new PermissionUtils2.PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedList, boolean isAll) {
                currentPrinter = printer;
                sendMessage(5);
            }

            @Override
            public void onDenied(List<String> deniedList, boolean isAll) {
            }
        });
    }

    /**
     * Storage is cleared after resetConnection because its saveDevice would otherwise write the
     * JSON back. currentPrinter is already null by the time of the postValue below.
     */
    public void unlinkPrinter() {
        resetConnection();
        printerLiveData.postValue(currentPrinter);
        // 清除保存的设备信息
        MmkvStorage.getDefault().putString(DEVICE_KEY, "");
    }

    /**
     * The order matters. The toast must see the printer in state 2, and saveDevice must run before
     * currentPrinter is nulled. Only then are the streams closed and null published. Any
     * exception, including closeConnection's rethrow, is printed, and the later steps are skipped.
     */
    public void resetConnection() {
        toastDisconnectIfConnected();
        try {
            saveDevice();
            resetStatusFlags();

            YkDataPacket.release();
            abnormalStatus.clearStatus();
            busy = false;
            closeConnection(); // 关闭socket连接资源
            currentPrinter = null; // 清除本地打印机数据

            printerLiveData.postValue(null);  // 清除打印机数据
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        if (firmwareDialog != null) {
            firmwareDialog.dismiss();
        }
    }

    /**
     * The printer detail screen is closing: the firmware and alert dialogs that may stand over it
     * close with it.
     */
    public void onDetailDestroy() {
        dismissDialog();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Acts only while the firmware dialog is on screen; showDisconnectDialog itself also dismisses
     * firmwareDialog through showDialog.
     */
    public void dismissDialogIfShowing() {
        if (firmwareDialog != null && firmwareDialog.isShowing()) {
            showDisconnectDialog();
            firmwareDialog.dismiss();
        }
    }

    public AbnormalStatus getAbnormalStatus() {
        return abnormalStatus;
    }

    public MutableLiveData<Boolean> getConnecting() {
        return connecting;
    }

    /**
     * Locks both the instance and the class, and hands out the printer only when it is in state 2;
     * otherwise it returns null.
     */
    public synchronized Printer getReadyPrinter() {
        synchronized (PrinterManager.class) {
            return CollectionUtils.isNotNull(currentPrinter) && currentPrinter.getConnectState() == 2 ? this.currentPrinter : null;
        }
    }

    public MutableLiveData<Printer> getPrinterLiveData() {
        return printerLiveData;
    }

    public Printer getPrinter() {
        return loadPrinter();
    }

    /**
     * When no stored JSON parses, a placeholder PrinterUnknown is used; PrinterFactory then maps
     * it to a concrete printer type.
     */
    @Nullable
    public Printer loadPrinter() {
        PrinterUnknown device = JsonUtils.fromJson(MmkvStorage.getDefault().getString(DEVICE_KEY), PrinterUnknown.class);
        if (CollectionUtils.isNull(device)) {
            device = new PrinterUnknown();
            device.setDeviceAddress("hp1");
            device.setDeviceName("hp1");
        }
        return PrinterFactory.createFromUnknown(device);
    }

    public MutableLiveData<Boolean> getPrintingState() {
        return printingState;
    }

    /**
     * Resends the paper type command only for a PrinterHP2 that passes isHpModel and reports valid
     * paper.
     */
    public void sendPendingHpData() {
        Printer currentPrinter = this.currentPrinter;
        if (PrinterUtils.isHpModel(currentPrinter)) {
            if (currentPrinter instanceof PrinterHP2) {
                PrinterHP2 hpData = (PrinterHP2) currentPrinter;
                if (hpData.isPaperValid()) {
                    writeBytes(hpData.getPaperTypeCommand());
                }
            }
        }
    }

    public MutableLiveData<Boolean> getFirmwareState() {
        return firmwareState;
    }

    public FirmwareUpdateDialog getFirmwareDialog() {
        return firmwareDialog;
    }

    public SparseBooleanArray getStatusFlags() {
        return statusFlags;
    }

    public Printer getCurrentPrinter() {
        return currentPrinter;
    }

    public UiHandler getUiHandler() {
        return uiHandler;
    }

    public boolean isAbnormal() {
        return abnormalStatus.isAbnormal();
    }

    /**
     * Same state-2 test as getReadyPrinter, returned as a boolean under the class lock.
     */
    public boolean isPrinterConnected() {
        synchronized (PrinterManager.class) {
            return !CollectionUtils.isNull(currentPrinter) && currentPrinter.getConnectState() == 2;
        }
    }

    public boolean isBusy() {
        return busy;
    }

    public MutableLiveData<Boolean> getConnected() {
        return connected;
    }

    /**
     * Asks the ready printer to check for a firmware upgrade, using its current version, the
     * device type and the model, with false as the last flag. Without a ready printer, the
     * NullPointerException is rethrown wrapped.
     */
    public void printSelfTest() {
        try {
            Printer printer = getReadyPrinter();
            String useVersion = printer.getCurrentVersion();
            String hardVersion = PrinterUtils.getCurrentDeviceType();
            String productCode = PrinterUtils.getCurrentPrinterModel();
            printer.checkFirmwareUpgrade(hardVersion, useVersion, productCode, false);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public void loadCurrentPrinter() {
        currentPrinter = loadPrinter();
    }

    /**
     * Writes when a stream is open. With no stream, a printer still in state 2 gets an error
     * toast, and otherwise nothing is shown. Write failures are printed and toasted, never thrown.
     */
    public void writeBytes(byte[] data) {
        try {
            if (outputStream != null) {
                outputStream.write(data);
            } else if (isPrinterConnected()) {
                ToastUtils.showLong(ResourceUtils.getString(R.string.txt_sta_err));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(ResourceUtils.getString(R.string.txt_sta_err));
        }
    }

}
