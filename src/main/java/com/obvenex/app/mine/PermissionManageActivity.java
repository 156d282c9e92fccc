/*
 * Shows a granted or not-granted label for several permission groups, and for whether Bluetooth is
 * switched on, and lets each row request or manage its permission. onResume refreshes every row,
 * so changes made in system settings show on return. A row click runs a toggle method. When the
 * checked permission is already held, the toggle opens the settings page; otherwise it requests
 * the permission through PermissionUtil and refreshes that one row from both the granted and the
 * denied callback. Each refresh method re-reads the state and writes text and colour through
 * updateStatusText.
 */
package com.obvenex.app.mine;

import app.binding3.PermissionManageBinding;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import app.printer.BleScanner;

import app.support.PermissionUtil;

import app.ui.ViewClicks;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.obvenex.app.R;
import com.obvenex.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/permission_manage")
public class PermissionManageActivity extends BaseActivity implements View.OnClickListener {

    public PermissionManageBinding binding;

    @Override
    public View viewBinding() {
        binding = PermissionManageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setListener() {

        // These status views get throttled clicks routed to onClick, which dispatches on the view
        // id.
        ViewClicks.throttleClicksDefault(this,
            binding.bluetoothStatus, binding.nearbyStatus,
            binding.locationStatus, binding.cameraStatus, binding.storageStatus, binding.audioStatus);

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume also covers returns from openSettingsPage and
        // openAccessibilitySettings, neither of which has result handling in this class.
        refreshAllStatus();
    }

    /**
     * Each call writes a different status view, so their order does not matter.
     */
    private void refreshAllStatus() {
        refreshPhotoStatus();
        refreshLocationStatus();
        refreshStorageStatus();
        refreshNotifyStatus();
        refreshMicStatus();
        refreshAccessibilityStatus();
    }

    /**
     * Checks camera permissions and writes the cameraStatus view.
     */
    public final void refreshStorageStatus() {
        boolean allGranted = PermissionUtil.hasCameraPermissions(this);
        updateStatusText(binding.cameraStatus, allGranted);
    }

    public final void refreshLocationStatus() {
        boolean allGranted = PermissionUtil.hasLocationPermissions(this);
        updateStatusText(binding.locationStatus, allGranted);
    }

    public final void refreshMicStatus() {
        boolean allGranted = PermissionUtil.hasRecordAudioPermission(this);
        updateStatusText(binding.audioStatus, allGranted);
    }

    public final void refreshPhotoStatus() {
        // the nearby devices row only applies from Android 12 on
        boolean showNearby = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        binding.nearbyLayout.setVisibility(showNearby ? View.VISIBLE : View.GONE);
        boolean allGranted = PermissionUtil.hasBluetoothPermissions(this);
        // ANDing with showNearby forces the not-granted text below Android 12 even when
        // hasBluetoothPermissions returns true. The row is hidden there anyway.
        allGranted = allGranted && showNearby;
        updateStatusText(binding.nearbyStatus, allGranted);
    }

    /**
     * Checks storage permissions and writes the storageStatus view.
     */
    public final void refreshNotifyStatus() {
        boolean allGranted = PermissionUtil.hasStoragePermissions(this);
        updateStatusText(binding.storageStatus, allGranted);
    }

    /**
     * Reflects whether Bluetooth is enabled through BleScanner, not a runtime permission. It is
     * rechecked only through refreshAllStatus, that is, on resume.
     */
    public final void refreshAccessibilityStatus() {
        boolean allGranted = BleScanner.isBluetoothEnabled();
        updateStatusText(binding.bluetoothStatus, allGranted);
    }

    /**
     * Granted shows permission_manage_permissioned in colorAxis; otherwise it shows
     * permission_manage_permission_not in colorPrimary. Text and colour come from the same flag,
     * so they always match.
     */
    public final void updateStatusText(TextView textView, boolean allGranted) {
        textView.setText(getResources().getString(allGranted ?
            R.string.permission_manage_permissioned :
            R.string.permission_manage_permission_not));
        textView.setTextColor(getResources().getColor(allGranted ?
            R.color.colorAxis :
            R.color.colorPrimary));
    }

    /**
     * Passes an empty permission list to PermissionUtil.openPermissionSettings. Every toggle uses
     * this once its permission is already held.
     */
    public final void openSettingsPage() {
        PermissionUtil.openPermissionSettings(this, new ArrayList<>());
    }

    public final void requestPhotoPermission() {
        // Both callbacks refresh the row by re-reading hasBluetoothPermissions instead of using
        // allGranted or doNotAskAgain, so the label follows the checked state whatever the
        // callback reports.
        PermissionUtil.requestBluetoothPermissions(this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                refreshPhotoStatus();
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                refreshPhotoStatus();
            }
        });
    }

    public final void requestStoragePermission() {
        // Requests camera permissions and refreshes the cameraStatus row on either outcome.
        PermissionUtil.requestCameraPermissions(this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                refreshStorageStatus();
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                refreshStorageStatus();
            }
        });
    }

    public final void requestLocationPermission() {
        PermissionUtil.requestLocationPermissions(this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                refreshLocationStatus();
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                refreshLocationStatus();
            }
        });
    }

    public final void requestMicPermission() {
        PermissionUtil.requestAudioPermissions(this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                refreshMicStatus();
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                refreshMicStatus();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // rl_btn_storage leads to the camera toggle and rl_btn_notify to the storage toggle,
        // matching the check each toggle method runs. rl_btn_accessibility opens Bluetooth
        // settings. Any other id does nothing.
        int id = v.getId();
        if (id == R.id.rl_btn_nearby) {
            togglePhotoPermission();
        } else if (id == R.id.rl_btn_location) {
            toggleLocationPermission();
        } else if (id == R.id.rl_btn_storage) {
            toggleStoragePermission();
        } else if (id == R.id.rl_btn_notify) {
            toggleNotifyPermission();
        } else if (id == R.id.rl_btn_audio) {
            toggleMicPermission();
        } else if (id == R.id.rl_btn_accessibility) {
            openAccessibilitySettings();
        }
    }

    public final void requestNotifyPermission() {
        // Requests storage permissions and refreshes storageStatus in both callbacks.
        PermissionUtil.requestStoragePermissions(this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                refreshNotifyStatus();
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                refreshNotifyStatus();
            }
        });
    }

    /**
     * Same pattern as the other toggles: held permissions lead to openSettingsPage, otherwise to
     * requestPhotoPermission, whose callbacks refresh the nearby row.
     */
    public final void togglePhotoPermission() {
        if (PermissionUtil.hasBluetoothPermissions(this)) {
            openSettingsPage();
        } else {
            requestPhotoPermission();
        }
    }

    public final void toggleStoragePermission() {
        if (PermissionUtil.hasCameraPermissions(this)) {
            openSettingsPage();
        } else {
            requestStoragePermission();
        }
    }

    public final void toggleLocationPermission() {
        if (PermissionUtil.hasLocationPermissions(this)) {
            openSettingsPage();
        } else {
            requestLocationPermission();
        }
    }

    public final void toggleMicPermission() {
        if (PermissionUtil.hasRecordAudioPermission(this)) {
            openSettingsPage();
        } else {
            requestMicPermission();
        }
    }

    /**
     * Opens Bluetooth settings through BleScanner. The bluetoothStatus row changes only in
     * onResume, after the user comes back.
     */
    public final void openAccessibilitySettings() {
        BleScanner.openBluetoothSettings(this);
    }

    public final void toggleNotifyPermission() {
        if (PermissionUtil.hasStoragePermissions(this)) {
            openSettingsPage();
        } else {
            requestNotifyPermission();
        }
    }

}
