/*
 * Sends routes through Router from a bare activity and reads which screen the login interceptor
 * lets it start. Signed out, a protected route opens LoginActivity for a result and carries the
 * route to resume. A listed route opens login without the route, and the login route itself opens.
 * Once a user is saved, the protected route reaches its own screen.
 */
package com.obvenex.core.function.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.support.UserUtil;

import com.auth.ui.login.LoginActivity;
import com.obvenex.app.setting.SettingActivity;
import com.obvenex.core.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import router.Router;

/** The login gate on routes: which screens need a signed-in user, and where the user is sent instead. */
@RunWith(RobolectricTestRunner.class)
public class RouterLoginInterceptorTest {

    /**
     * Returns the next start as a for-result launch, or as a plain start wrapped with request code
     * -1, or null when nothing started.
     */
    private static ShadowActivity.IntentForResult navigate(String path) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.build(path).navigation(from);
        // Routing may post its work, so the main looper is idled before the shadow is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
        if (forResult == null) {
            Intent started = shadowOf(from).getNextStartedActivity();
            return started == null ? null : new ShadowActivity.IntentForResult(started, -1, null);
        }
        return forResult;
    }

    @Test
    public void signedOutUserIsSentToLoginWithTheRouteToResume() {
        ShadowActivity.IntentForResult login = navigate("/app/setting");
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(17, login.requestCode);
        // The blocked route travels as the path extra, so login can go on to it afterwards.
        assertEquals("/app/setting", login.intent.getStringExtra("path"));
    }

    @Test
    public void listedRouteOpensLoginWithoutTheRoute() {
        ShadowActivity.IntentForResult login = navigate("/app/user_info");
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertNull(login.intent.getStringExtra("path"));
    }

    @Test
    public void signedInUserAndOpenRoutesPass() {
        assertEquals(LoginActivity.class.getName(), navigate("/auth/login").intent.getComponent().getClassName());
        // An empty UserBean is enough to count as signed in for the interceptor.
        UserUtil.saveUserInfo(new UserBean());
        assertEquals(SettingActivity.class.getName(), navigate("/app/setting").intent.getComponent().getClassName());
    }
}
