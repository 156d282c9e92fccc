/*
 * Opens About from the Mine tab and checks that both screens show the installed version name,
 * About with a V prefix and Mine without. The backend started before each test supplies a version
 * list. The red dot on About and the confirm dialog raised by the update row both depend on the
 * server's entry being newer, and the dialog's secondary text must carry that entry's notes.
 */
package com.obvenex.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.dialog.ConfirmDialog;

import com.obvenex.app.TestServers;
import com.obvenex.app.main.MainHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** About, opened from the Mine tab: it shows the app's version, and checking for an update offers the server's newer version of this channel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AboutAppActivityTest {

    @Before
    public void startBackend() throws Exception {
        TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void updateCheckOffersTheServersNewerVersion() throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        TestServers.openMine(home);
        TestServers.tap(home.mineFragment.binding.llAbout);
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class,
                TestServers.started(AboutAppActivity.class)).setup().get();
        // The expected text comes from the package manager rather than a constant, so the test
        // follows whatever version the build sets; a version name of 3.1.0 would give V3.1.0 on
        // About and 3.1.0 on Mine.
        String versionName = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("V" + versionName, about.binding.versionText.getText().toString());
        assertEquals(versionName, home.mineFragment.binding.tvVersion.getText().toString());
        // the server's list holds 3.26.0 for this channel, newer than this install
        assertTrue(TestServers.waitFor(() -> about.binding.redDot.getVisibility() == View.VISIBLE));

        // Clicking the update row must raise the offer for the newer version.
        about.binding.updateView.performClick();
        // The dialog is read only once it is both the latest recorded one and showing, so the cast
        // below never meets another dialog type or a dialog that was already dismissed.
        assertTrue(TestServers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ConfirmDialog offer = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("Faster printing; new templates", offer.binding.textSecondary.getText().toString());
    }
}
