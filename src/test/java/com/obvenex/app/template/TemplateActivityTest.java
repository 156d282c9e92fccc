/*
 * Builds the template centre from the hp1 menu fetched off the backend. There must be one left tab
 * per entry of the menu's Jxz list, and the first tab must fill with templates. Tapping a template
 * must start the label editor with its data. The started intent is read from the application
 * shadow, because Robolectric records launches instead of running them.
 */
package com.obvenex.app.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.network.HttpHelper;

import com.obvenex.app.R;
import com.obvenex.app.TestServers;
import com.obvenex.app.api.AppApiService;
import com.obvenex.app.label.EditLabelActivity;
import com.obvenex.app.template.bean.TemplateMenuBean;
import com.obvenex.core.widget.CheckboxDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The template centre: the server's categories become tabs of templates, and a tapped template opens in the editor. */
@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {

    @Before
    public void startBackend() throws Exception {
        TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void tappedTemplateOpensInTheEditor() throws Exception {
        TemplateMenuBean menu = HttpHelper.createService(AppApiService.IAppApi.class)
                .getTemplateDraftsType("hp1").blockingFirst().getData();
        TemplateActivity screen = Robolectric.buildActivity(TemplateActivity.class,
                new Intent().putExtra("menu", menu)).setup().get();
        // One tab per Jxz entry; with an empty list there would be no tabs and no first fragment
        // to read below.
        assertEquals(menu.getJxz().size(), screen.binding.leftTabs.getTabCount());
        app.draft.ui.DraftListFragment tab = (app.draft.ui.DraftListFragment) screen.leftFragments.get(0);
        // The tab loads its templates asynchronously, so rows exist only after this wait.
        assertTrue(TestServers.waitFor(() -> !tab.templates.isEmpty()));

        tab.binding.recyclerView.getChildAt(0).findViewById(R.id.contentLayout).performClick();
        // Idling runs the work the tap posted. If a CheckboxDialog then shows, its right button is
        // pressed to go on; without one, the tap leads straight to the editor.
        shadowOf(Looper.getMainLooper()).idle();
        if (CheckboxDialog.instance != null && CheckboxDialog.instance.isShowing()) {
            CheckboxDialog.instance.binding.mTvRight.performClick();
        }
        // peek leaves the intent queued, so the get below returns the same one.
        assertTrue(TestServers.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditLabelActivity.class.getName(), next.getComponent().getClassName());
        // The template reaches the editor as a label_data string extra.
        assertNotNull(next.getStringExtra("label_data"));
    }
}
