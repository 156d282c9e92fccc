/*
 * Drives LoginActivity under Robolectric against the backend that TestServers starts: the
 * carrier's one-key page shown as a dialog, the e-mail and code forms, and the result the page
 * hands back to the screen that opened it. Each test sets the carrier.phone system property, whose
 * number the carrier page then shows masked, opens login either directly or through the Settings
 * gate on Mine, and taps views found by text or through bindings. It then runs the main looper
 * until the page finishes and checks result codes and what UserUtil has stored.
 */
package com.auth.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.support.UserUtil;
import auth.login.fragment.BaseLoginFragment;
import auth.login.fragment.LoginFormFragment;
import fragment.LoginTabFragment;

import com.obvenex.app.TestServers;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.app.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Logging in by a code sent to a phone or by the carrier's one-key login: the first login registers, and the screen hands the waiting route back. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The backend's data folder, kept so a test can restart the backend with a user registered in
     * it.
     */
    private File backendDir;

    @Before
    public void startBackend() throws Exception {
        // Runs before each test, so every test gets a fresh backend folder and the per-process app
        // state that startBackend resets.
        backendDir = TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        // Cleared so a later test that sets no number, such as the code login, starts without the
        // carrier number.
        System.clearProperty("carrier.phone");
        TestServers.stopBackend();
    }

    /**
     * Every controller opened through openLogin, so a later step can send a new intent to the most
     * recent login page.
     */
    private final List<ActivityController<LoginActivity>> logins = new ArrayList<>();

    private LoginActivity openLogin(Intent intent) {
        // setup takes the activity through create, start, resume and visible; the idle after it
        // lets posted work, such as showing the carrier dialog, run.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        logins.add(login);
        shadowOf(Looper.getMainLooper()).idle();
        return login.get();
    }

    /** Taps the carrier page's button with this text, which shows in the page's window. */
    private static void tapOnCarrierPage(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Looks only in the newest dialog's window, so the carrier page must be the latest dialog
        // shown; found.get(0) throws when no view has the text.
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        window.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        int[] at = new int[2];
        found.get(0).getLocationInWindow(at);
        // A view can exist yet have no height or sit below the window's bottom edge; this check
        // fails then, where performClick alone would still succeed.
        assertTrue(text + " is off the page", found.get(0).getHeight() > 0 && at[1] + found.get(0).getHeight() <= window.getHeight());
        // performClick returns true only when a click listener ran, so a label without one fails
        // here.
        assertTrue(found.get(0).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Set by loginFromSettings and read by settingsOpensAfter, so within one test the first must
     * run before the second.
     */
    private MainHomeActivity home;
    private IntentForResult gate;

    /** Mine's Settings tapped while signed out: the login page that the gate opens, holding the Settings route. */
    private LoginActivity loginFromSettings() throws InterruptedException {
        // Switches to Mine before tapping, since tap refuses a view that is not shown.
        home = TestServers.openMine(Robolectric.buildActivity(MainHomeActivity.class).setup().get());
        TestServers.tap(home.mineFragment.binding.llSet);
        // The gate starts login for a result; the lambda keeps that request in gate, whose
        // requestCode settingsOpensAfter needs later.
        assertTrue(TestServers.waitFor(() -> (gate = shadowOf(home).getNextStartedActivityForResult()) != null));
        return openLogin(gate.intent);
    }

    /** The login page's result, handed back to Home, opens Settings. */
    private void settingsOpensAfter(LoginActivity login) throws InterruptedException {
        // The result is read only once the page is finishing, after login has set it.
        assertTrue(TestServers.waitFor(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // handed to Home under the gate's request code, as the system does (Robolectric keeps one code per screen, and
        // the login route taken from the login page replaced it)
        home.onActivityResult(gate.requestCode, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        // Throws when Settings is not started within the wait, which makes this call the check.
        TestServers.started(SettingActivity.class);
    }

    /** The login route, taken from the open login page, reaches that page: its manifest entry is single top. */
    private void loginRouteReachesTheOpenPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With single top, launching the login page while that page is on top reaches onNewIntent
        // instead of opening a second page; this fails if the manifest entry changes.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
                app.getPackageManager().getActivityInfo(new ComponentName(app, LoginActivity.class), 0).launchMode);
        // started waits for the login route's intent, and newIntent delivers it to the newest
        // controller, as the system does for a single-top page on top.
        logins.get(logins.size() - 1).newIntent(TestServers.started(LoginActivity.class));
    }

    @Test
    public void oneKeyLoginRegistersTheNumberAndOpensTheWaitingSettings() throws Exception {
        // The carrier page masks the number, keeping its first three and last four digits:
        // 13912345678 shows as 139****5678, which the next lines look for.
        System.setProperty("carrier.phone", "13912345678");
        LoginActivity login = loginFromSettings();
        ArrayList<View> number = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(number, "139****5678", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view carries the masked number.
        assertEquals(1, number.size());
        tapOnCarrierPage("One-key login");
        settingsOpensAfter(login);
        // The one-key login stored the carrier's number as the user's phone.
        assertEquals("13912345678", UserUtil.getPhone());
    }

    @Test
    public void eMailShowsTheEMailFormOfThePasswordPageAndItsLoginOpensSettings() throws Exception {
        // Restarts the backend with one bymail user holding this password, so the later e-mail
        // login can succeed.
        TestServers.register(backendDir, "bymail", "ann@example.com", "secret99");
        System.setProperty("carrier.phone", "13912345678");
        LoginActivity login = loginFromSettings();
        tapOnCarrierPage("Log in with e-mail");
        loginRouteReachesTheOpenPage();
        // Pager page 1 is the password page; the route brought login to it instead of finishing
        // the page.
        assertEquals(1, login.binding.viewPager.getCurrentItem());
        assertFalse(login.isFinishing());

        LoginTabFragment page = (LoginTabFragment) login.fragments.get(1);
        assertEquals(1, page.formPager.getCurrentItem());
        // forms and fragments are indexed as the pages build them: the second form of the password
        // page, then the first fragment of that form, which holds the fields.
        BaseLoginFragment form = (BaseLoginFragment) page.forms.get(1);
        LoginFormFragment fields = (LoginFormFragment) form.fragments.get(0);
        assertTrue(fields.binding.edEmail.isShown());
        fields.binding.edEmail.setText("ann@example.com");
        fields.binding.edPass.setText("secret99");
        // The agreement box must be ticked before the login button sends anything, as the
        // code-login test shows.
        form.binding.boxAgree.performClick();
        form.binding.btnLogin.performClick();
        settingsOpensAfter(login);
        // UserUtil holds the e-mail address the login was made with.
        assertEquals("ann@example.com", UserUtil.getEmail());
    }

    @Test
    public void anotherAccountShowsTheFirstPageOfTheOpenLogin() throws Exception {
        System.setProperty("carrier.phone", "13912345678");
        LoginActivity login = loginFromSettings();
        // Moves to page 1 first, so finding page 0 afterwards shows that the route reset the
        // pager.
        login.binding.viewPager.setCurrentItem(1);
        tapOnCarrierPage("Log in with another account");
        loginRouteReachesTheOpenPage();
        assertEquals(0, login.binding.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, login.binding.viewPager.getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void closingTheCarrierPageLeavesLogin() {
        System.setProperty("carrier.phone", "13912345678");
        LoginActivity activity = openLogin(new Intent());
        tapOnCarrierPage("Close");
        assertTrue(activity.isFinishing());
        // No user is stored, so closing sent no login.
        assertNull(UserUtil.getUserInfo());
    }

    /**
     * Checks both ways a toast can carry text: a custom TextView view, whose text need only
     * contain expired, and the text Robolectric's ShadowToast records for a plain toast, which
     * must match this message exactly.
     */
    private static boolean toldExpired() {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() instanceof TextView && ((TextView) toast.getView()).getText().toString().contains("expired")) {
                return true;
            }
        }
        return ShadowToast.showedToast("The login has expired");
    }

    /** The Mine tab's requests right after a login each fetch a token; none of them is told that the login expired. */
    @Test
    public void tenLoginsFromMineShowNoExpiredLogin() throws Exception {
        System.setProperty("carrier.phone", "13912345678");
        // One Home controller serves all ten rounds, so pause and resume can bring the same Mine
        // tab back after each login.
        ActivityController<MainHomeActivity> screen = Robolectric.buildActivity(MainHomeActivity.class).setup();
        MainHomeActivity home = TestServers.openMine(screen.get());
        for (int i = 0; i < 10; i++) {
            // A tap on the user area while signed out starts the login page, which started then
            // picks up.
            home.mineFragment.binding.llUser.performClick();
            LoginActivity login = openLogin(TestServers.started(LoginActivity.class));
            tapOnCarrierPage("One-key login");
            assertTrue(TestServers.waitFor(login::isFinishing));
            // Brings Home back to the foreground as closing login would, so the Mine tab's
            // requests run with the new login.
            screen.pause().resume();
            // Ends early once an expired toast shows; each round advances the looper 100 ms and
            // lets background threads run for 100 ms.
            for (int wait = 0; wait < 20 && !toldExpired(); wait++) { // the tab's requests are answered within two seconds
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            assertFalse("login " + (i + 1) + " was told it expired", toldExpired());
            // Signs out before the next round, so each round logs in and fetches a token afresh.
            UserUtil.clearUserData();
        }
    }

    @Test
    public void codeLoginRegistersAndReturnsToTheWaitingRoute() throws Exception {
        // The path extra names the route waiting behind the login, which the page must hand back
        // unchanged in its result.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("path", "/app/setting")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0's first form is the code login.
        BaseLoginFragment form = (BaseLoginFragment) ((LoginTabFragment) activity.fragments.get(0)).forms.get(0);
        LoginFormFragment fields = (LoginFormFragment) form.fragments.get(0);

        fields.binding.edMobile.setText("13800000000");
        fields.binding.tvCode.performClick();
        // The backend prints each code it sends, and codeSentTo reads it from the captured output.
        assertTrue(TestServers.waitFor(() -> TestServers.codeSentTo("13800000000") != null));
        fields.binding.edCode.setText(TestServers.codeSentTo("13800000000"));

        // Tapped before the agreement box is ticked, so the next check shows that nothing is sent.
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
        // The same path comes back in the result, for the waiting screen to open.
        assertEquals("/app/setting", shadowOf(activity).getResultIntent().getStringExtra("path"));
    }
}
