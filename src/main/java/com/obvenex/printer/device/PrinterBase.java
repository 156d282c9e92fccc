/*
 * Concrete printer that builds device commands through YkDataPacket and parses device replies
 * through a CusHelper it owns. Incoming bytes go to handleReceivedData, and the listeners
 * registered in initListeners turn parsed serial number, status, firmware version and
 * print-completed events into field updates, PrinterManager flags and messages, and an EventBus
 * post. Printing runs getHalfSizePrintData, then getPrintCommand, which loads and scales the
 * bitmap in prepareBitmap, lets processBitmap adjust it, and packs it with paper geometry and
 * stored offsets. Outgoing bytes, including firmware chunks from startFirmwareUpgrade, leave
 * through sendData to PrinterManager.
 */
package com.obvenex.printer.device;

import app.printer.PrinterUtils;

import event.PrinterEvent;

import common.CollectionUtils;

import android.graphics.Bitmap;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.ThreadUtils;
import com.obvenex.core.widget.Remark;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.R;
import com.obvenex.printer.bean.FirmwareInfoBean;
import com.obvenex.printer.bean.PrintConfig;
import com.yk.common.YkDataPacket;
import com.yk.helper.CusHelper;
import com.belrivan.imageproc.YKImageProc;

import dev.utils.app.ResourceUtils;

import app.support.BitmapUtils;
import app.support.LogHelper;
import app.support.MmkvStorage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PrinterBase extends Printer {
    public CusHelper cusHelper;
    public boolean autoUpgradeDialogShown;
    /**
     * Print-head resolution: a paper print width of 48 mm becomes 384 dots, and
     * getBlankLineCommand uses the matching 0.125 mm per dot line.
     */
    public static final int DOTS_PER_MM = 8;

    /**
     * cusHelper must exist before initListeners runs, because every callback is registered on it.
     */
    public PrinterBase(String deviceMac, String deviceName, String deviceAddress, int printerType) {
        super(deviceMac, deviceName, deviceAddress, printerType);
        cusHelper = new CusHelper();
        initListeners();
    }

    public PrinterBase(Parcel in) {
        super(in);
    }

    @Override
    public byte[] getStartUpgradeCommand() {
        return YkDataPacket.getStartUpgradeFirmwareCommand();
    }

    /**
     * Bytes go to cusHelper, the same helper on which initListeners registered the serial, status,
     * version and completion callbacks.
     */
    @Override
    public void handleReceivedData(byte[] data, int length) {
        cusHelper.handleData(data, length);
    }

    /**
     * Both versions must parse as whole integers: "12" against "15" returns true, while "1.2",
     * other non-numeric text or a null returns false, parse errors printing a stack trace first.
     */
    @Override
    public boolean isVersionLess(String localVersion, String serverVersion) {
        if (localVersion != null && serverVersion != null) {
            try {
                int localVersionInt = Integer.parseInt(localVersion);
                int serverVersionInt = Integer.parseInt(serverVersion);
                return localVersionInt < serverVersionInt;
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Always stores the result, clearing firmware URL and version when the check failed; only when
     * the flag is true does it post message what=2 with the info, which may be null, to
     * PrinterManager's UI handler. The flag arrives as checkFirmwareUpgrade's sendMessage
     * argument, which initListeners passes as true.
     */
    @Override
    public void onFirmwareChecked(FirmwareInfoBean firmwareInfoBean, String deviceName, String deviceTypePara, boolean reconnected) {
        updateFirmwareInfo(firmwareInfoBean);
        if (!reconnected) {
            return;
        }
        Message msg = new Message();
        msg.what = 2;
        msg.obj = firmwareInfoBean;
        PrinterManager.INSTANCE.getUiHandler().sendMessage(msg);
    }

    @Override
    public byte[] getSetAutoOffTimeCommand(int autoOffTime) {
        return YkDataPacket.getSetAutoOffTimeCommand(autoOffTime);
    }

    @Override
    public byte[] getSnCommand() {
        return YkDataPacket.getSnCommand();
    }

    @Override
    public byte[] getFirmwareVersionCommand() {
        return YkDataPacket.getFirmwareVersionCommand();
    }

    /**
     * Routes the bytes through cusHelper.print with sendData as the callback, so they reach
     * PrinterManager.writeBytes.
     */
    public void sendCancelCommand(byte[] data) {
        LogHelper.printAll("发送取消指令", data.length);
        cusHelper.print(data, this::sendData);
    }

    /**
     * Truncates the percentage, so 87.9 becomes "87%".
     */
    @Override
    public String getBatteryText() {
        return ((int) batteryPercentage) + "%";
    }

    /**
     * Maps the device's auto-off code to text; the codes read as ten-minute units, so 6 is 1 hour
     * and 18 is 3 hours. 0 means never close, and any unlisted code, such as the initial -1, gives
     * an empty string.
     */
    @Override
    public String getAutoOffText() {
        int i = autoOffTime;
        switch (i) {
            case 60:
                return 10 + ResourceUtils.getString(R.string.txt_hour);
            case 30:
                return 5 + ResourceUtils.getString(R.string.txt_hour);
            case 18:
                return 3 + ResourceUtils.getString(R.string.txt_hour);
            case 6:
                return 1 + ResourceUtils.getString(R.string.txt_hour);
            case 3:
                return 30 + ResourceUtils.getString(R.string.txt_minute);
            case 1:
                return 10 + ResourceUtils.getString(R.string.txt_minute);
            case 0:
                return ResourceUtils.getString(R.string.txt_never_close);
        }
        return "";
    }

    /**
     * Same parsing as isVersionLess with the comparison reversed, so it also returns false for
     * null or non-integer input; equal numbers give false from both.
     */
    @Remark(remark = "比对版本号")
    public final boolean isVersionGreater(String localVersion, String serverVersion) {
        if (localVersion != null && serverVersion != null) {
            try {
                int localVersionInt = Integer.parseInt(localVersion);
                int serverVersionInt = Integer.parseInt(serverVersion);
                return localVersionInt > serverVersionInt;
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Orders the same codes for a picker: 1 (10 minutes) is index 0 up to 60 (10 hours) at 5, with
     * never-close last at 6; unknown codes give -1. This list and getAutoOffText must stay
     * aligned.
     */
    @Override
    public int getAutoOffIndex() {
        int i = autoOffTime;
        switch (i) {
            case 60:
                return 5;
            case 30:
                return 4;
            case 18:
                return 3;
            case 6:
                return 2;
            case 3:
                return 1;
            case 1:
                return 0;
            case 0:
                return 6;
        }
        return -1;
    }

    /**
     * Returns the text before the first dot: "2.15.3" gives "2", "7" gives "7", and empty input
     * gives null.
     */
    @Remark(remark = "获取大版本号")
    public final String getMajorVersion(String currentSoftwareVersion) {
        try {
            if (CollectionUtils.isEmpty(currentSoftwareVersion)) {
                return null;
            }
            String[] versionParts = currentSoftwareVersion.split("\\.");
            if (versionParts.length > 0) {
                return versionParts[0];
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Prefers the image file at the config's path over the in-memory bitmap and returns null when
     * neither yields pixels; margin mode 1 crops the image first. scaleCoordinates sees the bitmap
     * before it is resized to printWidth. A location that is missing, empty or not a multiple of
     * eight floats is replaced by eight zeros before processBitmap, which edits the bitmap that is
     * returned.
     */
    public Bitmap prepareBitmap(PrintConfig printConfig, int printWidth) {
        Bitmap bitmap;
        if (CollectionUtils.isNotEmpty(printConfig.getPicPath())) {
            bitmap = BitmapUtils.getBitmapFromPath(printConfig.getPicPath());
        } else {
            bitmap = printConfig.getPrintBitmap();
        }
        if (BitmapUtils.isBitmapEmpty(bitmap)) {
            return null;
        }
        if (printConfig.getMargin() == 1) {
            bitmap = YKImageProc.imageCropAroundJava(bitmap, 0);
        }
        float[] srcLoc = BitmapUtils.scaleCoordinates(bitmap, (float) printWidth, printConfig.getImagePoints());
        float[] location;
        if (bitmap.getWidth() * 8 != printWidth) {
            bitmap = BitmapUtils.scaleToWidth(bitmap, (float) printWidth);
        }
        if (srcLoc == null || srcLoc.length == 0 || (srcLoc.length % 8) != 0) {
            srcLoc = new float[8];
        }
        location = srcLoc;
        processBitmap(printConfig, bitmap, location);
        return bitmap;
    }

    /**
     * startPrint on the helper runs before the command is built. The result holds one command, or
     * none when getPrintCommand has no bitmap to print.
     */
    @Remark(remark = "获取半寸打印图数据")
    public ArrayList<byte[]> getHalfSizePrintData(PrintConfig config) {
        cusHelper.startPrint();
        ArrayList<byte[]> result = new ArrayList<>();
        byte[] command = getPrintCommand(config);
        if (command != null) {
            result.add(command);
        }
        return result;
    }

    /**
     * Returns the second dot-separated part: "2.15.3" gives "15", while "7" has no second part and
     * gives null.
     */
    @Remark(remark = "获取小版本号")
    public final String getMinorVersion(String currentSoftwareVersion) {
        try {
            if (CollectionUtils.isEmpty(currentSoftwareVersion)) {
                return null;
            }
            String[] versionParts = currentSoftwareVersion.split("\\.");
            if (versionParts.length > 1) {
                return versionParts[1];
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Remark(remark = "是否自动弹出过升级弹窗")
    public boolean isAutoUpgradeDialogShown() {
        return autoUpgradeDialogShown;
    }

    /**
     * Print width in dots is the paper's print width times DOTS_PER_MM, truncated to int, so 50 mm
     * gives 400 dots. Speed comes from the model, and density from the model's density base and
     * the config's level via PrinterUtils. Returns null when no bitmap could be prepared.
     */
    @Remark(remark = "打印公用")
    public byte[] getPrintCommand(PrintConfig printConfig) {
        boolean isFirst = printConfig.isFirst();
        boolean isLast = printConfig.isLast();
        boolean isCutLabel = printConfig.isCut();

        int speed = getPrinterType().getSpeed();
        int density = PrinterUtils.getDensityValue(getPrinterType().getDensityBase(), printConfig.getDensityLevel());

        PaperInfoBean paper = printConfig.getPaperInfoBean();
        Bitmap bitmap = null;
        bitmap = prepareBitmap(printConfig, (int) (paper.getPrintW() * DOTS_PER_MM));
        if (bitmap == null) {
            return null;
        }
        String printerModel = getPrintMode(paper);
        float paperWidthMM = paper.getWidth();
        float paperHeightMM = paper.getHeight();
        float paperDieCutSizeMM = paper.getDieCutting();
        float prtPosXMM = paper.getPrintX();
        float prtPosYMM = paper.getPrintY();
        int rotate = paper.getRotateDegreeType();
        float userRightMarginMm = 0f;
        float userTopMarginMm = 0f;
        // Stored user offsets apply only to non-continuous paper and are keyed per device type, as
        // OFFSET_HOR_VALUE or OFFSET_VER_VALUE followed by the current type string; continuous
        // paper always prints with 0 offsets.
        if (!PaperUtils.isContinuityType(paper.getType())) {
            userRightMarginMm = MmkvStorage.getDefault().getFloat("OFFSET_HOR_VALUE" + PrinterUtils.getCurrentDeviceType(), 0f);
            userTopMarginMm = MmkvStorage.getDefault().getFloat("OFFSET_VER_VALUE" + PrinterUtils.getCurrentDeviceType(), 0f);
        }

        LogHelper.printAll("#测试#", "------------------------------------------------------------------");
        LogHelper.printAll("#测试#", "打印参数：printerModel=" + printerModel);
        LogHelper.printAll("#测试#", "打印参数：userRightMarginMm=" + userRightMarginMm);
        LogHelper.printAll("#测试#", "打印参数：userTopMarginMm=" + userTopMarginMm);
        LogHelper.printAll("#测试#", "打印参数：图片宽=" + bitmap.getWidth() + " # " + "图片高=" + bitmap.getHeight());
        LogHelper.printAll("#测试#", "打印参数：isFirst=" + isFirst + " # isLast=" + isLast + " # isCut=" + isCutLabel);
        LogHelper.printAll("#测试#", "打印参数：speed=" + speed + " # density=" + density);
        LogHelper.printAll("#测试#", "打印参数：paperWidthMM=" + paperWidthMM + " # paperHeightMM=" + paperHeightMM + " # paperDieCutSizeMM=" + paperDieCutSizeMM);
        LogHelper.printAll("#测试#", "打印参数：prtPosXMM=" + prtPosXMM + " # prtPosYMM=" + prtPosYMM + " # rotate=" + rotate);

        return YkDataPacket.getPrintLabelWithTypeAndPaperCommand(printerModel,
                bitmap,
                speed,
                density,
                isFirst, isLast, isCutLabel,
                paperWidthMM, paperHeightMM, paperDieCutSizeMM, prtPosXMM, prtPosYMM, rotate,
                userRightMarginMm, userTopMarginMm);
    }

    /**
     * Truncates to whole dot lines: 10 mm gives 80 lines and 1.3 mm gives 10 lines (10.4 cut
     * down); distances under 0.125 mm give 0.
     */
    @Override
    @Remark(remark = "走纸长度，单位是毫米")
    public byte[] getBlankLineCommand(float distance) {
        // one dot line is 0.125 mm
        int lines = (int) (distance / 0.125f);
        return YkDataPacket.getPrintBlankLineCommand(lines);
    }

    /**
     * Returns null here, while getHalfSizePrintData returns a list; PrinterBX1 and PrinterComm
     * override this to return the half-size data.
     */
    @Override
    public ArrayList<byte[]> getPrintData(PrintConfig config) {
        return null;
    }

    /**
     * Hook run inside the status listener after the four status flags are stored and before
     * PrinterManager is notified; the base does nothing.
     */
    @Remark(remark = "打印状态补充-重写")
    public void onPrintStatusSupplement() { }

    @Remark(remark = "发送数据")
    public void sendData(byte[] data) {
        LogHelper.printAll("发送数据");
        PrinterManager.INSTANCE.writeBytes(data);
    }

    public void initListeners() {
        cusHelper.setGetSnListener(sn -> setSerialNumber(sn));
        // On each status report, copies printing, battery and auto-off into this object, enables
        // sending to match printing, and stores lid-open, low-battery, overheating and paper-out
        // as status flags 8 to 11. Subclass extras run next, then message 1 and a live-data post
        // of the current printer, so observers see the flags already updated.
        cusHelper.setPrinterStatusNotifyListener((statusBean, autoOffTime) -> {
            printing = statusBean.isPrinting();
            PrinterManager.INSTANCE.setSendingEnabled(printing);
            setBatteryPercentage(statusBean.getBatteryPercentage());
            setAutoOffTime(statusBean.getAutoOffTime());

            boolean isLidOpen = statusBean.isUncap();
            PrinterManager.INSTANCE.getStatusFlags().put(8, isLidOpen);

            boolean isBatteryLow = statusBean.isLowBattery();
            PrinterManager.INSTANCE.getStatusFlags().put(9, isBatteryLow);

            boolean isOverheated = statusBean.isOverHeating();
            PrinterManager.INSTANCE.getStatusFlags().put(10, isOverheated);

            boolean isNoPaper = statusBean.isPaperOut();
            PrinterManager.INSTANCE.getStatusFlags().put(11, isNoPaper);

            onPrintStatusSupplement();

            PrinterManager.INSTANCE.sendMessage(1);
            PrinterManager.INSTANCE.getPrinterLiveData().postValue(PrinterManager.INSTANCE.getCurrentPrinter());
        });
        // Stores the reported version and, on the first non-empty report for this instance, starts
        // a firmware check; the dialog-shown flag is set before the check, so later reports do not
        // start another.
        cusHelper.setGetFirmwareVersionListener(softwareVersion -> {
            setCurrentVersion(softwareVersion);

            if (CollectionUtils.isNotEmpty(softwareVersion)) {
                if (!isAutoUpgradeDialogShown()) {
                    setAutoUpgradeDialogShown(true);
                    checkFirmwareUpgrade(PrinterUtils.getCurrentDeviceType(), getCurrentVersion(), PrinterUtils.getCurrentPrinterModel(), true);
                }
            }
        });
        // A finished print posts PrinterEvent(false) on the default EventBus.
        cusHelper.setPrintCompletedListener(() -> {
            EventBus.getDefault().post(new PrinterEvent(false));
        });
    }


    @Override
    public String getProductName() {
        return "";
    }

    public void processBitmap(PrintConfig printConfig, Bitmap bitmap, float[] location) {
        YKImageProc.mixGlobal(bitmap, location);
    }

    @Remark(remark = "设置-自动弹出过升级弹窗")
    public void setAutoUpgradeDialogShown(boolean autoUpgradeDialogShown) {
        this.autoUpgradeDialogShown = autoUpgradeDialogShown;
    }

    /**
     * Does nothing when PrinterManager has no firmware dialog, since every progress and finish
     * update goes to it. Dialog updates are posted with runOnUiThread; data sends are made
     * directly from the callback.
     */
    @Remark(remark = "处理固件升级")
    public void startFirmwareUpgrade(FirmwareInfoBean firmwareInfoBean, String filePath) {
        var dialog = PrinterManager.INSTANCE.getFirmwareDialog();
        if (CollectionUtils.isEmpty(dialog)) {
            return;
        }
        cusHelper.startFirmwareUpgrade(filePath, new CusHelper.IFirmwareUpgradeListener() {
            @Override
            public void onUpgradeProgress(int progress) {
                ThreadUtils.runOnUiThread(() -> {
                    dialog.updateSendProgress(progress);
                });
            }

            @Override
            public void onFirmwareUpgrade(int returnCode, byte[] data) {
                // Return code 0 sends data and resets progress to 0; 1 and 2 only send data; 3
                // marks the send finished with true; -2 and -3 show the BLE error dialog; any
                // other code is ignored.
                switch (returnCode) {
                    case 0:
                        sendData(data);
                        ThreadUtils.runOnUiThread(() -> {
                            dialog.updateSendProgress(0);
                        });
                        break;
                    case 3:
                        ThreadUtils.runOnUiThread(() -> {
                            dialog.finishSend(true);
                        });
                        break;
                    case 1:
                    case 2:
                        sendData(data);
                        break;
                    case -2:
                        PrinterManager.INSTANCE.showBleErrorDialog();
                        break;
                    case -3:
                        PrinterManager.INSTANCE.showBleErrorDialog();
                        break;
                }
            }
        });
    }


    /**
     * Recreates a PrinterBase through its Parcel constructor, which reads the fields Printer
     * wrote.
     */
    public static final Parcelable.Creator<PrinterBase> CREATOR = new Parcelable.Creator<>() {
        @Override
        public PrinterBase createFromParcel(Parcel in) {
            return new PrinterBase(in);
        }

        @Override
        public PrinterBase[] newArray(int size) {
            return new PrinterBase[size];
        }
    };
}
