/*
 * Shows a bottom-sheet DialogFragment that finds supported printers through Bluetooth discovery or
 * a scanned QR code, lists them, and starts a connection to the one picked. A broadcast receiver
 * registered in onViewCreated fills foundPrinters during discovery, and deviceAdapter displays
 * that same list. A LiveData observer on PrinterManager's printer moves a state-2 printer into the
 * connected list and decides whether the dialog closes. A pick goes through validatePrinter, then
 * connectPrinter, which asks before replacing an existing link, then connectSelected, which hands
 * the printer to PrinterManager. The builder-style setters must run before the view is created,
 * because initRecyclerViews passes dismissWhenDone to both adapters.
 */
package app.printer.dialog;

import adapter.DeviceListAdapter;

import app.binding.PrinterConnectDialogBinding;
import app.printer.BleScanner;
import app.printer.PrinterUtils;
import app.support.LogUtils2;
import app.support.PermissionUtils2;

import router.Router;

import androidx.annotation.Nullable;

import com.obvenex.core.constants.CoreConstants;
import com.obvenex.core.widget.CheckboxDialog;
import com.obvenex.core.widget.LoadingDialog;
import com.obvenex.core.widget.SpacingItemDecoration;
import com.obvenex.core.widget.TwoButtonDialog;
import com.obvenex.printer.PrinterFactory;
import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.R;
import com.obvenex.printer.device.Printer;
import com.obvenex.printer.repository.ConnectRepository;

import dev.utils.app.ScreenUtils;
import dev.utils.app.AppUtils;
import dev.utils.app.SizeUtils;

import event.ConnectionChangedEvent;

import common.CollectionUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.NonNull;

import tracking.EventTracker;

import toast.ToastUtils2;

public class PrinterScanDialog extends DialogFragment {

    /**
     * Hook for the host's paper check. When checkPrintPaperType returns false, validatePrinter
     * asks the user to confirm. onDismiss is called from dismissWaitDialog only after the user has
     * agreed to that confirmation.
     */
    public interface PaperCheckCallback {
        boolean checkPrintPaperType(String deviceType);

        void onDismiss();
    }

    /**
     * Receives the device type of a printer tapped in the scan list once it passes
     * validatePrinter; the QR code path does not call it.
     */
    public interface DeviceTypeListener {
        void onDeviceTypeChosen(String deviceType);
    }

    /**
     * Selects what the observer does once a printer reaches state 2. DEFAULT dismisses when the
     * MAC differs from lastLinkedName; MATCH_TYPE compares the type of targetAddress with the
     * connected model.
     */
    public interface ConnectMode {
        int DEFAULT = 0;
        int MATCH_TYPE = 1;
    }

    /**
     * Request code for the system enable-Bluetooth screen; the matching branch in onActivityResult
     * restarts the scan.
     */
    public static final int REQUEST_BLUETOOTH_ENABLE = 1;
    /**
     * Shared by reference with deviceAdapter, so every change must be followed by
     * notifyDataSetChanged. Cleared when discovery starts, and de-duplicated by MAC.
     */
    public List<Printer> foundPrinters = new ArrayList<>();
    public Activity activity;
    public BluetoothAdapter bluetoothAdapter;
    public DeviceListAdapter deviceAdapter;
    public DeviceFoundReceiver receiver;
    public LoadingDialog loadingDialog;
    public PrinterConnectDialogBinding binding;
    /**
     * Adapter for recyclerConnected. It starts with its own empty list and is filled only by the
     * observer through updatePrinter.
     */
    public DeviceListAdapter foundAdapter;
    /**
     * Set from the last observed printer's state (true only for state 2); connectPrinter reads it
     * to decide whether to ask before switching printers.
     */
    public boolean connected;
    /**
     * Makes onStart request permissions and scan only once per dialog instance, not on every
     * return to the foreground.
     */
    public boolean startedOnce;
    public PaperCheckCallback paperCallback;
    /**
     * Set to true when the user agrees in the paper-check dialog and stays true afterwards; from
     * then on, dismissWaitDialog also calls paperCallback.onDismiss.
     */
    public boolean linkCleared;
    public DeviceTypeListener deviceTypeListener;
    public boolean dismissWhenDone = true;
    /**
     * Compared with the connected printer's deviceMac in DEFAULT mode. When the two are equal, the
     * observer neither posts an event nor dismisses, so passing the current MAC through
     * setDismissWithName keeps the dialog open.
     */
    public String lastLinkedName = "";
    public Observer<Printer> printerObserver;
    public ConnectRepository connectRepository = new ConnectRepository();
    /**
     * Used only in MATCH_TYPE mode, where its printer type value is compared with that of the
     * connected model name.
     */
    public String targetAddress;
    public int connectMode = ConnectMode.DEFAULT;
    /**
     * Starts true so the first DISCOVERY_STARTED clears the list. While it is false, further
     * STARTED broadcasts are ignored, so a running scan's results are not wiped.
     */
    public boolean scanFinished = true;
    /**
     * Limits onFirstPrinterReady to the first observer emission.
     */
    public boolean firstCheckDone = false;

    /**
     * Assigns the same listener to each view; every view passed must be non-null.
     */
    public final void bindClicks(View.OnClickListener listener, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(listener);
        }
    }

    /**
     * dismissAllowingStateLoss lets this run from a LiveData callback even after the fragment's
     * state has been saved, where a plain dismiss would throw.
     */
    public final void dismissIfDone() {
        if (dismissWhenDone) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Linear search by MAC. Returns null for a null or empty list, or when nothing matches, and
     * skips null entries. For example, with printers whose MACs are A and B and an address of B,
     * the second printer is returned.
     */
    public final Printer findPrinterByAddress(String address, List<Printer> printers) {
        if (printers == null || printers.size() == 0) {
            return null;
        }
        for (Printer printer : printers) {
            if (printer != null && printer.getDeviceMac().equals(address)) {
                return printer;
            }
        }
        return null;
    }

    /**
     * The wait dialog opens first. The outcome comes back through the LiveData observer, which
     * hides it at state 0 or 2; otherwise the 5-second timer in showWaitDialog hides it.
     */
    public final void connectSelected(Printer printer) {
        showWaitDialog();
        PrinterManager.INSTANCE.requestPermissionsThen(printer);
    }

    /**
     * Acts only while the dialog is showing and the activity is not finishing. Any exception is
     * printed and swallowed so that a late dismiss cannot crash the screen.
     */
    public void dismissWaitDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing() && !activity.isFinishing()) {
                if (paperCallback != null && linkCleared) {
                    paperCallback.onDismiss();
                }
                loadingDialog.dismiss();
                loadingDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onDestroyView so that PrinterManager closes its own dialog along with this one.
     */
    public final void cleanupPrinterManager() {
        PrinterManager.INSTANCE.dismissDialog();
    }

    /**
     * Reached from the refresh views and after Bluetooth has been enabled.
     */
    public final void restartScan() {
        requestPermissionAndScan();
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread, and the view updates
     * here are allowed.
     */
    public class DeviceFoundReceiver extends BroadcastReceiver {
        public DeviceFoundReceiver() {
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action) && scanFinished) {
                scanFinished = false;
                foundPrinters.clear();
                deviceAdapter.notifyDataSetChanged();
                binding.layoutEmptyDevice.setVisibility(View.GONE);
                binding.layoutSearch.setVisibility(View.VISIBLE);
                setScanningDrawable();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                scanFinished = true;
                binding.layoutSearch.setVisibility(View.GONE);
                // The empty state appears only when the scan found nothing and PrinterManager's
                // LiveData currently holds no printer.
                if (CollectionUtils.isEmpty(foundPrinters) && CollectionUtils.isEmpty(PrinterManager.INSTANCE.getPrinterLiveData().getValue())) {
                    binding.layoutEmptyDevice.setVisibility(View.VISIBLE);
                }
                setScanningIcon();
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Devices are filtered by name through isSupportedModel, with an empty second
                // argument.
                if (PrinterUtils.isSupportedModel(device.getName(), "")) {
                    Printer printer = PrinterFactory.createFromDevice(device);
                    copyConnectedState(printer);
                    printer.setRssi(intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI));
                    // A device reported twice returns here, before notify. The list keeps the
                    // first entry, and the later RSSI is dropped.
                    if (findPrinterByAddress(device.getAddress(), foundPrinters) != null) {
                        return;
                    }
                    foundPrinters.add(printer);
                    binding.layoutSearch.setVisibility(View.GONE);
                }
                // Also runs for unsupported devices, which still hide the empty-state layout.
                deviceAdapter.notifyDataSetChanged();
                binding.layoutEmptyDevice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * If the saved printer has the same MAC, its stored name replaces the discovered name in the
     * list; nothing else is copied.
     */
    public final void copyConnectedState(Printer printer) {
        Printer saved = PrinterManager.INSTANCE.loadPrinter();
        if (saved != null && saved.getDeviceMac().equals(printer.deviceMac)) {
            printer.setDeviceName(saved.getDeviceName());
        }
    }

    /**
     * Once permissions are granted, this turns the adapter on directly without a system prompt; a
     * denial does nothing, and no scan starts from here.
     */
    public final void enableBluetooth() {
        PermissionUtils2.requestBluetoothPermissions(activity, new PermissionUtils2.PermissionCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                bluetoothAdapter.enable();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
            }
        });
    }

    /**
     * Continues only when every requested permission is granted. With Bluetooth on,
     * startDiscovery's broadcasts drive DeviceFoundReceiver; otherwise the system enable screen
     * opens with REQUEST_BLUETOOTH_ENABLE.
     */
    public final void requestPermissionAndScan() {
        PermissionUtils2.requestBluetoothOrLocationPermissions(activity, new PermissionUtils2.PermissionCallback() {
            @Override
            @SuppressLint("MissingPermission")
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    return;
                }
                if (bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.startDiscovery();
                    return;
                }
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(intent, REQUEST_BLUETOOTH_ENABLE);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    ToastUtils2.showRes(R.string.toast_open_ble);
                } else {
                    ToastUtils2.showRes(R.string.toast_open_ble);
                }
            }
        });
    }

    /**
     * Shows the animated scanning drawable while discovery runs; setScanningIcon restores the
     * static icon when it finishes.
     */
    public void setScanningDrawable() {
        binding.progressScanning.setIndeterminateDrawable(activity.getResources().getDrawable(R.drawable.printer_scanning));
        binding.progressScanning.setProgressDrawable(activity.getResources().getDrawable(R.drawable.printer_scanning));
    }

    public void setScanningIcon() {
        binding.progressScanning.setIndeterminateDrawable(activity.getResources().getDrawable(R.mipmap.ic_printer_scanning));
        binding.progressScanning.setProgressDrawable(activity.getResources().getDrawable(R.mipmap.ic_printer_scanning));
    }

    /**
     * Checks run in order: an adapter must exist, Bluetooth must be on (otherwise enableBluetooth
     * runs and the scan is skipped), and camera permission must be granted. The scanned result is
     * handled by the request-code-14 branch of onActivityResult.
     */
    public final void scanQrCode() {
        if (bluetoothAdapter == null) {
            ToastUtils2.showText(activity.getResources().getString(R.string.toast_ble_none));
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            enableBluetooth();
            return;
        }
        PermissionUtils2.requestCameraPermissions(getActivity(), new PermissionUtils2.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // 14 is the request code of the QR code scan page
                Router.build("/zxing/scan_qrcode").withBoolean("connect", true).navigation(activity, 14);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
            }
        });
    }

    /**
     * Returns this so the setters can be chained before the dialog is shown.
     */
    public PrinterScanDialog setDismissWhenDone(Boolean dismiss) {
        this.dismissWhenDone = dismiss;
        return this;
    }

    /**
     * Sets both the dismiss flag and the value the DEFAULT mode compares against.
     */
    public PrinterScanDialog setDismissWithName(Boolean dismiss, String deviceName) {
        this.dismissWhenDone = dismiss;
        this.lastLinkedName = deviceName;
        return this;
    }

    public PrinterScanDialog setTargetAddress(String targetAddress) {
        this.targetAddress = targetAddress;
        return this;
    }

    public PrinterScanDialog setConnectMode(int connectMode) {
        this.connectMode = connectMode;
        return this;
    }

    public void setDeviceTypeListener(DeviceTypeListener deviceTypeListener) {
        this.deviceTypeListener = deviceTypeListener;
    }

    public void setPaperCheckCallback(PaperCheckCallback paperCheckCallback) {
        this.paperCallback = paperCheckCallback;
    }

    /**
     * The loading dialog is created lazily, reused, and given its message again on each call.
     * Every call posts its own 5000 ms dismiss on the current thread's Looper, so an older timer
     * can hide a dialog that a later call showed again.
     */
    public void showWaitDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(activity.getResources().getString(R.string.limt_wait));
        if (!loadingDialog.isShowing() && !activity.isFinishing()) {
            loadingDialog.show();
        }
        new Handler().postDelayed(() -> dismissWaitDialog(), 5000);
    }

    /**
     * Confirming unlinks the current printer before connecting the new one; cancelling leaves the
     * existing link in place.
     */
    public final void showChangeConfirm(final Printer printer) {
        if (printer == null) {
            return;
        }
        new TwoButtonDialog.Builder(getActivity())
                .setMessage(R.string.txt_change_ble_tips)
                .setCancelText(getResources().getString(R.string.limt_cancel))
                .setConfirmButton(getResources().getString(R.string.limt_confirm), (dialog, which) -> {
                    dialog.dismiss();
                    PrinterManager.INSTANCE.unlinkPrinter();
                    connectSelected(printer);
                }).show();
    }

    /**
     * With a printer already at state 2, the user must confirm the switch first.
     */
    public void connectPrinter(Printer printer) {
        if (connected) {
            showChangeConfirm(printer);
        } else {
            connectSelected(printer);
        }
    }

    /**
     * Returning true lets the caller connect. Returning false means a confirmation dialog is now
     * showing; agreeing there sets linkCleared and calls connectPrinter directly, without calling
     * the type listener. Because of short-circuit evaluation, an HP model always asks when a
     * callback is set, and checkPrintPaperType is never called for it.
     */
    public final boolean validatePrinter(Printer printer) {
        if (paperCallback != null) {
            String deviceType = printer.getDeviceBean().getDeviceType();
            String deviceAddress = printer.deviceAddress;
            if (PrinterUtils.isHpModel(printer) || !paperCallback.checkPrintPaperType(deviceType)) {
                CheckboxDialog.obtain(getActivity(), false, false).setTitleText(String.format(Locale.ENGLISH, getResources().getString(R.string.format_link_clear_tips), deviceAddress)).setSubText(getResources().getString(R.string.txt_sure_link)).setRightCallback(agree -> {
                    linkCleared = true;
                    EventTracker.logEvent("LinkFinding");
                    connectPrinter(printer);
                }).show();
                return false;
            }
        }
        return true;
    }

    /**
     * The connected list and the scan list get separate adapters. The scan adapter reads
     * foundPrinters by position, so that list and its adapter must stay in step.
     */
    public final void initRecyclerViews() {
        binding.recyclerConnected.setLayoutManager(new LinearLayoutManager(activity));
        foundAdapter = new DeviceListAdapter(new ArrayList<>(), dismissWhenDone, true);
        binding.recyclerConnected.setAdapter(foundAdapter);

        binding.recyclerScan.setLayoutManager(new LinearLayoutManager(activity));
        // Adds 8 dp, converted to pixels, as the fourth spacing argument between scan items.
        binding.recyclerScan.addItemDecoration(new SpacingItemDecoration(0, 0, 0, SizeUtils.dipConvertPx(8.0F)));
        deviceAdapter = new DeviceListAdapter(foundPrinters, dismissWhenDone, false);
        deviceAdapter.setOnItemClickListener(position -> {
            Printer printer = foundPrinters.get(position);
            if (validatePrinter(printer)) {
                EventTracker.logEvent("LinkFinding");
                connectPrinter(printer);
                if (deviceTypeListener != null) {
                    deviceTypeListener.onDeviceTypeChosen(printer.getDeviceBean().getDeviceType());
                }
            }
        });
        binding.recyclerScan.setAdapter(deviceAdapter);
    }

    /**
     * Both the refresh text and the progress view restart the scan. Both help views open the FAQ
     * page, built from the H5 base plus the FAQ path.
     */
    public void bindClickListeners() {
        binding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.layoutAddDevice.setOnClickListener(v -> {
            EventTracker.logEvent("LinkScan");
            scanQrCode();
        });
        bindClicks(v -> {
            EventTracker.logEvent("LinkRefresh");
            restartScan();
        }, binding.tvFind, binding.progressScanning);
        bindClicks(v -> {
            // No request code is passed here, so the web page returns no result to this dialog.
            Router.build("/app/common_web").withString("url", CoreConstants.H5() + CoreConstants.getFAQ()).navigation();
        }, binding.tvHelpSearching, binding.tvHelp);
    }

    @Override
    public int getTheme() {
        return R.style.AlertDialogTheme;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result only matters for the QR code request.
        if (resultCode == -1) {
            if (requestCode == REQUEST_BLUETOOTH_ENABLE) {
                restartScan();
                return;
            }
            // Any successful result that is neither the Bluetooth request nor a QR code scan with
            // data shows the no-data toast.
            if (requestCode != 14 || data == null) {
                ToastUtils2.showText(getResources().getString(R.string.txt_no_data));
                return;
            }
            String result = data.getStringExtra("result_string");
            if (!CollectionUtils.isEmpty(result)) {
                // The scanned text is reduced to a MAC. An empty text or an empty MAC ends the
                // method silently.
                String deviceMac = PrinterUtils.parseMacAddress(result);
                if (!CollectionUtils.isEmpty(deviceMac)) {
                    PrinterManager printerManager = PrinterManager.INSTANCE;
                    // If that MAC is already connected, nothing is done.
                    if (printerManager.isPrinterConnected() && printerManager.getReadyPrinter() != null && TextUtils.equals(printerManager.getReadyPrinter().getDeviceMac(), deviceMac)) {
                        LogUtils2.log("相同设备-已经连接");
                        return;
                    }
                    // Discovery is stopped and the current link dropped before the targeted scan,
                    // so only the scanned device is pursued.
                    stopDiscovery();
                    printerManager.unlinkPrinter();
                    showWaitDialog();
                    BleScanner.startScanByAddress(activity, deviceMac, new BleScanner.ScanListener() {
                        @Override
                        public void onScanUnavailable() {
                            dismissWaitDialog();
                        }

                        @Override
                        @SuppressLint("MissingPermission")
                        public void onDeviceFound(@NonNull BluetoothDevice bluetoothDevice) {
                            // The device found for the address must still be a supported model,
                            // then it goes through the same paper check as a tapped list entry.
                            if (PrinterUtils.isSupportedModel(bluetoothDevice.getName(), "")) {
                                Printer createFromDevice = PrinterFactory.createFromDevice(bluetoothDevice);
                                if (validatePrinter(createFromDevice)) {
                                    connectPrinter(createFromDevice);
                                    return;
                                }
                                return;
                            } else {
                                ToastUtils2.showRes(R.string.txt_sta_err);
                                return;
                            }
                        }
                    });
                }
            }
        } else if (requestCode == 14) {
            ToastUtils2.showText(getResources().getString(R.string.toast_check_permission_camera));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelable(true);
        Window window = dialog.getWindow();
        // 80 is Gravity.BOTTOM, and width -1 is MATCH_PARENT. The height is 85% of the screen, so
        // a 2000 px screen gives a 1700 px sheet.
        window.setGravity(80);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setWindowAnimations(R.style.Animation_Bottom);
        attributes.width = -1;
        attributes.height = (int) (((float) ScreenUtils.getScreenHeight()) * 0.85f);
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // binding exists only from this point on, so every view access must come after
        // onCreateView.
        binding = PrinterConnectDialogBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Discovery is cancelled while activity and the adapter are still set, before the receiver
        // and observer are detached.
        stopDiscovery();
        cleanupPrinterManager();
        super.onDestroyView();
        if (CollectionUtils.isNotEmpty(this.receiver)) {
            activity.unregisterReceiver(this.receiver);
        }
        if (printerObserver != null) {
            PrinterManager.INSTANCE.getPrinterLiveData().removeObserver(printerObserver);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!this.startedOnce) {
            this.startedOnce = true;
            // The scan starts from onStart rather than onViewCreated, so the permission request
            // runs once the dialog is visible.
            requestPermissionAndScan();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // activity must be set first, because nearly every other method reads this field.
        activity = getActivity();
        bindClickListeners();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ToastUtils2.showText(activity.getResources().getString(R.string.toast_ble_none));
            // Without an adapter, the host activity is finished after one second, and the early
            // return skips registering the receiver and observer.
            binding.layoutTitle.postDelayed(activity::finish, 1000);
            return;
        }
        initRecyclerViews();
        LocationManager locationManager = (LocationManager) AppUtils.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Warn when no location provider is enabled
        if (!(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) | gpsEnabled) && Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 31) {
            ToastUtils2.showText(activity.getResources().getString(R.string.toast_open_gps));
        }
        receiver = new DeviceFoundReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered on the activity, not the fragment, so onDestroyView has to unregister it.
        activity.registerReceiver(receiver, filter);
        observePrinterState();
    }

    public final void observePrinterState() {
        printerObserver = printer -> {
            // A null printer hides the connected section and clears connected. For any printer,
            // state 0 or 2 closes the wait dialog and state 1 opens it.
            if (CollectionUtils.isNotEmpty(printer)) {
                if (printer.connectState == 2) {
                    binding.layoutConnected.setVisibility(View.VISIBLE);
                    foundAdapter.updatePrinter(printer);
                    foundAdapter.notifyDataSetChanged();
                    // Removal relies on Printer.equals, so the connected device disappears from
                    // the scan list.
                    if (foundPrinters.contains(printer)) {
                        foundPrinters.remove(printer);
                        deviceAdapter.notifyDataSetChanged();
                    }
                }
                int state = printer.connectState;
                if (state == 2 || state == 0) {
                    dismissWaitDialog();
                } else if (state == 1) {
                    showWaitDialog();
                }
            } else {
                binding.layoutConnected.setVisibility(View.GONE);
            }

            if (CollectionUtils.isNotEmpty(printer) && printer.getConnectState() == 2) {
                connected = true;
                connectRepository.notifyDeviceConnected(PrinterUtils.getCurrentDeviceType());
                if (connectMode == ConnectMode.DEFAULT) {
                    // Example: with lastLinkedName empty and printer MAC A, the event is posted
                    // and the dialog may dismiss; a later emission for A does nothing here.
                    if (!TextUtils.equals(printer.deviceMac, lastLinkedName)) {
                        lastLinkedName = printer.deviceMac;
                        EventBus.getDefault().post(new ConnectionChangedEvent());
                        dismissIfDone();
                    }
                } else if (connectMode == ConnectMode.MATCH_TYPE) {
                    if (CollectionUtils.isNotEmpty(targetAddress)) {
                        // The dialog dismisses when the types match; a mismatch opens the home
                        // page instead, and an empty target dismisses as well.
                        if (PrinterUtils.getPrinterTypeValue(targetAddress) == PrinterUtils.getPrinterTypeValue(printer.getModelName())) {
                            dismissIfDone();
                        } else {
                            Router.navigate("/app/main_home");
                        }
                    } else {
                        dismissIfDone();
                    }
                }
            } else {
                connected = false;
            }

            // Runs on every emission, but does anything only on the first.
            onFirstPrinterReady(printer);
        };
        // Removed in onDestroyView: the activity outlives the dialog.
        PrinterManager.INSTANCE.getPrinterLiveData().observe((LifecycleOwner) activity, printerObserver);
    }

    /**
     * If the first value observed is empty, this asks PrinterManager to load the current printer
     * and sends message 5, which can trigger a new emission.
     */
    public final void onFirstPrinterReady(final Printer printer) {
        if (!firstCheckDone) {
            firstCheckDone = true;
            if (CollectionUtils.isEmpty(printer)) {
                PrinterManager.INSTANCE.loadCurrentPrinter();
                PrinterManager.INSTANCE.sendMessage(5);
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void stopDiscovery() {
        // Discovery is cancelled only when permissions are held, an adapter exists and it is
        // discovering; cancelDiscovery then produces DISCOVERY_FINISHED for any receiver still
        // registered.
        if (PermissionUtils2.hasBluetoothPermissions(activity)) {
            if (CollectionUtils.isNotEmpty(bluetoothAdapter) && bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
        }
    }
}
