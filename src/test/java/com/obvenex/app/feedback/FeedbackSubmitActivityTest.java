/*
 * Drives the feedback screen with a signed-in user against a local backend that starts before the
 * test and stops after it. The test waits for four problem-type tags to load and picks the first
 * two. It fills the content and title, then checks that the submit control is enabled only after
 * the contact field is filled too. After submitting, it waits for the activity to finish and reads
 * the backend's saved state to check that the text and the combined type were stored.
 */
package com.obvenex.app.feedback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvenex.app.TestServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Sending feedback: problem types from the server, text and contact, and the server keeps what was sent. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSubmitActivityTest {
    /**
     * Directory returned when the backend starts; its backend-state.json is read after submitting
     * to see what the server kept.
     */
    private File backendData;

    @Before
    public void signIn() throws Exception {
        backendData = TestServers.startBackend();
        TestServers.signIn("qq-feedback");
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void feedbackReachesTheServerOnceEveryFieldIsFilled() throws Exception {
        FeedbackSubmitActivity activity = Robolectric.buildActivity(FeedbackSubmitActivity.class).setup().get();
        assertTrue(TestServers.waitFor(() -> activity.binding.tagLayout.getChildCount() == 4));
        activity.binding.tagLayout.getChildAt(0).performClick();
        activity.binding.tagLayout.getChildAt(1).performClick();
        activity.binding.contentInput.setText("It prints blank labels");
        activity.binding.titleInput.setText("HP2");
        // With content and title filled but contact still empty, submitting must stay disabled.
        assertFalse(activity.binding.labelCode.isEnabled());
        activity.binding.subtitleInput.setText("13800000000");
        assertTrue(activity.binding.labelCode.isEnabled());

        activity.binding.labelCode.performClick();
        assertTrue(TestServers.waitFor(activity::isFinishing));
        String kept = new String(Files.readAllBytes(new File(backendData, "backend-state.json").toPath()));
        assertTrue(kept.contains("It prints blank labels"));
        // The two tags clicked above must show up as this single qtype value in the stored JSON.
        assertTrue(kept.contains("\"qtype\": \"a/b\""));
    }
}
