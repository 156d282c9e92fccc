/*
 * Robolectric test of Home's recent labels against a local backend started and stopped around each
 * test. A draft is saved locally before Home is built, and the test waits for it to be listed as
 * the only card. Touching the card's picture, and confirming the two-button dialog when one
 * appears, must start LabelPreviewActivity. The test checks that activity's JSON label data, then
 * builds it and waits for its layout to load more than one sticker.
 */
package ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.support.JsonUtils;

import com.obvenex.app.R;
import com.obvenex.app.TestServers;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.label.LabelPreviewActivity;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.core.widget.TwoButtonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Home's recent labels: a label saved before is listed, its data downloaded, and it opens in the print preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RecentLabelTest {

    @Before
    public void startBackend() throws Exception {
        TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void recentLabelOpensInThePreview() throws Exception {
        // The draft is saved before Home is built; the wait below expects this draft to be the
        // only item in Home's list.
        TestServers.saveLocalDraft();

        MainHomeActivity main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        HomeFragment home = main.homeFragment;
        assertTrue(TestServers.waitFor(() -> home.drafts.size() == 1 && home.binding.recyclerView.getChildCount() == 1));
        // the card's picture, tapped where Home shows it
        TestServers.touch(home.binding.recyclerView.getChildAt(0).findViewById(R.id.image));
        // no printer holds this paper, so the app asks before opening
        if (ShadowDialog.getLatestDialog() instanceof TwoButtonDialog) {
            // Confirming the dialog goes on to open the preview; when no dialog is shown, the
            // preview is expected to open straight away.
            ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        }

        Intent preview = TestServers.started(LabelPreviewActivity.class);
        // The label travels as JSON in the label_data extra, and decoding it as a DraftBean must
        // give the title "Jar".
        assertEquals("Jar", JsonUtils.fromJson(preview.getStringExtra("label_data"), DraftBean.class).getTitle());
        // As in the other tests, the recorded intent is built into an activity by hand, because
        // Robolectric does not launch it.
        LabelPreviewActivity opened = Robolectric.buildActivity(LabelPreviewActivity.class, preview).setup().get();
        // More than one sticker must appear once the label's downloaded data is laid out.
        assertTrue(TestServers.waitFor(() -> opened.editFragment.getCurrentLayout() != null
                && opened.editFragment.getCurrentLayout().getStickers().size() > 1));
    }
}
