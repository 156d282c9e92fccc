// Stand-in for the platform sign-in (QQ, WeChat, Weibo) of the share/login SDK whose WeChat callback activity is
// d_2 (not served). The tree keeps no call of its own into it; the app's thirdpart.ThirdPartLogin calls it under
// this name. The platforms' apps are not rebuilt: a sign-in answers at once with a user made from the platform's
// name, in the SDK's result keys (uid, openid, name, gender, access_token).
package P2;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class PlatformAuth {

    public interface Listener {
        void onComplete(Map<String, String> userInfo);
    }

    private PlatformAuth() {
    }

    /** platform: "qq", "weixin" or "sina". */
    public static void getPlatformInfo(Activity activity, String platform, Listener listener) {
        // No platform app opens: the listener is called before this returns, with no error or
        // cancel path.
        Map<String, String> userInfo = new HashMap<>();
        userInfo.put("uid", platform + "-user");
        userInfo.put("openid", platform + "-user");
        userInfo.put("name", platform + " user");
        userInfo.put("gender", "");
        userInfo.put("access_token", platform + "-token");
        listener.onComplete(userInfo);
    }
}
