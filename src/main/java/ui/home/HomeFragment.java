/*
 * Drives the home screen: a banner carousel, the printer connection card, buttons that start label
 * creation for the current device's paper, and a grid of recent drafts. HomeViewModel results
 * arrive through LiveData observers set up in initListener. The printer observer is the hub: a
 * connection or device change refreshes paper data, the paper library sync, template visibility
 * and the function list. Paper libraries, template menus and flags are cached in MMKV under keys
 * suffixed with the current device type, so those reads and writes follow whatever device
 * PrinterUtils reports at that moment. The drafts and banners lists are shared with their adapters
 * and changed in place, while TipEvents over EventBus step through guide tips and end in a
 * one-time Bluetooth prompt.
 */
package ui.home;

import io.reactivex.rxjava3.core.Observable;

import app.printer.dialog.PrinterScanDialog;

import app.binding3.BannerHomeBinding;

import text.TextLayoutUtils;

import common.CollectionUtils;

import preview.PreviewStateStore;

import app.printer.PrinterUtils;

import app.support.ActivityInitializer;
import app.support.FileUtils;
import app.support.GuideHelper;
import app.support.JsonUtils;
import app.support.LogHelper;
import app.support.LogUtils2;
import app.support.MmkvStorage;
import app.support.UserUtil;

import app.network.HttpHelper;

import app.viewmodel.HomeViewModel;

import app.dialog2.LabelDownloadDialog;

import app.ui.ViewClicks;

import adapter.DraftAdapter;

import banner.HomeBannerAdapter;

import ui.dialog2.PaperInfoDialog;

import bannermodel.BannerViewModel;

import event.TipEvent;

import tracking.EventTracker;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import router.Router;

import helper.BitmapHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.obvenex.app.R;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.app.main.bean.BannerBean;
import com.obvenex.app.template.bean.TemplateMenuBean;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.constants.CoreConstants;
import com.obvenex.core.function.http.response.PingService;
import com.obvenex.core.widget.CheckboxDialog;
import com.obvenex.core.widget.TwoButtonDialog;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.bean.PaperTypeBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.device.Printer;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import dev.utils.app.ScreenUtils;
import dev.utils.app.SizeUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    public BannerHomeBinding binding;
    //点击新建不同类型标识
    public final int ACTION_NONE = 0;
    /**
     * These values are matched in the switch of handleCreateAction, which has no case for
     * ACTION_NONE, so passing that value does nothing.
     */
    public final int ACTION_CONTINUE = 1;  //连续纸
    public final int ACTION_CLEARANCE = 2;  //不干胶
    public final int ACTION_CREATE = 3;  //创建模版
    public final int ACTION_EXCEL = 4;  //套版打印，进入excel
    /**
     * Counts refreshPaperData retries while no paper library is cached; onResume resets it so each
     * visit gets a fresh retry budget.
     */
    public int retryCount = 0;
    /**
     * Starts at -1, which satisfies neither of the printer observer's "already handled" checks, so
     * the first emission always runs the full refresh.
     */
    public int printerState = -1; //空闲状态，0未连接，1 已连接
    /**
     * Device type recorded by refreshPaperData; the printer observer compares it with the emitted
     * device type to tell a device switch from a repeated emission.
     */
    public String printerKey;
    public PaperInfoDialog routeDialog;
    /**
     * Held so onActivityResult can forward results to the scan dialog while it is added.
     */
    public PrinterScanDialog connectDialog;
    public DraftAdapter draftAdapter;
    /**
     * Same list instance handed to DraftAdapter, so it is cleared and refilled in place rather
     * than replaced; handleDraftClick indexes it by adapter position.
     */
    public List<DraftBean> drafts = new ArrayList<>();
    /**
     * Last device emitted by PrinterManager's LiveData; onClick and showConnectDialog read it.
     */
    public Printer printer; //当前蓝牙

    /**
     * Lets the first onResume after initView skip its paper sync, since initView has just run
     * syncPaperLibrary(true); onResume then sets it back to true for later resumes.
     */
    public boolean skipResumeRefresh = true;
    public HomeViewModel homeViewModel;
    public BannerViewModel bannerViewModel;
    public HomeBannerAdapter bannerAdapter;
    /**
     * Shared with HomeBannerAdapter; setupBanner puts the local banner first, and server banners
     * are appended after it.
     */
    public List<BannerBean> banners = new ArrayList<>();
    //模板
    public TemplateMenuBean templateMenu;

    /**
     * Excel file waiting to be opened; set by setPendingExcelPath, then consumed and cleared by
     * the next function-list result.
     */
    public String pendingExcelPath;
    //每种设备只检测一次纸张
    public HashMap<String, Boolean> dailyPaperChecked = new HashMap<>();

    /**
     * Always attaches an empty argument Bundle, so getArguments() is non-null for this fragment.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView() {
        binding = BannerHomeBinding.inflate(getLayoutInflater());

        // The ViewModels are built directly by NewInstanceFactory rather than through a
        // ViewModelStore, so each content view creation gets new instances and any earlier
        // LiveData state is gone.
        homeViewModel = new ViewModelProvider.NewInstanceFactory().create(HomeViewModel.class);
        bannerViewModel = new ViewModelProvider.NewInstanceFactory().create(BannerViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // setupBanner adds the local banner and then requests the server banners, so the server
        // ones land after it in the shared list.
        setupBanner();
        setupDraftList();
        bannerViewModel.loadData();
    }

    @Override
    public void initListener() {
        // Throttled clicks on all these views route to onClick, which switches on the view id.
        ViewClicks.throttleClicksDefault(this,
                binding.textView,
                binding.imageThird,
                binding.layoutNinth,
                binding.imageSecond,
                binding.layoutFirst, //创建不干胶标签
                binding.layoutThird, //创建连续纸标签
                binding.relativeLayout,
                binding.layoutSeventh, //模板中心
                binding.layoutSecond, //连接打印机
                binding.layoutFifth);

        if (TextUtils.equals("pro", "test")) {
            binding.imageSecond.setOnLongClickListener(v -> {
                Router.build("/printer/dev_test").navigation();
                return true;
            });
        }

        // History replaces the contents of drafts in place. Because the adapter holds this same
        // list, notifyDataSetChanged is enough, and updateDraftList then resizes the grid for the
        // new count. A result without historyData leaves the current drafts untouched.
        homeViewModel.getTemplatesLiveData().observe(this, value -> {
            List<DraftBean> history = (List<DraftBean>) value.get("historyData");
            if (history != null) {
                drafts.clear();
                drafts.addAll(history);
                draftAdapter.notifyDataSetChanged();
                updateDraftList();
            }
        });

        // Each printer emission takes one of three paths: a connected device, a remembered device
        // with a MAC but no connection, or no device, which shows the connect prompt.
        PrinterManager.INSTANCE.getPrinterLiveData().observe(this, device -> {
            printer = device;
            if (CollectionUtils.isNotEmpty(device)) {
                setConnectedLayout(true);
                // A connect state of 2 selects the "on" printer icon; the same value gates the
                // printer detail screen in onClick.
                setPrinterInfo(device.getConnectState() == 2, device.deviceName);
                // A repeated emission for an already-connected device of the same type stops here.
                // As a result, paper, template and function reloads run only on the first
                // connection or after a device type change.
                if (printerState == 1 && TextUtils.equals(printerKey, device.getDeviceBean().getDeviceType())) {
                    return;
                }
                EventTracker.logEventWithParam("HomePrinterLink", "Name", device.deviceName);
                // State is set before refreshPaperData records printerKey, so the next emission
                // for this device type hits the early return above.
                printerState = 1;
                refreshPaperData();
                syncPaperLibrary(true);
                setTemplateVisible(isTemplateShown());
                homeViewModel.loadFavoriteState();
                reloadData();
                return;
            }
            // Not connected: the device PrinterManager remembers still decides the paper data and
            // templates.
            Printer current = PrinterManager.INSTANCE.getPrinter();
            if (!CollectionUtils.isEmpty(current) && !TextUtils.isEmpty(current.getDeviceMac())) {
                // Paper data is reloaded only on entering this state or on a device type change,
                // while the name, template and function refreshes below run on every such
                // emission.
                if (printerState != 0 || !TextUtils.equals(printerKey, current.getDeviceBean().getDeviceType())) {
                    printerState = 0;
                    refreshPaperData();
                }
                setPrinterInfo(Boolean.FALSE, current.deviceName);
                setTemplateVisible(isTemplateShown());
                homeViewModel.loadFavoriteState();
                reloadData();
                return;
            }
            // No remembered device at all.
            setConnectedLayout(false);
        });

        homeViewModel.getBannersLiveData().observe(this, value -> {
            List<BannerBean> data = value.getData();
            if (value.isSuccess() && CollectionUtils.isNotEmpty(data)) {
                // Server banners are appended after the local banner from setupBanner, and a new
                // adapter is set over the combined list.
                banners.addAll(data);
                bannerAdapter = new HomeBannerAdapter(banners);
                binding.banner.setAdapter(bannerAdapter);
            }
        });

        // The saved-labels entry follows the server flag. The flag is stored under a plain key and
        // also under the per-device key that isTemplateShown reads.
        homeViewModel.getFavoriteStateLiveData().observe(this, show -> {
            binding.layoutNinth.setVisibility(show ? View.VISIBLE : View.GONE);
            MmkvStorage.getDefault().putBoolean("TEMPLATE_SHOW", show);
            saveTemplateShow(show);
            // setTemplateVisible also requests or clears the template menu to match.
            setTemplateVisible(show);
        });

        // Only the excel entry of the function list matters here. Its presence shows the
        // layoutFifth entry and, if an Excel path is pending, opens that path in the Excel screen.
        homeViewModel.getFuncListLiveData().observe(this, funcList -> {
            boolean hasExcel = false;
            if (funcList != null) {
                for (int i = 0; i < funcList.size(); i++) {
                    if (TextUtils.equals("excel", funcList.get(i).getCode())) {
                        if (!TextUtils.isEmpty(pendingExcelPath)) {
                            Router.build("/app/excel_file")
                                    .withString("EditExcelPath", pendingExcelPath)
                                    .navigation();
                        }
                        hasExcel = true;
                    }
                }
            }
            // Cleared after every result, whether or not excel is offered, so a pending path is
            // used only by the first result after setPendingExcelPath.
            pendingExcelPath = "";
            binding.layoutFifth.setVisibility(hasExcel ? View.VISIBLE : View.GONE);
            setTemplateEntryVisible(hasExcel);
        });

        // A failed template menu request clears templateMenu. The next template-center click then
        // requests the menu again and falls back to the stored copy.
        homeViewModel.getTemplateMenuLiveData().observe(this, value -> {
            if (value.isSuccess()) {
                templateMenu = (TemplateMenuBean) value.get("data");
                saveTemplateMenu(templateMenu);
                return;
            }
            templateMenu = null;
        });

        homeViewModel.getPaperTypesLiveData().observe(this, value -> {
            if (value.isSuccess()) {
                List<PaperTypeBean> paperTypes = (List<PaperTypeBean>) value.get("data");
                // The type of the first item in the first paper type is passed to
                // savePaperTypeList, under the device type the list was asked for. An empty list
                // or empty items skip the save, but the size is still logged.
                if (paperTypes.size() > 0 && paperTypes.get(0).getItems() != null
                        && paperTypes.get(0).getItems().size() > 0) {
                    PaperUtils.saveTypeListForUser(paperTypes, paperTypes.get(0).getItems().get(0).getType(), (String) value.get("deviceType"));
                }
                LogHelper.printAll("首页纸张库", "下载回调长度=" + paperTypes.size());
            }
        });
    }

    @Override
    public void initView() {
        // EventBus rejects a second registration of the same subscriber, so this check keeps
        // repeated initView calls from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        PrinterManager manager = PrinterManager.INSTANCE;
        Printer printer = manager.getPrinter();
        // A printer counts as ready when one is remembered and it has a device address; that
        // decides the initial layout and whether to reconnect.
        boolean isPrinterReady = CollectionUtils.isNotEmpty(printer) && !TextUtils.isEmpty(printer.getDeviceAddress());
        setConnectedLayout(isPrinterReady);
        // Pairs with the forced sync just below, so the coming onResume does not sync again.
        skipResumeRefresh = false;
        reloadData();
        syncPaperLibrary(true);
        if (isPrinterReady) {
            // Reconnection is started only for a remembered printer that has an address.
            manager.reconnectPrinter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        retryCount = 0;
        // Buttons are recomputed on each resume because the current device may have changed; the
        // scan dialog's listener also calls onResume directly.
        updateCreateButtons();
        refreshPaperData();
        // With skipResumeRefresh false, this resume follows initView, which already synced; the
        // flag is re-armed so later resumes run a non-forced sync.
        if (skipResumeRefresh) {
            syncPaperLibrary(false);
        } else {
            skipResumeRefresh = true;
        }
        // API_BACKUP picks which of the two status views shows. pingApiServer may clear it, which
        // takes effect on a later resume.
        if (MmkvStorage.getDefault().getBoolean("API_BACKUP", false)) {
            binding.viewFirst.setVisibility(View.GONE);
            binding.viewSecond.setVisibility(View.VISIBLE);
        } else {
            binding.viewFirst.setVisibility(View.VISIBLE);
            binding.viewSecond.setVisibility(View.GONE);
        }
        pingApiServer();
    }

    /**
     * Requests only the function list, whose result drives the Excel entry and any pending Excel
     * path. The null check covers calls made before createContentView has built the ViewModel.
     */
    public final void reloadData() {
        if (homeViewModel != null) {
            homeViewModel.loadFuncList();
        }
    }

    /**
     * The path is stored before the reload so the function-list observer can open it once excel is
     * confirmed available.
     */
    public void setPendingExcelPath(String excelPath) {
        pendingExcelPath = excelPath;
        reloadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the scan dialog only while it is added to its fragment manager.
        if (connectDialog != null && connectDialog.isAdded()) {
            connectDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onEvent(TipEvent event) {
        // The tag of each handled TipEvent selects the next step. TAG_HOME_1 shows the tip over
        // layoutSixth tagged TAG_HOME_2, and TAG_HOME_2 shows the banner tip tagged TAG_HOME_3.
        if (TextUtils.equals(event.getTag(), "TAG_HOME_1")) {
            GuideHelper.showTipsForViews(getContext(), Gravity.BOTTOM, new int[]{0}, new int[]{12}, R.layout.layout_guide_2, "TAG_HOME_2", binding.layoutSixth);
        } else if (TextUtils.equals(event.getTag(), "TAG_HOME_2")) {
            GuideHelper.showTipsForViews(getContext(), Gravity.BOTTOM, new int[]{0}, new int[]{12}, R.layout.layout_guide_3, "TAG_HOME_3", binding.banner);
        } else if (TextUtils.equals(event.getTag(), "TAG_HOME_3")) {
            // After the last tip, the Bluetooth prompt appears only when no printer is remembered
            // or it has no MAC. The stored SHOW_BLE_TIPS flag limits it to once while that flag
            // remains.
            PrinterManager manager = PrinterManager.INSTANCE;
            Printer printer = manager.getPrinter();
            if (CollectionUtils.isEmpty(printer) || (printer != null && TextUtils.isEmpty(printer.getDeviceMac()))) {
                if (!MmkvStorage.getDefault().getBoolean("SHOW_BLE_TIPS")) {
                    showBleTipsDialog();
                    MmkvStorage.getDefault().putBoolean("SHOW_BLE_TIPS", true);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_second:
            case R.id.text_view:
                showConnectDialog(true);
                break;

            case R.id.layout_second:
            case R.id.image_third:
                // The detail screen opens only for a printer in connect state 2; otherwise the
                // click is ignored.
                if (CollectionUtils.isNotEmpty(printer) && printer.getConnectState() == 2) {
                    EventTracker.logEvent("HomePrinterType");
                    Router.build("/printer/detail")
                            .withParcelable("printer", printer)
                            .withBoolean("isAutoFinish", true)
                            .navigation(requireActivity(), 22);
                }
                break;
            case R.id.layout_first:
                handleCreateAction(ACTION_CLEARANCE);
                break;
            case R.id.layout_third:
                handleCreateAction(ACTION_CONTINUE);
                break;
            case R.id.relative_layout:
                handleCreateAction(ACTION_CREATE);
                break;
            case R.id.layout_fifth:
                handleCreateAction(ACTION_EXCEL);
                break;
            case R.id.layout_seventh: {
                // With no menu in memory, a fresh request is started and the stored copy is used
                // for this navigation. The request's result only reaches later clicks, through the
                // template menu observer.
                if (templateMenu == null) {
                    homeViewModel.loadTemplateMenu(PrinterUtils.getCurrentDeviceType());
                    templateMenu = loadTemplateMenu();
                }
                EventTracker.logEvent("HomeLabelTemplate");
                Router.build("/app/template")
                        .withParcelable("menu", templateMenu)
                        .navigation();
                break;
            }
            case R.id.layout_Ninth:
                EventTracker.logEvent("HomeNearSave");
                ((MainHomeActivity) getActivity()).showStampTab();
                break;
        }
    }

    /**
     * 加载纸张信息
     */
    private void syncPaperLibrary(boolean immediate) {
        // Without immediate, a device type is synced once per fragment instance, since
        // dailyPaperChecked is kept in memory only and a new fragment starts over. With immediate,
        // the check is skipped but the type is still marked.
        String deviceType = PrinterUtils.getCurrentDeviceType();
        Boolean syncedToday = dailyPaperChecked.get(deviceType);
        if (syncedToday != null && syncedToday && !immediate) {
            return;
        }
        dailyPaperChecked.put(deviceType, true);

        List<PaperUtils.PaperType> queue = new ArrayList<>();
        queue.add(PaperUtils.PaperType.CONTINUITY_PAPER);
        queue.add(PaperUtils.PaperType.CLEARANCE_PAPER);

        // Zipping the two paper types with a 300 ms interval emits them at 0 ms and 300 ms,
        // spacing the two requests. Interval runs on RxJava's computation scheduler, so doOnNext
        // runs there too.
        Observable.zip(
                        Observable.fromIterable(queue),
                        Observable.interval(0, 300, TimeUnit.MILLISECONDS),
                        (paperType, tick) -> paperType)
                .doOnNext(paperType -> {
                    List<PaperTypeBean> paperTypeList = PaperUtils.getPaperTypeList(paperType.getValue());
                    // A forced sync requests both types even when a list is cached; otherwise only
                    // types with no cached list are requested.
                    if (paperTypeList == null || immediate) {
                        LogHelper.printAll("首页纸张库", "不存在纸张库数据", deviceType, paperType);
                        homeViewModel.loadMaterialsByPaper(deviceType, paperType.getCode());
                    } else {
                        LogHelper.printAll("首页纸张库", "已存在", deviceType, paperType);
                    }
                })
                .subscribe();
    }

    /**
     * Side effect: templateMenu is reloaded from the stored copy for the current device before the
     * per-device show flag is read.
     */
    public final boolean isTemplateShown() {
        templateMenu = loadTemplateMenu();
        String key = "TEMPLATE_SHOW" + PrinterUtils.getCurrentDeviceType();
        return MmkvStorage.getDefault().getBoolean(key, false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //处理创建事件:1.连续纸 2.不干胶 3.跳转模板编辑器 4.套版打印
    public final void handleCreateAction(int action) {
        switch (action) {
            case ACTION_CONTINUE:
                // Continuous paper needs the paper library. Without a cached list, the user is
                // told it is syncing, a forced sync starts, and the click ends there.
                List<PaperTypeBean> continuousPaperTypeBeanList = PaperUtils.getPaperTypeList(PaperUtils.PaperType.CONTINUITY_PAPER.getValue());
                if (continuousPaperTypeBeanList == null) {
                    LogUtils2.showToast(getResources().getString(R.string.paper_library_syncing));
                    syncPaperLibrary(true);
                    break;
                }
                PaperUtils.saveSelectedPaperType(PaperUtils.PaperType.CONTINUITY_PAPER);
                PreviewStateStore.setEnabled(true);
                EventTracker.logEvent("HomeContinueCreate");
                MmkvStorage.getDefault().putString("event_print_path", "创建模板");
                Router.build("/app/edit_label").navigation();
                break;

            case ACTION_CLEARANCE:
                // The clearance type is saved before the check, so even the picker path leaves
                // clearance selected; that picker is limited to clearance papers.
                PaperUtils.saveSelectedPaperType(PaperUtils.PaperType.CLEARANCE_PAPER);
                EventTracker.logEvent("HomeClearanceCreate");
                if (PaperUtils.hasSelectedPaperInfo()) {
                    PreviewStateStore.setEnabled(true);
                    MmkvStorage.getDefault().putString("event_print_path", "创建模板");
                    Router.build("/app/edit_label").navigation();
                } else {
                    Router.build("/app/paper_type_all_2")
                            .withBoolean("OnlyClearance", true)
                            .withBoolean("PaperBottomTips", true)
                            .navigation();
                }
                break;
            case ACTION_CREATE:
                PreviewStateStore.setEnabled(true);
                MmkvStorage.getDefault().putString("event_print_path", "创建模板");
                // A device paper value of 1 selects clearance and 2 selects continuous; any other
                // value leaves the previous selection.
                if (PrinterUtils.getCurrentDevice() != null) {
                    if (PrinterUtils.getCurrentDevice().getDevicePaper() == 1) {
                        PaperUtils.saveSelectedPaperType(PaperUtils.PaperType.CLEARANCE_PAPER);
                    } else if (PrinterUtils.getCurrentDevice().getDevicePaper() == 2) {
                        PaperUtils.saveSelectedPaperType(PaperUtils.PaperType.CONTINUITY_PAPER);
                    }
                }
                // Device kind 2 always goes through PaperInfoDialog, which is given the editor
                // route.
                if (PrinterUtils.getCurrentDevice().getDeviceKind() == 2) {
                    routeDialog = new PaperInfoDialog(getActivity(), "/app/edit_label");
                    routeDialog.show();
                    return;
                }

                // The paper picker opens only when all three hold: no selected paper,
                // PrinterUtils.isHpModel true, and no paper info from BitmapHelper. If any one
                // fails, the user goes straight to the editor.
                PaperInfoBean old = BitmapHelper.getPaperInfo(null);
                if (!PaperUtils.hasSelectedPaperInfo() && PrinterUtils.isHpModel(PrinterManager.INSTANCE.getPrinter()) && old == null) {
                    openPaperTypeSelect();
                } else {
                    EventTracker.logEvent("HomeNormalCreate");
                    Router.build("/app/edit_label").navigation();
                }
                break;

            case ACTION_EXCEL:
                PreviewStateStore.setEnabled(true);
                // For device kind 2, Excel opens directly only when both a selected paper and a
                // stored clearance paper for this device type exist. Otherwise PaperInfoDialog
                // collects paper first, with the Excel route.
                if (PrinterUtils.getCurrentDevice().getDeviceKind() == 2) {
                    PaperInfoBean selected = PaperUtils.getSelectedPaperInfo();
                    String printerKey = PrinterUtils.getCurrentDeviceType();
                    PaperInfoBean clearancePaper = MmkvStorage.getDefault().getParcelable("PAPER_INFO_SELECTED_HALF_CLEARANCE_v3.8" + printerKey, PaperInfoBean.class);
                    if (clearancePaper != null && selected != null) {
                        Router.build("/app/excel_file").navigation();
                        return;
                    }

                    routeDialog = new PaperInfoDialog(getActivity(), "/app/excel_file");
                    routeDialog.show();
                    return;

                }

                Router.build("/app/excel_file").navigation();
                break;
        }
    }

    public final void openPaperTypeSelect() {
        // The stored selection is cleared first, so the picker and later checks start with no
        // stored paper.
        MmkvStorage.getDefault().putParcelable("PAPER_INFO_SELECTED", null);

        Router.build("/app/paper_type_all_2").navigation(getActivity());
    }

    /**
     * Builds a new scan dialog on each call. With isAutoFinish and a known printer, the dialog is
     * given that printer's MAC through setDismissWithName; otherwise it is set to dismiss when
     * done. Its device type listener calls onResume to refresh buttons and paper data.
     */
    public void showConnectDialog(Boolean isAutoFinish) {
        connectDialog = new PrinterScanDialog();
        Printer current;
        if (isAutoFinish && (current = printer) != null) {
            connectDialog.setDismissWithName(true, current.deviceMac);
        } else {
            connectDialog.setDismissWhenDone(true);
        }

        connectDialog.setDeviceTypeListener(v -> onResume());
        connectDialog.show(requireActivity().getFragmentManager(), "");
    }

    /**
     * Stored under a key suffixed with the current device type, so each device type keeps its own
     * menu; loadTemplateMenu reads the same key.
     */
    public final void saveTemplateMenu(TemplateMenuBean templateMenu) {
        String key = "TEMPLATE_MENU_DATA" + PrinterUtils.getCurrentDeviceType();
        MmkvStorage.getDefault().putString(key, JsonUtils.toJson(templateMenu));
    }

    public final void saveTemplateShow(boolean show) {
        String key = "TEMPLATE_SHOW" + PrinterUtils.getCurrentDeviceType();
        MmkvStorage.getDefault().putBoolean(key, show);
    }

    public final void setupBanner() {
        // 获取屏幕的宽度（像素）
        int screenWidth = ScreenUtils.getScreenWidth();
        // 计算并设置Banner的宽度为屏幕宽度减去两边padding
        int bannerWidth = screenWidth - SizeUtils.dipConvertPx(14.0F) * 2;
        // For example, a 1080 px wide screen at density 3 gives 14 dp = 42 px, so the width is
        // 1080 - 84 = 996 px and the height is 996 * 5 / 14 = 355 px after truncation.
        binding.banner.getLayoutParams().width = bannerWidth;
        // 计算Banner的高度（根据宽度比例设置）
        binding.banner.getLayoutParams().height = (int) (bannerWidth * 5.0f / 14);

        // 设置Indicator
        binding.banner.setIndicator(new CircleIndicator(getActivity()));
        binding.banner.setIndicatorSpace((int) BannerUtils.dp2px(4));

        // The local banner is added first and its image follows the locale; the server list from
        // loadBanners is appended after it.
        BannerBean firstBean = new BannerBean();
        if (ActivityInitializer.isChineseLocale()) {
            firstBean.setBitmapRes(R.drawable.banner_cn);
        } else {
            firstBean.setBitmapRes(R.drawable.banner_en);
        }
        firstBean.setJumpType(999);
        banners.add(firstBean);
        bannerAdapter = new HomeBannerAdapter(banners);
        binding.banner.setAdapter(bannerAdapter).addBannerLifecycleObserver(this);
        homeViewModel.loadBanners();
    }

    /**
     * Reads the per-device JSON that saveTemplateMenu writes, so switching devices switches menus.
     */
    public final TemplateMenuBean loadTemplateMenu() {
        String json = MmkvStorage.getDefault().getString("TEMPLATE_MENU_DATA" + PrinterUtils.getCurrentDeviceType(), "");
        return JsonUtils.fromJson(json, TemplateMenuBean.class);
    }


    private void setupDraftList() {
        binding.recyclerView.setItemViewCacheSize(0);
        draftAdapter = new DraftAdapter(drafts);
        draftAdapter.setItemClickListener(new DraftItemListener(this));
        // Two columns with vertical scrolling disabled: the grid never scrolls itself, and
        // updateDraftList sets its height from the draft count instead.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                // Disable vertical scrolling for this RecyclerView
                return false;
            }
        });
        binding.recyclerView.setAdapter(draftAdapter);
        updateDraftList();
    }

    /**
     * Static entry point used by DraftItemListener; position is an adapter position into
     * home.drafts, which the adapter shares. A draft whose paper does not match the printer still
     * opens, but only after the user confirms the mismatch dialog.
     */
    public static void handleDraftClick(HomeFragment home, int position) {
        DraftBean item = home.drafts.get(position);
        if (PaperUtils.isPaperMatchPrinter(item.getPaperBean())) {
            home.openDraft(item);
        } else {
            new TwoButtonDialog.Builder(home.requireContext()).setMessage(R.string.draft_paper_mismatch)
                    .setCancelText(home.getResources().getString(R.string.dialog_cancel))
                    .setConfirmButton(home.getResources().getString(R.string.dialog_confirm), (dialog, which) -> {
                                dialog.dismiss();
                                home.openDraft(item);
                            }
                    ).show();
        }
    }

    private void openDraft(DraftBean bean) {
        EventTracker.logEvent("HomeNearPrint");
        // A draft opens from its local file when that file exists; otherwise LabelDownloadDialog
        // is shown, and its callback opens the preview.
        String targetPath = TextLayoutUtils.toLocalPath(bean.getDataUrl());
        if (FileUtils.isFileExists(targetPath)) {
            openLabelPreview(bean);
            return;
        }
        LabelDownloadDialog downloadDialog = new LabelDownloadDialog(requireContext(), bean);
        downloadDialog.setCallback(() -> openLabelPreview(bean));
        downloadDialog.show();
    }

    private void openLabelPreview(DraftBean bean) {
        String label_Data = JsonUtils.toJson(bean);
        // The selected paper type follows the draft's own paper: continuous when isContinuityType
        // matches, clearance for anything else.
        PaperUtils.PaperType paperType = PaperUtils.isContinuityType(bean.getPaperBean().getPaperType()) ? PaperUtils.PaperType.CONTINUITY_PAPER : PaperUtils.PaperType.CLEARANCE_PAPER;
        PaperUtils.saveSelectedPaperType(paperType);
        MmkvStorage.getDefault().putString("event_print_path", "最近保存");
        Router.build("/app/label_preview")
                .withString("label_data", label_Data)
                .withString("draftType", "0")
                .withBoolean("checkMirror", true)
                .withBoolean("isDraft", true)
                .navigation();
    }

    // 更新按钮显示
    public final void updateCreateButtons() {
        // All three create buttons are hidden first, then one set is shown. A device with paper
        // value 0 and a kind other than 1 gets the separate continuous and clearance buttons;
        // every other device gets the single create button.
        binding.relativeLayout.setVisibility(View.GONE);
        binding.layoutThird.setVisibility(View.GONE);
        binding.layoutFirst.setVisibility(View.GONE);
        //普通设备
        if (PrinterUtils.getCurrentDevice().getDevicePaper() == 0 && PrinterUtils.getCurrentDevice().getDeviceKind() != 1) {
            binding.layoutThird.setVisibility(View.VISIBLE);
            binding.layoutFirst.setVisibility(View.VISIBLE);
        } else {
            binding.relativeLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void updateDraftList() {
        // Heights are multiples of 231 dp for a two-column grid: 1-2 drafts get 231 dp, 3-4 get
        // 462 dp, and 5 or more get 693 dp. Scrolling is off, so drafts beyond six get no extra
        // height.
        if (drafts.size() > 0) {
            binding.layoutFourth.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams();
            if (drafts.size() > 4) {
                lp.height = SizeUtils.dipConvertPx(693.0F);

            } else if (drafts.size() > 2) {
                lp.height = SizeUtils.dipConvertPx(462.0F);
            } else {
                lp.height = SizeUtils.dipConvertPx(231.0F);
            }
            binding.recyclerView.setLayoutParams(lp);
        } else {
            // With no drafts, the empty-state layout replaces the grid.
            binding.layoutFourth.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }


    }


    //套版打印入口显示
    public final void setTemplateEntryVisible(boolean show) {
        if (!show) {
            binding.layoutFifth.setVisibility(View.GONE);
            return;
        }
        binding.layoutFifth.setVisibility(View.VISIBLE);
    }


    /**
     * The create buttons are refreshed too, since the printer shown may be of a different device
     * type.
     */
    public final void setPrinterInfo(Boolean connected, String name) {
        binding.textView.setText(name);
        setPrinterIcon(connected);
        updateCreateButtons();
    }


    public final void setPrinterIcon(boolean connected) {
        if (connected) {
            binding.imageThird.setImageResource(R.drawable.icon_home_printer_on);
        } else {
            binding.imageThird.setImageResource(R.drawable.icon_home_printer);
        }
    }


    /**
     * Showing requests the template menu for the current device type, and the template menu
     * observer saves the result; hiding drops the in-memory menu.
     */
    public final void setTemplateVisible(boolean show) {
        if (show) {
            binding.layoutNinth.setVisibility(View.VISIBLE);
            homeViewModel.loadTemplateMenu(PrinterUtils.getCurrentDeviceType());
        } else {
            binding.layoutNinth.setVisibility(View.GONE);
            templateMenu = null;
        }
    }

    /**
     * layoutSecond, the connect prompt, and constraintLayout, the printer card, are set from the
     * same flag, so exactly one of them shows.
     */
    public final void setConnectedLayout(boolean connected) {
        binding.layoutSecond.setVisibility(connected ? View.GONE : View.VISIBLE);
        binding.constraintLayout.setVisibility(connected ? View.VISIBLE : View.GONE);
    }

    /**
     * Compares today's year, month and day with the last stored date. On a new day it stores today
     * at once and returns true, so only the first call each day returns true. The -1 defaults
     * never match, so the very first call also returns true. Calendar.MONTH is zero-based but is
     * stored and compared the same way.
     */
    public boolean isFirstCheckToday() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int savedYear = SPUtils.getInstance().getInt("lastCheckYear", -1);
        int savedMonth = SPUtils.getInstance().getInt("lastCheckMonth", -1);
        int savedDay = SPUtils.getInstance().getInt("lastCheckDay", -1);
        if (currentYear == savedYear && currentMonth == savedMonth && currentDay == savedDay) {
            return false;
        } else {
            SPUtils.getInstance().put("lastCheckYear", currentYear);
            SPUtils.getInstance().put("lastCheckMonth", currentMonth);
            SPUtils.getInstance().put("lastCheckDay", currentDay);
            return true;
        }
    }


    public void pingApiServer() {
        // The date is recorded before the ping runs, so a failed ping is not retried until the
        // next day.
        if (!isFirstCheckToday()) return;
        Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(v -> {
                    PingService pingService = HttpHelper.createPingService(CoreConstants.server(CoreConstants.PING_URL));
                    try {
                        Response<?> response = pingService.ping(CoreConstants.server(CoreConstants.PING_URL)).execute();
                        // Only a successful response clears both backup flags; error codes and
                        // exceptions are logged and leave the flags as they were.
                        if (response.isSuccessful()) {
                            MmkvStorage.getDefault().putBoolean("API_BACKUP", false);
                            MmkvStorage.getDefault().putBoolean("API_BACKUP_2", false);
                            LogUtils2.logInfo("Ping 成功.切回主服务器");
                        } else {
                            LogUtils2.logInfo("Ping 失败.错误码:" + response.code());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils2.logInfo("Ping 失败:" + e.getMessage());
                    }

                });
    }


    public void showBleTipsDialog() {
        if (getActivity() == null) return;
        FragmentActivity activity = getActivity();
        CheckboxDialog.obtain(activity, false, false)
                .setTitleText(getString(R.string.printer_not_connected_title))
                .setNoteText(getString(R.string.printer_not_connected_note))
                .setSubText(getResources().getString(R.string.connect))
                .setLeftCallback(v -> showConnectDialog(true))
                .show();
    }

    public void showGuideTips() {
        // The tag passed here is the first one onEvent reacts to, which starts the tip chain.
        GuideHelper.showTipsForViews(getContext(), 0, new int[]{8}, new int[]{60}, R.layout.layout_guide_1, "TAG_HOME_1", binding.imageSecond);
    }

    public void refreshPaperData() {
        // printerKey is recorded first, so the printer observer can compare device types even when
        // this method returns early.
        printerKey = PrinterUtils.getCurrentDeviceType();
        // With complete user info, only the draft history is requested and the paper-library retry
        // loop below is skipped.
        if (UserUtil.isUserInfoComplete()) {
            homeViewModel.loadTemplates(PrinterUtils.getCurrentDeviceType());
            return;
        }

        updateDraftList();

        List<PaperTypeBean> list = new ArrayList<>();
        List<PaperTypeBean> paperTypeListClearance = PaperUtils.getPaperTypeList(PaperUtils.PaperType.CLEARANCE_PAPER.getValue());
        List<PaperTypeBean> paperTypeListContinuity = PaperUtils.getPaperTypeList(PaperUtils.PaperType.CONTINUITY_PAPER.getValue());
        if (paperTypeListClearance != null && paperTypeListClearance.size() > 0) {
            list.addAll(paperTypeListClearance);
        }
        if (paperTypeListContinuity != null && paperTypeListContinuity.size() > 0) {
            list.addAll(paperTypeListContinuity);
        }
        // When neither paper type has a cached list, both are requested and this method re-runs on
        // the main thread after one second. The check comes before the increment, so retryCount
        // goes from 0 to 4 and at most four retries are scheduled until onResume resets it.
        if (list.size() == 0) {
            homeViewModel.loadMaterialsByPaper(PrinterUtils.getCurrentDeviceType(), PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
            homeViewModel.loadMaterialsByPaper(PrinterUtils.getCurrentDeviceType(), PaperUtils.PaperType.CONTINUITY_PAPER.getCode());
            if (retryCount <= 3) {
                retryCount++;
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(item -> refreshPaperData());
            }
        } else {
            // Cached lists go to loadPaperTypes, and the paper types observer handles the result.
            homeViewModel.loadPaperTypes(list);
        }


    }


}
