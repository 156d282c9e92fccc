/*
 * Drives print jobs and device queries for a printer that speaks a byte-level protocol. The
 * caller's transport sends the bytes handed out through ICallbackCommandListener and feeds every
 * reply back into handleData. print queues bitmap bytes and asks for a status query; when the
 * reply shows no fault, handleData sends a print-task request and arms a 10-second timeout. The
 * task-request reply then releases the queued bitmap, ends the job, or schedules a retry 3 seconds
 * later, up to the attempt limit. handleData also decodes replies into the shared YKPrinterInfoV2
 * from YkDataPacket and passes version, serial number, auto-off time, calibration switch and
 * upgrade state and progress to whichever listeners are set.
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

public class P83DHelper {

    /**
     * Receives every outgoing command with its COMMAND_TYPE, plus interrupt reasons; while it is
     * null, callbackByte sends nothing and printInterrupt reports nothing.
     */
    protected ICallbackCommandListener mCallbackCommandListener;//打印的时候，回调数据
    private IPrintCompletedListener mPrintCompletedListener;
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;//打印机主动通知状态
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;//回复型的 获取固件版本
    private IGetSnListener mGetSnListener;//回复型 获取sn
    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;//回复型 获取精确打印开关状态
    private IGetAutoOffTimeListener mGetAutoOffTimeListener;//回复型 获取自动关机时间
    /**
     * Set only by startFirmwareUpgrade after the firmware file has been read; handleData forwards
     * upgrade state and progress to it.
     */
    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;//回复型  P83D升级 固件数据回调监听

    /**
     * Holds the timeout for the latest print-task request; cancelApplyRequestTimerTask nulls it,
     * so a second cancel does nothing.
     */
    private Timer mApplyRequestTimer;

    private String TAG = "P83DHelper";
    /**
     * Static, so setLog switches debug output for every instance at once.
     */
    private static boolean mLog;

    /**
     * A job starts its count at 1, so with 3 the printer gets the first request plus at most two
     * delayed retries: failures at counts 1 and 2 retry, and a failure at count 3 interrupts.
     */
    private final int MAX_REQUEST_TASK_COUNT = 3;//最大申请任务次数

    /**
     * 当前申请任务次数
     */
    private int currentRequestTaskCount;

    /**
     * 申请打印任务超时 时间
     */
    private final long APPLY_REQUEST_TIME = 10000;

    /**
     * 是否正在打印
     */
    private boolean mIsPrinting;

    /**
     * 是否需要申请打印任务
     * 查询状态回复时，该值为true 就发送申请打印指令
     */
    private boolean mNeedRequestPrintTask;

    /**
     * 是否已经开始打印位图数据
     */
    private boolean mStartPrint;

    public static void setLog(boolean log) {
        mLog = log;
    }

    private void logD(String msg) {
        if (mLog) {
            Log.d(TAG, msg);
        }
    }

    /**
     * 依次发送步骤：
     * 1.申请打印，如果状态没有问题，就会获取到一个ok，然后发送打印数据
     * 2.发送位图数据
     */
    public interface STEP {
        int READY = 0;//准备就绪，未打印状态或打印结束
        int WAIT_SEND_BITMAP = 1;//ok 等待发送位图数据
    }

    /**
     * Task-request replies in handleData are acted on only while this is WAIT_SEND_BITMAP; in
     * READY they are ignored.
     */
    private int mStep = 0;

    /**
     * Queue of bitmap payloads; each successful task request removes and sends the head, and every
     * abort clears the whole queue.
     */
    private List<byte[]> mSendData = new ArrayList<>();

    public P83DHelper() {
    }

    /**
     * 调用打印知道回调为止
     */
    public void print(byte[] bitmapBytes, ICallbackCommandListener iCallbackCommandListener) {
        setCallbackCommandListener(iCallbackCommandListener);
        // The step is set before any reply can arrive, so the task-request reply that follows is
        // not ignored.
        mStep = STEP.WAIT_SEND_BITMAP;
        mSendData.add(bitmapBytes);
        //发送指令去打印
        mNeedRequestPrintTask = true;
        // No print request is sent yet; the status reply in handleData checks the cover, battery,
        // heat and paper first.
        callbackQueryPrinterStatusCommand();
    }

    public void release() {
        YkDataPacket.release();
    }

    public interface COMMAND_TYPE {
        int TYPE_REQUEST_PRINT_TASK = 0;// 申请打印任务
        int TYPE_PRINT_BITMAP = 1;      // 打印位图数据
        int TYPE_QUERY_PRINTER_STATE = 2;// 查询打印机状态
    }

    public void setCallbackCommandListener(ICallbackCommandListener callbackCommandListener) {
        mCallbackCommandListener = callbackCommandListener;
    }

    public void setPrintCompletedListener(IPrintCompletedListener printCompletedListener) {
        mPrintCompletedListener = printCompletedListener;
    }

    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener getFirmwareVersionListener) {
        mGetFirmwareVersionListener = getFirmwareVersionListener;
    }

    public void setGetSnListener(IGetSnListener getSnListener) {
        mGetSnListener = getSnListener;
    }

    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener printerStatusNotifyListener) {
        mPrinterStatusNotifyListener = printerStatusNotifyListener;
    }

    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener getCalibSwitchStateListener) {
        mGetCalibSwitchStateListener = getCalibSwitchStateListener;
    }

    public void setGetAutoOffTimeListener(IGetAutoOffTimeListener getAutoOffTimeListener) {
        mGetAutoOffTimeListener = getAutoOffTimeListener;
    }

    private void callbackByte(byte[] writeBytes, int commandType) {
        if (writeBytes != null && mCallbackCommandListener != null) {
            mCallbackCommandListener.onCallbackCommand(writeBytes, commandType);
        }
    }

    /**
     * 异步上报
     * <p>
     * 处理上报消息类型：
     * 打印机状态、固件版本、SN、任务请求事件、其他任务请求事件、
     * 自动关机时间、升级状态、升级进度、精确打印开关状态
     */
    public void handleData(byte[] bytesResponse, int type) {
        // Null or empty replies and negative types are ignored without touching any state.
        if (bytesResponse == null || bytesResponse.length <= 0 || type < 0) {
            return;
        }
        YKMsgTypeInfoV2 msgTypeInfo = new YKMsgTypeInfoV2();
        // One reply can set several flags in msgTypeInfo, so each block below is a separate if
        // rather than an else-if.
        YkDataPacket.unPkgMsgD82(bytesResponse, type, msgTypeInfo);
        YKPrinterInfoV2 printerInfoV2 = YkDataPacket.getPrinterInfoV2();

        if (msgTypeInfo.isIfPrinterStatus()) {
            //查询打印机状态

            if (mPrinterStatusNotifyListener != null) {
                mPrinterStatusNotifyListener.onPrinterStatusNotify(printerInfoV2);
            }

            // Completion needs a change: after sendBitmapData sets mStartPrint, a report of
            // printing=true followed by printing=false fires onPrintCompleted once, while a false
            // report with no prior true changes nothing.
            boolean isPrinting = printerInfoV2.isPrinting();
            if (mIsPrinting!=isPrinting){
                //打印机打印状态 有变化
                mIsPrinting=isPrinting;
                if (!mIsPrinting&&mStartPrint){
                    //打印完成
                    setStartPrint(false);
                    if(mPrintCompletedListener != null) {
                        mPrintCompletedListener.onPrintCompleted();
                    }
                }
            }

            // The flag is cleared on the first status reply, so later status notifications do not
            // send further requests.
            if (mNeedRequestPrintTask) {
                mNeedRequestPrintTask = false;
                boolean uncap = printerInfoV2.isUncap();
                boolean lowBattery = printerInfoV2.isLowBattery();
                boolean overHeating = printerInfoV2.isOverHeating();
                boolean paperOut = printerInfoV2.isPaperOut();
                // Any one of these faults ends the job, drops the queued bitmaps and reports an
                // abnormal status.
                if (uncap || lowBattery || overHeating || paperOut) {
                    mStep = STEP.READY;
                    //打印状态异常
                    clearBitmapData();
                    printInterrupt(PrintInterruptP83DConstant.P83D_REASON_PRINTER_STATUS_ABNORMAL);
                }else {
                    //状态正常之后 发送申请打印指令
                    doCallbackPrintRequestNoBlockP83DCommand();
                }
            }
        }

        if (msgTypeInfo.isIfVersion()) {
            String firmwareVersion = printerInfoV2.getFirmwareVersion();
            if (firmwareVersion != null && mGetFirmwareVersionListener != null) {
                mGetFirmwareVersionListener.onGetFirmwareVersion(firmwareVersion);
            }
        }

        if (msgTypeInfo.isIfSerialNumber()) {
            if (mGetSnListener != null) {
                mGetSnListener.onGetSn(printerInfoV2.getDeviceID());
            }
        }

        if (mStep==STEP.WAIT_SEND_BITMAP){
            //是否可以发送位图数据 打印
            if (msgTypeInfo.isIfTaskReqEvent()) {

                // Every task-request reply stops the 10-second timeout, so it cannot fire during a
                // 3-second retry wait; the retry arms a new one when it sends.
                cancelApplyRequestTimerTask();//取消超时计时

                int requestTaskStatus = printerInfoV2.getTaskReqEvent();
                logD("taskReqEvent=" + requestTaskStatus);
                if (requestTaskStatus == TASK_REQ_EVENT.REQUEST_TASK_SUCCESS) {//requestTaskSuccess
                    logD("发送打印任务");
                    // mStep stays WAIT_SEND_BITMAP here, and the bitmap is sent on this reply's
                    // thread.
                    sendBitmapData();
                } else if (requestTaskStatus == TASK_REQ_EVENT.TASK_FINISH) {//taskFinish
                    // A finished task returns to READY without clearing the queue.
                    mStep = STEP.READY;
                    logD("任务结束");
                }else {
                    //可以尝试3次 申请打印的任务
                    if (currentRequestTaskCount < MAX_REQUEST_TASK_COUNT) {
                        //延迟3秒后发送申请指令
                        currentRequestTaskCount++;

                        logD("小于最大尝试次数，延迟3秒后发送，当前count为" + currentRequestTaskCount);
                        // This retry timer is kept in a local variable rather than
                        // mApplyRequestTimer, so cancelApplyRequestTimerTask does not stop it.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                callbackPrintRequestNoBlockP83DCommand();
                            }
                        }, 3000);
                    }else {
                        logD("超过最大申请任务次数");
                        mStep = STEP.READY;
                        //重置位图数据
                        clearBitmapData();
                        //尝试3次失败后，退出发送
                        printInterrupt(PrintInterruptP83DConstant.P83D_REASON_REQUEST_TASK_COUNT_OVER_MAX);
                    }
                }

            } else if (msgTypeInfo.isIfOtherTaskReqEvent()) {
                //排除其他任务请求的事件
                logD("收到isIfOtherTaskReqEvent");
                // Only the timeout is cancelled: mStep stays WAIT_SEND_BITMAP and no new request
                // or timeout follows.
                cancelApplyRequestTimerTask();//取消超时计时
            }
        }

        if (msgTypeInfo.isIfAutoOffTime()) {
            int autoOffTime = printerInfoV2.getAutoOffTime();
            if (mGetAutoOffTimeListener != null) {
                mGetAutoOffTimeListener.onGetAutoOffTime(autoOffTime);
            }
        }

        // Forwarded only if an upgrade was started, because the listener is set by
        // startFirmwareUpgrade; codes match UPDATE_STATE.
        if (msgTypeInfo.isIfFirmwareUpgradeState()) {
            //升级状态
            int updateStatus = printerInfoV2.getUpdateStatus();
            logD("升级状态=" + updateStatus);
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onAcceptUpgradeState(updateStatus);
            }
        }

        if (msgTypeInfo.isIfOtaProgress()) {
            //升级进度
            int updatePercentage = printerInfoV2.getUpdatePercentage();
            logD("升级进度=" + updatePercentage);
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onUpgradeProgress(updatePercentage);
            }
        }

        if (msgTypeInfo.isIfCalibSwitch()) {
            boolean calibSwitchStatus = printerInfoV2.isCalibSwitchStatus();
            if (mGetCalibSwitchStateListener != null) {
                mGetCalibSwitchStateListener.onGetCalibSwitchState(calibSwitchStatus);
            }
        }
    }

    private void setStartPrint(boolean startPrint) {
        mStartPrint = startPrint;
    }

    /**
     * 获取当前打印状态，开始发送位图数据后，认为是处于打印中，
     * 发送完成后，查询状态获取到不是打印中认为打印完成。
     */
    public boolean isPrinting(){
        // Reflects mStartPrint, not the printer's own flag: true from the moment bitmap bytes are
        // handed out until a status report shows printing has stopped.
        return mStartPrint;
    }

    /**
     * 请求打印指令
     */
    private void callbackPrintRequestNoBlockP83DCommand() {
        // Each call, whether first or retry, re-arms the timeout through the two lines below.
        callbackByte(YkDataPacket.getPrintRequestNoBlockP82Command(), COMMAND_TYPE.TYPE_REQUEST_PRINT_TASK);
        logD("发送getPrintRequestNoBlockP83DCommand");
        // A request that has been sent replaces any pending timeout with a new one.
        cancelApplyRequestTimerTask();
        startApplyRequestTimerTask();
    }

    private void callbackQueryPrinterStatusCommand() {
        callbackByte(YkDataPacket.getPrinterStatusCommand(), COMMAND_TYPE.TYPE_QUERY_PRINTER_STATE);
        logD("发送getPrinterStatusCommand");
    }

    private void doCallbackPrintRequestNoBlockP83DCommand() {
        // Resets the attempt count for a new job; retries in handleData count up from here.
        currentRequestTaskCount = 1;
        callbackPrintRequestNoBlockP83DCommand();
    }

    private void sendBitmapData() {
        if (mSendData != null && mSendData.size() > 0) {
            // Removing the head means each successful request consumes exactly one payload.
            byte[] bytes = mSendData.remove(0);
            setStartPrint(true);
            if (bytes != null) {
                callbackByte(bytes, COMMAND_TYPE.TYPE_PRINT_BITMAP);
            }
        }

    }

    /**
     * 设置申请打印任务计时器
     */
    private void startApplyRequestTimerTask() {
        // The task runs on the Timer's own thread after APPLY_REQUEST_TIME (10000 ms), resets the
        // step, clears the queue and reports a timeout.
        mApplyRequestTimer = new Timer();
        mApplyRequestTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                logD("申请打印任务超时!");
                mStep = STEP.READY;
                clearBitmapData();
                printInterrupt(PrintInterruptP83DConstant.P83D_REASON_REQUEST_TASK_OVER_TIME);
            }
        }, APPLY_REQUEST_TIME);
    }

    /**
     * 取消申请打印任务计时器
     */
    private void cancelApplyRequestTimerTask(){
        if (mApplyRequestTimer != null) {
            mApplyRequestTimer.cancel();
            mApplyRequestTimer = null;
        }
    }

    private void printInterrupt(int reason) {
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(reason);
        }
    }

    /**
     * 任务状态
     */
    public interface TASK_REQ_EVENT {
        //请求打印任务成功,可以发送打印数据
        int REQUEST_TASK_SUCCESS = 0;
        //请求打印任务失败,超过设备允许的最大请求打印任务数
        int REQUEST_TASK_FAIL_OVER_MAX = 1;
        //请求打印任务失败,有其它任务正在请求
        int REQUEST_TASK_FAIL_OTHER_TASK = 2;
        //请求打印任务失败,打印数据缓存区已满
        int REQUEST_TASK_FAIL_CACHE_FULL = 3;
        //任务结束
        int TASK_FINISH = 0xFE;
        //其它失败事件
        int OTHER_FAIL = 0xFF;
    }

    /**
     * 启动升级监听
     */
    public void startFirmwareUpgrade(@NonNull String firmwarePath, @NonNull IFirmwareUpgradeListener IFirmwareUpgradeListener) {

        // @NonNull is only an annotation, so these checks enforce the rule at runtime.
        if (firmwarePath == null) {
            throw new  IllegalArgumentException("filePath can't be null");
        }

        if (IFirmwareUpgradeListener == null) {
            throw new  IllegalArgumentException("IFirmwareUpgradeListener can't be null");
        }

        byte[] firmwareByte = null;

        try {
            // A read failure is logged and the method returns without storing the listener or
            // sending anything.
            firmwareByte = YkUtil.readFileByBytes(firmwarePath);
        } catch (IOException e) {
            logD("P83D升级，读取固件文件失败:"+e.getMessage());
            e.printStackTrace();
        }

        if (null == firmwareByte) {
            return;
        }
        //  保存固件升级回调接口
        callbackFirmwareUpgradeListener = IFirmwareUpgradeListener;
        //获取固件升级数据包
        byte[] firmwareData = YkDataPacket.getFirmwareDataUpdateWithoutACK(firmwareByte, firmwareByte.length);
        //  发送数据
        callbackFirmwareUpgradeListener.onCallbackUpgradeData(firmwareData);
    }

    private void clearBitmapData() {
        // Called from every abort path, so a later print starts with only its own bitmap queued.
        mSendData.clear();
    }

    /**
     * 升级状态码
     */
    public interface UPDATE_STATE {
        //本协议升级——开始等待文件接收
        int START_ACCEPT = 0;
        //本协议升级——接收并Flash完成
        int ACCEPT_FLASH = 1;
        //本协议升级——接收Flash完成且校验成功，开始升级
        int VERIFY_SUCCESS_START_UPGRADE = 2;
        //按URL下载固件升级——开始下载固件文件
        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 3;
        //当前升级状态出错
        int ERROR = 0xFF;
    }

    /**
     * 打印机主动通知
     */
    public interface IPrinterStatusNotifyListener {

        /**
         * Called for every status reply, including the ones triggered by print.
         */
        void onPrinterStatusNotify(YKPrinterInfoV2 printerInfoV2);

    }

    /**
     * 回调待发送的指令数据及打印中断原因
     */
    public interface ICallbackCommandListener {

        /**
         * type is one of COMMAND_TYPE; the implementation is expected to write commandByte to the
         * printer.
         */
        void onCallbackCommand(byte[] commandByte, int type);

        /**
         * reason is one of PrintInterruptP83DConstant.
         */
        void onPrintInterrupt(int reason);
    }

    public interface IPrintCompletedListener{

        /**
         * Fired once per detected falling edge of the printer's printing flag after bitmap data
         * was sent.
         */
        void onPrintCompleted();
    }

    public interface IGetFirmwareVersionListener{

        void onGetFirmwareVersion(String firmwareVersion);
    }

    public interface IGetSnListener{

        void onGetSn(String sn);
    }

    public interface IGetCalibSwitchStateListener{

        void onGetCalibSwitchState(boolean calibSwitchState);
    }

    public interface IGetAutoOffTimeListener{

        void onGetAutoOffTime(int autoOffTime);
    }

    public interface IFirmwareUpgradeListener {

        /**
         * Receives the packed firmware data for the caller to transmit.
         */
        void onCallbackUpgradeData(byte[] firmWareBytes);
        /**
         * updateStatus takes the UPDATE_STATE codes.
         */
        void onAcceptUpgradeState(int updateStatus);
        /**
         * Value comes from getUpdatePercentage and is passed on unchanged.
         */
        void onUpgradeProgress(int updatePercentage);

    }

    /**
     * Reasons passed to onPrintInterrupt: the attempt limit, request timeout and abnormal status
     * are raised in this class.
     */
    public interface PrintInterruptP83DConstant{

        /**
         * 申请打印任务失败，次数上限
         */
        int P83D_REASON_REQUEST_TASK_COUNT_OVER_MAX=0;

        /**
         * 上次打印任务 未完成
         */
        int P83D_REASON_LAST_TASK_NOT_FINISH=1;

        /**
         * 申请打印任务 响应超时
         */
        int P83D_REASON_REQUEST_TASK_OVER_TIME=2;

        /**
         * 打印机状态异常
         */
        int P83D_REASON_PRINTER_STATUS_ABNORMAL=3;

    }

    /**
     * Returns the same shared printer info that handleData reads from after each reply.
     */
    public YKPrinterInfoV2 getYkPrinterInfoV2(){
        return YkDataPacket.getPrinterInfoV2();
    }
}
