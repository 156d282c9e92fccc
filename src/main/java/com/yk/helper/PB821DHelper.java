/*
 * Runs a printer's print and firmware-upgrade exchanges as a small state machine that never
 * touches the transport itself: outgoing command bytes go out through listeners, and the device's
 * replies come back through handleData. A print call queues the image bytes and first asks for
 * printer status. The status reply either aborts on a fault or sends a task request, and the
 * task-request reply then sends the oldest queued image, retries after a delay, or gives up. Each
 * reply is parsed into YkDataPacket's printer info, and its status, version, serial number,
 * auto-off time, calibration switch and upgrade progress go to whichever listeners are set.
 * Callers set listeners and must route every received frame into handleData, or no callback fires.
 */
package com.yk.helper;

import android.util.Log;

import androidx.annotation.NonNull;

import com.yk.YKMsgTypeInfoV2;
import com.yk.YKPrinterInfoV2;
import com.yk.YkUtil;
import com.yk.common.YkDataPacket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance holds the queue, step and retry count for one printer, but the log switch is static
 * and so shared by all instances.
 */
public class PB821DHelper {
    /**
     * 打印中断原因
     */
    public interface PrintInterruptPB821DConstant {
        /**
         * 最大请求任务次数
         */
        int PB821D_REASON_REQUEST_TASK_COUNT_OVER_MAX = 0;
        /**
         * 无法接受任务，上一个任务未结束
         */
        int PB821D_REASON_LAST_TASK_NOT_FINISH = 1;
        /**
         * 打印任务超时
         */
        int PB821D_REASON_REQUEST_TASK_OVER_TIME = 2;

        /**
         * 打印机状态异常
         */
        int PB821D_REASON_PRINTER_STATUS_ABNORMAL = 3;
    }

    /**
     * 请求的任务结果
     */
    public interface TASK_REQ_EVENT {

        /**
         * 请求任务成功, 0
         */
        int REQUEST_TASK_SUCCESS = 0;
        /**
         * 任务过多申请失败, 1
         */
        int REQUEST_TASK_FAIL_OVER_MAX = 1;
        /**
         * 有其他任务申请失败, 2
         */
        int REQUEST_TASK_FAIL_OTHER_TASK = 2;
        /**
         * 缓存区已满,请求的任务结果. 3
         */
        int REQUEST_TASK_FAIL_CACHE_FULL = 0x3;
        /**
         * 任务结束
         */
        int TASK_FINISH = 0xfe;
        /**
         * 其他失败
         */
        int OTHER_FAIL = 0xff;
    }

    /**
     * 升级状态
     */
    public static interface UPDATE_STATE {
        /**
         * 开始接收
         */
        int START_ACCEPT = 0;
        /**
         * 正在接收
         */
        int ACCEPT_FLASH = 1;

        /**
         * 校验成功，开始升级
         */
        int VERIFY_SUCCESS_START_UPGRADE = 2;

        /**
         * 开始下载固件文件
         */
        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 3;

        /**
         * 异常
         */
        int ERROR = 0xff;
    }

    /**
     * Passed as the commandType argument of onCallbackCommand, so the receiver can tell which kind
     * of bytes it is being asked to send.
     */
    public interface COMMAND_TYPE {
        /**
         * 请求任务
         */
        int TYPE_REQUEST_PRINT_TASK = 0;
        /**
         * 打印图片数据
         */
        int TYPE_PRINT_BITMAP = 1;
        /**
         * 查询打印机状态
         */
        int TYPE_QUERY_PRINTER_STATE = 2;
    }

    private String TAG = "PB821DHelper";
    /**
     * Last printing flag reported by the device; each status reply is compared with it to detect
     * the change from printing to idle.
     */
    private boolean mIsPrinting;
    /**
     * 是否开始了打印
     */
    private boolean mStartPrint;
    /**
     * Queue of image byte arrays in arrival order: print appends, sendBitmapData removes from the
     * head, and every abort path clears it.
     */
    private List<byte[]> mSendData = new ArrayList<>();
    /**
     * 当前步骤参照STEP接口的属性
     */
    private int mStep = STEP.READY;
    /**
     * 是否需要请求打印任务
     */
    private boolean mNeedRequestPrintTask;
    /**
     * 当前请求任务的次数
     */
    private int currentRequestTaskCount;
    /**
     * 最大请求任务次数
     */
    private final int MAX_REQUEST_TASK_COUNT = 3;
    /**
     * 申请任务响应时长
     */
    private final long APPLY_REQUEST_TIME = 1000 * 10;
    /**
     * 固件升级的监听器
     */
    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;

    /**
     * Static, so setLog switches debug output for every instance at once.
     */
    private static boolean mLog;
    /**
     * Pending task-request timeout; null whenever no timeout is armed.
     */
    private Timer mApplyRequestTimer;
    /**
     * Replaced by every print call, so the listener passed last receives all later command bytes
     * and interrupts.
     */
    protected ICallbackCommandListener mCallbackCommandListener;
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    private IPrintCompletedListener mPrintCompletedListener;
    private IGetSnListener mGetSnListener;
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;
    private IGetAutoOffTimeListener mGetAutoOffTimeListener;
    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;

    public static void setLog(boolean open) {
        mLog = open;
    }

    private void logD(String content) {
        if (mLog) {
            Log.d(TAG, content);
        }
    }

    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener listener) {
        mPrinterStatusNotifyListener = listener;
    }

    public void setCallbackCommandListener(ICallbackCommandListener listener) {
        mCallbackCommandListener = listener;
    }

    public void setPrintCompletedListener(IPrintCompletedListener listener) {
        mPrintCompletedListener = listener;
    }

    public void setGetSnListener(IGetSnListener listener) {
        mGetSnListener = listener;
    }

    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener listener) {
        mGetFirmwareVersionListener = listener;
    }

    public void setGetAutoOffTimeListener(IGetAutoOffTimeListener listener) {
        mGetAutoOffTimeListener = listener;
    }

    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener listener) {
        mGetCalibSwitchStateListener = listener;
    }

    public YKPrinterInfoV2 getYkPrinterInfoV2() {
        return YkDataPacket.getPrinterInfoV2();
    }

    /**
     * Bytes are dropped without notice when either the data or the command listener is null.
     */
    private void callbackByte(byte[] byteData, int type) {
        if (byteData != null && mCallbackCommandListener != null) {
            mCallbackCommandListener.onCallbackCommand(byteData, type);
        }
    }

    /**
     * First step of every print: the reply to this query is what handleData uses to decide whether
     * a task request may follow.
     */
    private void callbackQueryPrinterStatusCommand() {
        byte[] byteData = YkDataPacket.getPrinterStatusCommand();
        callbackByte(byteData, COMMAND_TYPE.TYPE_QUERY_PRINTER_STATE);
        logD("发送getPrinterStatusCommand");
    }

    /**
     * 发送申请任务数据,并取消申请任务超时计时器
     */
    private void callbackPrintRequestNoBlockPB821DCommand() {
        // Each call sends exactly one task request and disarms any pending request timeout.
        byte[] byteData = YkDataPacket.getPrintRequestNoBlockP82Command();
        //发送申请打印任务
        callbackByte(byteData, COMMAND_TYPE.TYPE_REQUEST_PRINT_TASK);
        logD("发送getPrintRequestNoBlockPB821DCommand");
        //取消申请任务超时监听
        cancelApplyRequestTimerTask();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Delegates to the static YkDataPacket.release; the queue, step and listeners of this
        // helper are not reset.
        YkDataPacket.release();
    }

    /**
     * 处理响应的数据
     *
     * @param data    数据
     * @param dataLen 长度
     */
    public void handleData(byte[] data, int dataLen) {
        // Null, empty or negative-length input is ignored; dataLen is not checked against
        // data.length here.
        if (data != null && data.length > 0 && dataLen >= 0) {
            YKMsgTypeInfoV2 info = new YKMsgTypeInfoV2();
            // Unpacking sets flags in info, and one frame can carry several, so each block below
            // is a separate if rather than an else-if.
            YkDataPacket.unPkgMsgD82(data, dataLen, info);
            //拿到响应的数据
            YKPrinterInfoV2 respData = YkDataPacket.getPrinterInfoV2();
            if (info.isIfPrinterStatus()) {
                //当前状态通知
                if (mPrinterStatusNotifyListener != null) {
                    mPrinterStatusNotifyListener.onPrinterStatusNotify(respData);
                }
                boolean isPrinting = respData.isPrinting();
                // Only changes count: if the device reports printing and then idle while
                // mStartPrint is true, onPrintCompleted fires once and mStartPrint drops to false.
                if (mIsPrinting != isPrinting) {
                    mIsPrinting = isPrinting;
                    //打印完成
                    if (!isPrinting && mStartPrint) {
                        setStartPrint(false);
                        if (mPrintCompletedListener != null) {
                            mPrintCompletedListener.onPrintCompleted();
                        }
                    }
                }
                //当前是否需要打印任务申请
                if (mNeedRequestPrintTask) {
                    // Cleared at once, so only the first status reply after a print leads to a
                    // fault check and task request.
                    mNeedRequestPrintTask = false;
                    //当前打印机状态
                    boolean isUncap = respData.isUncap();//未盖笔帽
                    boolean isLowBattery = respData.isLowBattery();//电量低
                    boolean isOverHeating = respData.isOverHeating();//打印机过热
                    boolean isPaperOut = respData.isPaperOut();//缺纸
                    // Any one fault aborts the print: step back to READY, queue cleared, reason
                    // PB821D_REASON_PRINTER_STATUS_ABNORMAL reported, and no task request is sent.
                    if (isUncap || isLowBattery || isOverHeating || isPaperOut) {
                        //有异常状况
                        mStep = STEP.READY;
                        clearBitmapData();
                        printInterrupt(PrintInterruptPB821DConstant.PB821D_REASON_PRINTER_STATUS_ABNORMAL);
                    } else {
                        //发送打印任务申请
                        doCallbackPrintRequestNoBlockPB821DCommand();
                    }
                }
            }
            if (info.isIfVersion()) {
                String firmwareVer = respData.getFirmwareVersion();
                if (firmwareVer != null) {
                    if (mGetFirmwareVersionListener != null) {
                        mGetFirmwareVersionListener.onGetFirmwareVersion(firmwareVer);
                    }
                }
            }
            if (info.isIfSerialNumber()) {
                if (mGetSnListener != null) {
                    mGetSnListener.onGetSn(respData.getDeviceID());
                }
            }
            //正在请求返回打印任务状态
            if (mStep == STEP.WAIT_SEND_BITMAP) {
                if (info.isIfTaskReqEvent()) {
                    cancelApplyRequestTimerTask();
                    //请求任务状态
                    int status = respData.getTaskReqEvent();
                    logD("taskReqEvent=" + status);
                    // On success one queued image is sent; the step stays WAIT_SEND_BITMAP until a
                    // TASK_FINISH event sets READY.
                    if (status == TASK_REQ_EVENT.REQUEST_TASK_SUCCESS) {
                        //任务申请成功
                        logD("发送打印任务");
                        sendBitmapData();
                    } else if (status == TASK_REQ_EVENT.TASK_FINISH) {
                        //任务结束
                        mStep = STEP.READY;
                        logD("任务结束");
                    } else {
                        //任务申请失败,重试
                        if (currentRequestTaskCount < MAX_REQUEST_TASK_COUNT) {
                            currentRequestTaskCount++;
                            logD("小于最大尝试次数，延迟3秒后发送，当前count为" + currentRequestTaskCount);
                            //延迟3秒后继续请求任务
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    callbackPrintRequestNoBlockPB821DCommand();
                                }
                            }, 3000);
                        } else {
                            logD("超过最大申请任务次数");
                            mStep = STEP.READY;
                            clearBitmapData();
                            printInterrupt(PrintInterruptPB821DConstant.PB821D_REASON_REQUEST_TASK_COUNT_OVER_MAX);
                        }
                    }
                } else if (info.isIfOtherTaskReqEvent()) {
                    logD("收到isIfOtherTaskReqEvent");
                    cancelApplyRequestTimerTask();
                }
            }
            if (info.isIfAutoOffTime() && mGetAutoOffTimeListener != null) {
                mGetAutoOffTimeListener.onGetAutoOffTime(respData.getAutoOffTime());
            }
            //固件升级状态
            if (info.isIfFirmwareUpgradeState()) {
                int state = respData.getUpdateStatus();
                logD("升级状态=" + state);
                // This listener is set only by startFirmwareUpgrade, so upgrade states arriving
                // before that are only logged.
                if (callbackFirmwareUpgradeListener != null) {
                    callbackFirmwareUpgradeListener.onAcceptUpgradeState(state);
                }
            }
            //固件升级进度
            if (info.isIfOtaProgress()) {
                int progress = respData.getUpdatePercentage();
                logD("升级进度=" + progress);
                if (callbackFirmwareUpgradeListener != null) {
                    callbackFirmwareUpgradeListener.onUpgradeProgress(progress);
                }
            }
            if (info.isIfCalibSwitch() && mGetCalibSwitchStateListener != null) {
                boolean calibSwitchStatus = respData.isCalibSwitchStatus();
                mGetCalibSwitchStateListener.onGetCalibSwitchState(calibSwitchStatus);
            }
        }
    }


    /**
     * 获取打印机打印状态
     *
     * @return 是否正在打印中
     */
    public boolean isPrinting() {
        // Reports mStartPrint, not the device flag: true from sending an image until a status
        // reply shows the device idle.
        return mStartPrint;
    }

    /**
     * Each call appends one image; two calls before a reply queue two, but each
     * REQUEST_TASK_SUCCESS sends only the oldest.
     */
    public void print(byte[] byteData, ICallbackCommandListener callbackCommandListener) {
        setCallbackCommandListener(callbackCommandListener);
        mStep = STEP.WAIT_SEND_BITMAP;
        mSendData.add(byteData);
        //设置是否需要请求打印任务
        mNeedRequestPrintTask = true;
        callbackQueryPrinterStatusCommand();
    }

    /**
     * 发送打印数据
     */
    private void sendBitmapData() {
        // The start flag is set even when the removed entry is null, so isPrinting can turn true
        // with no bytes sent.
        if (mSendData != null && mSendData.size() > 0) {
            byte[] byteData = mSendData.remove(0);
            setStartPrint(true);
            if (byteData != null) {
                //把数据返回出去
                callbackByte(byteData, COMMAND_TYPE.TYPE_PRINT_BITMAP);
            }
        }
    }

    /**
     * Reason values come from PrintInterruptPB821DConstant; with no command listener the interrupt
     * is lost.
     */
    private void printInterrupt(int reason) {
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(reason);
        }
    }

    /**
     * 清空缓存的图片数据
     */
    private void clearBitmapData() {
        if (mSendData != null) {
            mSendData.clear();
        }
    }

    private void doCallbackPrintRequestNoBlockPB821DCommand() {
        // Resetting to 1 gives each new print a full set of retries; the retry path calls the
        // sender directly so the count keeps rising.
        currentRequestTaskCount = 1;
        callbackPrintRequestNoBlockPB821DCommand();
    }

    private void setStartPrint(boolean startPrint) {
        mStartPrint = startPrint;
    }

    /**
     * 启动申请任务监听计时器
     */
    private void startApplyRequestTimerTask() {
        // After APPLY_REQUEST_TIME (10 000 ms) with no cancel, it aborts like other failures but
        // reports PB821D_REASON_REQUEST_TASK_OVER_TIME.
        mApplyRequestTimer = new Timer();
        mApplyRequestTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //申请超时
                logD("申请打印任务超时!");
                mStep = STEP.READY;
                clearBitmapData();
                printInterrupt(PrintInterruptPB821DConstant.PB821D_REASON_REQUEST_TASK_OVER_TIME);

            }
        }, APPLY_REQUEST_TIME);
    }

    /**
     * 取消申请任务监听计时器
     */
    private void cancelApplyRequestTimerTask() {
        // Does nothing when no timeout is armed; nulling the field lets the next start arm a fresh
        // Timer.
        if (mApplyRequestTimer != null) {
            mApplyRequestTimer.cancel();
            mApplyRequestTimer = null;
        }
    }

    public void startFirmwareUpgrade(@NonNull String firmwareFilePath, @NonNull IFirmwareUpgradeListener listener) {
        // @NonNull is not enforced at runtime, so nulls are rejected here explicitly.
        if (firmwareFilePath == null) {
            throw new IllegalArgumentException("filePath can't be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");
        }

        byte[] firmwareFileData = null;
        try {
            firmwareFileData = YkUtil.readFileByBytes(firmwareFilePath);
        } catch (IOException e) {
            // A read failure is only logged; the method then returns without any listener call, so
            // the caller is not told.
            logD("PB821D升级，读取固件文件失败:" + e.getMessage());
            e.printStackTrace();
        }
        if (firmwareFileData == null) {
            return;
        }
        // Stored so that later upgrade state and progress frames in handleData reach this
        // listener.
        this.callbackFirmwareUpgradeListener = listener;
        // The whole file is packed in one call and handed to the listener, which must transmit it.
        byte[] sendData = YkDataPacket.getFirmwareDataUpdateWithoutACK(firmwareFileData, firmwareFileData.length);
        callbackFirmwareUpgradeListener.onCallbackUpgradeData(sendData);
    }


    /**
     * 状态机方式,其中的每个值表示不同的步骤，见下面
     */
    public static interface STEP {
        /**
         * Idle: task-request replies are ignored, and every abort path returns here.
         */
        int READY = 0;

        /**
         * @see PB821DHelper#callbackPrintRequestNoBlockPB821DCommand()
         */
        int WAIT_SEND_BITMAP = 1;
    }

    /**
     * 打印完成的监听器
     */
    public interface IPrintCompletedListener {
        void onPrintCompleted();
    }

    /**
     * 打印机主动推送当前情况的监听器
     */
    public static interface IPrinterStatusNotifyListener {
        void onPrinterStatusNotify(YKPrinterInfoV2 statusFrame);
    }

    /**
     * 回调更上层的（打印命令后请求后的数据）
     */
    public interface ICallbackCommandListener {
        /**
         * Receives bytes to send, with commandType taken from COMMAND_TYPE.
         */
        void onCallbackCommand(byte[] byteData, int commandType);

        /**
         * The reason is one of the PrintInterruptPB821DConstant values, and the print queue has
         * already been cleared.
         */
        void onPrintInterrupt(int reason);
    }

    /**
     * 获取SN
     */
    public interface IGetSnListener {
        void onGetSn(String sn);
    }

    /**
     * 获取固件版本
     */
    public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String versionString);
    }

    /**
     * 获取自动关机时长
     */
    public interface IGetAutoOffTimeListener {
        void onGetAutoOffTime(int time);
    }

    /**
     * 获取校准按键状态
     */
    public interface IGetCalibSwitchStateListener {
        void onGetCalibSwitchState(boolean state);
    }

    public interface IFirmwareUpgradeListener {
        /**
         * Carries the packed firmware for the caller to send; later state values follow
         * UPDATE_STATE.
         */
        void onCallbackUpgradeData(byte[] data);

        void onAcceptUpgradeState(int state);

        void onUpgradeProgress(int progress);
    }
}
