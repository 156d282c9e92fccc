/*
 * Hosts the main screen: three tab fragments in one container, the tab bar, app update prompts and
 * downloads, and files opened from outside the app. The base class builds the view through
 * viewBinding, so binding and viewModel exist before initView, setListener and init use them.
 * Update info flows from viewModel live data to checkAndShowUpdate, then to a confirm dialog, then
 * into bindDownloadService. Download progress comes back as EventBus events into
 * updateDownloadState, which drives one shared ProgressDialog.
 */
package com.obvenex.app.main;

import io.reactivex.rxjava3.core.Observable;

import app.dialog.ConfirmDialog;

import app.printer.PrinterUtils;

import app.binding3.MainHomeBinding;

import common.CollectionUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.LabelApp;
import com.obvenex.app.R;
import com.obvenex.app.setting.services.DownloadService;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.bean.AppVersionBean;
import com.obvenex.core.constants.CoreConstants;
import com.obvenex.core.function.http.response.AppDownloadStateBean;
import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.device.Printer;
import com.obvenex.printer.repository.PrinterNameRepository;

import drafts.StampFragment;

import dev.utils.app.BarUtils;

import app.support.ActivityInitializer;
import app.support.MmkvStorage;
import app.support.AppConstants;
import app.support.FileUtils;
import app.support.FragmentUtils;
import app.support.StatsTracker;

import app.dialog.CopyDialog;
import app.dialog.ProgressDialog;
import app.dialog2.AgreementDialog;
import app.feedback.FeedbackDialog;
import tracking.EventTracker;
import app.version.AppVersionHelper;
import mine.MineFragment;
import ui.home.HomeFragment;
import viewmodel.MainViewModel;
import context.AppContext;
import state.AppState;
import app.ui.ViewClicks;

import router.Router;
import toast.ToastUtils2;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import org.libpag.PAGFile;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 *
 */
@Route(path = "/app/main_home")
public class MainHomeActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Set in viewBinding; every view access in this class goes through it.
     */
    public MainHomeBinding binding;

    /**
     * Assigned only when the download service connects, so it is null until then and every use
     * checks for null first.
     */
    public DownloadService.DownloadBinder downloadBinder;
    /**
     * The current service connection; bindDownloadService replaces it and onDestroy unbinds it.
     */
    public DownloadServiceConnection downloadConnection;
    /**
     * Created lazily by the first download state and reused afterwards, so its force-update flag
     * comes from that first state.
     */
    public ProgressDialog updateDialog;

    /**
     * 首页
     */
    public final int tabHome = 0;

    /**
     * 印记
     */
    public final int tabStamp = 1;

    /**
     * 我的
     */
    public final int tabMine = 2;

    /**
     * Kept in fields so tab clicks, activity results and opened files can reach each fragment
     * directly.
     */
    public HomeFragment homeFragment;
    public StampFragment stampFragment;
    public MineFragment mineFragment;
    public MainViewModel viewModel;

    /**
     * 存放Fragment
     */
    public Fragment[] fragments;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press show it.
     */
    public long lastBackPressTime = 0l;

    @Override
    public void init(Bundle savedInstanceState) {
        // Needed for onEvent to receive download states; onDestroy undoes it.
        EventBus.getDefault().register(this);
        new PrinterNameRepository().fetchAddNameFile();
        // Depends on viewModel, which viewBinding creates.
        checkDownloading();
        showExitConfirmDialog();
        showPrivacyDialog();
    }

    @Override
    public void initView() {
        setSwipeBackEnable(false);
        homeFragment = HomeFragment.newInstance();
        homeFragment.setUserVisibleHint(true);
        stampFragment = StampFragment.newInstance();
        stampFragment.setUserVisibleHint(true);
        mineFragment = MineFragment.newInstance();
        mineFragment.setUserVisibleHint(true);
        fragments = new Fragment[]{homeFragment, stampFragment, mineFragment};
        // The array order must match tabHome, tabStamp and tabMine, because those values are used
        // as indexes into fragments.
        FragmentUtils.addFragments(getSupportFragmentManager(), fragments,
                R.id.fragment_layout, 0);

        selectTab(tabHome);

        // The Bluetooth guide is offered only to logged-in users whose TAG_HOME_1 flag is unset.
        // showBleTips also checks SHOW_BLE_TIPS, so the guide appears at most once.
        if (StatsTracker.isLoggedIn() && !MmkvStorage.getDefault().getBoolean("TAG_HOME_1")) {
            // The printer is read before the 500 ms timer starts, so a printer set during the
            // delay is not seen.
            Printer printer = PrinterManager.INSTANCE.getPrinter();
            Observable
                    .timer(500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        if (CollectionUtils.isNotNull(printer)) {
                            showBleTips();
                        }
                    });
        }

        //处理外部传入的文件
        if (CollectionUtils.isPresent((Uri) getIntent().getParcelableExtra("FileUri"))) {
            handleOpenFile(getIntent());
        }
    }

    @Override
    public void setListener() {
        // Clicks on the three tab containers are throttled and then routed to onClick.
        ViewClicks.throttleClicksDefault(this,
                binding.firstContainer,
                binding.secondContainer,
                binding.thirdContainer);
        // From the version list, the latest version prompts only when needIndexShow is 1.
        // needForceUpdate equal to 1 makes the prompt forced.
        viewModel.getAppVersionLiveData().observe(this, appVersionBeans -> {
            AppVersionBean appVersion = AppVersionHelper.getLatestVersion(appVersionBeans);
            if (appVersion != null) {
                boolean isMustUpdate = appVersion.getNeedForceUpdate() == 1;
                if (appVersion.getNeedIndexShow() == 1) {
                    checkAndShowUpdate(appVersion, isMustUpdate);
                }
            }
        });
    }

    @Override
    public void setStatusBar() {
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.status_bar));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public View viewBinding() {
        binding = MainHomeBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider.NewInstanceFactory().create(MainViewModel.class);
        return binding.getRoot();
    }

    /**
     * While a download runs, only a toast is shown and no new update check starts; otherwise the
     * check's result arrives through the live data observed in setListener.
     */
    public final void checkDownloading() {
        if (downloadBinder != null && downloadBinder.isDownloading()) {
            ToastUtils2.showToast(R.string.download_in_progress);
        } else {
            viewModel.checkUpdate();
        }
    }

    /**
     * Shows the feedback dialog only when a file exists at PRIVACY_PATH.
     */
    public final void showPrivacyDialog() {
        String versionInfo = AppConstants.PRIVACY_PATH;
        if (!FileUtils.exists(versionInfo)) {
            return;
        }
        FeedbackDialog dialog = new FeedbackDialog(this);
        dialog.show();
    }

    /**
     * Despite the name, this shows the agreement dialog, and only to users who are not logged in.
     * Accepting sets up debug tools, resets app state and reloads home data. Declining ends the
     * process.
     */
    public final void showExitConfirmDialog() {
        if (StatsTracker.isLoggedIn()) {
            return;
        }
        AgreementDialog dialog = new AgreementDialog(this);
        dialog.setPositiveListener(view -> {
            ((LabelApp) AppContext.getApplication()).initDebugTools();
            AppState.resetState();
            if (homeFragment != null) {
                homeFragment.reloadData();
            }
        });
        dialog.setNegativeListener(view -> System.exit(0));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // second_container opens the Mine tab and third_container opens the Stamp tab, so
        // container order differs from tab index order.
        int id = view.getId();
        if (id == R.id.first_container) {
            EventTracker.logEventWithParam("HomeTab", "Tab", "首页");
            FragmentUtils.selectFragment(tabHome, fragments);
            selectTab(tabHome);
            if (homeFragment != null) {
                // Called by hand so the home tab refreshes each time it is reselected.
                homeFragment.onResume();
            }
        } else if (id == R.id.second_container) {
            EventTracker.logEventWithParam("HomeTab", "Tab", "我的");
            FragmentUtils.selectFragment(tabMine, fragments);
            selectTab(tabMine);
            // showQrCode runs 200 ms after switching, once the Mine fragment has been shown.
            new Handler().postDelayed(() -> {
                if (mineFragment != null) {
                    mineFragment.showQrCode();
                }
            }, 200);
        } else if (id == R.id.third_container) {
            EventTracker.logEventWithParam("HomeTab", "Tab", "印记");
            showStampTab();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request 17 routes to the path extra with its bundle.
        // Request 22 shows the connect dialog with false. Any other request goes to the home
        // fragment if it is attached.
        if (resultCode == RESULT_OK) {
            if (requestCode == 17) {
                String path = data.getStringExtra("path");
                Bundle bundle = data.getBundleExtra("bundle");
                Router.build(path).with(bundle).navigation();
            } else if (requestCode == 22) {
                if (homeFragment != null && homeFragment.isAdded()) {
                    homeFragment.showConnectDialog(false);
                }
            } else {
                if (homeFragment != null && homeFragment.isAdded()) {
                    homeFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * For example, position 2 (tabMine) hides secondImage, shows the other two static images,
     * colors subtitleText as normal page text, loads mine.pag into pagIconTwo and clears the other
     * two animations.
     */
    public final void selectTab(int position) {
        binding.tabHome.setVisibility(position == tabHome ? View.GONE : View.VISIBLE);
        binding.thirdImage.setVisibility(tabStamp == position ? View.GONE : View.VISIBLE);
        binding.secondImage.setVisibility(tabMine == position ? View.GONE : View.VISIBLE);
        binding.titleText.setTextColor(getResources().getColor(position == tabHome ?
                R.color.page_text_normal : R.color.caption_normal));
        binding.valueText.setTextColor(getResources().getColor(tabStamp == position ?
                R.color.page_text_normal : R.color.caption_normal));
        binding.subtitleText.setTextColor(getResources().getColor(tabMine == position ?
                R.color.page_text_normal : R.color.caption_normal));

        binding.pagIconOne.setComposition(position == tabHome ? PAGFile.Load(getAssets(), "home.pag") : null);
        binding.pagIconThree.setComposition(tabStamp == position ? PAGFile.Load(getAssets(), "stamp.pag") : null);
        binding.pagIconTwo.setComposition(tabMine == position ? PAGFile.Load(getAssets(), "mine.pag") : null);
        // Any position other than tabHome or tabStamp falls to the last branch and plays the Mine
        // animation.
        if (position == tabHome) {
            binding.pagIconOne.play();
        } else if (tabStamp == position) {
            binding.pagIconThree.play();
        } else {
            binding.pagIconTwo.play();
        }
    }

    /**
     * Also reached from the third container click; switches to the stamp fragment and then
     * refreshes it.
     */
    public void showStampTab() {
        FragmentUtils.selectFragment(tabStamp, fragments);
        selectTab(tabStamp);
        if (stampFragment != null)
            stampFragment.refreshAll();
    }

    /**
     * With EventBus's default thread mode this runs on the thread that posted the state.
     */
    @Subscribe
    public void onEvent(AppDownloadStateBean state) {
        updateDownloadState(state);
    }

    /**
     * Unregisters events, resets the printer connection and unbinds the download service. It then
     * blanks the cached continuous and clearance paper type lists, stored under the version tag
     * plus the device type, in both the PAPER_INFO_TAG store and the default store. Any failure is
     * rethrown unchecked.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        PrinterManager.INSTANCE.resetConnection();
        unbindDownloadService();
        try {
            String pt = PrinterUtils.getCurrentDeviceType();
            MmkvStorage.getInstance("PAPER_INFO_TAG").putString("PAPER_TYPE_LIST_CONTINUE_v3.8"
                    + ActivityInitializer.getVersionTag() + pt, "");
            MmkvStorage.getDefault().putString("PAPER_TYPE_LIST_CONTINUE_v3.8"
                    + ActivityInitializer.getVersionTag() + pt, "");
            MmkvStorage.getInstance("PAPER_INFO_TAG").putString("PAPER_TYPE_LIST_CLEARANCE_v3.8"
                    + ActivityInitializer.getVersionTag()  + pt, "");
            MmkvStorage.getDefault().putString("PAPER_TYPE_LIST_CLEARANCE_v3.8"
                    + ActivityInitializer.getVersionTag()  + pt, "");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For example, with lastBackPressTime 10000, a press at 11500 is only 1500 ms later and
        // falls through to super, while a press at 13000 shows the hint again and is consumed.
        // Keys other than back always fall through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                (System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils2.showText(getResources().getString(R.string.press_back_again_to_exit));
            lastBackPressTime = System.currentTimeMillis();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves downloadConnection set; bindDownloadService nulls it after its own unbind.
     */
    public final void unbindDownloadService() {
        if (downloadConnection != null)
            unbindService(downloadConnection);
    }

    /**
     * The dialog's button moves the download to the foreground, but only if the service is already
     * bound.
     */
    public final void updateDownloadState(AppDownloadStateBean bean) {
        if (updateDialog == null) {
            updateDialog = new ProgressDialog(this, bean.isNeedForceUpdate());
            updateDialog.setListener(v -> {
                if (null != downloadBinder)
                    downloadBinder.setForeground(true);
            });
        }
        updateDialog.handleDownloadState(bean);
    }

    /**
     * The save path is the download directory plus the file name from the URL. checkAndShowUpdate
     * builds the same path, so a file saved here is found next time.
     */
    public final void showVersionUpdateDialog(AppVersionBean bean) {
        String url = bean.getUrl();
        String savePath = CoreConstants.Path.DOWNLOAD + FileUtils.getFileName(url);
        boolean isForceUpdate = (bean.getNeedForceUpdate() == 1);
        ConfirmDialog update = new ConfirmDialog(this, bean.getVersion(),
                bean.getRemark(), isForceUpdate);
        update.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onClickClose() {
                update.dismiss();
            }

            @Override
            public void onConfirm() {
                // show is false here, so the in-app progress dialog opens before the service
                // binds. It is built here first so that it carries the force flag.
                updateDownloadState(new AppDownloadStateBean(0, isForceUpdate));
                bindDownloadService(url, savePath, false);
                update.dismiss();
            }
        });
        update.show();
    }

    /**
     * If the package for this URL is already downloaded, CopyDialog is shown instead of a new
     * download prompt.
     */
    public final void checkAndShowUpdate(AppVersionBean appVersionBean, boolean isForceUpdate) {
        String url = appVersionBean.getUrl();
        String savePath = CoreConstants.Path.DOWNLOAD + FileUtils.getFileName(url);
        if (FileUtils.exists(savePath)) {
            new CopyDialog(this, savePath, isForceUpdate).show();
        } else {
            showVersionUpdateDialog(appVersionBean);
        }
    }

    /**
     * Holds the download arguments until the service is bound, then hands them to the binder.
     */
    public class DownloadServiceConnection implements ServiceConnection {

        public String url;
        public String savePath;
        public boolean showProgress;

        public DownloadServiceConnection(String url, String savePath, boolean show) {
            this.url = url;
            this.savePath = savePath;
            showProgress = show;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is stored so that checkDownloading and the progress dialog can reach the
            // running service.
            downloadBinder = (DownloadService.DownloadBinder) service;
            downloadBinder.startDownload(url, savePath, showProgress);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * A previous connection is unbound first, so at most one is held. BIND_AUTO_CREATE starts the
     * service if it is not running.
     */
    public final void bindDownloadService(String url, String filePath, boolean show) {
        Intent intent = new Intent(this, DownloadService.class);
        if (null != downloadConnection) {
            unbindService(downloadConnection);
            downloadConnection = null;
        }
        // Feeds a state of 0 into the progress dialog before binding, so the in-app bar appears at
        // once.
        if (!show) {
            //显示启动下载条
            AppDownloadStateBean startBean = new AppDownloadStateBean(0);
            updateDownloadState(startBean);
        }
        downloadConnection = new DownloadServiceConnection(url, filePath, show);
        bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Turns the URI and the FileSuffix extra into a file path and leaves it pending on the home
     * fragment; nothing happens if the home fragment is null.
     */
    public final void handleOpenFile(Intent intent) {
        Uri uri = intent.getParcelableExtra("FileUri");
        if (uri != null) {
            String suffix = intent.getStringExtra("FileSuffix");
            String path = FileUtils.getFilePath(uri, suffix);
            if (homeFragment != null)
                homeFragment.setPendingExcelPath(path);
        }
    }

    /**
     * Requires the home fragment to be attached, and sets SHOW_BLE_TIPS right after showing the
     * guide so it is not shown again.
     */
    private void showBleTips() {
        if (homeFragment != null && homeFragment.isAdded()) {
            if (!MmkvStorage.getDefault().getBoolean("SHOW_BLE_TIPS")) {
                homeFragment.showGuideTips();
                MmkvStorage.getDefault().putBoolean("SHOW_BLE_TIPS", true);
            }
        }
    }

    /**
     * Handles files delivered to the already running activity in the same way initView handles the
     * launching intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (CollectionUtils.isPresent((Uri) intent.getParcelableExtra("FileUri"))) {
            handleOpenFile(intent);
        }
    }
}
