/*
 * Static entry points for account requests, each returning an Observable for the caller to
 * subscribe to. Phone, third-party and binding calls forward their arguments to AppApiService
 * unchanged. E-mail calls build a parameter map and go through an IAuthApi service from
 * HttpHelper, with applyIoToMain composed on. Only loginByEmail also composes unwrapResponse,
 * which yields the UserLoginBean its return type promises.
 */
package api;

import io.reactivex.rxjava3.core.Observable;

import android.text.TextUtils;

import app.network.HttpHelper;
import app.support.JsonUtils;
import app.support.UserUtil;
import app.ui.RxTransformers;

import com.auth.api.IAuthApi;
import com.obvenex.app.api.AppApiService;
import com.obvenex.core.bean.ThirdPartUserInfo;
import com.obvenex.core.bean.UserLoginBean;
import com.obvenex.core.function.http.response.CoreResponse;

import dev.utils.app.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Account requests: log in and register by phone or e-mail, third-party login, verification
 * codes, password reset and account binding. Phone requests go through AppApiService, e-mail
 * requests through IAuthApi. Logins give the user; the other requests give the response envelope,
 * which the caller checks.
 */
public class AccountApi {

    public static Observable<UserLoginBean> loginByMobile(String phone, String password, String nationCode) {
        return AppApiService.loginByPassword(phone, password, nationCode);
    }

    /** Logs in, or registers on first use, with the code sent by SMS. */
    public static Observable<UserLoginBean> registerByMobile(String phone, String code, String nationCode) {
        return AppApiService.loginByCode(phone, code, nationCode);
    }

    /** Logs in, or registers on first use, by e-mail with a code or with a password (the other is ""). */
    public static Observable<UserLoginBean> loginByEmail(String email, String code, String password) {
        // Keys are the server's field names; code and password are added only when non-empty
        // (TextUtils.isEmpty covers null and ""), so a code login sends no password key and a
        // password login sends no validatorcode key.
        Map<String, Object> extras = new HashMap<>();
        extras.put("account", email);
        if (!TextUtils.isEmpty(code)) extras.put("validatorcode", code);
        if (!TextUtils.isEmpty(password)) extras.put("password", password);
        // Every e-mail login also carries a fixed system name, the channel from UserUtil and the
        // value DeviceUtils.r returns.
        extras.put("devicesystem", "ANDROID");
        extras.put("channel", UserUtil.getChannelName());
        extras.put("mobileid", DeviceUtils.r());
        // Unlike the other e-mail requests, the map is serialized to JSON and sent as a request
        // body, and unwrapResponse then turns the envelope into the user.
        return HttpHelper.createService(IAuthApi.class)
                .loginEmail(HttpHelper.createJsonBody(JsonUtils.toJson(extras)))
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }

    public static Observable<UserLoginBean> loginWithThirdPart(ThirdPartUserInfo info) {
        return AppApiService.loginThirdParty(info);
    }

    public static Observable<CoreResponse> requestCode(int from, String phone, String captcha, String nationCode) {
        return AppApiService.sendSmsCode2(from, phone, captcha, nationCode);
    }

    /**
     * Alias of requestCode; both names send the same SMS code request with the same arguments.
     */
    public static Observable<CoreResponse> sendMobileCode(int from, String phone, String captcha, String nationCode) {
        return requestCode(from, phone, captcha, nationCode);
    }

    /** Sends a code to the e-mail address; captcha is the picture code, sent when not empty. */
    public static Observable<CoreResponse> requestEmailCode(String email, String captcha) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("email", email);
        // A null or empty captcha leaves the key out rather than sending an empty value.
        if (!TextUtils.isEmpty(captcha)) extras.put("captcha", captcha);
        return HttpHelper.createService(IAuthApi.class)
                .getEmailCode(extras)
                .compose(RxTransformers.applyIoToMain());
    }

    /**
     * Alias of requestEmailCode with the same arguments.
     */
    public static Observable<CoreResponse> sendEmailCode(String email, String captcha) {
        return requestEmailCode(email, captcha);
    }

    /** Checks the code sent to the current account; loginWay is "bymobile" or "bymail". */
    public static Observable<CoreResponse> requestVerifyCode(String account, String code, String loginWay) {
        Map<String, Object> extras = new HashMap<>();
        // The account goes under the oldaccount key; all three values are put in as given, empty
        // ones included.
        extras.put("oldaccount", account);
        extras.put("validatorcode", code);
        extras.put("loginway", loginWay);
        return HttpHelper.createService(IAuthApi.class)
                .verifyMobile(extras)
                .compose(RxTransformers.applyIoToMain());
    }

    public static Observable<CoreResponse> resetPasswordByPhone(String phone, String password, String code, String nationCode) {
        return AppApiService.resetPassword2(phone, password, code, nationCode);
    }

    public static Observable<CoreResponse> resetPasswordByEmail(String email, String password, String code) {
        // Unlike loginByEmail, password and code are always put in, even when empty.
        Map<String, Object> extras = new HashMap<>();
        extras.put("account", email);
        extras.put("password", password);
        extras.put("validatorcode", code);
        return HttpHelper.createService(IAuthApi.class)
                .resetPwdMail(extras)
                .compose(RxTransformers.applyIoToMain());
    }

    /**
     * Returns the user like the logins do, not the envelope; all seven values go to AppApiService
     * unchanged.
     */
    public static Observable<UserLoginBean> bindAccount(String account, String loginWay, String code, String name,
                                                 String unionid, String openid, String nationCode) {
        return AppApiService.bindAccount2(account, loginWay, code, name, unionid, openid, nationCode);
    }
}
