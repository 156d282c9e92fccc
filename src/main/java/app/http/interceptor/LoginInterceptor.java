/*
 * Redirects to the login route when a request marked with a NEED_LOGIN header is made while the
 * user's info is incomplete. The optional REQUEST_CODE header decides how the route opens. A valid
 * number opens it from the top activity for a result, passing along any GET query parameters.
 * Anything else opens it without extras. Requests without the marker header go straight through
 * untouched.
 */
package app.http.interceptor;

import android.app.Activity;
import android.util.Log;

import router.Router;
import app.support.UserUtil;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoginInterceptor implements Interceptor {

    /**
     * Used as the fallback when REQUEST_CODE is missing or not a number, and also marks the branch
     * that opens login without a result.
     */
    public final int defaultRequestCode = -9876;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Headers headers = request.headers();
        if (headers.get("NEED_LOGIN") == null) return chain.proceed(chain.request());
        if (!UserUtil.isUserInfoComplete()) {
            //取消请求的任务
            chain.call().cancel();
            Activity activity;
            String requestCodeStr = headers.get("REQUEST_CODE");
            int requestCode;
            try {
                // A missing header gives parseInt(null), which throws NumberFormatException, so
                // the code falls back to the default; "abc" does the same, while "42" opens login
                // for result code 42.
                requestCode = Integer.parseInt(requestCodeStr);
            } catch (Exception e) {
                Log.e("TAG123", "requestCode转换错误! requestCode=" + requestCodeStr);
                requestCode = defaultRequestCode;
            }
            if (requestCode != defaultRequestCode) {
                HashMap<String, Object> params = new HashMap<>();
                // Only GET query parameters are copied; for POST and other methods the login
                // screen receives an empty map.
                if ("GET".equals(request.method())) {
                    HttpUrl url = request.url();
                    int size = url.querySize();
                    for (int i = 0; i < size; i++) {
                        params.put(url.queryParameterName(i), url.queryParameterValue(i));
                    }
                }
                activity = ActivityUtils.getTopActivity();
                Router.build("/auth/login").withSerializable("params", params).navigation(activity, requestCode);
            } else Router.build("/auth/login").navigation();

        }
        // Reached both for a complete user and after the login redirect; in the second case the
        // call has already been cancelled above.
        return chain.proceed(chain.request());
    }
}
