/*
 * Signs a user in, opens Mine to see that user's nickname, then logs out through the settings
 * screen and its confirm dialog. Settings is reached by an intent, and logging out starts a new
 * home activity. The nextStarted helper drains the intents Robolectric recorded and returns the
 * one for the wanted class, and mineTab builds a home activity from such an intent and switches it
 * to the Mine tab. The new home activity must then show the not-signed-in text and hide the user
 * id.
 */
package com.obvenex.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.support.UserUtil;

import com.obvenex.app.R;
import com.obvenex.app.TestServers;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.core.bean.UserLoginBean;
import com.obvenex.core.widget.TwoButtonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Logging out from the account settings opened by the Mine tab: the home screen's Mine tab then shows no one signed in. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void startBackend() throws Exception {
        TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    /**
     * Each poll empties the application's queue of started intents, keeps the last one aimed at
     * the given class and discards the rest, so other intents started in between do not block the
     * match. The one-element array lets the lambda hand back its result, since captured locals
     * must be effectively final.
     */
    private static Intent nextStarted(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        assertTrue(TestServers.waitFor(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Only explicit intents carry a component; an implicit intent has none and is
                // skipped.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    private static MainHomeActivity mineTab(Intent intent) throws InterruptedException {
        return TestServers.openMine(Robolectric.buildActivity(MainHomeActivity.class, intent).setup().get());
    }

    @Test
    public void logoutLeavesTheMineTabSignedOut() throws Exception {
        // Signing in before the home activity is built means Mine already shows the nickname the
        // server returned for this user.
        UserLoginBean user = TestServers.signIn("qq-logout");
        MainHomeActivity home = mineTab(new Intent());
        assertEquals(user.getUserInfoDto().getNickName(), home.mineFragment.binding.tvNickname.getText().toString());

        TestServers.tap(home.mineFragment.binding.llSet);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextStarted(SettingActivity.class)).setup().get();
        TestServers.tap(settings.binding.textThird);
        // The logout row raises a confirm dialog, and clicking its confirm button performs the
        // logout.
        TwoButtonDialog confirm = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        confirm.binding.mTvConfirm.performClick();

        MainHomeActivity after = mineTab(nextStarted(MainHomeActivity.class));
        assertNull(UserUtil.getUserInfo());
        assertEquals(after.getString(R.string.not_signed_in), after.mineFragment.binding.tvNickname.getText().toString());
        assertEquals(View.GONE, after.mineFragment.binding.tvUserId.getVisibility());
    }
}
