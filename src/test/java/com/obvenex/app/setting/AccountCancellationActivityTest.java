/*
 * Deletes a signed-in account through the settings screen and checks the result in three places.
 * The cancellation screen switches from its agreement fragment to its done fragment, the locally
 * stored user is gone, and the Mine tab reached from the back-home button reads as signed out. The
 * user returned by the first sign-in is kept so its id can be compared with the id that a new
 * sign-in under the same name receives.
 */
package com.obvenex.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import app.support.UserUtil;

import com.obvenex.app.R;
import com.obvenex.app.TestServers;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.core.bean.UserLoginBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Deleting the account from the settings: the app is signed out and the server no longer knows the user. */
@RunWith(RobolectricTestRunner.class)
public class AccountCancellationActivityTest {

    @Before
    public void startBackend() throws Exception {
        TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void deletedAccountIsSignedOutAndGoneFromTheServer() throws Exception {
        UserLoginBean user = TestServers.signIn("qq-delete");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestServers.tap(settings.binding.textFirst);
        AccountCancellationActivity screen = Robolectric.buildActivity(AccountCancellationActivity.class,
                TestServers.started(AccountCancellationActivity.class)).setup().get();

        // The views are found by id inside the logout fragment. performClick fires the listener
        // even on a disabled view, so the enabled assertion is the real check that ticking the
        // agreement box unlocks deletion.
        View logout = screen.logoutFragment.getView();
        ((CheckBox) logout.findViewById(R.id.box_cancel_agree)).setChecked(true);
        View delete = logout.findViewById(R.id.btn_cancel_account);
        assertTrue(delete.isEnabled());
        delete.performClick();
        // The done fragment becoming visible marks the deletion as complete; only then is the
        // local user info expected to be null.
        assertTrue(TestServers.waitFor(() -> screen.cancelFragment.isVisible()));
        assertNull(UserUtil.getUserInfo());

        // The back-home button starts the home activity, which is built from that recorded intent
        // so that any extras the button sets are applied.
        screen.cancelFragment.getView().findViewById(R.id.btn_back_home).performClick();
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class,
                TestServers.started(MainHomeActivity.class)).setup().get();
        TestServers.openMine(home);
        assertEquals(home.getString(R.string.not_signed_in), home.mineFragment.binding.tvNickname.getText().toString());
        // the same QQ identity now registers a new user
        assertNotEquals(user.getUserInfoDto().getUserId(), TestServers.signIn("qq-delete").getUserInfoDto().getUserId());
    }
}
