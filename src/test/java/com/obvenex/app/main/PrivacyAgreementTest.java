/*
 * Drives the home screen twice against a backend started before and stopped after each test, to
 * check that the agreement dialog appears on a first start and not again once accepted. The
 * agreements helper filters Robolectric's record of shown dialogs, so the counts depend on that
 * record being reset between the two starts.
 */
package com.obvenex.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.dialog2.AgreementDialog;

import com.obvenex.app.TestServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** First run: the home screen asks for the privacy agreement; once accepted, the next start does not ask again. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementTest {

    @Before
    public void startBackend() throws Exception {
        TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    /**
     * Returns every AgreementDialog that Robolectric has recorded as shown since the last reset,
     * whether or not it is still showing. That is why the test checks isShowing separately instead
     * of relying on the count.
     */
    private static List<AgreementDialog> agreements() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AgreementDialog)
                .map(d -> (AgreementDialog) d).collect(Collectors.toList());
    }

    @Test
    public void acceptedAgreementIsNotAskedAgain() throws Exception {
        Robolectric.buildActivity(MainHomeActivity.class).setup();
        assertEquals(1, agreements().size());
        AgreementDialog agreement = agreements().get(0);
        assertTrue(agreement.isShowing());

        // Clicking the action button accepts the agreement, and the wait confirms that the dialog
        // closed as a result.
        agreement.binding.actionButton.performClick();
        assertTrue(TestServers.waitFor(() -> !agreement.isShowing()));

        // Clearing the shown-dialog record keeps the first start's dialog from being counted
        // again; without the reset the final count would be 1 even if no new dialog appeared.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainHomeActivity.class).setup();
        assertEquals(0, agreements().size());
    }
}
