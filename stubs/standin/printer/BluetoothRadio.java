// Stand-in for the air between the phone and the printer stand-ins (no radio here): it puts
// PrinterStandIn devices into Robolectric's Bluetooth shadows, reached by reflection so that this
// file needs only android-all and the JDK. install() switches the phone's Bluetooth on, makes each
// printer a bonded device under its name and address, answers a classic discovery
// (startDiscovery) with the broadcasts the Bluetooth stack sends (discovery started, one
// ACTION_FOUND per printer, discovery finished after DISCOVERY_MS), puts each printer in the LE
// scanner's results, and links a printer to the app's RFCOMM socket: Robolectric's
// BluetoothSocket carries two pipes, and the printer serves them as soon as the socket that the
// given supplier returns is one to its address (the app keeps its socket in
// PrinterManager.INSTANCE.socket). It runs on a daemon thread while printers are installed (reset()
// ends it); the supplier is asked on the main thread, so the app's classes are touched only there.
package standin.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.SystemClock;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public final class BluetoothRadio {
    /** Serial Port Profile, the service the printers offer. */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** How long a discovery runs before it finishes. */
    public static volatile long DISCOVERY_MS = 1000;
    /** Signal strength reported for every printer, in dBm. */
    public static final short RSSI = -55;

    private static final List<PrinterStandIn> printers = new CopyOnWriteArrayList<>();
    private static final Map<String, BluetoothDevice> devices = new ConcurrentHashMap<>();
    private static volatile Context context;
    private static volatile Supplier<BluetoothSocket> appSocket;
    private static volatile BluetoothSocket lastAppSocket;
    private static volatile boolean asking;
    private static Thread radio;

    private BluetoothRadio() {
    }

    /**
     * Makes printer reachable for the app running in this Robolectric sandbox. appSocket returns
     * the app's current RFCOMM socket (or null), e.g. {@code () -> PrinterManager.INSTANCE.socket}.
     * Call it after the sandbox is up (in the test or the start), once per printer.
     */
    public static synchronized PrinterStandIn install(Context appContext, PrinterStandIn printer, Supplier<BluetoothSocket> socketOfApp) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        appSocket = socketOfApp;
        asking = false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        call(shadow(adapter), "setEnabled", new Class<?>[]{boolean.class}, true);
        BluetoothDevice device = adapter.getRemoteDevice(printer.address);
        Object shadowDevice = shadow(device);
        call(shadowDevice, "setName", new Class<?>[]{String.class}, printer.name);
        call(shadowDevice, "setBondState", new Class<?>[]{int.class}, BluetoothDevice.BOND_BONDED);
        call(shadowDevice, "setType", new Class<?>[]{int.class}, BluetoothDevice.DEVICE_TYPE_DUAL);
        call(shadowDevice, "setUuids", new Class<?>[]{ParcelUuid[].class}, (Object) new ParcelUuid[]{new ParcelUuid(SPP_UUID)});
        printers.removeIf(p -> p.address.equals(printer.address));
        printers.add(printer);
        devices.put(printer.address, device);
        call(shadow(adapter), "setBondedDevices", new Class<?>[]{Set.class}, new HashSet<>(devices.values()));
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            // The LE result has a null scan record and always the fixed RSSI of -55 dBm. A real
            // scanner reports each advertisement's data and the strength it measured.
            call(shadow(scanner), "addScanResult", new Class<?>[]{ScanResult.class},
                    new ScanResult(device, null, RSSI, SystemClock.elapsedRealtimeNanos()));
        }
        if (radio == null) {
            radio = new Thread(BluetoothRadio::run, "bluetooth-radio");
            radio.setDaemon(true);
            radio.start();
        }
        return printer;
    }

    /** A printer named name (a model the app supports, e.g. "HP2") at address, printing into folder. */
    public static PrinterStandIn install(Context appContext, String name, String address, java.io.File folder,
                                         Supplier<BluetoothSocket> socketOfApp) {
        return install(appContext, new PrinterStandIn(name, address, folder), socketOfApp);
    }

    /** Switches every printer off and forgets them and the app's socket (between tests). */
    public static synchronized void reset() {
        for (PrinterStandIn printer : printers) {
            printer.powerOff();
        }
        printers.clear();
        devices.clear();
        appSocket = null;
        lastAppSocket = null;
        asking = false;
    }

    public static List<PrinterStandIn> getPrinters() {
        return printers;
    }

    private static void run() {
        BluetoothSocket served = null;
        boolean discovering = false;
        long discoveryEnd = 0;
        while (true) {
            synchronized (BluetoothRadio.class) {
                if (printers.isEmpty()) {
                    radio = null;
                    return;
                }
            }
            try {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                boolean now = adapter.isDiscovering();
                if (now && !discovering) {
                    // Discovery here ends DISCOVERY_MS after it is first seen running (1000 ms
                    // unless a test changes it), and the radio ends it itself through
                    // cancelDiscovery. An Android inquiry scan runs about 12 seconds and finishes
                    // on its own.
                    discoveryEnd = System.currentTimeMillis() + DISCOVERY_MS;
                    broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
                    for (PrinterStandIn printer : printers) {
                        if (printer.isPoweredOn()) {
                            // Every powered-on printer is reported at once, when discovery starts.
                            // Each report carries the device, name and RSSI but no EXTRA_CLASS,
                            // which Android's ACTION_FOUND always carries, so a receiver that
                            // reads the device class gets null here.
                            broadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                                    .putExtra(BluetoothDevice.EXTRA_DEVICE, devices.get(printer.address))
                                    .putExtra(BluetoothDevice.EXTRA_NAME, printer.name)
                                    .putExtra(BluetoothDevice.EXTRA_RSSI, RSSI));
                        }
                    }
                } else if (now && System.currentTimeMillis() >= discoveryEnd) {
                    adapter.cancelDiscovery();
                    now = false;
                }
                if (discovering && !now) {
                    broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
                }
                discovering = now;

                askAppSocket();
                BluetoothSocket socket = lastAppSocket;
                if (socket != null && socket != served && socket.getRemoteDevice() != null) {
                    String address = socket.getRemoteDevice().getAddress().toUpperCase();
                    for (PrinterStandIn printer : printers) {
                        if (printer.address.equals(address) && printer.isPoweredOn()) {
                            Object shadowSocket = shadow(socket);
                            printer.serve((InputStream) call(shadowSocket, "getOutputStreamSink", new Class<?>[0]),
                                    (OutputStream) call(shadowSocket, "getInputStreamFeeder", new Class<?>[0]));
                            served = socket;
                        }
                    }
                }
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** Asks the supplier on the main thread for the app's socket; lastAppSocket gets the answer. */
    private static void askAppSocket() {
        Supplier<BluetoothSocket> link = appSocket;
        if (link == null || asking) {
            return;
        }
        asking = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                lastAppSocket = link.get();
            } finally {
                asking = false;
            }
        });
    }

    private static void broadcast(Intent intent) {
        Context c = context;
        if (c != null) {
            c.sendBroadcast(intent);
        }
    }

    /** Robolectric's shadow of a framework object (org.robolectric.shadow.api.Shadow.extract). */
    private static Object shadow(Object real) {
        try {
            return Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, real);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the printer stand-in runs only under Robolectric", e);
        }
    }

    private static Object call(Object target, String method, Class<?>[] types, Object... args) {
        try {
            return target.getClass().getMethod(method, types).invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(target.getClass().getName() + "." + method, e);
        }
    }
}
