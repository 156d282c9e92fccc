/*
 * Static entry points for two HTTP GET calls. Each one builds an IAppApi service through
 * HttpHelper.createService and calls one endpoint. It then applies RxTransformers.applyIoToMain
 * and RxTransformers.unwrapResponse, so subscribers receive the bean itself rather than the
 * CoreResponse that wraps it.
 */
package com.obvenex.printer.api;

import io.reactivex.rxjava3.core.Observable;

import app.network.HttpHelper;

import app.ui.RxTransformers;

import com.obvenex.core.bean.PrinterAddNameBean;
import com.obvenex.core.function.http.response.CoreResponse;
import com.obvenex.printer.bean.FirmwareInfoBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class PrintApiPrinter {

    /**
     * 获取固件信息
     *
     * @param deviceVersionCode 当前固件版本code
     */
    public static Observable<FirmwareInfoBean> fetchFirmwareInfo(String deviceId, String deviceVersionCode, String deviceBluetoothAddress) {
        // The three arguments are sent as the query parameters printerType, versionCode and
        // snCode, in that order. So deviceId fills printerType and the Bluetooth address fills
        // snCode, whatever the names suggest.
        return HttpHelper.createService(IAppApi.class)
                .getFirmwaresInfo(deviceId, deviceVersionCode, deviceBluetoothAddress)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }

    /**
     * 获取打印机名称
     */
    public static Observable<PrinterAddNameBean> fetchPrinterName() {
        return HttpHelper.createService(IAppApi.class)
                .getPrinterName()
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }

    public interface IAppApi {

        @GET("business/v1/printdriver/findUpgradeDriverInfoWithSn")
        Observable<CoreResponse<FirmwareInfoBean>> getFirmwaresInfo(@Query("printerType") String deviceId, @Query("versionCode") String deviceVersionCode, @Query("snCode") String deviceBluetoothAddress);

        @GET("business/v1/dict/getprinterinfo")
        Observable<CoreResponse<PrinterAddNameBean>> getPrinterName();
    }
}
