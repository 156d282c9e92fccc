/*
 * Reaches the help-centre activity by tapping the third page of the home banner, then checks its
 * three tabs against the backend's content. Two helpers read the screen: texts walks a view tree
 * collecting every non-empty TextView text, and page finds the attached fragment of an exact
 * class. Each tab is chosen with its radio button, and the pager's current item is checked. The
 * tab's texts are then polled until the expected item appears, and the guides and answers tabs
 * must not show each other's items.
 */
package com.obvenex.app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.feedback2.FeedbackQuestionFragment;
import app.feedback2.FeedbackWebFragment;
import app.feedback2.VideoListFragment;

import com.obvenex.app.TestServers;
import com.obvenex.app.main.MainHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The help centre, opened from the home banner that leads to it: its three tabs show the server's videos, guides and answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StrategyActivityTest {

    @Before
    public void startBackend() throws Exception {
        TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    /**
     * Recurses into every ViewGroup child in child order, so texts nested at any depth are
     * collected; empty TextViews are skipped, and the same list is filled and returned.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Compares exact classes, so a subclass of the type does not match; when no such fragment is
     * attached it throws an AssertionError naming the type.
     */
    private static Fragment page(StrategyActivity strategy, Class<? extends Fragment> type) {
        for (Fragment f : strategy.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void tabsShowTheServersHelpItems() throws Exception {
        MainHomeActivity main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        ViewGroup pages = (ViewGroup) main.homeFragment.binding.banner.getChildAt(0);
        // The banner's first child holds the pages, which are built from the server's answer, so
        // the test waits for all four before clicking.
        assertTrue(TestServers.waitFor(() -> pages.getChildCount() == 4));
        // The banner is moved to page 2 first, so the clicked child is the one on screen.
        main.homeFragment.binding.banner.setCurrentItem(2);
        pages.getChildAt(2).performClick(); // the server's banner that leads to the help centre
        // Robolectric records a started activity instead of running it, so the help centre is
        // built here from the intent that TestServers.started returns for its class.
        StrategyActivity strategy = Robolectric.buildActivity(StrategyActivity.class,
                TestServers.started(StrategyActivity.class)).setup().get();

        View videos = page(strategy, VideoListFragment.class).getView();
        assertTrue(TestServers.waitFor(() -> texts(videos, new ArrayList<>()).contains("Your first label")));
        assertTrue(texts(videos, new ArrayList<>()).contains("Loading the paper"));

        strategy.binding.radio1.performClick();
        // Tab 1 of the pager must be the guides page, found next by its fragment class.
        assertEquals(1, strategy.binding.viewPager.getCurrentItem());
        View guides = page(strategy, FeedbackWebFragment.class).getView();
        assertTrue(TestServers.waitFor(() -> texts(guides, new ArrayList<>()).contains("User manual")));
        assertFalse(texts(guides, new ArrayList<>()).contains("Choosing the right paper"));

        strategy.binding.radio2.performClick();
        assertEquals(2, strategy.binding.viewPager.getCurrentItem());
        View answers = page(strategy, FeedbackQuestionFragment.class).getView();
        assertTrue(TestServers.waitFor(() -> texts(answers, new ArrayList<>()).contains("Choosing the right paper")));
        assertFalse(texts(answers, new ArrayList<>()).contains("User manual"));
    }
}
