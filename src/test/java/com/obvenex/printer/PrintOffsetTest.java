package com.obvenex.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvenex.app.R;
import com.obvenex.app.TestServers;
import com.obvenex.app.label.EditLabelActivity;
import com.obvenex.app.label.LabelPreviewActivity;
import com.obvenex.app.label.PrintConfigActivity;
import com.obvenex.core.constants.RouterConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;

import standin.printer.BluetoothRadio;
import standin.printer.PrinterStandIn;

/** Print-offset calibration: the offsets set on the calibration screen are kept and sent with the next label printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PrintOffsetTest {
    private PrinterStandIn device;

    @Before
    public void setUp() throws Exception {
        TestServers.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        device = BluetoothRadio.install(app, "HP2", "DC:0D:30:00:00:01", Files.createTempDirectory("printer").toFile(),
                () -> PrinterManager.INSTANCE.socket);
        TestServers.chooseDieCutPaper();
    }

    @After
    public void tearDown() throws InterruptedException {
        TestServers.powerOffPrinters();
        TestServers.stopBackend();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void savedOffsetsGoWithThePrintedLabel() throws Exception {
        EditLabelActivity editor = Robolectric.buildActivity(EditLabelActivity.class).setup().get();
        PrinterManager.INSTANCE.requestPermissionsThen(PrinterFactory.createPrinter("DC:0D:30:00:00:01", "HP2", "HP2"));
        assertTrue(TestServers.waitFor(PrinterManager.INSTANCE::isPrinterConnected));

        // nothing in the app opens this screen; it is reached by its route
        ARouter.getInstance().build(RouterConstants.App.PRINT_CONFIG).navigation(editor);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrintConfigActivity.class.getName(), open.getComponent().getClassName());
        PrintConfigActivity calibration = Robolectric.buildActivity(PrintConfigActivity.class, open).setup().get();
        View right = calibration.findViewById(R.id.press_three_2), down = calibration.findViewById(R.id.press_four_2);
        tap(right);
        tap(right);
        tap(down);
        tap(down);
        TextView horizontal = calibration.findViewById(R.id.text_two_5), vertical = calibration.findViewById(R.id.text_four_4);
        assertTrue(TestServers.waitFor(() -> "0.50".contentEquals(horizontal.getText()) && "-0.50".contentEquals(vertical.getText())));
        calibration.findViewById(R.id.text_view2).performClick();
        assertTrue(calibration.isFinishing());

        // kept: the screen opened again shows them
        PrintConfigActivity again = Robolectric.buildActivity(PrintConfigActivity.class, open).setup().get();
        assertEquals("0.50", ((TextView) again.findViewById(R.id.text_two_5)).getText().toString());
        assertEquals("-0.50", ((TextView) again.findViewById(R.id.text_four_4)).getText().toString());

        // used: the next label printed carries them
        assertTrue(TestServers.waitFor(() -> editor.editFragment != null && editor.editFragment.getCurrentLayout() != null));
        editor.openPreview();
        assertTrue(TestServers.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LabelPreviewActivity preview = Robolectric.buildActivity(LabelPreviewActivity.class, next).setup().get();
        TestServers.settle();
        preview.findViewById(R.id.preview_print).performClick();
        assertTrue(TestServers.waitFor(() -> device.getPages().size() == 1));
        float[] geometry = device.getPages().get(0).geometryMM;
        assertEquals(0.5f, geometry[5], 0.01f);
        assertEquals(-0.5f, geometry[6], 0.01f);
    }
}
