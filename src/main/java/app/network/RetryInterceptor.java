/*
 * OkHttp interceptor that sends a request again to a backup API server when an attempt fails with
 * a timeout, unknown host or refused connection. Which server to use is kept in MmkvStorage flags:
 * API_CHANGE and API_CHANGE_2 record which switch has already happened, and API_BACKUP or
 * API_BACKUP_2 is toggled before CoreConstants.API() is read for the new address. With MAX_RETRY
 * at 1, each intercept call tries at most twice. When the retry is spent or the error is not
 * retryable, it may show a NetworkCheckDialog and then rethrows.
 */
package app.network;

import io.reactivex.rxjava3.core.Observable;

import dialog.NetworkCheckDialog;

import com.obvenex.core.constants.CoreConstants;

import app.support.LogHelper;
import app.support.MmkvStorage;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * app.network.RetryInterceptor
 * 自定义请求重试拦截器 - 支持多重API服务器切换
 *
 * 功能说明:
 * 1. 网络异常时自动重试请求
 * 2. 支持主API、备用API1、备用API2三级服务器切换
 * 3. 切换服务器后重新尝试请求
 * 4. 所有重试用尽后显示网络检测对话框
 * 5. 记录异常日志便于问题排查
 */
public class RetryInterceptor implements Interceptor {

    /**
     * 最大重试次数
     */
    public static final int MAX_RETRY = 1;

    /**
     * 当前重试次数
     */
    public int retryCount = 0;

    /**
     * retryCount is reset on every call. Example: the first attempt throws SocketTimeoutException;
     * 0 < 1, so retryCount becomes 1, the request is rewritten and the loop runs again. If that
     * attempt also throws, 1 < 1 fails, so the dialog check runs and the exception is rethrown.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        boolean shouldRetry = true;

        // 重置重试计数器
        retryCount = 0;

        while (shouldRetry) {
            try {
                // Cleared before proceeding so that a successful call ends the loop; only the
                // retry branch sets it back to true.
                shouldRetry = false;
                response = chain.proceed(request);
            } catch (IOException exception) {
                // 判断是否应该重试
                if (retryCount < MAX_RETRY && isRetryableError(exception)) {
                    retryCount++;
                    shouldRetry = true;

                    // 检查是否已切换过备用API1
                    boolean hasSwitchedBackup1 = MmkvStorage.getDefault().getBoolean("API_CHANGE", false);
                    // 检查是否已切换过备用API2
                    boolean hasSwitchedBackup2 = MmkvStorage.getDefault().getBoolean("API_CHANGE_2", false);

                    // These flags persist in MMKV storage across calls, so once both are set,
                    // every later retryable failure takes the last branch.
                    if (!hasSwitchedBackup1) {
                        // 首次失败，切换到备用API1
                        MmkvStorage.getDefault().putBoolean("API_CHANGE", true);
                        String backupApi1 = switchToBackupApi();
                        // The request keeps its path and query; its scheme, host and port become
                        // those of the address CoreConstants.API() returns after the flag change.
                        request = request.newBuilder().url(onBase(request.url(), backupApi1)).build();
                    } else if (!hasSwitchedBackup2) {
                        // 备用API1也失败，切换到备用API2
                        MmkvStorage.getDefault().putBoolean("API_CHANGE_2", true);
                        String backupApi2 = switchToSecondBackupApi();
                        request = request.newBuilder().url(onBase(request.url(), backupApi2)).build();
                    } else {
                        // 所有服务器都失败，显示网络检测对话框
                        showNetworkCheckDialog();
                        // In this branch the request is left unchanged, so the loop sends it again
                        // to the same host.
                        LogHelper.printAll("请求异常", "已替换过", CoreConstants.API());
                    }
                } else {
                    // 达到最大重试次数或非可重试错误，显示网络检测对话框
                    showNetworkCheckDialog();
                    LogHelper.printAll("请求异常", retryCount, exception.toString());
                    // Rethrowing passes the original IOException to OkHttp's caller, which for Rx
                    // calls reaches ApiCallback.onError.
                    throw exception;
                }
            }
        }

        return response;
    }

    /**
     * The url with the scheme, host and port of the given API address.
     */
    public final HttpUrl onBase(HttpUrl url, String base) {
        HttpUrl baseUrl = HttpUrl.get(base);
        return url.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build();
    }

    /**
     * 切换到主备用API
     * 交替切换备用API状态
     *
     * @return 切换后的API地址
     */
    public final String switchToBackupApi() {
        // Clears both backup flags and then sets API_BACKUP to the inverse of its previous value,
        // so API_BACKUP_2 always ends false; e.g. false becomes true, and the next call flips it
        // back. The returned address is read only after the flags change.
        boolean currentBackupStatus = MmkvStorage.getDefault().getBoolean("API_BACKUP", false);

        // 重置所有备用API标志
        MmkvStorage.getDefault().putBoolean("API_BACKUP", false);
        MmkvStorage.getDefault().putBoolean("API_BACKUP_2", false);

        // 切换备用API状态
        MmkvStorage.getDefault().putBoolean("API_BACKUP", !currentBackupStatus);
        LogHelper.printAll("请求异常", "更换服务器API", !currentBackupStatus);

        return CoreConstants.API();
    }

    /**
     * 切换到第二备用API
     * 交替切换备用API状态
     *
     * @return 切换后的API地址
     */
    public final String switchToSecondBackupApi() {
        // Mirror of switchToBackupApi: API_BACKUP always ends false and API_BACKUP_2 is inverted.
        boolean currentBackupStatus = MmkvStorage.getDefault().getBoolean("API_BACKUP_2", false);

        // 重置所有备用API标志
        MmkvStorage.getDefault().putBoolean("API_BACKUP", false);
        MmkvStorage.getDefault().putBoolean("API_BACKUP_2", false);

        // 切换备用API状态
        MmkvStorage.getDefault().putBoolean("API_BACKUP_2", !currentBackupStatus);
        LogHelper.printAll("请求异常", "更换服务器API2", !currentBackupStatus);

        return CoreConstants.API();
    }

    /**
     * 判断是否为可重试的错误类型
     * <p>
     * 可重试的错误包括:
     * - SocketTimeoutException: 连接超时
     * - UnknownHostException: 未知主机(DNS解析失败)
     * - ConnectException: 连接拒绝
     *
     * @param exception 异常对象
     * @return true=可重试, false=不可重试
     */
    public final boolean isRetryableError(IOException exception) {
        // Other IOExceptions skip the retry and are rethrown at once.
        return exception instanceof SocketTimeoutException
                || exception instanceof UnknownHostException
                || exception instanceof ConnectException;
    }

    /**
     * 显示网络检测对话框
     * 仅在设置允许的情况下显示
     */
    public final void showNetworkCheckDialog() {
        try {
            // NETWORK_CHECK works as a one-shot: it is cleared before the dialog is scheduled, so
            // later failures show nothing until something sets it to true again.
            boolean shouldShowDialog = MmkvStorage.getDefault().getBoolean("NETWORK_CHECK", false);

            // The dialog is created on the main thread through observeOn because intercept may run
            // off the main thread. ActivityUtils.getTopActivity() supplies whichever activity is
            // on top at that moment.
            if (shouldShowDialog) {
                // 重置显示标志，避免重复弹出
                MmkvStorage.getDefault().putBoolean("NETWORK_CHECK", false);

                // 在主线程显示网络检测对话框
                Observable.just(1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer ->
                                new NetworkCheckDialog(ActivityUtils.getTopActivity()).show()
                        );
            }
        } catch (Exception ex) {
            MmkvStorage.getDefault().getBoolean("NETWORK_CHECK", true);
            // Any exception here is wrapped in a RuntimeException, which leaves intercept in place
            // of the original IOException.
            throw new RuntimeException(ex);
        }
    }
}
