/*
 * With the backend running and no one signed in, a local draft is saved, and the search activity
 * searches for part of its title. The test waits until the results are ready and the drafts
 * fragment holds exactly one draft. It then taps that row's image_view_3 to open its popup menu
 * and confirms with the menu's right button. Finally it checks that both the list and the local
 * draft store are empty.
 */
package com.obvenex.app.history;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obvenex.app.R;
import com.obvenex.app.TestServers;

import drafts.DraftListFragment;
import nortenor.NorteNorManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Records when signed out: a local draft is found by its title and deleted from the list. */
@RunWith(RobolectricTestRunner.class)
public class StampSearchActivityTest {

    @Before
    public void startBackend() throws Exception {
        TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void localDraftIsFoundAndDeleted() throws Exception {
        TestServers.saveLocalDraft();

        StampSearchActivity search = Robolectric.buildActivity(StampSearchActivity.class).setup().get();
        // Runs the main looper's queued tasks, so the activity's start-up work is done before the
        // query is typed.
        shadowOf(Looper.getMainLooper()).idle();
        search.binding.input.setText("Jar");
        search.performSearch();
        assertTrue(TestServers.waitFor(() -> search.resultsReady && search.clearanceDraftsFragment.drafts.size() == 1));
        DraftListFragment drafts = search.clearanceDraftsFragment;

        drafts.binding.recyclerView.getChildAt(0).findViewById(R.id.image_view_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drafts.popupMenu.binding.right.performClick();
        // The list empties after the menu's confirm, so the local store is checked only once the
        // wait succeeds.
        assertTrue(TestServers.waitFor(() -> drafts.drafts.isEmpty()));
        assertTrue(NorteNorManager.getInstance(RuntimeEnvironment.getApplication()).getLocalDrafts().isEmpty());
    }
}
