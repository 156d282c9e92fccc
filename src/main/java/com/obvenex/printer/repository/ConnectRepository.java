/*
 * Tells the server that a printer has connected, using a Retrofit GET that carries the printer
 * type as the printerType query parameter.
 */
package com.obvenex.printer.repository;

import io.reactivex.rxjava3.core.Observable;

import app.network.ApiCallback;
import app.network.HttpHelper;

import app.ui.RxTransformers;

import com.obvenex.core.function.http.response.CoreResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class ConnectRepository {

    public interface IAppApi {
        // 通知设备已连接到服务器
        @GET("account/v1/user/connectDevice")
        Observable<CoreResponse> notifyDevToServer(@Query("printerType") String type);
    }

    /**
     * 通知设备已连接到服务器
     */
    public void notifyDeviceConnected(String type) {
        // The call is fire-and-forget: the service is created on each call and composed with
        // applyIoToMain, and both callbacks are empty, so success and failure are both ignored.
        HttpHelper.createService(IAppApi.class)
                .notifyDevToServer(type)
                .compose(RxTransformers.applyIoToMain())
                .subscribe(new ApiCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                    }
                    
                    @Override
                    public void onSuccess(Object data) {
                    }
                });
    }

}
