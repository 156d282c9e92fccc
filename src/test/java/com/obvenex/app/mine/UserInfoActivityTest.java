/*
 * Edits the nickname from the profile screen reached through the Mine tab. The new name is then
 * checked on the profile screen, on Mine after returning, and on the server through a fresh
 * sign-in. Before the real edit, the test opens and dismisses the sex picker and the nickname
 * dialog once each, so dismissal is covered and the row's tap limit comes into play. Each dialog
 * is found through Robolectric's latest-dialog record, so every step must wait for the previous
 * dialog to appear or close before reading it.
 */
package com.obvenex.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvenex.app.TestServers;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.core.widget.BottomAlertDialog;
import com.obvenex.core.widget.LimitEditDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Editing the profile: a new nickname is kept by the server and shown on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Before
    public void signIn() throws Exception {
        TestServers.startBackend();
        TestServers.signIn("qq-profile");
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void changedNicknameIsKeptAndShownOnMine() throws Exception {
        ActivityController<MainHomeActivity> screen = Robolectric.buildActivity(MainHomeActivity.class).setup();
        MainHomeActivity home = screen.get();
        TestServers.openMine(home);
        TestServers.tap(home.mineFragment.binding.llUser);
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class,
                TestServers.started(UserInfoActivity.class)).setup();

        // the sex picker's Cancel and the nickname dialog's close and confirm are tapped where they show
        info.get().binding.tvSex.performClick();
        // The click may not show the dialog at once, so the test waits until the latest recorded
        // dialog has the expected type before casting it.
        assertTrue(TestServers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomAlertDialog));
        BottomAlertDialog sexes = (BottomAlertDialog) ShadowDialog.getLatestDialog();
        TestServers.touch(sexes.cancelText);
        assertTrue(TestServers.waitFor(() -> !sexes.isShowing()));
        info.get().binding.tvNickname.performClick();
        assertTrue(TestServers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LimitEditDialog));
        TestServers.touch(((LimitEditDialog) ShadowDialog.getLatestDialog()).closeButton);
        // The closed dialog is still the latest one recorded, so waiting for it to stop showing
        // proves the close button dismissed it.
        assertTrue(TestServers.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        Thread.sleep(350); // the nickname row takes one tap in 300 ms
        info.get().binding.tvNickname.performClick();
        // If the second tap were ignored, the latest dialog would still be the closed one, and
        // this wait would fail instead of passing on a stale dialog.
        assertTrue(TestServers.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()));
        LimitEditDialog dialog = (LimitEditDialog) ShadowDialog.getLatestDialog();
        dialog.input.setText("Nova");
        TestServers.touch(dialog.confirmButton);
        // The test waits until the locally stored user info carries the new name before reading
        // the profile screen's label, which must match it.
        assertTrue(TestServers.waitFor(() -> "Nova".equals(app.support.UserUtil.getUserInfo().getNickName())));
        assertEquals("Nova", info.get().binding.tvUserName.getText().toString());

        // Tearing down the profile screen and resuming home mirrors pressing back, so the Mine tab
        // must refresh its nickname on resume. The final sign-in then reads the name back from the
        // server.
        info.pause().stop().destroy();
        screen.pause().resume(); // back on Mine
        assertEquals("Nova", home.mineFragment.binding.tvNickname.getText().toString());
        assertEquals("Nova", TestServers.signIn("qq-profile").getUserInfoDto().getNickName());
    }
}
