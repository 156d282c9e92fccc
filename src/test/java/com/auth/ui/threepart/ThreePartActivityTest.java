/*
 * Binds a weixin account to a user signed in with byqq, starting from the third-party page of
 * SettingActivity. The test makes the app see the weixin package installed, opens the page, taps
 * the weixin status and waits for weixinBound. A fresh sign-in must then list a byweixin account
 * with the same name that the page shows.
 */
package com.auth.ui.threepart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.auth.R;
import com.obvenex.app.TestServers;
import com.obvenex.app.setting.SettingActivity;
import com.obvenex.core.bean.AccountInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding a WeChat account to the signed-in (QQ) account from the settings' third-party page. */
@RunWith(RobolectricTestRunner.class)
public class ThreePartActivityTest {

    @Before
    public void startBackend() throws Exception {
        // A fresh backend for each test, so qq-bind starts with no byweixin account.
        TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void weixinIsBoundToTheSignedInAccount() throws Exception {
        TestServers.signIn("qq-bind");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Robolectric's package manager knows only installed packages, so this package is added
        // for the app to see it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestServers.tap(settings.binding.frameLayout);
        ThreePartActivity page = Robolectric.buildActivity(ThreePartActivity.class,
                TestServers.started(ThreePartActivity.class)).setup().get();
        // Before binding, the weixin row shows the unbound text from the resources.
        assertEquals(page.getString(R.string.txt_unbound), page.binding.tvWxStatus.getText().toString());

        page.binding.tvWxStatus.performClick();
        // weixinBound is set once the bind answer arrives; waitFor runs the looper until then.
        assertTrue(TestServers.waitFor(() -> page.weixinBound));
        assertEquals("weixin user", page.binding.tvWxStatus.getText().toString());
        // The byqq row shows the name that signIn sent, Tester.
        assertEquals("Tester", page.binding.tvQqStatus.getText().toString());
        String boundTo = null;
        // Signs in again to read the account list from the backend rather than from the app's
        // stored copy.
        for (AccountInfoBean a : TestServers.signIn("qq-bind").getAccountInfoDto()) {
            if ("byweixin".equals(a.getLoginWay())) {
                boundTo = a.getName();
            }
        }
        assertEquals("weixin user", boundTo);
    }
}
