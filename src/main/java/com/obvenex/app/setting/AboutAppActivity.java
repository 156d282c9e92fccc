/*
 * Shows the app's about page and runs its update flow: the version label, links to the policy,
 * agreement and record-number pages, and an update button. Tapping update opens the store on the
 * Google channel; on other channels it asks the view model to check versions. The check result
 * picks the latest version. If that file is already downloaded, a CopyDialog offers it; otherwise
 * a ConfirmDialog asks to download it. Confirming binds DownloadService through a
 * DownloadServiceConnection, which starts the download once connected, and progress arrives over
 * EventBus as AppDownloadStateBean events that update the shared ProgressDialog.
 */
package com.obvenex.app.setting;

import app.dialog.ConfirmDialog;
import app.dialog.CopyDialog;
import app.dialog.ProgressDialog;
import viewbinding.AboutAppBinding;
import util.FileHelper;
import app.support.MmkvStorage;
import app.support.UserUtil;
import app.version.AppVersionHelper;
import app.ui.ViewClicks;
import router.Router;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import viewmodel.AboutAppViewModel;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.obvenex.app.R;
import com.obvenex.app.setting.services.DownloadService;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.bean.AppVersionBean;
import com.obvenex.core.constants.CoreConstants;
import com.obvenex.core.function.http.response.AppDownloadStateBean;

import dev.utils.app.AppUtils;

import toast.ToastUtils2;

import java.util.Locale;

@Route(path = "/app/about_app")
public class AboutAppActivity extends BaseActivity implements View.OnClickListener {
    public AboutAppBinding binding;
    public AboutAppViewModel viewModel;

    /**
     * Created on the first showUpdateDialog call and reused after that, so its force-update flag
     * comes from that first call.
     */
    public ProgressDialog updateDialog;
    /**
     * Set only when the service connects and null until then, which is why the dialog listener and
     * checkDownloadRunning test it first.
     */
    public DownloadService.DownloadBinder downloadBinder;
    /**
     * Kept so that a later startDownloadService call or onDestroy can unbind this same connection.
     */
    public DownloadServiceConnection downloadConnection;

    private void loadAppInfo() {
        viewModel.loadVersionInfo();
    }


    /**
     * Builds the dialog once; every later call, including each EventBus state event, only passes
     * the new state to it. When the dialog's listener fires, the service is asked to go
     * foreground, but only if the binder has already arrived.
     */
    private void showUpdateDialog(AppDownloadStateBean info) {
        if (null == updateDialog) {
            updateDialog = new ProgressDialog(this, info.isNeedForceUpdate());
            updateDialog.setListener(result -> {
                if (null != downloadBinder) {
                    downloadBinder.setForeground(true);
                }
            });
        }
        updateDialog.handleDownloadState(info);
    }

    /**
     * Any earlier connection is unbound first, so at most one connection is bound at a time. The
     * download does not start here but in onServiceConnected, after bindService with
     * BIND_AUTO_CREATE creates and binds the service.
     */
    private void startDownloadService(String url, String localPath, boolean forceUpdate) {
        Intent intent = new Intent(this, DownloadService.class);
        if (null != downloadConnection) {
            unbindService(downloadConnection);
            downloadConnection = null;
        }
        if (!forceUpdate) {
            this.showUpdateDialog(new AppDownloadStateBean(0));
        }
        downloadConnection = new DownloadServiceConnection(url, localPath, forceUpdate);

        bindService(intent, downloadConnection, BIND_AUTO_CREATE);
    }

    /**
     * The local path is the download directory plus the file name taken from the URL, the same
     * path handleVersionUpdate checks. A getNeedForceUpdate value of 1 marks a forced update; any
     * other value counts as optional.
     */
    private void showUpdateNotice(AppVersionBean info) {
        String url = info.getUrl();
        String localPath = CoreConstants.Path.DOWNLOAD + FileHelper.getFileName(url);

        boolean needForceUpdate = info.getNeedForceUpdate() == 1;

        ConfirmDialog confirmDialog = new ConfirmDialog(this, info.getVersion(), info.getRemark(), needForceUpdate);
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The dialog is shown with the real force flag before binding.
                // startDownloadService then gets false, so its own showUpdateDialog call only
                // reuses this dialog.
                showUpdateDialog(new AppDownloadStateBean(0, needForceUpdate));
                startDownloadService(url, localPath, false);
                confirmDialog.dismiss();
            }

            @Override
            public void onClickClose() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Called from onDestroy; it does nothing when no download was ever started.
     */
    private void unbindDownloadService() {
        if (null != downloadConnection) {
            unbindService(downloadConnection);
        }
    }

    /**
     * 处理版本更新
     */
    public final void handleVersionUpdate(AppVersionBean versionInfo) {
        boolean needForceUpdate = versionInfo.getNeedForceUpdate() == 1;
        String url = versionInfo.getUrl();
        String localPath = CoreConstants.Path.DOWNLOAD + FileHelper.getFileName(url);
        // If a file already sits at the computed path, the CopyDialog is shown for it and no new
        // download is offered.
        if (FileHelper.isFileExists(localPath)) {
            CopyDialog copyDialog = new CopyDialog(this, localPath, needForceUpdate);
            copyDialog.show();
        } else {
            showUpdateNotice(versionInfo);
        }
    }

    @Override
    public View viewBinding() {
        binding = AboutAppBinding.inflate(getLayoutInflater());
        // NewInstanceFactory simply constructs a new view model, so it is not kept in a
        // ViewModelStore and does not survive activity recreation.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(AboutAppViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // This load only drives the red dot; its result is observed in setListener and never opens
        // a dialog.
        loadAppInfo();
    }

    @Override
    public void initView() {
        // Locale.ENGLISH keeps the formatting independent of the app language; for example,
        // version name 1.2.0 shows as V1.2.0. The long press shows the channel name and returns
        // false, so it does not consume the long click.
        binding.versionText.setText(String.format(Locale.ENGLISH, "V%s", AppUtils.getAppVersionName()));
        binding.versionText.setOnLongClickListener(v -> {
            ToastUtils2.showText(UserUtil.getChannelName());
            return false;
        });
    }


    /**
     * Tries the Play Store app first by its package. If no activity handles that intent, it falls
     * back to the store's web page, which any browser can open.
     */
    public final void openAppMarket() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        }

    }

    public final void checkDownloadRunning() {
        // While the bound service reports a running download, a second check is refused with a
        // toast.
        if (null != downloadBinder && downloadBinder.isDownloading()) {
            ToastUtils2.showTextRes(R.string.download_in_progress);
        } else {
            viewModel.checkVersion();
        }
    }

    @Override
    public void setListener() {
        ViewClicks.throttleClicksDefault(this
                , binding.policyText
                , binding.agreementText
                , binding.updateView
                , binding.recordNumber);
        //判断版本更新
        viewModel.getVersionInfo().observe(this, appVersionBeans -> {
            // A null result means no newer version, so here only the red dot shows whether an
            // update exists.
            AppVersionBean versionInfo = AppVersionHelper.getLatestVersion(appVersionBeans);
            setUpdateRedDotVisible(versionInfo != null);
        });

        //点击检查
        viewModel.getCheckResult().observe(this, appVersionBeans -> {
            // Same selection as above, but this result comes from a user tap, so it also opens the
            // update flow or tells the user the app is current.
            AppVersionBean versionInfo = AppVersionHelper.getLatestVersion(appVersionBeans);
            boolean hasUpdate = versionInfo != null;
            setUpdateRedDotVisible(hasUpdate);
            if (hasUpdate) {
                handleVersionUpdate(versionInfo);
            } else {
                ToastUtils2.showTextRes(R.string.already_latest_version);
            }
        });
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.policyText) {
            // Policy and agreement open the shared web page with the H5 base URL plus their own
            // path.
            Router.build("/app/common_web")
                    .withString("url", CoreConstants.H5() + CoreConstants.getPolicy())
                    .navigation();
        } else if (i == R.id.agreementText) {
            Router.build("/app/common_web")
                    .withString("url", CoreConstants.H5() + CoreConstants.getAgreement())
                    .navigation();
        } else if (i == R.id.updateView) {
            if (UserUtil.isGoogleChannel()) {
                openAppMarket();
            } else {
                checkDownloadRunning();
            }
        } else if (i == R.id.recordNumber) {
            // Unlike the two links above, the record-number URL is used as is, without the H5
            // base.
            Router.build("/app/common_web")
                    .withString("url", CoreConstants.getRecordNumber())
                    .navigation();
        }

    }

    public final void setUpdateRedDotVisible(boolean visible) {
        if (visible) {
            binding.redDot.setVisibility(View.VISIBLE);
        } else {
            binding.redDot.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; while the activity is registered, each
        // AppDownloadStateBean event updates the progress dialog.
        EventBus.getDefault().register(this);
        if (TextUtils.equals("pro", "test")) {
            binding.apiText.setText(CoreConstants.API());
        }

        // The record-number text depends on the API_BACKUP flag in MMKV, which reads as false when
        // unset.
        if (MmkvStorage.getDefault().getBoolean("API_BACKUP", false)) {
            binding.recordNumber.setText("ICP备案号:粤ICP备18108396号-9A");
        } else {
            binding.recordNumber.setText("ICP备案号：粤ICP备18108396号-9A");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbindDownloadService();
    }

    @Subscribe
    public void onEvent(AppDownloadStateBean appDownloadStateBean) {
        showUpdateDialog(appDownloadStateBean);
    }


    /**
     * Holds the download arguments until the service binds, because bindService returns before the
     * binder is available.
     */
    public class DownloadServiceConnection implements ServiceConnection {
        public String url;
        public String path;
        public boolean forceUpdate;

        public DownloadServiceConnection(String url, String path, boolean forceUpdate) {
            this.url = url;
            this.path = path;
            this.forceUpdate = forceUpdate;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is stored first so the foreground request and the running check can reach
            // the service, and only then does the download start with the saved arguments.
            downloadBinder = (DownloadService.DownloadBinder) iBinder;
            downloadBinder.startDownload(url, path, forceUpdate);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }
}
