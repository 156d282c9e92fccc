package com.obvenex.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvenex.app.R;
import com.obvenex.app.TestServers;
import com.obvenex.app.label.EditLabelActivity;
import com.obvenex.app.label.PrintConfigActivity;
import com.obvenex.core.constants.RouterConstants;
import com.obvenex.core.widget.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Print-offset calibration: the screen shows its title and Save, which takes changed offsets only, and keeps them for the printer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PrintOffsetTest {

    @Before
    public void setUp() throws Exception {
        TestServers.startBackend();
        // The printer is set before any screen opens, so the calibration screen has a printer to
        // keep the offsets for.
        PrinterManager.INSTANCE.setPrinter(PrinterFactory.createPrinter("DC:0D:30:00:00:01", "HP2", "HP2"));
    }

    @After
    public void tearDown() throws InterruptedException {
        TestServers.stopBackend();
    }

    /**
     * Sends a DOWN then an UP at the same moment and at point (1,1) inside the view, which the
     * view's touch handling treats as a tap; unlike performClick, this goes through the screen's
     * own touch handling.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void savedOffsetsAreKeptForThePrinter() throws Exception {
        EditLabelActivity editor = Robolectric.buildActivity(EditLabelActivity.class).setup().get();
        // nothing in the app opens this screen; it is reached by its route
        ARouter.getInstance().build(RouterConstants.App.PRINT_CONFIG).navigation(editor);
        // Robolectric does not start the activity the router asked for; this takes its intent off
        // the application's queue of started activities so the screen can be built by hand below.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrintConfigActivity.class.getName(), open.getComponent().getClassName());
        PrintConfigActivity calibration = Robolectric.buildActivity(PrintConfigActivity.class, open).setup().get();
        TextView save = calibration.findViewById(R.id.text_view2);
        assertEquals("Print offset", ((TitleBar) calibration.findViewById(R.id.title_bar_2)).titleTextView.getText().toString());
        assertEquals("Save", save.getText().toString());
        // Save starts disabled because no offset has changed yet.
        assertFalse(save.isEnabled());
        View right = calibration.findViewById(R.id.press_three_2), up = calibration.findViewById(R.id.press_four_2);
        // a touch that is cancelled (a parent took it over) is no tap
        long now = SystemClock.uptimeMillis();
        // A DOWN followed by a CANCEL: if the screen counted this, the horizontal value checked
        // below would be one step further than 0.50.
        right.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        right.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        tap(right);
        tap(right);
        tap(up);
        tap(up);
        // Two counted taps right give 0.50 horizontally and two taps up give -0.50 vertically, so
        // in this screen's numbers up lowers the vertical value.
        TextView horizontal = calibration.findViewById(R.id.text_two_5), vertical = calibration.findViewById(R.id.text_four_4);
        // The values are polled because the displayed text may update after the touch; waitFor's
        // result is asserted, so a timeout fails the test.
        assertTrue(TestServers.waitFor(() -> "0.50".contentEquals(horizontal.getText()) && "-0.50".contentEquals(vertical.getText())));
        assertTrue(save.isEnabled());
        save.performClick();
        // Saving closes the screen.
        assertTrue(calibration.isFinishing());

        // kept: the screen opened again shows them
        PrintConfigActivity again = Robolectric.buildActivity(PrintConfigActivity.class, open).setup().get();
        // The new screen is built from the same intent, so these values can only come from what
        // Save stored, not from the first screen's views.
        assertEquals("0.50", ((TextView) again.findViewById(R.id.text_two_5)).getText().toString());
        assertEquals("-0.50", ((TextView) again.findViewById(R.id.text_four_4)).getText().toString());
    }
}
