/*
 * Adds identifying headers to every outgoing OkHttp request: the platform user agent, a
 * per-install flag, an app-built agent string and the current language. The platform agent and,
 * while statistics tracking is on, the app agent are cached in static fields, so every interceptor
 * instance shares them after the first request. The app agent is a slash-separated string of app,
 * version, platform, channel, device and OS release, followed by a network part that is filled
 * only when tracking is enabled.
 */
package app.http.interceptor;

import android.net.Uri;
import android.os.Build;

import app.support.ActivityInitializer;
import app.support.DeviceNameUtil;
import app.support.StatsTracker;
import app.support.UserUtil;
import common.CollectionUtils;
import app.util.StringUtils;

import androidx.annotation.NonNull;

import dev.utils.app.NetWorkUtils;
import dev.utils.app.AppUtils;
import dev.utils.app.DeviceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在消息头加上自定义属性
 **/
public class HeaderInterceptor implements Interceptor {
    public static String systemUserAgent;
    public static String appUserAgent;
    /**
     * Evaluated once when the class loads, so every request in the process sends the same value.
     */
    public static final String uniqueFlag = DeviceUtils.r();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The second argument of Uri.encode lists characters left as they are, so this punctuation
        // stays readable while spaces are kept too and anything else, such as non-ASCII device
        // names, is percent-encoded.
        return chain.proceed(request.newBuilder()
                .addHeader("ua-flag", Uri.encode(getSystemAgent(), " !\"#$%&'()*+,/:;<=>?@[\\]^`{|}"))
                .addHeader("unique-flag", uniqueFlag)
                .addHeader("sadais-agent", getEncodedAppAgent())
                .addHeader("language", ActivityInitializer.getLanguage())
                .build());
    }

    @NonNull
    public final StringBuffer buildUserAgent() {
        // Returns a new buffer on each call, ending in a trailing slash so the caller can append
        // the network part. The result looks like LABEL/<version>/ANDROID/<channel>/<brand>
        // <device>,<model>;<release>/.
        return new StringBuffer()
                .append("LABEL").append("/") // app code
                .append(AppUtils.getAppVersionName()).append("/") // app version
                .append("ANDROID").append("/") // app type
                .append(UserUtil.getChannelName()).append("/") // app channel
                .append(Build.BRAND).append(" ").append(DeviceNameUtil.getDeviceName()).append(",").append(Build.MODEL) // device model
                .append(";").append(Build.VERSION.RELEASE).append("/")// os version
        ;
    }

    public final String getSystemAgent() {
        // Re-reads the system property on each call while the cached value is still empty, and
        // keeps the first non-empty value afterwards.
        if (CollectionUtils.isEmpty(systemUserAgent))
            systemUserAgent = System.getProperty("http.agent");
        return systemUserAgent;
    }

    public final String getEncodedAppAgent() {
        if (StatsTracker.isEnabled()) {
            // Built only once: the network values captured on the first request stay in the cached
            // string even if the connection changes later.
            if (StringUtils.isEmpty(appUserAgent)) {
                StringBuffer ua = buildUserAgent();
                String type = "" + (NetWorkUtils.n());
                String name = NetWorkUtils.m();
                appUserAgent = ua.append(type).append("/").append(name).toString();
            }
            return Uri.encode(appUserAgent);
        } else {
            // With tracking off nothing is cached, and empty network fields make the string end in
            // two slashes, for example ...;13//.
            StringBuffer ua = buildUserAgent();
            String type = "";
            String name = "";
            return Uri.encode(ua.append(type).append("/").append(name).toString());
        }
    }

}
