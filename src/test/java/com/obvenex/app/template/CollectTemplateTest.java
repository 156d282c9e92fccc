/*
 * Runs the collect flow end to end for one signed-in account. The hp1 template menu fetched from
 * the server opens the template centre, and its title bar's right view leads to search. A search
 * for "spice" must return one template, and its heart collects it. The Mine tab then opens My
 * collection, which must list that template. Confirming the uncollect dialog must empty both the
 * adapter and the server's first collection page. Each step builds on the one before, since the
 * collection belongs to the account signed in during setup.
 */
package com.obvenex.app.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.network.HttpHelper;

import com.obvenex.app.R;
import com.obvenex.app.TestServers;
import com.obvenex.app.api.AppApiService;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.app.template.bean.TemplateMenuBean;
import com.obvenex.core.widget.TwoButtonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** A template found by search is collected with its heart, shows in My collection, and uncollecting it there empties the list on the server too. */
@RunWith(RobolectricTestRunner.class)
public class CollectTemplateTest {

    @Before
    public void signIn() throws Exception {
        TestServers.startBackend();
        // Runs after startBackend; every collection call below acts for this account.
        TestServers.signIn("qq-collect");
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void searchedTemplateIsCollectedAndThenUncollectedInMyCollection() throws Exception {
        TemplateMenuBean menu = HttpHelper.createService(AppApiService.IAppApi.class)
                .getTemplateDraftsType("hp1").blockingFirst().getData();
        TemplateActivity centre = Robolectric.buildActivity(TemplateActivity.class,
                new Intent().putExtra("menu", menu)).setup().get();
        centre.binding.titleBar.getRightView().performClick();
        // Robolectric only records the start the click asks for and does not launch it, so the
        // screen is built from the intent TestServers.started returns.
        TemplateSearchActivity search = Robolectric.buildActivity(TemplateSearchActivity.class,
                TestServers.started(TemplateSearchActivity.class)).setup().get();

        search.binding.input.setText("spice");
        search.binding.iconStart.performClick();
        // Both the visible rows and the backing list must reach one, so the row tapped next is the
        // single hit.
        assertTrue(TestServers.waitFor(() -> search.binding.listOne.getChildCount() == 1 && search.clearanceTemplates.size() == 1));
        search.binding.listOne.getChildAt(0).findViewById(R.id.iconLeft).performClick();
        // The flag is polled, not asserted at once, so the collect request has finished before My
        // collection is read.
        assertTrue(TestServers.waitFor(() -> search.clearanceTemplates.get(0).isCollection()));

        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        TestServers.openMine(home);
        TestServers.tap(home.mineFragment.binding.llCollect);
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class,
                TestServers.started(CollectionActivity.class)).setup().get();
        assertTrue(TestServers.waitFor(() -> collection.binding.recyclerView.getChildCount() == 1
                && collection.collectionAdapter.getItemCount() == 1));
        // The row must be the template collected above, identified by the subtitle the server
        // sends for it.
        assertEquals("Paprika", ((TextView) collection.binding.recyclerView.getChildAt(0).findViewById(R.id.itemSubtitleText)).getText().toString());

        collection.binding.recyclerView.getChildAt(0).findViewById(R.id.iconLeft).performClick();
        // Uncollecting asks first: the icon opens a TwoButtonDialog, and only its confirm button
        // goes on.
        assertTrue(TestServers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TwoButtonDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        assertTrue(TestServers.waitFor(() -> collection.collectionAdapter.getItemCount() == 0));
        // The adapter emptying shows the screen's side; this query uses the same printer type as
        // the menu, page 1 of 20, and shows the backend dropped the entry too.
        Map<String, Object> page = new HashMap<>();
        page.put("pageno", 1);
        page.put("pagesize", 20);
        page.put("printerType", "hp1");
        assertTrue(HttpHelper.createService(AppApiService.IAppApi.class).getMyCollectionList(page).blockingFirst().getData().isEmpty());
    }
}
