/*
 * Runs print jobs and device queries for a Bluetooth printer by exchanging raw bytes with the app.
 * Outgoing packets built by YkDataPacket are handed to listener callbacks, and the app passes
 * incoming bytes to handleData, which parses them and dispatches the results. print queues image
 * data, enters the waiting step and asks for printer status. The next status reply either aborts
 * (cap open, low battery, overheating or paper out) or sends a task request guarded by a 10-second
 * timer. Task-request replies then send the queued image, end the step, or retry after 3-second
 * delays up to the limit; firmware upgrade hands one packet to its own listener.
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
 * 蓝牙P83CD打印机相关帮助，包含P83CD设备打印机信息/打印图片/厂家信息/固件升级等
 *
 */

public class P83CDHelper {
    private String TAG = "P83CDHelper";

    /**
     * Static, so setLog switches logging for every instance at once.
     */
    private static boolean mLog = false;

    /**
     * Queue of image payloads: print appends, sendBitmapData removes the head, and every abort
     * path empties it; one successful task request sends only one entry.
     */
    private List<byte[]> mSendData = new ArrayList<>();
    /**
     * 当前打印的步骤
     */
    private int mStep = 0;

    /**
     * Becomes true when an image is handed to the app and false when a status reply shows printing
     * has stopped; isPrinting returns this flag.
     */
    private boolean mStartPrint;
    /**
     * Last printing state seen in a status reply, kept so that only a change from printing to idle
     * counts as completion.
     */
    private boolean mIsPrinting;

    private void logD(String msg) {
        if (mLog) {
            Log.d(TAG, msg);
        }
    }

    /**
     * 允许日志输出
     *
     * @param log 默认false
     *            <br>
     *            true  允许日志输出
     */
    public static void setLog(boolean log) {
        mLog = log;
    }

    /**
     * Task requests made for the current job; reset to 1 before the first request and compared
     * against MAX_REQUEST_TASK_COUNT on each failure event.
     */
    private int currentRequestTaskCount;

    /**
     * Since counting starts at 1, a limit of 3 allows the first request plus two retries before
     * the job is aborted.
     */
    private final int MAX_REQUEST_TASK_COUNT = 3;

    /**
     * Milliseconds, 10 seconds, that a task request may wait for a task-request reply before the
     * job is interrupted.
     */
    private final long APPLY_REQUEST_TIME = 10 * 1000;

    /**
     * Only the timeout timer is kept here; the 3-second retry timers in handleData are separate
     * Timer instances that are not stored.
     */
    private Timer mApplyRequestTimer;

    //是否要请求打印任务
    private boolean mNeedRequestPrintTask;

    /**
     * Values passed as cmdType so the app can tell which kind of packet it must send.
     */
    public interface COMMAND_TYPE {
        int TYPE_REQUEST_PRINT_TASK = 0;//打印请求任务指令
        int TYPE_PRINT_BITMAP = 1;//发送打印图片数据
        int TYPE_QUERY_PRINTER_STATE = 2;//发送查询打印机状态
    }

    public interface STEP {
        int READY = 0;//就绪
        int WAIT_SEND_BITMAP = 1;//等待发送图片数据
    }

    //----------------------start 用于向打印机发指令的回调，具体执行看app实现
    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;

    /**
     * Receives every outgoing command and every interrupt; print replaces it on each call.
     */
    protected ICallbackCommandListener mCallbackCommandListener;

    public void setCallbackCommandListener(ICallbackCommandListener listener) {
        mCallbackCommandListener = listener;
    }

    /**
     * 用于P83CD的监听器接口，用于本类与P83CD相关的回调
     */
    public interface ICallbackCommandListener {

        /**
         * 由于意外导致打印中断（如上一次任务没有完成），用于处理app收到通知后的逻辑。
         *
         * @param errorCode use {@link PrintInterruptP83CDConstant}
         */
        void onPrintInterrupt(int errorCode);

        /**
         * 回调给app发送对应的指令
         * <p>
         * 必须将指令/升级数据发送至对应的打印机
         * </p>
         *
         * @param cmd     指令/升级数据。
         * @param cmdType use {@link COMMAND_TYPE}
         */
        void onCallbackCommand(byte[] cmd, int cmdType);
    }

    //---------------------end

    //回调
    private void callbackByte(byte[] cmd, int cmdType) {

        // A null packet or a missing listener makes the call do nothing.
        if (cmd != null && mCallbackCommandListener != null) {
            mCallbackCommandListener.onCallbackCommand(cmd, cmdType);
        }

    }

    /**
     * Called both from the status-reply path in handleData and from the 3-second retry timer
     * thread.
     */
    private void callbackPrintRequestNoBlockP83CDCommand() {
        callbackByte(YkDataPacket.getPrintRequestNoBlockP82Command(), COMMAND_TYPE.TYPE_REQUEST_PRINT_TASK);
        logD("发送getPrintRequestNoBlockP83CDCommand");
        // The request was just sent, so any pending request timer is replaced by a new one here.
        cancelApplyRequestTimerTask();
        startApplyRequestTimerTask();
    }

    /**
     * The reply comes back through handleData with the status flag set, where
     * mNeedRequestPrintTask decides whether a task request follows.
     */
    private void callbackQueryPrinterStatusCommand() {
        callbackByte(YkDataPacket.getPrinterStatusCommand(), COMMAND_TYPE.TYPE_QUERY_PRINTER_STATE);
        logD("发送getPrinterStatusCommand");
    }

    /**
     * Timer.cancel drops the pending timeout task; nulling the field keeps a second cancel
     * harmless.
     */
    private void cancelApplyRequestTimerTask() {
        if (mApplyRequestTimer != null) {
            mApplyRequestTimer.cancel();
            mApplyRequestTimer = null;
        }
    }

    //开始申请定时器
    private void startApplyRequestTimerTask() {
        // Each Timer runs its task on its own thread, so on timeout the step reset, queue clear
        // and interrupt with code 2 happen off the caller's thread.
        mApplyRequestTimer = new Timer();
        mApplyRequestTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                logD("申请打印任务超时!");
                mStep = 0;
                clearBitmapData();
                printInterrupt(PrintInterruptP83CDConstant.P83CD_REASON_REQUEST_TASK_OVER_TIME);
            }
        }, APPLY_REQUEST_TIME);
    }

    /**
     * Resetting to 1 here starts a fresh retry count for every job that reaches the task-request
     * stage.
     */
    private void doCallbackPrintRequestNoBlockP83CDCommand() {
        currentRequestTaskCount = 1;//重置申请次数
        callbackPrintRequestNoBlockP83CDCommand();
    }

    /**
     * 打印被中断
     *
     * @param errorCode use {@link PrintInterruptP83CDConstant}
     */
    private void printInterrupt(int errorCode) {
        // With no listener registered the interrupt is not reported.
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(errorCode);
        }
    }

    /**
     * Nothing is sent to the printer yet besides a status query; the image goes out only after a
     * status reply passes the checks and the printer grants a task.
     */
    public void print(byte[] data, ICallbackCommandListener callbackCommandListener) {

        setCallbackCommandListener(callbackCommandListener);

        //发起打印请求
        mStep = STEP.WAIT_SEND_BITMAP;

        mSendData.add(data);

        mNeedRequestPrintTask = true;
        // Status comes first so a cap-open, low-battery, overheating or paper-out printer is
        // caught before any task request is made.
        callbackQueryPrinterStatusCommand();
    }

    public void release() {
        // Delegates to YkDataPacket's static release, whose state also backs getYkPrinterInfoV2.
        YkDataPacket.release();
    }

    /**
     * With an empty queue nothing happens; a null entry is still removed and still marks printing
     * as started, though no packet is sent.
     */
    private void sendBitmapData() {
        if (mSendData != null) {
            if (mSendData.size() > 0) {
                byte[] data = mSendData.remove(0);
                setStartPrint(true);
                if (data != null) {
                    callbackByte(data, COMMAND_TYPE.TYPE_PRINT_BITMAP);
                }
            }
        }
    }

    /**
     * 处理蓝牙接收过来的数据
     *
     * @param dataBuffer     数据
     * @param bytesBufferLen 数据长度
     */
    public void handleData(byte[] dataBuffer, int bytesBufferLen) {

        // A null or empty buffer or a negative length makes the whole call a no-op; a length of
        // zero is still passed on to the parser.
        if (dataBuffer != null && dataBuffer.length > 0 && bytesBufferLen >= 0) {

            YKMsgTypeInfoV2 msgType = new YKMsgTypeInfoV2();

            int bytesRead = bytesBufferLen;

            byte[] bytesBuffer = dataBuffer;

            //解析打印机返回的数据
            YkDataPacket.unPkgMsgD82(bytesBuffer, bytesRead, msgType);

            // The parse sets flags in msgType and fills the shared printer info read here; several
            // flags may be set by one buffer, and each block below checks its own.
            YKPrinterInfoV2 printerInfo = YkDataPacket.getPrinterInfoV2();

            if (msgType.isIfPrinterStatus()) {

                // Every status reply reaches the status listener before any print logic runs.
                if (mPrinterStatusNotifyListener != null) {
                    mPrinterStatusNotifyListener.onPrinterStatusNotify(printerInfo);
                }

                boolean isPrinting = printerInfo.isPrinting();

                // Example: replies with printing true then false while mStartPrint is true give
                // exactly one onPrintCompleted; repeated false replies give none.
                if (mIsPrinting != isPrinting) {
                    mIsPrinting = isPrinting;
                    //主要在这里去判断打印完成
                    if (!mIsPrinting && mStartPrint) {
                        setStartPrint(false);
                        if (mPrintCompletedListener != null) {
                            mPrintCompletedListener.onPrintCompleted();
                        }
                    }
                }
                //-------------------打印逻辑start--------------------------
                //如果需要请求打印任务
                if (mNeedRequestPrintTask) {
                    // Cleared before the checks so one status reply leads to at most one abort or
                    // one task request per print call.
                    mNeedRequestPrintTask = false;

                    boolean isUncap = printerInfo.isUncap();
                    boolean isLowBattery = printerInfo.isLowBattery();
                    boolean isOverHeating = printerInfo.isOverHeating();
                    boolean isPaperOut = printerInfo.isPaperOut();

                    //如果机器存在盖子未盖、低电量、过热、缺纸
                    if (isUncap || isLowBattery || isOverHeating || isPaperOut) {
                        // Abnormal state ends the job with code 3 before any task request is sent.
                        mStep = STEP.READY;
                        clearBitmapData();
                        printInterrupt(PrintInterruptP83CDConstant.P83CD_REASON_PRINTER_STATUS_ABNORMAL);
                    } else {
                        doCallbackPrintRequestNoBlockP83CDCommand();
                    }
                }
                //----------------------打印逻辑end---------------------------

            }

            if (msgType.isIfVersion()) {
                String version = printerInfo.getFirmwareVersion();
                // A null version is not reported.
                if (version != null) {
                    if (mGetFirmwareVersionListener != null) {
                        mGetFirmwareVersionListener.onGetFirmwareVersion(version);
                    }
                }
            }

            if (msgType.isIfSerialNumber()) {
                if (mGetSnListener != null) {
                    mGetSnListener.onGetSn(printerInfo.getDeviceID());
                }
            }

            // Task-request events are acted on only while waiting to send an image; in READY they
            // are ignored.
            if (mStep == STEP.WAIT_SEND_BITMAP) {
                //等待主动发送图片数据
                // 1.获取打印机的任务请求类型事件【失败两种情形：超过最大尝试次数、有其他任务】
                // 2.是否收到打印任务完成的指令
                if (msgType.isIfTaskReqEvent()) {
                    // Any task-request reply stops the 10-second timeout, whatever its event code.
                    cancelApplyRequestTimerTask();//接收到打印机返回的数据，取消申请任务定时器

                    int taskReqEvent = printerInfo.getTaskReqEvent();

                    logD("taskReqEvent=" + taskReqEvent);

                    // After success the step stays WAIT_SEND_BITMAP, so the later TASK_FINISH
                    // event is what returns it to READY.
                    if (taskReqEvent == TASK_REQ_EVENT.REQUEST_TASK_SUCCESS) {
                        logD("发送打印任务");
                        //打印时发送具体的图片数据
                        sendBitmapData();

                    } else if (taskReqEvent == TASK_REQ_EVENT.TASK_FINISH) {
                        mStep = STEP.READY;
                        logD("任务结束");
                    } else {

                        // Any code other than 0 and 254 counts as a failure. Example: count 1
                        // fails, becomes 2 and retries; 2 fails, becomes 3 and retries; 3 fails
                        // and the job aborts with code 0.
                        if (currentRequestTaskCount < MAX_REQUEST_TASK_COUNT) {
                            currentRequestTaskCount++;
                            logD("小于最大尝试次数，延迟3秒后发送" + "，当前count为" + currentRequestTaskCount);

                            // The retry calls callbackPrintRequestNoBlockP83CDCommand directly,
                            // which starts a new 10-second timeout but leaves the count as set
                            // above.
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    callbackPrintRequestNoBlockP83CDCommand();
                                }
                            }, 3000);//延迟3秒重新发指令
                        } else {
                            logD("超过最大申请任务次数");
                            mStep = STEP.READY;
                            clearBitmapData();
                            printInterrupt(PrintInterruptP83CDConstant.P83CD_REASON_REQUEST_TASK_COUNT_OVER_MAX);
                        }
                    }
                } else if (msgType.isIfOtherTaskReqEvent()) {
                    // This event only stops the timeout; the step stays waiting, with no retry and
                    // no interrupt.
                    logD("收到isIfOtherTaskReqEvent");
                    cancelApplyRequestTimerTask();//接收到打印机返回的数据，取消申请任务定时器
                }

            }

            if (msgType.isIfAutoOffTime()) {
                if (mGetAutoOffTimeListener != null) {
                    mGetAutoOffTimeListener.onGetAutoOffTime(printerInfo.getAutoOffTime());
                }
            }

            if (msgType.isIfFirmwareUpgradeState()) {
                // Compare with UPDATE_STATE values; the state is forwarded without being
                // interpreted.
                int state = printerInfo.getUpdateStatus();
                logD("升级状态=" + state);
                if (callbackFirmwareUpgradeListener != null) {
                    callbackFirmwareUpgradeListener.onAcceptUpgradeState(state);
                }
            }

            if (msgType.isIfOtaProgress()) {
                int progress = printerInfo.getUpdatePercentage();
                logD("升级进度=" + progress);
                if (callbackFirmwareUpgradeListener != null) {
                    callbackFirmwareUpgradeListener.onUpgradeProgress(progress);
                }
            }

            if (msgType.isIfCalibSwitch()) {
                // The switch state is forwarded as parsed, with no check against any step.
                boolean isClose = printerInfo.isCalibSwitchStatus();
                if(mGetCalibSwitchStateListener != null){
                    mGetCalibSwitchStateListener.onGetCalibSwitchState(isClose);
                }
            }
        }

    }

    public void setGetSnListener(IGetSnListener listener) {
        mGetSnListener = listener;
    }

    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener listener) {
        mGetFirmwareVersionListener = listener;
    }

    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener listener) {
        mPrinterStatusNotifyListener = listener;
    }

    /**
     * Called on every abort path so a failed job's images are not sent by a later task grant.
     */
    private void clearBitmapData() {
        mSendData.clear();
    }

    private IPrintCompletedListener mPrintCompletedListener;

    public void setPrintCompletedListener(IPrintCompletedListener listener) {
        mPrintCompletedListener = listener;
    }

    /**
     * Reflects mStartPrint, not the last status reply: true from image handoff until a status
     * reply shows printing has ended.
     */
    public boolean isPrinting() {
        return mStartPrint;
    }

    private void setStartPrint(boolean isStartPrint) {
        mStartPrint = isStartPrint;
    }

    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;

    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener listener) {
        mGetCalibSwitchStateListener = listener;
    }

    /**
     * Same object handleData reads, so it holds the most recently parsed values.
     */
    public YKPrinterInfoV2 getYkPrinterInfoV2() {
        return YkDataPacket.getPrinterInfoV2();
    }

    private IGetFirmwareVersionListener mGetFirmwareVersionListener;
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    private IGetSnListener mGetSnListener;

    private IGetAutoOffTimeListener mGetAutoOffTimeListener;

    public void setGetAutoOffTimeListener(IGetAutoOffTimeListener listener) {
        mGetAutoOffTimeListener = listener;
    }

    public interface IGetSnListener {
        /**
         * 获取Sn码的回调
         *
         * @param sn 打印机的sn码
         */
        void onGetSn(String sn);
    }

    public interface IGetAutoOffTimeListener {
        /**
         * 获取自动关机时间后的回调
         *
         * @param seconds 自动关机时间
         */
        void onGetAutoOffTime(int seconds);
    }

    public interface IGetFirmwareVersionListener {
        /**
         * 获取固件版本信息回调接口
         *
         * @param firmwareVersion 固件版本号
         */
        void onGetFirmwareVersion(String firmwareVersion);
    }

    public interface IPrinterStatusNotifyListener {
        /**
         * 获取打印机状态
         *
         */
        void onPrinterStatusNotify(YKPrinterInfoV2 printerInfo);
    }


    public interface IPrintCompletedListener {
        /**
         * 打印完成的回调
         *
         */
        void onPrintCompleted();
    }

    public interface IGetCalibSwitchStateListener {
        /**
         * 获取打印机校准开关状态
         *
         * @param isfilled  校准开关状态
         */
        void onGetCalibSwitchState(boolean isfilled);
    }


    /**
     * 打印被中断原因
     */
    public interface PrintInterruptP83CDConstant {
        /**
         * Codes delivered to onPrintInterrupt.
         */
        int P83CD_REASON_REQUEST_TASK_COUNT_OVER_MAX = 0;//申请任务次数超过最大值
        int P83CD_REASON_LAST_TASK_NOT_FINISH = 1;//上一次打印任务没有结束
        int P83CD_REASON_REQUEST_TASK_OVER_TIME = 2;//申请打印任务超时
        int P83CD_REASON_PRINTER_STATUS_ABNORMAL = 3;//打印机状态异常
    }

    /**
     * 接口表示打印任务请求事件
     */
    public interface TASK_REQ_EVENT {
        /**
         * Event codes read from the printer info; only REQUEST_TASK_SUCCESS and TASK_FINISH get
         * their own branches, the rest take the retry path.
         */
        int REQUEST_TASK_SUCCESS = 0;//获取打印请求成功
        int REQUEST_TASK_FAIL_OVER_MAX = 1;//获取打印请求失败[超过最大尝试次数]
        int REQUEST_TASK_FAIL_OTHER_TASK = 2;//获取打印请求失败[有其他任务]
        int REQUEST_TASK_FAIL_CACHE_FULL = 3;//获取打印请求失败[缓存空间不足]
        int TASK_FINISH = 254;//【任务结束】事件
        int OTHER_FAIL = 255;//【一般失败】事件
    }

    //-------------------------------------------------------------
    //-------------------------固件升级内容--------------------------
    //-------------------------------------------------------------
    public interface IFirmwareUpgradeListener {

        //回调升级数据，由app发送至打印机
        void onCallbackUpgradeData(byte[] data);

        //升级状态
        void onAcceptUpgradeState(int state);

        //升级进度
        void onUpgradeProgress(int progress);

    }

    // 升级状态
    public interface UPDATE_STATE {
        /**
         * Values the printer reports through onAcceptUpgradeState.
         */
        int START_ACCEPT = 0;                   //开始接收升级文件
        int ACCEPT_FLASH = 1;                   //文件接收完成，正在升级中
        int VERIFY_SUCCESS_START_UPGRADE = 2;   //验证通过，可以进行升级
        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 3;   //正在下载并升级中
        int ERROR = 255;                        //固件升级失败
    }

    /**
     * 开始升级
     *
     * @param firmwarePath 固件的本地路径
     * @param listener     升级回调监听器
     */
    public void startFirmwareUpgrade(@NonNull String firmwarePath, @NonNull IFirmwareUpgradeListener listener) {
        // @NonNull is only an annotation, so these checks still guard against null at run time.
        if (firmwarePath == null) {
            throw new IllegalArgumentException("filePath can't be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");
        }

        // A read failure is only logged; the method then returns with no listener stored and no
        // callback made.
        byte[] bytes = null;
        try {
            bytes = YkUtil.readFileByBytes(firmwarePath);
        } catch (IOException e) {
            logD("P83CD升级，读取固件文件失败:" + e.getMessage());
            e.printStackTrace();
        }
        if (bytes == null) {
            return;
        }

        // Stored before the packet goes out so the upgrade state and progress parsed later in
        // handleData reach this listener.
        callbackFirmwareUpgradeListener = listener;

        // The whole file becomes one packet that the app must send; progress comes back through
        // handleData.
        byte[] upgradeCmd = YkDataPacket.getFirmwareDataUpdateWithoutACK(bytes, bytes.length);

        callbackFirmwareUpgradeListener.onCallbackUpgradeData(upgradeCmd);
    }

}
