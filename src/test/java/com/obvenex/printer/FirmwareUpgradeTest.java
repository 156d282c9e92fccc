/*
 * Connects a device from installPrinter through Home and checks the firmware offer that
 * PrinterManager holds. At version 110 the dialog reference must stay the one seen before
 * connecting, so no offer was made. At 100, the offer made on connecting is closed, and the
 * details screen's version row must offer a new dialog with the server's release note. Starting
 * that dialog must deliver one firmware file headed version=110 and fill the progress bar to 100.
 * PrinterManager is a singleton, so dialogs are compared by reference rather than against null.
 */
package com.obvenex.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.printer.dialog.FirmwareUpdateDialog;

import com.obvenex.app.TestServers;
import com.obvenex.app.main.MainHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.printer.PrinterStandIn;

/** Firmware upgrade from the printer details screen: the server's newer firmware is downloaded and sent to the printer; none is offered to an up-to-date one. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {
    /**
     * Installed by setUp for each test; its firmware version decides whether an offer is due.
     */
    private PrinterStandIn device;

    @Before
    public void setUp() throws Exception {
        TestServers.startBackend();
        device = TestServers.installPrinter();
    }

    @After
    public void tearDown() throws InterruptedException {
        // Printers are powered off before the backend stops.
        TestServers.powerOffPrinters();
        TestServers.stopBackend();
    }

    /** Connects the printer from Home and waits until it has reported the firmware version it runs. */
    private static MainHomeActivity connect(String version) throws InterruptedException {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // The result is not asserted; the wait only gives Home time to bind its fragment before
        // the connect.
        TestServers.waitFor(() -> home.homeFragment.binding != null);
        TestServers.connectFirstFound(home);
        // The wait needs the reported version as well as a ready printer, so the firmware check
        // runs against the real version.
        assertTrue(TestServers.waitFor(() -> PrinterManager.INSTANCE.getReadyPrinter() != null
                && version.equals(PrinterManager.INSTANCE.getReadyPrinter().getCurrentVersion())));
        return home;
    }

    @Test
    public void upToDatePrinterIsOfferedNoUpdate() throws Exception {
        device.setFirmwareVersion("110");
        // A dialog may already be held from an earlier test; this reference is the baseline that
        // connecting must leave unchanged.
        FirmwareUpdateDialog before = PrinterManager.INSTANCE.getFirmwareDialog();
        connect("110");
        TestServers.settle(); // fixed wait: the check made on connecting is answered meanwhile
        assertSame(before, PrinterManager.INSTANCE.getFirmwareDialog());
    }

    @Test
    public void detailsScreenSendsTheNewerFirmwareToThePrinter() throws Exception {
        MainHomeActivity home = connect("100");
        // the offer made on connecting is put off; the details screen offers it again
        if (TestServers.waitFor(() -> PrinterManager.INSTANCE.getFirmwareDialog() != null)) {
            PrinterManager.INSTANCE.getFirmwareDialog().binding.tvClose.performClick();
        }

        home.homeFragment.binding.imageThird.performClick();
        // The tap only records the start; the details screen is built from that intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        PrinterDetailActivity detail = Robolectric.buildActivity(PrinterDetailActivity.class, next).setup().get();
        // Waits until the details screen enables its version row before clicking it.
        assertTrue(TestServers.waitFor(detail.binding.deviceVersion::isEnabled));
        // Taken before the click, so the wait below can tell a new dialog from the one made on
        // connecting.
        FirmwareUpdateDialog offerOnConnect = PrinterManager.INSTANCE.getFirmwareDialog();
        detail.binding.deviceVersion.performClick();
        assertTrue(TestServers.waitFor(() -> PrinterManager.INSTANCE.getFirmwareDialog() != offerOnConnect
                && PrinterManager.INSTANCE.getFirmwareDialog().isShowing()));
        FirmwareUpdateDialog offer = PrinterManager.INSTANCE.getFirmwareDialog();
        assertEquals("Steadier paper feed", offer.binding.tvTips.getText().toString());

        offer.binding.tvStart.performClick();
        assertTrue(TestServers.waitFor(() -> device.getFirmwareFiles().size() == 1));
        // Only the first line of the delivered file is read, which must be the new version's
        // header.
        String head = new String(Files.readAllBytes(device.getFirmwareFiles().get(0).toPath()), StandardCharsets.US_ASCII).split("\n")[0];
        assertEquals("version=110", head);
        // Progress reaching 100 and the title turning to txt_ble_send_finish mark the end of the
        // send.
        assertTrue(TestServers.waitFor(() -> offer.binding.progress.getProgress() == 100));
        assertEquals(detail.getString(R.string.txt_ble_send_finish), offer.binding.tvTitleDownload.getText().toString());
    }
}
