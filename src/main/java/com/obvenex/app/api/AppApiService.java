/*
 * Builds the request parameters for the app's server calls and issues them through the Retrofit
 * interface IAppApi declared at the bottom. The calls cover template and draft listings, password,
 * code and third-party login, account binding, SMS codes, profile updates, feedback, and paper,
 * material and printer lookups. Methods with arguments pack them in one of three ways: a query map
 * for @QueryMap calls, a map serialized by JsonUtils and wrapped by HttpHelper.createJsonBody for
 * @Body posts, or separate @Query arguments; saveResource alone builds an OkHttp form body. The
 * class keeps no state between calls. The links between methods are addTemplateToCollect
 * delegating to addCollect2 and two draft-list methods sharing one endpoint through overloads.
 */
package com.obvenex.app.api;

import io.reactivex.rxjava3.core.Observable;

import app.printer.PrinterUtils;

import app.network.HttpHelper;

import app.ui.RxTransformers;

import com.auth.ui.login.bean.CountryCodeBean;
import com.obvenex.app.feedback.bean.FeedbackDeviceTypeBean;
import com.obvenex.app.feedback.bean.FeedbackHistoryBean;
import com.obvenex.app.feedback.bean.FeedbackProblemTypeBean;
import com.obvenex.app.feedback.bean.FeedbackQuestionBean;
import com.obvenex.app.feedback.bean.MsgColumnFeedback;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.main.bean.BannerBean;
import com.obvenex.app.main.bean.HomeFuncListBean;
import com.obvenex.app.main.bean.MaterialBean;
import com.obvenex.app.main.bean.MaterialColumn;
import com.obvenex.app.main.bean.PrintResBean;
import com.obvenex.app.main.bean.PrinterSelectBean;
import com.obvenex.app.setting.bean.AccountCancellationBean;
import com.obvenex.app.template.bean.TemplateBean;
import com.obvenex.app.template.bean.TemplateMenuBean;
import com.obvenex.app.template.bean.TemplateSearchBean;
import com.obvenex.core.bean.AppVersionBean;
import com.obvenex.core.bean.ThirdPartUserInfo;
import com.obvenex.core.bean.UserBean;
import com.obvenex.core.bean.UserLoginBean;
import com.obvenex.core.function.http.response.BaseBean;
import com.obvenex.core.function.http.response.CoreResponse;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.bean.PaperTypeBean;

import dev.utils.app.DeviceUtils;

import app.support.JsonUtils;
import app.support.UserUtil;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Static entry points for the app's HTTP calls. Each method creates the IAppApi service through
 * HttpHelper and applies applyIoToMain. Methods whose return type is the payload also apply
 * unwrapResponse, which turns Observable<CoreResponse<T>> into Observable<T>. Methods returning CoreResponse or
 * BaseBean hand the envelope to the caller unchanged.
 */
public final class AppApiService {

    //region 获取搜索结果列表
    public static Observable<TemplateSearchBean> searchTemplates(
            int pageno, String pagesize, String paperType, String keyword, String printerType) {
        // Retrofit rejects null values in a @QueryMap, so keyword, printerType and paperType must
        // be non-null here. pageno is an int and pagesize the caller's string; both end up as
        // query text, such as pageno=1&pagesize=20.
        Map<String, Object> extras = new HashMap<>();
        extras.put("pageno", pageno);
        extras.put("pagesize", pagesize);
        extras.put("keyword", keyword);
        extras.put("printerType", printerType);
        extras.put("paperType", paperType);
        // The map entries become the query of a GET to business/v1/templatedrafts/findPage. A
        // HashMap gives the parameters no fixed order, which does not matter for a query string.
        return HttpHelper.createService(IAppApi.class)
                .getSearchTemplateList(extras)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    public static Observable<List<CountryCodeBean>> getCountryCodes() {
        // Takes no arguments; the subscriber receives the List<CountryCodeBean> payload of
        // getSmsCountryCodes.
        return HttpHelper.createService(IAppApi.class)
                .getSmsCountryCodes()
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }


    /**
     * 获取模版菜单列表
     */
    public static Observable<TemplateMenuBean> getTemplateMenu(String printerType) {
        // printerType is a single @Query argument, so a null value drops the parameter from the
        // URL instead of failing, unlike the @QueryMap methods.
        return HttpHelper.createService(IAppApi.class)
                .getTemplateDraftsType(printerType)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }

    /**
     * Same paging keys as searchTemplates, sent to the getlist endpoint, with type optional.
     */
    public static Observable<List<TemplateBean>> getTemplates(
            int pageno, String pagesize, String type, String printerType, String paperType) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("pageno", pageno);
        extras.put("pagesize", pagesize);

        // A null type is left out of the map rather than put in, because @QueryMap would reject a
        // null value. With type null, the request carries only pageno, pagesize, printerType and
        // paperType. printerType and paperType have no such guard, so they must be non-null.
        if (type != null) extras.put("type", type);
        extras.put("printerType", printerType);
        extras.put("paperType", paperType);

        return HttpHelper.createService(IAppApi.class)
                .getTemplateList(extras)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }


    /**
     * The payload is a list of AppVersionBean rather than a single entry; choosing among its
     * elements is left to the subscriber.
     */
    public static Observable<List<AppVersionBean>> getAppVersions() {
        return HttpHelper.createService(IAppApi.class)
                .getUpdateVersionInfo()
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }

    /**
     * 通过密码登录
     */
    public static Observable<UserLoginBean> loginByPassword(String account, String pwd, String nationCode) {
        // The map is serialized to JSON and posted as the body of account/v1/login/register, the
        // same endpoint loginByCode uses; the two differ only in sending password or
        // validatorcode. devicesystem is fixed to ANDROID, channel comes from
        // UserUtil.getChannelName() and mobileid from DeviceUtils.r(), each read when this method
        // runs.
        Map<String, Object> extras = new HashMap<>();
        extras.put("account", account);
        extras.put("password", pwd);
        extras.put("devicesystem", "ANDROID");
        extras.put("channel", UserUtil.getChannelName());
        extras.put("mobileid", DeviceUtils.r());
        extras.put("nationcode", nationCode);

        // The body is built before the service call, so the JSON holds the values as they were
        // when loginByPassword ran, not when the Observable is subscribed.
        return HttpHelper.createService(IAppApi.class)
                .login(HttpHelper.createJsonBody(JsonUtils.toJson(extras)))
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }

    /**
     * 验证码登录
     *
     * @param account       手机号
     * @param validatorCode 验证码
     * @param nationCode    国家码
     */
    public static Observable<UserLoginBean> loginByCode(String account, String validatorCode, String nationCode) {
        // Same body shape and endpoint as loginByPassword, with validatorcode in place of
        // password. The lower-case key validatorcode matches the one sent by resetPassword2,
        // bindAccount2 and verifyMobile2.
        Map<String, Object> extras = new HashMap<>();
        extras.put("account", account);
        extras.put("validatorcode", validatorCode);
        extras.put("devicesystem", "ANDROID");
        extras.put("channel", UserUtil.getChannelName());
        extras.put("mobileid", DeviceUtils.r());
        extras.put("nationcode", nationCode);

        return HttpHelper.createService(IAppApi.class)
                .login(HttpHelper.createJsonBody(JsonUtils.toJson(extras)))
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }

    /**
     * 第三方登录
     *
     * @param info 第三方用户信息，phone 和 validatorcode 为空时不传
     */
    public static Observable<UserLoginBean> loginThirdParty(ThirdPartUserInfo info) {
        // info is dereferenced at once, so a null info throws here before any Observable exists.
        // The eight identity fields are copied without checks, and the JSON goes to
        // account/v1/login/login rather than the register endpoint used by the phone logins.
        Map<String, Object> extras = new HashMap<>();
        extras.put("account", info.getAccount());
        extras.put("unionid", info.getUnionid());
        extras.put("openid", info.getOpenid());
        extras.put("name", info.getName());
        extras.put("headpic", info.getHeadpic());
        extras.put("sex", info.getSex());
        extras.put("loginway", info.getLoginway());
        extras.put("accesstoken", info.getAccesstoken());
        // phone and validatorcode are added only when non-empty. For example, phone "" with
        // validatorcode null leaves both keys out of the body, and a set phone with an empty code
        // sends phone alone.
        if (!StringUtils.isEmpty(info.getPhone())) extras.put("phone", info.getPhone());
        if (!StringUtils.isEmpty(info.getValidatorcode())) extras.put("validatorcode", info.getValidatorcode());
        // Unlike the phone logins, this body names the platform under desc rather than
        // devicesystem and adds from=app; channel and mobileid come from the same sources.
        extras.put("mobileid", DeviceUtils.r());
        extras.put("desc", "ANDROID");
        extras.put("channel", UserUtil.getChannelName());
        extras.put("from", "app");

        return HttpHelper.createService(IAppApi.class)
                .thirdPartLogin(HttpHelper.createJsonBody(JsonUtils.toJson(extras)))
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }

    /**
     * 重置密码
     *
     * @param account       手机号
     * @param pwd           新密码
     * @param validatorCode 验证码
     */
    public static Observable<CoreResponse> resetPassword2(
            String account, String pwd, String validatorCode, String nationCode) {
        // No unwrap step follows, so the subscriber receives the CoreResponse envelope and must
        // check the server's status there.
        Map<String, Object> extras = new HashMap<>();
        extras.put("account", account);
        extras.put("password", pwd);
        extras.put("validatorcode", validatorCode);
        extras.put("nationcode", nationCode);

        return HttpHelper.createService(IAppApi.class)
                .resetPassword(HttpHelper.createJsonBody(JsonUtils.toJson(extras)))
                .compose(RxTransformers.applyIoToMain());
    }


    /**
     * 保存连接日志
     *
     * @param macAddress    蓝牙地址
     * @param deviceSn      设备号
     * @param deviceName    设备名称
     * @param deviceVersion 设备版本号
     */
    public static Observable<TemplateMenuBean> saveConnectionLog(
            String macAddress, String deviceSn, String deviceName, String deviceVersion) {
        // The four device values go as separate @Query parameters of a GET to
        // business/v1/device/saveconnlog. Retrofit leaves a null value out of the URL. The
        // unwrapped payload is declared as TemplateMenuBean.
        return HttpHelper.createService(IAppApi.class)
                .saveConnLog(macAddress, deviceSn, deviceName, deviceVersion)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }

    /**
     * @param resUrl  资源地址
     * @param resType 资源类型
     * @param content 内容
     */
    public static Observable<PrintResBean> saveResource(String resUrl, int resType, String content) {
        // Form-encoded rather than JSON: resType is turned into text with String.valueOf, so
        // resType 2 is sent as "2", and the fields keep the order they are added in.
        FormBody formBody = new FormBody.Builder()
                .add("resUrl", resUrl)
                .add("resType", String.valueOf(resType))
                .add("content", content)
                .build();
        return HttpHelper.createService(IAppApi.class)
                .saveRes(formBody)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }

    /**
     * @param from        请求来源
     * @param phone       手机号
     * @param captchaCode 图形验证码，为空时不传
     * @param nationcode  国家码
     */
    public static Observable<CoreResponse> sendSmsCode2(int from, String phone, String captchaCode, String nationcode) {
        // Everything goes in the query string of a GET to smscenter/v1/sms/validatorcode, with
        // from sent as the given int. captcha is added only when captchaCode is non-empty, so a
        // null or empty code yields just phone, from and nationcode. phone and nationcode have no
        // guard and must be non-null for @QueryMap.
        Map<String, Object> extras = new HashMap<>();
        extras.put("phone", phone);
        extras.put("from", from);
        if (!StringUtils.isEmpty(captchaCode)) extras.put("captcha", captchaCode);
        extras.put("nationcode", nationcode);

        // The envelope is returned unwrapped; the List<PaperInfoBean> payload declared on
        // sendSmsCode is never read here.
        return HttpHelper.createService(IAppApi.class)
                .sendSmsCode(extras)
                .compose(RxTransformers.applyIoToMain());
    }

    public static Observable<BaseBean> submitFeedback2(Map<String, Object> extras) {
        return HttpHelper.createService(IAppApi.class)
                .submitFeedback(extras)
                .compose(RxTransformers.applyIoToMain());
    }

    /**
     * 解绑
     *
     * @param loginway 登录方式
     * @param unionid  unionId
     * @param openid   openid
     */
    public static Observable<UserLoginBean> unbindAccount2(String loginway, String unionid, String openid) {
        // All three values must be non-null, since @QueryMap rejects nulls. They go as query
        // parameters of a GET to account/v1/login/unbindingaccount, and the unwrapped payload is a
        // UserLoginBean.
        Map<String, Object> extras = new HashMap<>();
        extras.put("loginway", loginway);
        extras.put("unionid", unionid);
        extras.put("openid", openid);

        return HttpHelper.createService(IAppApi.class)
                .unbindAccount(extras)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }

    /**
     * Sends a GET to account/v1/login/unregister with an empty query map, so the request carries
     * no account parameters of its own. The subscriber receives the AccountCancellationBean
     * payload.
     */
    public static Observable<AccountCancellationBean> unregisterByMobile2() {
        HashMap<String, Object> extras = new HashMap<>();
        return HttpHelper.createService(IAppApi.class)
                .unregisterByMobile(extras)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }

    /**
     * 更新用户基本信息
     */
    public static Observable<CoreResponse> updateUserInfo2(UserBean userInfo) {
        // Builds a partial update in which each field is sent only when non-empty, so a UserBean
        // with only a nickname set posts just nickName. getBirthDay goes out as birthday and
        // getUserPic as pic. userInfo itself must be non-null.
        Map<String, Object> extras = new HashMap<>();
        String nickname = userInfo.getNickName();
        if (!StringUtils.isEmpty(nickname)) extras.put("nickName", nickname);
        String birthday = userInfo.getBirthDay();
        if (!StringUtils.isEmpty(birthday)) extras.put("birthday", birthday);
        String sex = userInfo.getSex();
        if (!StringUtils.isEmpty(sex)) extras.put("sex", sex);
        String headpic = userInfo.getUserPic();
        if (!StringUtils.isEmpty(headpic)) extras.put("pic", headpic);

        // If every field is empty, the empty map is still serialized and posted. The envelope is
        // returned without unwrap.
        return HttpHelper.createService(IAppApi.class)
                .updateUserInfo(HttpHelper.createJsonBody(JsonUtils.toJson(extras)))
                .compose(RxTransformers.applyIoToMain());
    }

    /**
     * 验证原手机号
     *
     * @param oldAccount    手机号
     * @param validatorCode 收到的验证码
     * @param nationCode    国家码
     */
    public static Observable<CoreResponse> verifyMobile2(String oldAccount, String validatorCode, String nationCode) {
        // The current number is sent under oldaccount, with the received code and nation code, as
        // query parameters of a GET to checkaccount. All three must be non-null for @QueryMap, and
        // the subscriber receives the envelope.
        Map<String, Object> extras = new HashMap<>();
        extras.put("oldaccount", oldAccount);
        extras.put("validatorcode", validatorCode);
        extras.put("nationcode", nationCode);

        return HttpHelper.createService(IAppApi.class)
                .verifyMobile(extras)
                .compose(RxTransformers.applyIoToMain());
    }

    //region 添加模板到我的收藏
    public static Observable addTemplateToCollect(String templateId) {
        // Puts the single id under the key templateid and delegates to addCollect2, so this call
        // gets the same headers and the same untyped, non-unwrapped result.
        Map<String, Object> extras = new HashMap<>();
        extras.put("templateid", templateId);
        return addCollect2(extras);
    }

    /**
     * addCollect carries the headers NEED_LOGIN:TRUE and REQUEST_CODE:16, so every call through
     * here sends them. The result is not unwrapped and the raw Observable type leaves items untyped.
     */
    public static Observable addCollect2(Map<String, Object> extras) {

        return HttpHelper.createService(IAppApi.class)
                .addCollect(extras)
                .compose(RxTransformers.applyIoToMain());
    }
    //endregion

    //region 添加或者更新草稿
    public static Observable<DraftBean> addOrUpdateDraft(
            String id,
            String title,
            boolean isMirror,
            String paperName,
            boolean paperIsBlack, boolean paperIsCustom,
            String picUrl,
            String dataUrl,
            String type,
            float paperLength,
            float paperWidth,
            int paperType,
            int paperColor
    ) {
        // Booleans become 1 or 0, so isMirror true is sent as isMirror 1. paperIsBlack goes out
        // under the key paperIsBlackFlag, and paperIsCustom under its own name.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("title", title);
        map.put("isMirror", isMirror ? 1 : 0);
        map.put("picUrl", picUrl);
        map.put("dataUrl", dataUrl);
        map.put("type", type);
        map.put("paperLength", paperLength);
        map.put("paperWidth", paperWidth);
        map.put("paperType", paperType);
        map.put("paperColor", paperColor);
        // printerType is not a parameter here. It is read from PrinterUtils.getCurrentDeviceType()
        // when this method runs, so the saved value is the device type current at that moment.
        map.put("printerType", PrinterUtils.getCurrentDeviceType());
        map.put("paperName", paperName);
        map.put("paperIsBlackFlag", paperIsBlack ? 1 : 0);
        map.put("paperIsCustom", paperIsCustom ? 1 : 0);
        // The whole map is posted as JSON to business/v1/drafts/addorupdatedrafts, and the
        // subscriber receives the DraftBean payload.
        return HttpHelper.createService(IAppApi.class)
                .addOrUpDateDraft(HttpHelper.createJsonBody(JsonUtils.toJson(map)))
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 添加最近操作
    public static Observable addRecentOperation2(
            float paperWidth,
            float paperLength,
            int paperType,
            int paperColor,
            String printerType
    ) {
        // printerType comes from the caller here, unlike addOrUpdateDraft. The result is not
        // unwrapped, and the raw Observable type leaves items untyped for subscribers.
        Map<String, Object> extras = new HashMap<>();
        // All five values come straight from the arguments, with no boolean mapping or device
        // lookup, and are posted to business/v1/drafts/addrecentoperation.
        extras.put("paperWidth", paperWidth);
        extras.put("paperLength", paperLength);
        extras.put("paperType", paperType);
        extras.put("printerType", printerType);
        extras.put("paperColor", paperColor);

        return HttpHelper.createService(IAppApi.class)
                .addRecentOperation(HttpHelper.createJsonBody(JsonUtils.toJson(extras)))
                .compose(RxTransformers.applyIoToMain());
    }
    //endregion

    //region 绑定第三方账号到手机账号
    /**
     * @param account       收到的手机号
     * @param loginway      登录方式
     * @param validatorcode 收到的验证码
     * @param name          昵称，第三方传过来的
     * @param unionid       unionid
     * @param openid        openid
     * @param nationcode    国家码
     */
    public static Observable<UserLoginBean> bindAccount2(
            String account, String loginway, String validatorcode, String name, String unionid, String openid, String nationcode) {
        // All seven values are posted as one JSON body to account/v1/login/bindingaccount with no
        // empty checks, unlike loginThirdParty, which drops an empty phone or validatorcode. The
        // unwrapped payload is a UserLoginBean.
        Map<String, Object> extras = new HashMap<>();
        extras.put("account", account);
        extras.put("loginway", loginway);
        extras.put("validatorcode", validatorcode);
        extras.put("name", name);
        extras.put("unionid", unionid);
        extras.put("openid", openid);
        extras.put("nationcode", nationcode);

        return HttpHelper.createService(IAppApi.class)
                .bindAccount(HttpHelper.createJsonBody(JsonUtils.toJson(extras)))
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 删除模板收藏
    public static Observable cancelCollect2(String templateid) {
        // cancelcollect carries only the NEED_LOGIN:TRUE header, without the REQUEST_CODE:16
        // header that addCollect sends. The result is the envelope in an untyped Observable, and
        // templateid must be non-null for @QueryMap.
        Map<String, Object> extras = new HashMap<>();
        extras.put("templateid", templateid);

        return HttpHelper.createService(IAppApi.class)
                .cancelCollect(extras)
                .compose(RxTransformers.applyIoToMain());
    }
    //endregion

    //region 判断是否展示首页标签
    public static Observable<Boolean> checkHomeShowLabel2() {
        // Takes no arguments; the unwrapped result is the Boolean payload of
        // CoreResponse<Boolean>.
        return HttpHelper.createService(IAppApi.class)
                .checkHomeShowLabel()
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 删除草稿
    public static Observable<CoreResponse> deleteDraft2(String id) {
        // The id is sent as the single id query parameter of a GET to
        // business/v1/drafts/deldrafts, and the envelope is returned for the subscriber to check.
        return HttpHelper.createService(IAppApi.class)
                .deleteDraft(id)
                .compose(RxTransformers.applyIoToMain());
    }
    //endregion

    //region 获取所有字体列表
    public static Observable<List<MaterialBean>> getAllFonts2() {
        // Takes no arguments and yields MaterialBean, the same element type that getMaterialList2
        // returns, from the font material endpoint.
        return HttpHelper.createService(IAppApi.class)
                .getAllFonts()
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 获取轮播列表
    public static Observable<List<BannerBean>> getBanner2(String position) {
        // position is sent under the query name type; for example, getBanner2("1") requests
        // getbannerlist?type=1, and a null position drops the parameter.
        return HttpHelper.createService(IAppApi.class)
                .getBanner(position)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 获取草稿列表(非搜索)
    public static Observable<List<DraftBean>> getDraftList2(int pageno, int pagesize, String printerType) {

        // Uses the four-argument getDraftList overload with the draft type fixed to "0". pageno
        // and pagesize are ints here, unlike the string pagesize of the template methods.
        return HttpHelper.createService(IAppApi.class)
                .getDraftList(pageno, pagesize, "0", printerType)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 获取草稿列表(含搜索功能)
    public static Observable<List<DraftBean>> getDraftListFiltered(
            int pageno, int pagesize, String type, String printerType, String paperType, String keyword
    ) {

        // Calls the six-argument overload of the same getdraftslist endpoint. Retrofit omits any
        // null String argument, so with paperType and keyword both null, the query has the same
        // four parameters as getDraftList2, using the type given.
        return HttpHelper.createService(IAppApi.class)
                .getDraftList(pageno, pagesize, type, printerType, paperType, keyword)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 获取设备型号
    public static Observable<List<FeedbackDeviceTypeBean>> getFeedbackDeviceTypes() {
        // Takes no arguments; the subscriber receives the unwrapped List<FeedbackDeviceTypeBean>.
        return HttpHelper.createService(IAppApi.class)
                .getFeedbackDeviceType()
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 获取问题
    public static Observable<List<FeedbackQuestionBean>> getFeedbackQuestions2(Map<String, Object> extras) {
        // The caller's map becomes the whole query of a GET to business/v1/help/getlists, so its
        // values must be non-null.
        return HttpHelper.createService(IAppApi.class)
                .getFeedbackQuestions(extras)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 获取历史反馈
    public static Observable<List<FeedbackHistoryBean>> getFeedbackHistory2(Map<String, Object> extras) {
        // The caller's map is again the whole query, here for business/v1/feedback/gethistories2,
        // and the payload is a list.
        return HttpHelper.createService(IAppApi.class)
                .getFeedbackHistory(extras)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 获取历史反馈详情
    public static Observable<FeedbackHistoryBean> getFeedbackHistoryDetail2(Map<String, Object> extras) {
        // Returns the same FeedbackHistoryBean type as the history list, but as a single object,
        // with the caller's map as the query of getDetail.
        return HttpHelper.createService(IAppApi.class)
                .getFeedbackHistoryDetail(extras)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 获取问题类型
    public static Observable<List<FeedbackProblemTypeBean>> getFeedbackProblemTypes() {
        // Takes no arguments; the unwrapped result is the list of FeedbackProblemTypeBean.
        return HttpHelper.createService(IAppApi.class)
                .getFeedbackProblemType()
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 获取功能列表
    public static Observable<ArrayList<HomeFuncListBean>> getFuncList2(String printerType) {
        // The payload is declared as ArrayList rather than List, matching getFuncList. A null
        // printerType drops the parameter.
        return HttpHelper.createService(IAppApi.class)
                .getFuncList(printerType)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 获取素材栏目
    public static Observable<List<MaterialColumn>> getMaterialColumn2(int type, int deviceType) {
        // deviceType is sent under the query name subType; for example, getMaterialColumn2(1, 2)
        // requests type=1&subType=2.
        return HttpHelper.createService(IAppApi.class)
                .getMaterialColumn(type, deviceType)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 获取素材列表
    public static Observable<List<MaterialBean>> getMaterialList2(String subType, String page, String printerType) {
        // The parameter names differ from the query names: subType is sent as id, page as
        // placeType and printerType as label. For example, ("5", "2", "7") gives
        // id=5&placeType=2&label=7.
        return HttpHelper.createService(IAppApi.class)
                .getMaterialList(subType, page, printerType)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    public static Observable<MsgColumnFeedback> getMsgColumnFeedback2() {
        // Takes no arguments; the subscriber receives a single MsgColumnFeedback payload.
        return HttpHelper.createService(IAppApi.class)
                .getMsgColumnFeedback()
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }

    //region 获取我的收藏列表
    public static Observable<List<TemplateBean>> getMyCollectionList2(int pageno, String pagesize, String printerType) {
        // Uses the template paging keys, with pageno as an int and pagesize as a string, plus
        // printerType. All three go into a @QueryMap, so none may be null.
        Map<String, Object> extras = new HashMap<>();
        extras.put("pageno", pageno);
        extras.put("pagesize", pagesize);
        extras.put("printerType", printerType);

        return HttpHelper.createService(IAppApi.class)
                .getMyCollectionList(extras)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 获取所有纸张
    public static Observable<List<PaperInfoBean>> getPaperInfoList2(String printerType) {
        // printerType is the single @Query argument of getPaperInfoList; Retrofit drops it from
        // the URL when it is null.
        return HttpHelper.createService(IAppApi.class)
                .getPaperInfoList(printerType)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 根据纸张类型获取对应纸张
    /**
     * @param printerType 设备型号
     * @param type        纸张类型
     */
    public static Observable<List<PaperTypeBean>> getPaperTypeList2(String printerType, String type) {
        // printerType and type become two @Query parameters of
        // business/v1/printpaper/findSizesList, and either is omitted when null.
        return HttpHelper.createService(IAppApi.class)
                .getPaperTypeList(printerType, type)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 获取打印机型号
    public static Observable<List<PrinterSelectBean>> getPrinterList2() {
        // Takes no arguments; the unwrapped payload is the list of PrinterSelectBean.
        return HttpHelper.createService(IAppApi.class)
                .getPrinterList()
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    //region 获取最近操作
    public static Observable<List<PaperInfoBean>> getRecentOperationList2(String printerType) {
        // The recent-operation list is parsed with PaperInfoBean, the same element type as
        // getPaperInfoList2.
        return HttpHelper.createService(IAppApi.class)
                .getRecentOperationList(printerType)
                .compose(RxTransformers.applyIoToMain())
                .compose(RxTransformers.unwrapResponse());
    }
    //endregion

    public interface IAppApi {


        /**
         * 获取搜索结果列表
         */
        @GET("business/v1/templatedrafts/findPage")
        Observable<CoreResponse<TemplateSearchBean>> getSearchTemplateList(@QueryMap Map<String, Object> extra);

        /**
         * Like every path in this interface, this one is relative, and Retrofit resolves it
         * against the base URL of the instance behind HttpHelper.createService. Every method here
         * declares a CoreResponse envelope except submitFeedback, which declares BaseBean.
         */
        @GET("account/v1/login/getSmsCountryCodes")
        Observable<CoreResponse<List<CountryCodeBean>>> getSmsCountryCodes();


        @GET("business/v1/templatedrafts/getTemplateDraftsType")
        Observable<CoreResponse<TemplateMenuBean>> getTemplateDraftsType(@Query("printerType") String printerType);

        /**
         * 获取模版列表
         */
        @GET("business/v1/templatedrafts/getlist")
        Observable<CoreResponse<List<TemplateBean>>> getTemplateList(@QueryMap Map<String, Object> extra);

        /**
         * 获取app更新版本信息
         */
        @GET("business/v1/system/getupdateinfo")
        Observable<CoreResponse<List<AppVersionBean>>> getUpdateVersionInfo();

        /**
         * 登录
         *
         * @param body RequestBody
         */
        @POST("account/v1/login/register")
        Observable<CoreResponse<UserLoginBean>> login(@Body RequestBody body);

        /**
         * 第三方登录
         *
         * @param body extras
         */
        @POST("account/v1/login/login")
        Observable<CoreResponse<UserLoginBean>> thirdPartLogin(@Body RequestBody body);

        /**
         * 重置密码
         *
         * @param body RequestBody
         */
        @POST("account/v1/login/resetpwd")
        Observable<CoreResponse> resetPassword(@Body RequestBody body);

        /**
         * 保存连接日志
         *
         * @param macAddress    蓝牙地址
         * @param deviceSn      设备号
         * @param deviceName    设备名称
         * @param deviceVersion 设备版本号
         */
        @GET("business/v1/device/saveconnlog")
        Observable<CoreResponse<TemplateMenuBean>> saveConnLog(
                @Query("macAddress") String macAddress,
                @Query("deviceSn") String deviceSn,
                @Query("deviceName") String deviceName,
                @Query("deviceVersion") String deviceVersion
        );

        /**
         * 存储资源
         */
        @POST("business/v1/drafts/saveresource")
        Observable<CoreResponse<PrintResBean>> saveRes(@Body RequestBody body);

        /**
         * The query map built by sendSmsCode2 is the whole request. The declared
         * List<PaperInfoBean> payload is never read, because sendSmsCode2 returns the envelope as
         * it is.
         */
        @GET("smscenter/v1/sms/validatorcode")
        Observable<CoreResponse<List<PaperInfoBean>>> sendSmsCode(@QueryMap Map<String, Object> extra);

        /**
         * 提交反馈
         */
        @POST("business/v1/feedback/saveuserfeedback")
        Observable<BaseBean> submitFeedback(@QueryMap Map<String, Object> extra);

        /**
         * 解绑第三方账号
         */
        @GET("account/v1/login/unbindingaccount")
        Observable<CoreResponse<UserLoginBean>> unbindAccount(@QueryMap Map<String, Object> extras);

        @GET("account/v1/login/unregister")
        Observable<CoreResponse<AccountCancellationBean>> unregisterByMobile(@QueryMap Map<String, Object> extras);

        /**
         * 更新用户基本信息
         */
        @POST("account/v1/user/updateuserinfo")
        Observable<CoreResponse> updateUserInfo(@Body RequestBody body);

        /**
         * 验证原手机号
         */
        @GET("account/v1/login/checkaccount")
        Observable<CoreResponse> verifyMobile(@QueryMap Map<String, Object> extras);

        //region 添加收藏
        @GET("business/v1/templatedrafts/addcollect")
        @Headers({"NEED_LOGIN:TRUE", "REQUEST_CODE:16"})
        Observable<CoreResponse> addCollect(@QueryMap Map<String, Object> extra);
        //endregion

        //region 添加或更新草稿
        @POST("business/v1/drafts/addorupdatedrafts")
        Observable<CoreResponse<DraftBean>> addOrUpDateDraft(@Body RequestBody body);
        //endregion

        //region 添加最近操作
        @POST("business/v1/drafts/addrecentoperation")
        Observable<CoreResponse> addRecentOperation(@Body RequestBody body);
        //endregion

        //region 绑定第三方账号
        @POST("account/v1/login/bindingaccount")
        Observable<CoreResponse<UserLoginBean>> bindAccount(@Body RequestBody body);
        //endregion

        //region 取消收藏
        @GET("business/v1/templatedrafts/cancelcollect")
        @Headers({"NEED_LOGIN:TRUE"})
        Observable<CoreResponse> cancelCollect(@QueryMap Map<String, Object> extra);
        //endregion

        //region 判断是否展示首页标签
        @GET("business/v1/templatedrafts/checkusertemplateshow")
        Observable<CoreResponse<Boolean>> checkHomeShowLabel();
        //endregion

        //region 删除草稿
        @GET("business/v1/drafts/deldrafts")
        Observable<CoreResponse> deleteDraft(@Query("id") String id);
        //endregion

        //region 获取所有字体列表
        @GET("business/v1/material/getfontmateriallist")
        Observable<CoreResponse<List<MaterialBean>>> getAllFonts();
        //endregion

        //region 获取轮播列表
        @GET("business/v1/banner/getbannerlist")
        Observable<CoreResponse<List<BannerBean>>> getBanner(@Query("type") String type);
        //endregion

        //region 获取草稿列表
        @GET("business/v1/drafts/getdraftslist")
        Observable<CoreResponse<List<DraftBean>>> getDraftList(
                @Query("pageno") int pageno,
                @Query("pagesize") int pagesize,
                @Query("type") String draftType,
                @Query("printerType") String printerType
        );
        //endregion

        //region 获取草稿列表(含搜索功能)
        @GET("business/v1/drafts/getdraftslist")
        Observable<CoreResponse<List<DraftBean>>> getDraftList(
                @Query("pageno") int pageno,
                @Query("pagesize") int pagesize,
                @Query("type") String draftType,
                @Query("printerType") String printerType,
                @Query("paperType") String paperType,
                @Query("keyword") String keyword
        );
        //endregion

        //region 获取设备型号
        @GET("business/v1/feedback/getprintertype")
        Observable<CoreResponse<List<FeedbackDeviceTypeBean>>> getFeedbackDeviceType();
        //endregion

        //region 获取问题
        @GET("business/v1/help/getlists")
        Observable<CoreResponse<List<FeedbackQuestionBean>>> getFeedbackQuestions(@QueryMap Map<String, Object> extras);
        //endregion

        //region 获取历史反馈
        @GET("business/v1/feedback/gethistories2")
        Observable<CoreResponse<List<FeedbackHistoryBean>>> getFeedbackHistory(@QueryMap Map<String, Object> extras);
        //endregion

        //region 获取历史反馈详情
        @GET("business/v1/feedback/getDetail")
        Observable<CoreResponse<FeedbackHistoryBean>> getFeedbackHistoryDetail(@QueryMap Map<String, Object> extras);
        //endregion

        //region 获取问题类型
        @GET("business/v1/feedback/getproblemtype")
        Observable<CoreResponse<List<FeedbackProblemTypeBean>>> getFeedbackProblemType();
        //endregion

        //region 获取功能列表
        @GET("business/v1/functionsetting/findList")
        Observable<CoreResponse<ArrayList<HomeFuncListBean>>> getFuncList(@Query("printerType") String printerType);
        //endregion

        //region 获取素材栏目
        @GET("business/v1/material/getmaterialcolumn")
        Observable<CoreResponse<List<MaterialColumn>>> getMaterialColumn(
                @Query("type") int type,
                @Query("subType") int subType
        );
        //endregion

        //region 获取素材列表
        @GET("business/v1/material/getmateriallist")
        Observable<CoreResponse<List<MaterialBean>>> getMaterialList(
                @Query("id") String subType,
                @Query("placeType") String page,
                @Query("label") String printerType
        );
        //endregion

        @GET("business/v1/msgcenter/getmsgcolumnfeedback")
        Observable<CoreResponse<MsgColumnFeedback>> getMsgColumnFeedback();

        //region 获取我的收藏列表
        @GET("business/v1/templatedrafts/getmycollectlist")
        Observable<CoreResponse<List<TemplateBean>>> getMyCollectionList(@QueryMap Map<String, Object> extras);
        //endregion

        //region 获取所有纸张
        @GET("business/v1/system/getPaperInfoList")
        Observable<CoreResponse<List<PaperInfoBean>>> getPaperInfoList(@Query("printerType") String printerType);
        //endregion

        //region 根据纸张类型获取对应纸张
        @GET("business/v1/printpaper/findSizesList")
        Observable<CoreResponse<List<PaperTypeBean>>> getPaperTypeList(
                @Query("printerType") String printerType, @Query("type") String type);
        //endregion

        //region 获取打印机型号
        @GET("business/v1/system/getPrinterTypeList")
        Observable<CoreResponse<List<PrinterSelectBean>>> getPrinterList();
        //endregion

        //region 获取最近操作
        @GET("business/v1/drafts/getrecentoperationlist")
        Observable<CoreResponse<List<PaperInfoBean>>> getRecentOperationList(@Query("printerType") String printerType);
        //endregion
    }
}
