/*
 * Changes the signed-in user's phone number through SettingActivity and UpdateAccountActivity,
 * against a backend seeded with a bymobile account for OLD_PHONE. The update page first checks a
 * code sent to the current number and sets needBind, then takes the new number and a code sent to
 * it. The test then checks both the settings row and the account list the backend returns.
 */
package com.auth.ui.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.support.UserUtil;
import auth.login.fragment.LoginFormFragment;

import com.obvenex.app.TestServers;
import com.obvenex.app.setting.SettingActivity;
import com.obvenex.core.bean.AccountInfoBean;

import standin.backend.BackendServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Changing the account's phone number from the settings: a code to the current number, then a code to the new one. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAccountActivityTest {
    /**
     * Two distinct numbers, so codeSentTo can tell the two codes apart in the backend's output.
     */
    private static final String OLD_PHONE = "13700000001";
    private static final String NEW_PHONE = "13700000002";

    @Before
    public void signIn() throws Exception {
        // Starts the backend once to get a fresh folder and reset the app's state; the seeded
        // state file is then written into that folder.
        File dir = TestServers.startBackend();
        // a QQ user who has bound a phone number before this test
        Files.write(new File(dir, "backend-state.json").toPath(), ("{\"nextId\":2,\"users\":[{\"userId\":\"u1\","
                + "\"codeId\":\"10000001\",\"nickName\":\"Tester\",\"accounts\":[{\"loginway\":\"byqq\",\"account\":\"qq-phone\"},"
                + "{\"loginway\":\"bymobile\",\"account\":\"" + OLD_PHONE + "\",\"nationCode\":\"86\"}]}]}")
                .getBytes(StandardCharsets.UTF_8));
        // Restarts on the same folder so the seeded user is in place.
        BackendServer.start(dir);
        // The openid matches the seeded byqq account, and the settings row showing OLD_PHONE below
        // confirms the sign-in reached that user.
        TestServers.signIn("qq-phone");
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    /**
     * Keeps only the numbers of bymobile accounts, in list order, so the final check sees exactly
     * which phones the backend holds.
     */
    private static List<String> phones(List<AccountInfoBean> accounts) {
        List<String> phones = new ArrayList<>();
        for (AccountInfoBean a : accounts) {
            if ("bymobile".equals(a.getLoginWay())) {
                phones.add(a.getAccount());
            }
        }
        return phones;
    }

    @Test
    public void phoneNumberIsChangedAfterTheCurrentOneIsVerified() throws Exception {
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        // textFourth shows the current phone, and tapping it opens the update page.
        assertEquals(OLD_PHONE, settings.get().binding.textFourth.getText().toString());
        TestServers.tap(settings.get().binding.textFourth);
        UpdateAccountActivity update = Robolectric.buildActivity(UpdateAccountActivity.class,
                TestServers.started(UpdateAccountActivity.class)).setup().get();
        LoginFormFragment fields = update.verifyFragment;
        // The verify form starts filled with the current number, so the first code goes to
        // OLD_PHONE.
        assertEquals(OLD_PHONE, fields.getPhone());

        fields.binding.tvCode.performClick();
        assertTrue(TestServers.waitFor(() -> TestServers.codeSentTo(OLD_PHONE) != null));
        fields.binding.edCode.setText(TestServers.codeSentTo(OLD_PHONE));
        update.binding.btnOk.performClick();
        // needBind turns true once the current number is verified; the same form then takes the
        // new number.
        assertTrue(TestServers.waitFor(() -> update.needBind));

        fields.binding.edMobile.setText(NEW_PHONE);
        Thread.sleep(350); // a second tap within the buttons' throttle time is dropped
        fields.binding.tvCode.performClick();
        assertTrue(TestServers.waitFor(() -> TestServers.codeSentTo(NEW_PHONE) != null));
        fields.binding.edCode.setText(TestServers.codeSentTo(NEW_PHONE));
        update.binding.btnOk.performClick();
        assertTrue(TestServers.waitFor(update::isFinishing));

        settings.pause().resume(); // back on the settings
        assertEquals(NEW_PHONE, settings.get().binding.textFourth.getText().toString());
        // A fresh sign-in reads the accounts from the backend: the old number is gone and only the
        // new one remains.
        assertEquals(List.of(NEW_PHONE), phones(TestServers.signIn("qq-phone").getAccountInfoDto()));
    }
}
