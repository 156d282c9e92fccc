package com.obvenex.app.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obvenex.app.R;
import com.obvenex.app.TestServers;
import com.obvenex.app.label.dialog.func.TextInputDialog;
import com.obvenex.printer.PrinterFactory;
import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.device.Printer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


import standin.printer.PrinterStandIn;

/** Printing: a text typed on a new label is sent from the preview to the connected printer, and the printed page shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LabelPrintTest {
    private PrinterStandIn device;

    @Before
    public void setUp() throws Exception {
        TestServers.startBackend();
        device = TestServers.installPrinter();
        TestServers.chooseDieCutPaper();
        // the printer holds the chosen paper: a printer that reports another paper has the preview take that one
        device.setPaper(20, 40, 30, 0);
    }

    @After
    public void tearDown() throws InterruptedException {
        TestServers.powerOffPrinters();
        TestServers.stopBackend();
    }

    @Test
    public void previewPrintsTheLabel() throws Exception {
        EditLabelActivity editor = Robolectric.buildActivity(EditLabelActivity.class).setup().get();
        Printer printer = PrinterFactory.createPrinter("DC:0D:30:00:00:01", "HP2", "HP2");
        PrinterManager.INSTANCE.requestPermissionsThen(printer);
        assertTrue(TestServers.waitFor(PrinterManager.INSTANCE::isPrinterConnected));
        assertTrue(TestServers.waitFor(() -> editor.editFragment != null && editor.editFragment.getCurrentLayout() != null));
        // a text is added and typed in its panel
        editor.binding.addText.performClick();
        assertTrue(TestServers.waitFor(() -> editor.sizeFragment != null && editor.sizeFragment.contentFragment instanceof TextInputDialog
                && ((TextInputDialog) editor.sizeFragment.contentFragment).binding != null));
        ((TextInputDialog) editor.sizeFragment.contentFragment).binding.editText.setText("Fig jam");
        editor.hideDialogFragment();
        editor.openPreview();
        assertTrue(TestServers.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LabelPreviewActivity preview = Robolectric.buildActivity(LabelPreviewActivity.class, next).setup().get();
        TestServers.settle();

        preview.findViewById(R.id.preview_print).performClick();
        TestServers.waitFor(() -> device.getPages().size() == 1);
        assertEquals(1, device.getPages().size());
        assertEquals("Fig jam", TestServers.readText(device.getPages().get(0).file));
    }
}
