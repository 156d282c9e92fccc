/*
 * Robolectric test of Home's banner against a local backend started and stopped around each test.
 * The test waits for four banner pages, the app's own followed by the server's three, and moves to
 * the first server page. It then checks that page's loaded bitmap for its proportions and taps it.
 * The tap must start CommonWebActivity with that banner's page URL on the local server.
 */
package ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvenex.app.TestServers;
import com.obvenex.app.main.CommonWebActivity;
import com.obvenex.app.main.MainHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Home's banners: the server's banners follow the app's own, show their pictures, and a tap opens the banner's page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeBannerTest {

    @Before
    public void startBackend() throws Exception {
        TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void serverBannerShowsItsPictureAndOpensItsPage() throws Exception {
        MainHomeActivity main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        HomeFragment home = main.homeFragment;
        // The banner's first child holds the page views; pages is read again inside each wait, so
        // it reflects later binds.
        ViewGroup pages = (ViewGroup) home.binding.banner.getChildAt(0);
        // the app's own banner, then the server's three
        assertTrue(TestServers.waitFor(() -> pages.getChildCount() == 4));
        // Index 1 is the first server banner, since the app's own banner sits at index 0.
        home.binding.banner.setCurrentItem(1);
        // the page's view is looked up each time: the banner may bind its pages again meanwhile
        assertTrue(TestServers.waitFor(() -> ((ImageView) pages.getChildAt(1)).getDrawable() instanceof BitmapDrawable));
        ImageView gettingStarted = (ImageView) pages.getChildAt(1);
        assertEquals(View.VISIBLE, gettingStarted.getVisibility());
        BitmapDrawable picture = (BitmapDrawable) gettingStarted.getDrawable();
        // The bitmap's width-to-height ratio must be 690/280 ≈ 2.464 within 0.02, so anything from
        // about 2.444 to 2.484 passes.
        assertEquals(690f / 280f, (float) picture.getBitmap().getWidth() / picture.getBitmap().getHeight(), 0.02f);

        gettingStarted.performClick();
        // TestServers.started returns the intent that started CommonWebActivity; its url extra
        // must be this banner's page on the local server.
        Intent web = TestServers.started(CommonWebActivity.class);
        assertEquals(System.getProperty("app.server") + "h5/feed/views/getting-started.html", web.getStringExtra("url"));
    }
}
