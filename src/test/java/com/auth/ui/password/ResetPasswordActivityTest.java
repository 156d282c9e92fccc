/*
 * Resets the password of an account registered without one, then logs in with the new password on
 * the same LoginActivity. The password form's forget link starts ResetPasswordActivity, whose page
 * 1 takes the phone, the code and the new password. Once that page finishes, the password form
 * that is still open logs in, and UserUtil must then hold the phone.
 */
package com.auth.ui.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.support.UserUtil;
import auth.login.fragment.BaseLoginFragment;
import auth.login.fragment.LoginFormFragment;
import fragment.LoginTabFragment;

import com.auth.ui.login.LoginActivity;
import com.obvenex.app.TestServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A forgotten password: the password page's "forget" link, a code to the phone and a new password, then a login with it. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    /**
     * The account's phone, used for the registration, the code and the later login.
     */
    private static final String PHONE = "13900000000";

    @Before
    public void startBackend() throws Exception {
        // the account was registered (by a code, no password set) before this test
        TestServers.register(TestServers.startBackend(), "bymobile", PHONE, null);
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void passwordResetByCodeThenLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        login.setCurrentTab(1); // the password page
        // The password page's first form, whose forget link and login fields the test uses.
        BaseLoginFragment form = (BaseLoginFragment) ((LoginTabFragment) login.fragments.get(1)).forms.get(0);
        form.binding.tvForget.performClick();
        // Reads the recorded start without running it; the reset page is built from it next, as
        // the system would build it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        // Waits until the reset page shows its page 1, which holds the phone, code and
        // new-password fields.
        assertTrue(TestServers.waitFor(() -> reset.binding.viewPager.getCurrentItem() == 1));
        LoginFormFragment fields = (LoginFormFragment) reset.fragments.get(1);
        fields.binding.edMobile.setText(PHONE);
        fields.binding.tvCode.performClick();
        assertTrue(TestServers.waitFor(() -> TestServers.codeSentTo(PHONE) != null));
        fields.binding.edCode.setText(TestServers.codeSentTo(PHONE));
        fields.binding.edPassNew.setText("secret99");
        // A click on a disabled button would do nothing, so this check fails early with a clear
        // cause.
        assertTrue(reset.binding.btnOk.isEnabled());
        reset.binding.btnOk.performClick();
        assertTrue(TestServers.waitFor(reset::isFinishing));

        // The login fields are the first fragment of the same form, still open behind the reset
        // page.
        LoginFormFragment loginFields = (LoginFormFragment) form.fragments.get(0);
        loginFields.binding.edMobile.setText(PHONE);
        loginFields.binding.edPass.setText("secret99");
        form.binding.boxAgree.performClick();
        form.binding.btnLogin.performClick();
        // Login finishes once the password login succeeds, after which UserUtil holds the phone.
        assertTrue(TestServers.waitFor(login::isFinishing));
        assertNotNull(UserUtil.getUserInfo());
        assertEquals(PHONE, UserUtil.getPhone());
    }
}
