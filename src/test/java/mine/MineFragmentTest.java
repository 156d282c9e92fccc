package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.network.ApiCallback;
import app.support.UserUtil;

import com.obvenex.app.TestServers;
import com.obvenex.app.api.AppApiService;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.core.bean.ThirdPartUserInfo;
import com.obvenex.core.bean.UserLoginBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

/** The Mine tab shows who is signed in. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void startBackend() throws Exception {
        TestServers.startBackend();
    }

    @After
    public void stopBackend() {
        TestServers.stopBackend();
    }

    @Test
    public void mineTabShowsTheSignedInUser() throws Exception {
        ActivityController<MainHomeActivity> screen = Robolectric.buildActivity(MainHomeActivity.class).setup();
        MainHomeActivity home = screen.get();
        home.binding.thirdContainer.performClick();
        assertTrue(TestServers.waitFor(() -> home.mineFragment != null && home.mineFragment.binding != null));
        CharSequence signedOut = home.mineFragment.binding.tvNickname.getText();

        ThirdPartUserInfo info = new ThirdPartUserInfo(new HashMap<>());
        info.setLoginway("byqq");
        info.setOpenid("qq-mine");
        info.setName("Tester");
        UserLoginBean[] user = new UserLoginBean[1];
        AppApiService.loginThirdParty(info).subscribe(new ApiCallback<UserLoginBean>() {
            @Override
            public void onSuccess(UserLoginBean bean) {
                user[0] = bean;
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        assertTrue(TestServers.waitFor(() -> user[0] != null));
        UserUtil.saveUserInfo(user[0].getUserInfoDto());
        screen.pause().resume(); // back from the login screen
        TestServers.waitFor(() -> home.mineFragment.binding.tvUserId.length() > 0);

        assertEquals(user[0].getUserInfoDto().getNickName(), home.mineFragment.binding.tvNickname.getText().toString());
        assertEquals("ID:" + user[0].getUserInfoDto().getCodeId(), home.mineFragment.binding.tvUserId.getText().toString());
        assertTrue(!signedOut.toString().equals(home.mineFragment.binding.tvNickname.getText().toString()));
    }
}
