/*
 * Shows the details of the current printer and lets the user rename it, change its auto-shutdown
 * time, open firmware info, view fault flags, and disconnect, forget or replace it. The starting
 * printer comes from the launching intent. After that, two observers on PrinterManager's printer
 * LiveData keep the shared printer field and the views current. One fills the name, MAC, battery
 * and version rows; the other drives the progress indicator, the status row and the status popup.
 * Clicks all go through onClick to the dialog helpers, and the disconnect, forget and
 * change-device confirmations call PrinterManager and then close the screen.
 */
package com.obvenex.printer;

import app.binding.PrinterDetailActivityBinding;

import app.printer.dialog.StatusPopup;

import tracking.EventTracker;

import common.CollectionUtils;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.ui.ViewClicks;

import app.support.ColorUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.widget.LimitEditDialog;
import com.obvenex.core.widget.TwoButtonDialog;
import com.obvenex.core.widget.WheelSelectDialog;
import com.obvenex.printer.bean.AbnormalStatus;
import com.obvenex.printer.bean.FirmwareInfoBean;
import com.obvenex.printer.device.Printer;

import dev.utils.app.ResourceUtils;
import dev.utils.app.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/printer/detail")
public class PrinterDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in viewBinding; every view update below reads it, so viewBinding must run before
     * any of them.
     */
    public PrinterDetailActivityBinding binding;
    //关机时间选项
    public Integer[] shutdownTimes = new Integer[]{1, 3, 6, 18, 30, 60, 0};
    /**
     * Built once in initShutdownPicker. Its seven labels pair by position with the seven values in
     * shutdownTimes, so the label at index 2 yields the value 6.
     */
    public WheelSelectDialog shutdownPicker;
    /**
     * The last printer this screen saw. It is taken from the intent in init and replaced by every
     * observePrinter emission and every updateStatus call, so it is null after updateStatus(null).
     */
    public Printer printer;

    /**
     * Called from onDestroy so that PrinterManager learns this screen is closing.
     */
    public final void release() {
        PrinterManager.INSTANCE.onDetailDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.printer_detail_activity;
    }

    /**
     * Labels are added in the same order as the values in shutdownTimes. Adding or reordering a
     * label without moving its value would make the picker send the wrong value.
     */
    public final void initShutdownPicker() {
        List<String> times = new ArrayList<>();
        //10分钟时间
        times.add("10" + getResources().getString(R.string.txt_minute));
        //30分钟时间
        times.add("30" + getResources().getString(R.string.txt_minute));
        //1小时时间
        times.add("1" + getResources().getString(R.string.txt_hour));
        //3小时时间
        times.add("3" + getResources().getString(R.string.txt_hour));
        //5小时时间
        times.add("5" + getResources().getString(R.string.txt_hour));
        //10小时时间
        times.add("10" + getResources().getString(R.string.txt_hour));
        //不关机时间
        times.add(getResources().getString(R.string.txt_never_close));
        // The labels are what the user sees, while the listener receives the matching Integer from
        // shutdownTimes as item.
        shutdownPicker = new WheelSelectDialog<>(this, times, shutdownTimes).setDialogTitle(ResourceUtils.getString(R.string.txt_auto_shutdown_time));
        shutdownPicker.setOnSelectListener((item, index) -> {
            EventTracker.logEventWithParam("PrinterEditClose", "Set", item);
            //设置值文本
            Printer printer = PrinterManager.INSTANCE.getReadyPrinter();
            // Uses PrinterManager's ready printer rather than the printer field. It updates the
            // stored auto-off value and label, then sends the device command built from the same
            // value; picking the third entry stores and sends 6.
            printer.setAutoOffTime((Integer) item);
            setShutdownValue(printer.getAutoOffText());
            PrinterManager.INSTANCE.writeBytes(printer.getSetAutoOffTimeCommand((Integer) item));
        });
    }

    /**
     * Each emission replaces the printer field and refreshes the info rows. An emission that
     * CollectionUtils reports as empty closes the screen; for null, updatePrinterInfo has already
     * returned without touching any view.
     */
    public final void observePrinter() {
        PrinterManager.INSTANCE.getPrinterLiveData().observe(this, printer -> {
            this.printer = printer;
            //更新连接状态
            updatePrinterInfo(printer);
            if (CollectionUtils.isEmpty(printer)) {
                finish();
            }
        });
    }

    /**
     * Seeds the printer field from the "printer" intent extra so showShutdownPicker and
     * updateFirmware have a printer before any emission. It then builds the picker and starts the
     * first observer.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        printer = getIntent().getParcelableExtra("printer");
        initShutdownPicker();
        observePrinter();
    }

    /**
     * Sets the binding field and returns its root as the content view.
     */
    @Override
    public View viewBinding() {
        binding = PrinterDetailActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Creates statusPopup, which showStatusPopup and refreshStatusPopup both use. The right title
     * view is cast to TextView, so it must be one.
     */
    @Override
    public void initView() {
        EventTracker.logEvent("PrinterDet");
        PrinterManager.INSTANCE.printSelfTest();
        ((TextView) binding.titleBar.getRightView()).setTextColor(getResources().getColor(R.color.color_2B93E2));
        statusPopup = new StatusPopup(this);
    }

    /**
     * Set in initView; showStatusPopup returns early while it is null.
     */
    public StatusPopup statusPopup;

    /**
     * The setListener observer calls this with the printer when its connect state is 2, and with
     * null otherwise. For a printer it colours and labels the state row, fills the shutdown and
     * version rows, and after 500 ms sets the version row's enable state and icon. For null it
     * clears those rows and shows the disconnected label in grey.
     */
    public final void updateStatus(Printer printer) {
        this.printer = printer;
        if (printer != null) {
            // Health comes from PrinterManager's shared abnormal status, not from the printer
            // argument.
            boolean normal = PrinterManager.INSTANCE.getAbnormalStatus().isNormal();
            //设置设备打印机状态
            binding.deviceState.setMenuValueColor(ColorUtils.getColor(normal ? R.color.color_43b447 : R.color.color_f84646));
            binding.deviceState.setMenuValue(getString(normal ? R.string.txt_sta_nor : R.string.txt_sta_err));
            // Resource 0 removes the left icon, so the exclamation mark appears only while the
            // status is abnormal.
            binding.deviceState.setMenuValueLeftRes(normal ? 0 : R.mipmap.ic_exclamatory_mark);
            binding.deviceState.setLeftIconVisible(!normal);
            setShutdownValue(printer.getAutoOffText());


            // A missing or empty version is shown as an empty string instead of being passed
            // through.
            binding.deviceVersion.setMenuValue(CollectionUtils.isNotEmpty(printer.getCurrentVersion()) ? printer.getCurrentVersion() : "");
            // After 500 ms this reads the field, not the argument, so it reflects whichever
            // printer was last stored (none, once it was forgotten or let go: no new firmware).
            new Handler().postDelayed(() -> {
                if (this.printer != null && this.printer.hasNewFirmware()) {
                    binding.deviceVersion.setEnabled(true);
                    binding.deviceVersion.setMenuValueLeftRes(R.drawable.cir_print_info);
                    binding.deviceVersion.setLeftIconVisible(true);
                } else {
                    binding.deviceVersion.setEnabled(false);
                    binding.deviceVersion.setMenuValueLeftRes(0);
                    binding.deviceVersion.setLeftIconVisible(false);
                }
            }, 500);
        } else {
            // Null clears the text of the shutdown row.
            setShutdownValue(null);
            binding.deviceVersion.setMenuValue(null);
            binding.deviceVersion.setEnabled(false);
            binding.deviceState.setMenuValueColor(ColorUtils.getColor(R.color.color_cccccc));
            binding.deviceState.setMenuValue(getString(R.string.txt_sta_disconnect));
        }
    }

    /**
     * Fills the name, shutdown, version, battery and MAC rows and shows them only when the connect
     * state is 2. Any other state hides all five rows without clearing their old values. Null
     * input changes nothing.
     */
    public final void updatePrinterInfo(Printer printerInfo) {
        if (printerInfo == null) {
            return;
        }
        if (printerInfo.getConnectState() == 2) {
            //布置设备数据
            binding.deviceName.setMenuValue(printerInfo.getDeviceName());
            setShutdownValue(printerInfo.getAutoOffText());
            //更新固件信息
            new Handler().postDelayed(() -> {
                // Runs 500 ms later and reads the field, so the version row is enabled only if the
                // printer stored at that moment reports new firmware.
                boolean enabled = this.printer != null && this.printer.hasNewFirmware();
                binding.deviceVersion.setEnabled(enabled);
            }, 500);
            binding.deviceVersion.setMenuValue(CollectionUtils.isNotEmpty(printerInfo.getCurrentVersion()) ? printerInfo.getCurrentVersion() : "");
            // Empty battery text leaves the battery icon as it was. A prefix before '%' that is
            // not an integer, such as "--%", reaches the catch and shows the empty icon.
            try {
                if (!TextUtils.isEmpty(printerInfo.getBatteryText())) {
                    //提取第一个%的前面的内容即为电量
                    int electricity = Integer.parseInt(printerInfo.getBatteryText().substring(0, printerInfo.getBatteryText().indexOf("%")));
                    // Bands: above 80 shows four bars, above 60 three, above 30 two, above 5 one,
                    // and the rest zero. "75%" parses to 75 and shows ic_soc_3, while "5%" shows
                    // ic_soc_0.
                    if (electricity > 80) {
                        //4格电
                        binding.deviceElectricity.setMenuValueLeftRes(R.mipmap.ic_soc_4);
                    } else if (electricity > 60) {
                        //3格电
                        binding.deviceElectricity.setMenuValueLeftRes(R.mipmap.ic_soc_3);
                    } else if (electricity > 30) {
                        //2格电
                        binding.deviceElectricity.setMenuValueLeftRes(R.mipmap.ic_soc_2);
                    } else if (electricity > 5) {
                        //1格电
                        binding.deviceElectricity.setMenuValueLeftRes(R.mipmap.ic_soc_1);
                    } else {
                        //0格电
                        binding.deviceElectricity.setMenuValueLeftRes(R.mipmap.ic_soc_0);
                    }
                }
            } catch (NumberFormatException e) {
                binding.deviceElectricity.setMenuValueLeftRes(R.mipmap.ic_soc_0);
                e.printStackTrace();
            }
            binding.deviceMac.setMenuValue(printerInfo.getDeviceMac());
            //显示断开连接文案
            binding.tvDisconnectDevice.setText(getResources().getString(R.string.txt_dev_disconnect));
            // These are the same five rows that the else branch hides, made visible again.
            binding.deviceName.setVisibility(View.VISIBLE);
            binding.deviceShutdownTime.setVisibility(View.VISIBLE);
            binding.deviceVersion.setVisibility(View.VISIBLE);
            binding.deviceElectricity.setVisibility(View.VISIBLE);
            binding.deviceMac.setVisibility(View.VISIBLE);
        } else {
            binding.deviceName.setVisibility(View.GONE);
            binding.deviceShutdownTime.setVisibility(View.GONE);
            binding.deviceVersion.setVisibility(View.GONE);
            binding.deviceElectricity.setVisibility(View.GONE);
            binding.deviceMac.setVisibility(View.GONE);
        }
    }

    /**
     * 展示状态弹窗
     */
    public final void showStatusPopup() {
        //计算偏移量
        int offsetX = ScreenUtils.getScreenWidth() / 2 - SizeUtils.dp2px(88.0F);
        // offsetX is half the screen width minus 88 dp. On a 1080 px wide screen at 3x density
        // that is 540 - 264 = 276 px.
        int offsetY = SizeUtils.dp2px(20.0F);
        // The offsets are already computed, but nothing is shown unless both the popup and the
        // state row exist.
        if (statusPopup == null || binding.deviceState == null) {
            return;
        }
        int[] location = new int[2];
        // location[1] is the state row's top edge in screen coordinates; adding 20 dp to it gives
        // the popup's y.
        binding.deviceState.getLocationOnScreen(location);
        int topMargin = location[1];
        Window dialogWindow = statusPopup.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = topMargin + offsetY;
        lp.x = offsetX;
        // The attributes are applied before show, so the popup's first display uses this position.
        dialogWindow.setAttributes(lp);
        statusPopup.show();
    }

    /**
     * Asks for confirmation with msg, and the clicked view's id decides what confirm does. For the
     * disconnect id, the shared printer's connect state is set to 0 and then the connection is
     * reset. For the ignore id, the printer is unlinked. Both branches close the screen; any other
     * id only dismisses the dialog.
     */
    public final void showDeviceActionDialog(int id, String msg) {
        new TwoButtonDialog.Builder(this)
                .setMessage(msg)
                .setCancelText(getResources().getString(R.string.limt_cancel))
                .setConfirmButton(getResources().getString(R.string.limt_confirm), (dialog, which) -> {
                    dialog.dismiss();
                    if (id == R.id.tv_disconnect_device) {
                        EventTracker.logEvent("PrinterBreak");
                        PrinterManager pM = PrinterManager.INSTANCE;
                        pM.getPrinter().setConnectState(0);
                        pM.resetConnection();
                        finish();
                    } else if (id == R.id.tv_ignore_device) {
                        EventTracker.logEvent("PrinterIgnore");
                        PrinterManager.INSTANCE.unlinkPrinter();
                        finish();
                    }
                }).show();
    }

    /**
     * 请求获取固件信息
     */
    public final void updateFirmware() {
        // Reads the printer field. The firmware dialog opens only when that printer carries
        // non-empty firmware info; otherwise the click does nothing.
        FirmwareInfoBean firmwareInfoBean = printer.getFirmwareInfo();
        if (CollectionUtils.isNotEmpty(firmwareInfoBean)) {
            PrinterManager.INSTANCE.showFirmwareDialog(firmwareInfoBean);
        }
    }

    /**
     * Prefills the dialog with the text currently shown in the name row and blocks line feeds. The
     * confirmed text is logged and passed to PrinterManager.renameDevice; this method does not
     * update the row itself.
     */
    public final void showRenameDialog() {
        String deviceName = binding.deviceName.getMenuValue();
        LimitEditDialog limitEditDialog = new LimitEditDialog(this, getResources().getString(R.string.txt_dev_name),
                "", 2, 12);
        limitEditDialog.setHint(getResources().getString(R.string.txt_input_name));
        limitEditDialog.setLineFeedBlocked(true);
        limitEditDialog.setInputText(deviceName);
        limitEditDialog.setCallback(deviceName1 -> {
            EventTracker.logEventWithParam("PrinterEditName", "Name", deviceName1);
            PrinterManager.INSTANCE.renameDevice(deviceName1);
        });
        limitEditDialog.show();
    }

    /**
     * Each recognised id runs one action and returns, and ids not listed are ignored. The
     * disconnect and forget ids pass their own id to showDeviceActionDialog so its confirm branch
     * can tell them apart.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left) {//返回
            finish();
            return;
        }
        if (v.getId() == R.id.device_name) {//重命名
            showRenameDialog();
            return;
        }
        if (v.getId() == R.id.device_version) {//更新固件
            updateFirmware();
            return;
        }
        if (v.getId() == R.id.device_shotdown_time) {//自动开关机
            showShutdownPicker();
            return;
        }
        if (v.getId() == R.id.tv_ignore_device) {//忽略此设备
            showDeviceActionDialog(v.getId(), getString(R.string.txt_forget_ble_tips));
            return;
        }
        if (v.getId() == R.id.tv_disconnect_device) {//断开连接
            showDeviceActionDialog(v.getId(), getString(R.string.txt_break_ble_tips));
            return;
        }
        if (v.getId() == R.id.title_right) {//更换设备
            EventTracker.logEvent("PrinterChange");
            showChangeDeviceDialog();
            return;
        }
        if (v.getId() == R.id.device_state) {//设备状态
            EventTracker.logEvent("PrinterState");
            showStatusPopup();
            return;
        }
    }

    /**
     * Shows the picker and then moves the wheel to the index that the printer field reports for
     * its current auto-off value.
     */
    public final void showShutdownPicker() {
        shutdownPicker.show();
        shutdownPicker.setCurrentIndex(printer.getAutoOffIndex());
    }

    /**
     * On confirm, unlinks the printer, returns RESULT_OK to the caller and closes the screen;
     * cancel changes nothing.
     */
    public final void showChangeDeviceDialog() {
        new TwoButtonDialog.Builder(this).setMessage(R.string.txt_change_ble_tips)
                .setCancelText(getResources().getString(R.string.limt_cancel))
                .setConfirmButton(getResources().getString(R.string.limt_confirm), (dialog, which) -> {
                    dialog.dismiss();
                    PrinterManager.INSTANCE.unlinkPrinter();
                    setResult(RESULT_OK);
                    finish();
                }).show();
    }

    public final void setShutdownValue(String str) {
        binding.deviceShutdownTime.setMenuValue(str);
    }

    /**
     * Copies PrinterManager's uncapped, battery, temperature and paperless flags into the popup.
     * The observer in setListener calls this after every emission, so an open popup stays current.
     */
    public final void refreshStatusPopup() {
        AbnormalStatus status = PrinterManager.INSTANCE.getAbnormalStatus();
        statusPopup.setStatus(status.isUncapped(), status.isBattery(), status.isTemperature(), status.isPaperless());
    }

    /**
     * Routes throttled clicks from the six rows and buttons and the two title views to onClick. It
     * also adds a second observer on the printer LiveData: connect state 1 shows progress; 0, 2 or
     * an empty printer hide it; any other state leaves it alone. Only state 2 passes the printer
     * to updateStatus, and the popup is refreshed on every emission.
     */
    @Override//设置监听器
    public void setListener() {
        //绑定点击事件
        ViewClicks.throttleClicksDefault(this, binding.deviceName, binding.deviceShutdownTime, binding.deviceState,
                binding.deviceVersion, binding.tvDisconnectDevice, binding.tvIgnoreDevice, binding.titleBar.getLeftView(),
                binding.titleBar.getRightView());
        PrinterManager.INSTANCE.getPrinterLiveData().observe(this, printer -> {
            if (CollectionUtils.isNotEmpty(printer)) {
                switch (printer.connectState) {
                    case 0:
                    case 2:
                        dismissProgress();
                        break;
                    case 1:
                        showProgress();
                        break;
                }
            } else {
                dismissProgress();
            }
            if (CollectionUtils.isNotEmpty(printer) && printer.getConnectState() == 2) {
                updateStatus(printer);
            } else {
                updateStatus(null);
            }
            refreshStatusPopup();
        });
    }

    /**
     * PrinterManager is notified before the base class handles destruction.
     */
    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
