package com.auth.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.support.UserUtil;
import auth.login.fragment.BaseLoginFragment;
import auth.login.fragment.LoginFormFragment;
import fragment.LoginTabFragment;

import com.obvenex.app.TestServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging in by a code sent to a phone: the first login registers, and the screen hands the waiting route back. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startBackend() throws Exception {
        TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void codeLoginRegistersAndReturnsToTheWaitingRoute() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("path", "/app/setting")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseLoginFragment form = (BaseLoginFragment) ((LoginTabFragment) activity.fragments.get(0)).forms.get(0);
        LoginFormFragment fields = (LoginFormFragment) form.fragments.get(0);

        fields.binding.edMobile.setText("13800000000");
        fields.binding.tvCode.performClick();
        assertTrue(TestServers.waitFor(() -> TestServers.codeSentTo("13800000000") != null));
        fields.binding.edCode.setText(TestServers.codeSentTo("13800000000"));

        form.binding.btnLogin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("nothing is sent before the agreement is ticked", UserUtil.getUserInfo());

        form.binding.boxAgree.performClick();
        Thread.sleep(600); // a second tap on the button within its throttle time is dropped
        form.binding.btnLogin.performClick();
        assertTrue(TestServers.waitFor(activity::isFinishing));
        assertNotNull(UserUtil.getUserInfo());
        assertEquals("13800000000", UserUtil.getPhone());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("/app/setting", shadowOf(activity).getResultIntent().getStringExtra("path"));
    }
}
