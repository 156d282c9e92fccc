/*
 * Shows a firmware update prompt built from a FirmwareInfoBean and drives the progress panel that
 * follows it. Pressing start checks that PrinterManager has a ready printer, then either reuses a
 * copy of the firmware file already on disk or downloads it. The result goes to the
 * FirmwareUpdateListener as a file path. The progress bar is shared between two stages: the
 * download fills 0–20% from inside startDownload, and the caller later fills 20–100% through
 * updateSendProgress and finishSend. The view binding exists only after onCreate, so every UI
 * method must run after the dialog has been shown.
 */
package app.printer.dialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.binding.PrinterFirewareDialogBinding;
import app.network.HttpHelper;
import app.ui.ViewClicks;

import io.reactivex.rxjava3.core.Observable;

import event.FirmwareUpdateListener;

import download.DownloadCallback;

import app.support.FileUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.R;
import com.obvenex.printer.bean.FirmwareInfoBean;

import dev.utils.app.AppPathUtils;
import dev.utils.app.ResourceUtils;

import tracking.EventTracker;

import java.io.File;
import java.util.Locale;

/**
 * Implements OnClickListener itself so that the throttled start and close clicks registered in
 * onCreate arrive at onClick.
 */
public class FirmwareUpdateDialog extends Dialog implements View.OnClickListener {

    /**
     * Null until onCreate inflates it. updateSendProgress and finishSend check for null, but
     * showReadyState and startDownload do not.
     */
    public PrinterFirewareDialogBinding binding;
    /**
     * Directory the firmware is downloaded into and where an existing copy is looked for.
     */
    public String downloadDir;
    /**
     * Built in startDownload from downloadDir plus the file name taken from url. It is the value
     * passed to every listener callback.
     */
    public String firmwarePath;
    public String url;
    public String description;
    /**
     * When true, onCreate hides the close button and its separator line, so starting the update is
     * the only way forward.
     */
    public boolean forceUpdate;
    public FirmwareUpdateListener callback;

    /**
     * Makes the dialog non-cancelable, so neither back presses nor outside touches close it. The
     * window is wrapped to its content and the update data is copied from the bean here, before
     * any view exists.
     */
    public FirmwareUpdateDialog(@NonNull Context context, FirmwareInfoBean bean) {
        super(context, R.style.AlertDialogTheme);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setGravity(17);
        WindowManager.LayoutParams attrib = window.getAttributes();
        window.setWindowAnimations(R.style.Animation_Bottom);
        attrib.width = -2;
        attrib.height = -2;
        window.setAttributes(attrib);
        downloadDir = AppPathUtils.getInstance().getFontDir();
        url = bean.getUrl();
        description = bean.getDescribe();
        forceUpdate = bean.getNeedForceUpdate();
    }

    /**
     * Swaps the introduction panel for the progress panel. It needs binding, so it is only valid
     * after onCreate.
     */
    public void showReadyState() {
        binding.layoutFireware.setVisibility(View.GONE);
        binding.layoutDownload.setVisibility(View.VISIBLE);
    }

    @SuppressLint({"CheckResult"})
    public final void startDownload() {
        EventTracker.logEvent("PrinterUpload");
        String fileName = FileUtils.getFileName(url);
        firmwarePath = downloadDir + File.separator + fileName;
        // With no ready printer it returns before touching the UI. The listener, if set, gets
        // onPrinterMissing, and the dialog stays on its introduction panel.
        if (PrinterManager.INSTANCE.getReadyPrinter() == null) {
            if (callback != null) {
                callback.onPrinterMissing();
                return;
            }
            return;
        }
        binding.tvTitleDownload.setText(ResourceUtils.getString(R.string.txt_title_download));
        // A file already at firmwarePath skips the network. onReady is delivered through the
        // main-thread scheduler instead of inline, after the panel switch.
        if (FileUtils.isFileExists(firmwarePath)) {
            Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(aInt -> {
                showReadyState();
                if (callback != null) {
                    callback.onReady(firmwarePath);
                }
            });
            return;
        }
        showReadyState();
        // HttpHelper writes into downloadDir. onSuccess and onFailure both report firmwarePath,
        // not a path supplied by the download.
        HttpHelper.downloadFile(url, downloadDir, new DownloadCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onReady(firmwarePath);
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onError(firmwarePath);
                }
            }

            @Override
            public void onProgress(int progress) {
                // Downloading covers the first 20% of the progress bar
                int value = (int) (progress * 0.2f);
                // Maps the download's 0–100 onto 0–20 with truncation; for example, 50 becomes 10
                // and 99 becomes 19.
                binding.progress.setProgress(value);
                binding.tvProgress.setText(String.format(Locale.ENGLISH, "%d%%", value));
                binding.tvDownloadTips.setText(ResourceUtils.getString(R.string.txt_download_tips));
            }
        });
    }

    /**
     * Maps the send progress onto 20–100 as (int)(progress * 0.8f) + 20. For example, 50 gives 60
     * and 33 gives 26 + 20 = 46. Calls made before onCreate are ignored.
     */
    public void updateSendProgress(int progress) {
        if (binding != null) {
            // At exactly 100 the finished texts are applied first. The bar and label are then set
            // to 100, since 100 * 0.8 + 20 = 100.
            if (progress == 100) {
                finishSend(false);
            } else {
                binding.tvTitleDownload.setText(ResourceUtils.getString(R.string.txt_title_sendble));
            }
            int value = (int) (progress * 0.8f) + 20;
            binding.progress.setProgress(value);
            binding.tvProgress.setText(String.format(Locale.ENGLISH, "%d%%", value));
        }
    }

    /**
     * Fills the bar and shows the finished texts. With autoDismiss, it closes the dialog 2000 ms
     * later, but only if the dialog is still showing then.
     */
    public void finishSend(boolean autoDismiss) {
        if (binding != null) {
            binding.progress.setProgress(100);
            binding.tvTitleDownload.setText(ResourceUtils.getString(R.string.txt_ble_send_finish));
            binding.tvDownloadTips.setText(ResourceUtils.getString(R.string.txt_tips_ble_send_finish));
            if (autoDismiss) {
                new Handler().postDelayed(() -> {
                    if (isShowing()) {
                        dismiss();
                    }
                }, 2000);
            }
        }
    }

    public void setCallback(FirmwareUpdateListener listener) {
        callback = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mTvStart) {
            startDownload();
        } else if (view.getId() == R.id.mTvClose) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the binding and opens on the introduction panel with the bean's description. The
        // progress panel stays hidden until showReadyState.
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        binding = PrinterFirewareDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTips.setText(description);
        binding.layoutDownload.setVisibility(View.GONE);
        binding.layoutFireware.setVisibility(View.VISIBLE);
        if (forceUpdate) {
            binding.line.setVisibility(View.GONE);
            binding.tvClose.setVisibility(View.GONE);
        } else {
            binding.line.setVisibility(View.VISIBLE);
            binding.tvClose.setVisibility(View.VISIBLE);
        }
        // The start and close views are registered with throttling, so rapid repeated taps do not
        // launch several downloads.
        ViewClicks.throttleClicksDefault(this, binding.tvStart, binding.tvClose);
    }
}
