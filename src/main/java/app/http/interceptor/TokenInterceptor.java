/*
 * Attaches the stored access token as a jwttoken header to each request and keeps that token
 * fresh. Before sending, it refreshes the token synchronously when the user's info is complete and
 * the token is expired or empty. After the response arrives, it reads the head.ret code. A value
 * of 2 or 3 causes one more refresh and a single retry with the new token. Refreshing fetches a
 * new token for the first stored account and saves it through UserUtil, which the header lookup
 * then reads.
 */
package app.http.interceptor;

import android.os.StrictMode;

import app.network.HttpHelper;
import app.support.UserUtil;
import common.CollectionUtils;
import app.util.StringUtils;

import com.obvenex.core.bean.AccountInfoBean;
import com.obvenex.core.constants.CoreConstants;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该拦截器用于管理用户请求Token，需要登陆用户的操作会在header统一加入token
 */
public class TokenInterceptor implements Interceptor {
    public static final String TOKEN_HEADER = "jwttoken";

    /**
     * Makes a blocking HTTP call on the calling thread. Any failure leaves the old token in place:
     * no account, an empty response, a nonzero ret or bad JSON all return without saving.
     */
    public static void refreshToken() {
        List<AccountInfoBean> accountInfoList = UserUtil.getAccountInfoList();
        AccountInfoBean accountInfo = CollectionUtils.isNotEmpty(accountInfoList) ? accountInfoList.get(0) : null;
        if (CollectionUtils.isEmpty(accountInfo))
            return;

        //获取最新的accessToken
        String url = CoreConstants.API() + "account/v1/login/getaccesstoken?account=" + accountInfo.getAccount() + "&loginway=" + accountInfo.getLoginWay();
        String respJson = HttpHelper.getString(url);
        if (StringUtils.isEmpty(respJson))
            return;

        try {
            JSONObject json = new JSONObject(respJson);
            if (json.getJSONObject("head").getInt("ret") == 0) {
                JSONObject data = json.getJSONObject("data");
                if (data != null) UserUtil.saveToken(data.getString("accesstoken"));
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        //放宽线程策略, 允许在当前线程同步请求accessToken
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        Request request = chain.request();
        request = request.newBuilder().build();

        //如果该用户信息缺失，认为是临时用户，不重刷accessToken
        boolean tokenExpired = UserUtil.isTokenExpired();
        String token = UserUtil.getToken();

        // Users with incomplete info are treated as temporary and never trigger a refresh here,
        // even with an expired or empty token.
        if (UserUtil.isUserInfoComplete() && (tokenExpired || StringUtils.isEmpty(token)))
            refreshToken();

        // The header is added to a fresh copy of request, so the retry below also starts from the
        // original request and carries only one jwttoken header.
        Response response = chain.proceed(request.newBuilder().addHeader(TOKEN_HEADER, UserUtil.getToken()).build());
        String respJson = HttpHelper.readRequestBody(response);

        //token过期 刷新并重试请求一次
        int respCode;
        try {
            // An empty body, a body without head, or unparsable JSON all yield 0, so such
            // responses are never retried.
            respCode = StringUtils.isEmpty(respJson) ? 0 : (new JSONObject(respJson).has("head") ? new JSONObject(respJson).getJSONObject("head").getInt("ret") : 0);
        } catch (JSONException e) {
            respCode = 0;
            e.printStackTrace();
        }
        // Retries once: the retry's response is returned as is, even if it reports 2 or 3 again.
        if (2 == respCode || 3 == respCode) {
            refreshToken();
            response = chain.proceed(request.newBuilder().addHeader(TOKEN_HEADER, UserUtil.getToken()).build());
        }
        return response;
    }
}
