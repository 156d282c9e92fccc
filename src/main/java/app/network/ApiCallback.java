/*
 * Base RxJava Observer that reduces a stream to two hooks: onNext forwards each item to onSuccess,
 * and onError turns the throwable into a code and message for onFail. onSubscribe stores the
 * Disposable and hands it to addDisposable, which does nothing here and is where subclasses can
 * register it. onComplete does nothing, so a stream that completes without emitting calls neither
 * hook.
 */
package app.network;

import io.reactivex.rxjava3.core.Observer;

import common.CollectionUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.obvenex.core.R;
import com.obvenex.core.function.http.ApiException;

import dev.utils.app.ResourceUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.net.UnknownHostException;

/**
 * app.network.ApiCallback
 * 网络请求回调抽象类
 */
public abstract class ApiCallback<T> implements Observer<T> {

    private Disposable disposable;

    /**
     * 请求成功时回调
     *
     * @param data 返回数据
     */
    public abstract void onSuccess(T data);

    /**
     * 请求失败时回调
     *
     * @param code    错误码  {@link ResultCode}
     * @param message 错误消息
     */
    public abstract void onFail(int code, String message);

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        addDisposable(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * 添加Disposable到管理器
     *
     * @param d Disposable
     */
    public void addDisposable(Disposable d) {
        // nothing
    }

    @Override
    public void onError(Throwable e) {
        // ApiException keeps its own code and message. UnknownHostException and ClientException
        // become CODE_NET_ERROR with the localized check-network text. Anything else is logged and
        // becomes CODE_ERROR with its message, or "NONE" when CollectionUtils.isEmpty treats the
        // exception as empty.
        if (e instanceof ApiException) {
            ApiException ne = (ApiException) e;
            onFail(ne.getCode(), ne.getMessage());
        } else if (e instanceof UnknownHostException || e instanceof ClientException) {
            onFail(ResultCode.CODE_NET_ERROR, ResourceUtils.getString(R.string.hint_check_net));
        } else {
            e.printStackTrace();
            onFail(ResultCode.CODE_ERROR, CollectionUtils.isEmpty(e) ? "NONE" : e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        // nothing
    }
}
