/*
 * Retrofit declarations for account endpoints. The paths are relative to the base URL of the
 * Retrofit instance that creates this interface. GET methods send the map entries as query
 * parameters, and POST methods send a RequestBody that the caller has already built. Each method
 * returns an RxJava Observable of CoreResponse, typed with UserLoginBean or a country-code list
 * where the server returns data.
 */
package com.auth.api;

import com.auth.ui.login.bean.CountryCodeBean;
import com.obvenex.core.bean.UserLoginBean;
import com.obvenex.core.function.http.response.CoreResponse;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import io.reactivex.rxjava3.core.Observable;

public interface IAuthApi {

    @GET("account/v1/login/mailValidCode")
    Observable<CoreResponse> getEmailCode(@QueryMap Map<String, Object> params);

    @GET("smscenter/v1/sms/validatorcode")
    Observable<CoreResponse> getSmsCode(@QueryMap Map<String, Object> params);

    /**
     * Takes no parameters and yields the country codes as a list.
     */
    @GET("account/v1/login/getSmsCountryCodes")
    Observable<CoreResponse<List<CountryCodeBean>>> getSmsCountryCodes();

    @GET("account/v1/login/checkaccount")
    Observable<CoreResponse> verifyMobile(@QueryMap Map<String, Object> params);

    /**
     * Posts to the register path and yields a UserLoginBean.
     */
    @POST("account/v1/login/register")
    Observable<CoreResponse<UserLoginBean>> login(@Body RequestBody body);

    @POST("account/v1/login/registerByMail")
    Observable<CoreResponse<UserLoginBean>> loginEmail(@Body RequestBody body);


    /**
     * Posts to the plain login path and yields a UserLoginBean.
     */
    @POST("account/v1/login/login")
    Observable<CoreResponse<UserLoginBean>> thirdPartLogin(@Body RequestBody body);

    /**
     * A GET with query parameters that still yields a UserLoginBean.
     */
    @GET("account/v1/login/unbindingaccount")
    Observable<CoreResponse<UserLoginBean>> unbindAccount(@QueryMap Map<String, Object> params);

    @GET("account/v1/login/resetpwd")
    Observable<CoreResponse> resetPwd(@QueryMap Map<String, Object> params);

    @GET("account/v1/login/resetMailPwd")
    Observable<CoreResponse> resetPwdMail(@QueryMap Map<String, Object> params);

    /**
     * A POST with a body that yields a UserLoginBean.
     */
    @POST("account/v1/login/bindingaccount")
    Observable<CoreResponse<UserLoginBean>> bindAccount(@Body RequestBody body);

}
