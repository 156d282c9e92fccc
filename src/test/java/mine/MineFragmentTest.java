/*
 * Checks that the Mine tab's nickname and ID fields change from their signed-out text to the user
 * returned by TestServers.signIn. A local backend runs for each test and is stopped afterwards,
 * and the screen is paused and resumed after signing in before its fields are read.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvenex.app.TestServers;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.core.bean.UserLoginBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Mine tab shows who is signed in. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void startBackend() throws Exception {
        TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void mineTabShowsTheSignedInUser() throws Exception {
        // The controller is kept, not just the activity, so that the test can pause and resume the
        // screen later.
        ActivityController<MainHomeActivity> screen = Robolectric.buildActivity(MainHomeActivity.class).setup();
        MainHomeActivity home = screen.get();
        TestServers.openMine(home);
        // The nickname is read before signing in, so the last assert can prove that it changed.
        CharSequence signedOut = home.mineFragment.binding.tvNickname.getText();

        UserLoginBean user = TestServers.signIn("qq-mine");
        screen.pause().resume(); // back from the login screen
        // The wait's result is not asserted; if the ID never fills in, the equality checks below
        // fail instead.
        TestServers.waitFor(() -> home.mineFragment.binding.tvUserId.length() > 0);

        assertEquals(user.getUserInfoDto().getNickName(), home.mineFragment.binding.tvNickname.getText().toString());
        // The ID field must show the user's code id after an "ID:" prefix.
        assertEquals("ID:" + user.getUserInfoDto().getCodeId(), home.mineFragment.binding.tvUserId.getText().toString());
        assertTrue(!signedOut.toString().equals(home.mineFragment.binding.tvNickname.getText().toString()));
    }
}
