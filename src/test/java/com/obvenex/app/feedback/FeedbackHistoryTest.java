/*
 * Checks the feedback history against a backend whose state is edited on disk. After signing in,
 * the backend is stopped, a feedback entry for that user with a reply is appended to its state
 * file, and the backend is started again on the same folder. The submit screen's title-bar right
 * view then opens the history, and its one row opens the detail. Each screen is built from the
 * intent the previous one started.
 */
package com.obvenex.app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvenex.app.R;
import com.obvenex.app.TestServers;
import com.obvenex.core.bean.UserLoginBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Past feedback: the history opened from the feedback screen lists what the user sent, and its detail shows the server's reply. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FeedbackHistoryTest {
    /**
     * Folder the backend keeps its data in, as returned by startBackend; the test rewrites
     * backend-state.json inside it.
     */
    private File backendData;

    @Before
    public void startBackend() throws Exception {
        backendData = TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void historyListsTheFeedbackAndItsDetailShowsTheReply() throws Exception {
        UserLoginBean user = TestServers.signIn("qq-history");
        // the server holds feedback this user sent, answered since
        BackendServer.stop();
        File stateFile = new File(backendData, "backend-state.json");
        JsonObject state = JsonParser.parseString(new String(Files.readAllBytes(stateFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject sent = JsonParser.parseString("{\"id\":\"f90\",\"type\":\"software\",\"qtype\":\"b\",\"qtypeName\":\"Print is faint or cut off\","
                + "\"content\":\"Labels come out faint\",\"printerType\":\"HP2\",\"images\":[\"" + System.getProperty("app.server")
                + "files/feedback/f90.png\"],\"createTime\":\"2024-05-06 10:00:00\","
                + "\"isRead\":0,\"result\":\"Raise the density to 12\"}").getAsJsonObject();
        // The userId ties the added entry to the user signed in above, whose history is the one
        // opened below.
        sent.addProperty("userId", user.getUserInfoDto().getUserId());
        state.getAsJsonArray("feedback").add(sent);
        Files.write(stateFile.toPath(), state.toString().getBytes(StandardCharsets.UTF_8));
        BackendServer.start(backendData);

        FeedbackSubmitActivity submit = Robolectric.buildActivity(FeedbackSubmitActivity.class).setup().get();
        submit.binding.titleBar.getRightView().performClick();
        FeedbackHistoryActivity history = Robolectric.buildActivity(FeedbackHistoryActivity.class,
                TestServers.started(FeedbackHistoryActivity.class)).setup().get();
        // The wait also requires the row's content view, so it passes only once the single item
        // has been laid out with its own views.
        assertTrue(TestServers.waitFor(() -> history.binding.recyclerView.getChildCount() == 1
                && history.binding.recyclerView.getChildAt(0).findViewById(R.id.feedback_history_item_content) != null));
        View row = history.binding.recyclerView.getChildAt(0);
        assertEquals("Labels come out faint", ((TextView) row.findViewById(R.id.feedback_history_item_content)).getText().toString());

        row.performClick();
        FeedbackHistoryDetailActivity detail = Robolectric.buildActivity(FeedbackHistoryDetailActivity.class,
                TestServers.started(FeedbackHistoryDetailActivity.class)).setup().get();
        assertEquals("Labels come out faint", detail.contentView.getText().toString());
        // The reply section is visible because the added entry carries a result text.
        assertEquals(View.VISIBLE, detail.resultLayout.getVisibility());
        assertEquals("Raise the density to 12", detail.resultView.getText().toString());
        // the picture strip is as tall as its pictures, so the reply stays on the screen
        int[] at = new int[2];
        detail.resultView.getLocationInWindow(at);
        // The reply's bottom edge, its top in the window plus its height, must not pass the height
        // of the decor view.
        assertTrue(at[1] + detail.resultView.getHeight() <= detail.getWindow().getDecorView().getHeight());
    }
}
