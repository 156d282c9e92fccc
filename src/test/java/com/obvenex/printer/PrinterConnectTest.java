package com.obvenex.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.printer.PrinterUtils;
import app.printer.dialog.PrinterScanDialog;

import com.obvenex.app.R;
import com.obvenex.app.TestServers;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.printer.device.Printer;

import dev.utils.app.AppPathUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.printer.BluetoothRadio;
import standin.printer.PrinterStandIn;

/** Finding and connecting the Bluetooth printer from Home, then its details screen. */
@RunWith(RobolectricTestRunner.class)
public class PrinterConnectTest {
    private PrinterStandIn device;

    @Before
    public void setUp() throws Exception {
        TestServers.startBackend();
        device = TestServers.installPrinter();
    }

    @After
    public void tearDown() throws InterruptedException {
        TestServers.powerOffPrinters();
        TestServers.stopBackend();
    }

    @Test
    public void connectsAFoundPrinterAndShowsItsDetails() throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // Home's fragment binding is not ready straight after setup, and the steps below touch its
        // views.
        TestServers.waitFor(() -> home.homeFragment.binding != null);
        TestServers.connectFirstFound(home);
        assertTrue(TestServers.waitFor(PrinterManager.INSTANCE::isPrinterConnected));
        Printer printer = PrinterManager.INSTANCE.getReadyPrinter();
        // the printer object is kept per address for the process: wait for this printer's answers
        assertTrue(TestServers.waitFor(() -> "SNDC0D30000001".equals(printer.getSerialNumber()) && "100".equals(printer.getCurrentVersion())));

        // A firmware dialog may be up after connecting; it is closed so it does not stay over Home
        // during the steps below.
        if (PrinterManager.INSTANCE.getFirmwareDialog() != null) {
            PrinterManager.INSTANCE.getFirmwareDialog().binding.tvClose.performClick();
        }
        home.homeFragment.binding.imageThird.performClick();
        // The icon's click starts the details page; its intent is taken from Home's shadow and the
        // page is built from it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PrinterDetailActivity.class.getName(), next.getComponent().getClassName());
        PrinterDetailActivity detail = Robolectric.buildActivity(PrinterDetailActivity.class, next).setup().get();
        // The shutdown time arrives from the printer after the page opens; waiting here keeps the
        // four checks below from seeing an empty value.
        TestServers.waitFor(() -> "30min".contentEquals(detail.binding.deviceShutdownTime.getMenuValue()));
        assertEquals("HP2", detail.binding.deviceName.getMenuValue().toString());
        assertEquals("100", detail.binding.deviceVersion.getMenuValue().toString());
        assertEquals("30min", detail.binding.deviceShutdownTime.getMenuValue().toString());
        assertEquals("DC:0D:30:00:00:01", detail.binding.deviceMac.getMenuValue().toString());

        // 3 hours on the auto-off wheel, confirmed where the picker shows it, is sent to the printer (in tens of minutes)
        detail.binding.deviceShutdownTime.performClick();
        assertTrue(TestServers.waitFor(detail.shutdownPicker::isShowing));
        // Wheel index 3 is 3 hours, or 180 minutes, which the printer receives as 18 tens of
        // minutes.
        detail.shutdownPicker.wheelView.setCurrentItem(3);
        TestServers.touch(detail.shutdownPicker.confirmButton);
        assertTrue(TestServers.waitFor(() -> device.getAutoOffTime() == 18));
        assertEquals("3hour", detail.binding.deviceShutdownTime.getMenuValue().toString());

        // 10 minutes, the wheel's first entry, is where the picker of a details page opened again stands, so confirming it keeps it
        Thread.sleep(300);
        detail.binding.deviceShutdownTime.performClick();
        assertTrue(TestServers.waitFor(detail.shutdownPicker::isShowing));
        detail.shutdownPicker.wheelView.setCurrentItem(0);
        TestServers.touch(detail.shutdownPicker.confirmButton);
        // Index 0 is 10 minutes, sent as 1.
        assertTrue(TestServers.waitFor(() -> device.getAutoOffTime() == 1));
        // A new details page built from the same intent: its picker opens on the first entry, 10
        // minutes, so confirming without moving the wheel sends the same value.
        PrinterDetailActivity again = Robolectric.buildActivity(PrinterDetailActivity.class, next).setup().get();
        again.binding.deviceShutdownTime.performClick();
        assertTrue(TestServers.waitFor(again.shutdownPicker::isShowing));
        TestServers.touch(again.shutdownPicker.confirmButton);
        // settle lets pending work finish, because the check below expects no change and so has
        // nothing to wait for.
        TestServers.settle();
        assertEquals(1, device.getAutoOffTime());
        assertEquals("10min", again.binding.deviceShutdownTime.getMenuValue().toString());
    }

    @Test
    public void switchingToAnotherPrinterOrForgettingOneConnectsTheChosenPrinter() throws Exception {
        // A second printer, K2, is put on the radio; it reaches the link through the manager's
        // socket, read each time it is asked for so that it follows each new connection.
        BluetoothRadio.install(RuntimeEnvironment.getApplication(), "K2", "DC:0D:30:00:00:03",
                Files.createTempDirectory("printer").toFile(), () -> PrinterManager.INSTANCE.socket);
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        TestServers.waitFor(() -> home.homeFragment.binding != null);
        // Nothing is connected yet, so no switch confirmation is expected; the dialog is kept to
        // be checked after it closes.
        PrinterScanDialog first = connectFromHome(home, "HP2", false);
        connectFromHome(home, "K2", true);
        // a scan dialog that has closed no longer follows the printer
        assertEquals("DC:0D:30:00:00:01", first.lastLinkedName);
        connectFromHome(home, "HP2", true);

        // forgotten in its details page, then connected again at once
        TestServers.touch(home.homeFragment.binding.imageThird);
        ActivityController<PrinterDetailActivity> page = Robolectric.buildActivity(PrinterDetailActivity.class,
                TestServers.started(PrinterDetailActivity.class)).setup();
        PrinterDetailActivity detail = page.get();
        TestServers.waitFor(() -> "30min".contentEquals(detail.binding.deviceShutdownTime.getMenuValue()));
        // Forgetting asks for confirmation; once it is confirmed, the page finishes and the
        // manager is disconnected.
        TestServers.tap(detail.binding.tvIgnoreDevice);
        TestServers.touch(ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm));
        assertTrue(detail.isFinishing() && !PrinterManager.INSTANCE.isPrinterConnected());
        // The finished page is taken through its lifecycle to destroyed, so it is gone before Home
        // connects again.
        page.pause().stop().destroy();
        // No printer is connected after forgetting, so this connect expects no switch dialog.
        connectFromHome(home, "HP2", false);

        // a printer that drops its link shows as disconnected
        device.powerOff();
        assertTrue(TestServers.waitFor(() -> !PrinterManager.INSTANCE.isPrinterConnected()
                && shadowOf(home.homeFragment.binding.imageThird.getDrawable()).getCreatedFromResId() == R.drawable.icon_home_printer));
    }

    /** Home's connect button, then the named printer in the scan list, confirming the switch when one is connected. */
    private static PrinterScanDialog connectFromHome(MainHomeActivity home, String name, boolean switching) throws InterruptedException {
        Thread.sleep(300); // taps within 300 ms count once
        TestServers.touch(home.homeFragment.binding.imageSecond);
        // The scan dialog is read from Home's fragment after the touch that opens it.
        PrinterScanDialog scan = home.homeFragment.connectDialog;
        assertTrue(TestServers.waitFor(() -> scan.isVisible() && scan.foundPrinters.stream().anyMatch(p -> name.equals(p.getDeviceName()))));
        // The named printer's position in foundPrinters is used as the child index in the scan
        // list, which relies on rows being laid out in list order and that row being on screen.
        int row = scan.foundPrinters.indexOf(scan.foundPrinters.stream().filter(p -> name.equals(p.getDeviceName())).findFirst().get());
        scan.binding.recyclerScan.getChildAt(row).performClick();
        // With a printer already connected, choosing another shows a confirmation dialog, and its
        // confirm view must be touched before the switch happens.
        if (switching) {
            TestServers.touch(ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm));
        }
        // Connected, dialog removed, and the manager's ready printer, Home's label and the "on"
        // icon must all match this printer; the name is the assertion message, so a failure shows
        // which printer's connect did not finish.
        assertTrue(name, TestServers.waitFor(() -> PrinterManager.INSTANCE.isPrinterConnected() && !scan.isAdded()
                && name.equals(PrinterManager.INSTANCE.getReadyPrinter().getDeviceName())
                && name.contentEquals(home.homeFragment.binding.textView.getText())
                && shadowOf(home.homeFragment.binding.imageThird.getDrawable()).getCreatedFromResId() == R.drawable.icon_home_printer_on));
        // loadPrinter returns the stored choice, which shows the connected printer was also saved.
        assertEquals(name, PrinterManager.INSTANCE.loadPrinter().getDeviceName());
        return scan;
    }

    @Test
    public void findsAPrinterUnderANameOnlyTheServerLists() throws Exception {
        // HP2-Mini is a name that only the server's list adds; the radio offers a printer under
        // that name.
        BluetoothRadio.install(RuntimeEnvironment.getApplication(), "HP2-Mini", "DC:0D:30:00:00:02",
                Files.createTempDirectory("printer").toFile(), () -> PrinterManager.INSTANCE.socket);
        // a download of the list that broke off earlier left part of it behind
        File names = new File(AppPathUtils.getInstance().getFontDir(), "printer-names.json");
        // Only the partial ".temp" file exists beforehand; the wait below needs the finished list
        // file as well as the new name, so this leftover part must not stop the full list from
        // loading.
        Files.write(new File(names.getPath() + ".temp").toPath(), "{\"bluetoothNames\": [".getBytes(StandardCharsets.UTF_8));
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // the main screen loads the names that the server's list adds, the whole list
        assertTrue(TestServers.waitFor(() -> PrinterUtils.isSupportedModel("HP2-Mini", "") && names.exists()));
        // The connect button opens the scan dialog, which must come to list the HP2-Mini printer.
        home.homeFragment.binding.imageSecond.performClick();
        assertTrue(TestServers.waitFor(() -> home.homeFragment.connectDialog != null
                && home.homeFragment.connectDialog.foundPrinters.stream().anyMatch(p -> "HP2-Mini".equals(p.getDeviceAddress()))));
        // closed here: left open, it would watch the next test's printer (the printer manager outlives the test)
        home.homeFragment.connectDialog.dismiss();
        // Idling the main looper lets the dismissal run before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
