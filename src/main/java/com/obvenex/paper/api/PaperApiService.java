/*
 * Exposes three paper endpoints as RxJava Observables: recent operations, paper size lists, and
 * adding a recent operation. Each static method builds a Retrofit proxy from IAppApi through
 * HttpHelper.createService and applies RxTransformers.applyIoToMain to the call. The two fetch
 * methods then pass through RxTransformers.unwrapResponse, so their subscribers receive the list
 * payload typed as List rather than the CoreResponse wrapper. addRecentPaper builds its request as
 * a JSON body from a parameter map.
 */
package com.obvenex.paper.api;

import io.reactivex.rxjava3.core.Observable;

import app.network.HttpHelper;

import app.ui.RxTransformers;

import com.obvenex.core.function.http.response.CoreResponse;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.bean.PaperTypeBean;

import app.support.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 纸张相关的公开API服务类，负责与后端交互
 */

public final class PaperApiService {

    // 内部接口服务定义
    public interface IAppApi {

        /**
         * 打印记录
         */
        @GET("business/v1/drafts/getrecentoperationlist")
        Observable<CoreResponse<List<PaperInfoBean>>> getRecentOperationList(
            @Query("printerType") String printerType);

        /**
         * 打印纸类别列表
         */
        @GET("business/v1/printpaper/findSizesList")
        Observable<CoreResponse<List<PaperTypeBean>>> getPaperTypeList(
            @Query("printerType") String printerType,
            @Query("type") String type);

        /**
         * 添加最近的操作
         */
        @POST("business/v1/drafts/addrecentoperation")
        Observable<CoreResponse> addRecentOperation(
            @Body RequestBody requestBody);

    }

    /**
     * 获取最近操作列表
     *
     * @param printerType 打印机类型
     */
    public static Observable<List<PaperInfoBean>> fetchRecentPapers(String printerType) {
        // printerType is sent as the query parameter printerType on the GET request, and a new
        // service proxy is created on every call.
        return HttpHelper.createService(IAppApi.class).getRecentOperationList(printerType)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }

    /**
     * 获取打印纸类别列表
     *
     * @param printerType 打印机类型
     * @param type        纸张系列
     */
    public static Observable<List<PaperTypeBean>> fetchPaperTypes(String printerType, String type) {
        // Both arguments are sent as query parameters, printerType and type; Retrofit leaves out a
        // query parameter whose value is null.
        return HttpHelper.createService(IAppApi.class).getPaperTypeList(printerType, type)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }

    /**
     * 添加最近操作
     *
     * @param paperWidth 打印纸宽
     */
    public static Observable addRecentPaper(float paperWidth, float paperHeight, int paperType, int paperColor, String printerType) {
        // The map is serialized by JsonUtils.toJson and wrapped by HttpHelper.createJsonBody into
        // the POST body.
        Map<String, Object> params = new HashMap<>();

        params.put("paperWidth", paperWidth);
        // The paperHeight argument is sent under the key paperLength, the same name
        // DraftPaperInfoBean uses for this dimension.
        params.put("paperLength", paperHeight);
        params.put("paperType", paperType);
        params.put("printerType", printerType);
        params.put("paperColor", paperColor);
        // There is no unwrap step here, so subscribers get the raw CoreResponse through an untyped
        // Observable.
        return HttpHelper.createService(IAppApi.class).addRecentOperation(HttpHelper.createJsonBody(JsonUtils.toJson(params)))
                .compose(RxTransformers.applyIoToMain());
    }
}
