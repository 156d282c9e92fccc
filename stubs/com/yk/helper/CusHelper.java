// Stand-in for the printer vendor SDK's protocol helper CusHelper (vendor SDK, not served), the
// sibling of com.yk.helper.P83CDHelper and friends that PrinterBase drives: it unpacks what the
// printer sends (YkDataPacket.unPkgMsgD82, one message at a time) and calls the listeners the app
// set, tells print completion (the printer's status turns from printing to idle after a job was
// started), and runs the firmware upgrade: start command, then the file as firmware-data frames
// once the printer accepts, progress as the printer reports it, and the end result.
// What the printer sends is unpacked and the listeners are called on the main thread, in order (the
// app sets LiveData values in them). Fields are transient: the app stores its printer objects as JSON.
package com.yk.helper;

import android.os.Handler;
import android.os.Looper;

import com.yk.YKMsgTypeInfoV2;
import com.yk.YKPrinterInfoV2;
import com.yk.YkUtil;
import com.yk.common.YkDataPacket;

import java.io.IOException;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class CusHelper {
    /** onFirmwareUpgrade codes. */
    public static final int UPGRADE_START = 0;
    public static final int UPGRADE_DATA = 1;
    public static final int UPGRADE_LAST_DATA = 2;
    public static final int UPGRADE_DONE = 3;
    public static final int UPGRADE_FILE_ERROR = -1;
    public static final int UPGRADE_PRINTER_ERROR = -2;
    public static final int UPGRADE_TIMEOUT = -3;
    /** How long the printer may take to accept an upgrade or to report after the last frame. */
    public static final long UPGRADE_TIMEOUT_MS = 10_000;

    private transient IGetSnListener snListener;
    private transient IGetFirmwareVersionListener firmwareVersionListener;
    private transient IPrinterStatusNotifyListener statusListener;
    private transient IPrintCompletedListener printCompletedListener;
    private transient IGetPaperTypeListener paperTypeListener;
    private transient boolean startPrint;
    private transient boolean printing;
    private transient IFirmwareUpgradeListener upgradeListener;
    private transient byte[] firmware;
    private transient Timer upgradeTimer;

    public interface IGetSnListener {
        void onGetSn(String sn);
    }

    public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String firmwareVersion);
    }

    public interface IPrinterStatusNotifyListener {
        /** autoOffTime is the printer's auto-off setting in 10-minute steps, 0 for never. */
        void onPrinterStatusNotify(YKPrinterInfoV2 printerInfo, int autoOffTime);
    }

    public interface IPrintCompletedListener {
        void onPrintCompleted();
    }

    public interface IGetPaperTypeListener {
        void onGetPaperType(YKPrinterInfoV2 printerInfo);
    }

    /** Where the helper hands bytes that must go to the printer. */
    public interface ISendDataListener {
        void onSendData(byte[] data);
    }

    public interface IFirmwareUpgradeListener {
        /** Share of the file the printer has received, 0 to 100. */
        void onUpgradeProgress(int progress);

        /**
         * 0: send data (the start command), 1: send data (firmware frames), 2: send data (the
         * last frames), 3: the printer took the firmware; -1 the file can't be read, -2 the
         * printer refused it, -3 the printer did not answer in time (data is null for these).
         */
        void onFirmwareUpgrade(int returnCode, byte[] data);
    }

    public void setGetSnListener(IGetSnListener listener) {
        snListener = listener;
    }

    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener listener) {
        firmwareVersionListener = listener;
    }

    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener listener) {
        statusListener = listener;
    }

    public void setPrintCompletedListener(IPrintCompletedListener listener) {
        printCompletedListener = listener;
    }

    public void setGetPaperTypeListener(IGetPaperTypeListener listener) {
        paperTypeListener = listener;
    }

    /** The last values the printer reported. */
    public YKPrinterInfoV2 getYkPrinterInfo() {
        return YkDataPacket.getPrinterInfoV2();
    }

    /** A label is about to be sent: the next change of the printer from printing to idle completes it. */
    public void startPrint() {
        startPrint = true;
    }

    /** Hands a ready command to the sender at once. */
    public void print(byte[] command, ISendDataListener sender) {
        if (command != null && sender != null) {
            sender.onSendData(command);
        }
    }

    public void handleData(byte[] data, int length) {
        if (data == null || length < 0) {
            return;
        }
        byte[] bytes = Arrays.copyOf(data, length);
        new Handler(Looper.getMainLooper()).post(() -> unpack(bytes));
    }

    private void unpack(byte[] data) {
        YKMsgTypeInfoV2 type = new YKMsgTypeInfoV2();
        int unpacked = YkDataPacket.unPkgMsgD82(data, data.length, type);
        while (unpacked > 0) {
            dispatch(type, YkDataPacket.getPrinterInfoV2());
            type = new YKMsgTypeInfoV2();
            unpacked = YkDataPacket.unPkgMsgD82(null, 0, type);
        }
    }

    private void dispatch(YKMsgTypeInfoV2 type, YKPrinterInfoV2 info) {
        if (type.isIfPrinterStatus()) {
            if (statusListener != null) {
                statusListener.onPrinterStatusNotify(info, info.getAutoOffTime());
            }
            boolean wasPrinting = printing;
            printing = info.isPrinting();
            if (wasPrinting && !printing && startPrint) {
                startPrint = false;
                if (printCompletedListener != null) {
                    printCompletedListener.onPrintCompleted();
                }
            }
        }
        if (type.isIfSerialNumber() && snListener != null) {
            snListener.onGetSn(info.getDeviceID());
        }
        if (type.isIfVersion() && info.getFirmwareVersion() != null && firmwareVersionListener != null) {
            firmwareVersionListener.onGetFirmwareVersion(info.getFirmwareVersion());
        }
        if (type.isIfPaperType() && paperTypeListener != null) {
            paperTypeListener.onGetPaperType(info);
        }
        IFirmwareUpgradeListener listener = upgradeListener;
        if (listener == null) {
            return;
        }
        if (type.isIfOtaProgress()) {
            listener.onUpgradeProgress(info.getUpdatePercentage());
        }
        if (type.isIfFirmwareUpgradeState()) {
            int state = info.getUpdateStatus();
            if (state == 0 && firmware != null) {
                sendFirmware(listener);
            } else if (state == 2) {
                finishUpgrade(UPGRADE_DONE);
            } else if (state == 255) {
                finishUpgrade(UPGRADE_PRINTER_ERROR);
            }
        }
    }

    /**
     * Sends the start command; the file follows when the printer accepts. The listener hears
     * progress and the result.
     */
    public void startFirmwareUpgrade(String firmwarePath, IFirmwareUpgradeListener listener) {
        byte[] bytes;
        try {
            bytes = YkUtil.readFileByBytes(firmwarePath);
        } catch (IOException e) {
            listener.onFirmwareUpgrade(UPGRADE_FILE_ERROR, null);
            return;
        }
        firmware = bytes;
        upgradeListener = listener;
        armTimeout();
        listener.onFirmwareUpgrade(UPGRADE_START, YkDataPacket.getStartUpgradeFirmwareCommand());
    }

    private void sendFirmware(IFirmwareUpgradeListener listener) {
        byte[] frames = YkDataPacket.getFirmwareDataUpdateWithoutACK(firmware, firmware.length);
        firmware = null;
        cancelTimeout();
        // From a thread of its own, so that the link keeps reading the printer's progress meanwhile.
        Thread sender = new Thread(() -> {
            int size = YkDataPacket.FIRMWARE_FRAME_SIZE;
            for (int offset = 0; offset < frames.length; offset += size) {
                int n = Math.min(size, frames.length - offset);
                byte[] piece = new byte[n];
                System.arraycopy(frames, offset, piece, 0, n);
                listener.onFirmwareUpgrade(offset + n >= frames.length ? UPGRADE_LAST_DATA : UPGRADE_DATA, piece);
            }
            if (upgradeListener == listener) {
                armTimeout();
            }
        }, "CusHelper-firmware");
        sender.setDaemon(true);
        sender.start();
    }

    private synchronized void armTimeout() {
        cancelTimeout();
        upgradeTimer = new Timer("CusHelper-upgrade-timeout", true);
        upgradeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                finishUpgrade(UPGRADE_TIMEOUT);
            }
        }, UPGRADE_TIMEOUT_MS);
    }

    private synchronized void cancelTimeout() {
        if (upgradeTimer != null) {
            upgradeTimer.cancel();
            upgradeTimer = null;
        }
    }

    private void finishUpgrade(int code) {
        IFirmwareUpgradeListener listener;
        synchronized (this) {
            listener = upgradeListener;
            upgradeListener = null;
            firmware = null;
            cancelTimeout();
        }
        if (listener != null) {
            listener.onFirmwareUpgrade(code, null);
        }
    }
}
