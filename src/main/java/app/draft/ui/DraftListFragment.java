/*
 * Shows a paged list of templates and drafts for one type and paper type, loading pages through
 * TemplateViewModel and drawing them with TemplateAdapter inside a RecyclerPager that also handles
 * swipe refresh and load-more. Every reload path goes through onLoadMore: first show, pager
 * load-more callbacks, the three EventBus events, onReload and a successful un-collect. onLoadMore
 * resets the page when asked and then asks the view model for the current page, and the list
 * result observer hands the data back to the pager. Tapping a draft checks paper compatibility,
 * may switch the saved paper type, makes sure the label file is on disk and then opens the label
 * editor with the draft as JSON.
 */
package app.draft.ui;

import tracking.EventTracker;

import adapter.TemplateAdapter;

import app.binding3.RecyclerRefreshBinding;

import viewmodel.TemplateViewModel;

import text.TextLayoutUtils;

import event.CollectChangedEvent;
import event.TemplateRefreshEvent;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenex.app.R;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.template.bean.TemplateBean;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.widget.CheckboxDialog;
import com.obvenex.paper.utils.PaperUtils;

import dev.utils.app.ScreenUtils;

import app.support.JsonUtils;
import app.support.MmkvStorage;
import app.support.UserUtil;
import app.support.FileUtils;
import app.dialog2.LabelDownloadDialog;

import list.RecyclerPager;

import router.Router;

import event.ConnectionChangedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DraftListFragment extends BaseFragment implements RecyclerPager.LoadMoreListener {
    public RecyclerRefreshBinding binding;
    /**
     * Created in onCreateContentView; initData and initListener use binding and viewModel, so the
     * view must be created before either of them runs.
     */
    public TemplateViewModel viewModel;
    public TemplateAdapter adapter;
    /**
     * Raw RecyclerPager; it holds the current page number that reloadDrafts sends to the view
     * model.
     */
    public RecyclerPager listLoader;
    public String type;
    public float scale = 0.0F;
    /**
     * This default is replaced in initData by the paperType argument, which Bundle.getString
     * returns as null if the bundle lacks it.
     */
    public String paperType = PaperUtils.PaperType.CONTINUITY_PAPER.getCode();
    /**
     * The same list object is passed to both the adapter and the pager, so they work on one
     * backing list.
     */
    public List<TemplateBean> templates = new ArrayList<>();

    /**
     * Build fragments through this method: initData reads type and paperType from these arguments
     * and would fail on a null bundle.
     */
    public static DraftListFragment newInstance(String type, String paperType) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("paperType", paperType);
        DraftListFragment fragment = new DraftListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateContentView() {
        binding = RecyclerRefreshBinding.inflate(getLayoutInflater());
        // NewInstanceFactory builds the view model directly instead of fetching it from a
        // ViewModelStore, so each call makes a fresh instance that is not retained across
        // configuration changes.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(TemplateViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        type = getArguments().getString("type");
        paperType = getArguments().getString("paperType");
        // The guard keeps a repeated initData call from registering twice; onDestroy undoes the
        // registration behind the matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The adapter must exist before initListener runs, because that method attaches its click
        // listeners to it.
        adapter = new TemplateAdapter(requireContext(), templates, type);
        (listLoader = new RecyclerPager<>(binding.recyclerView)).getEmptyAdapter().setItemWidth(ScreenUtils.getScreenWidth());
        // The empty view height is a fifth of ScreenUtils.getScreenHeight(); for example, 2000 gives 400.
        listLoader.getEmptyAdapter().setTopMargin((int) (ScreenUtils.getScreenHeight() * 0.2f));
        // Wires the shared list, the adapter, the swipe layout and this fragment as load-more
        // listener into the pager; setup comes last, after all the with calls.
        listLoader.withData(templates)
                .withAdapter(adapter)
                .withSwipeRefresh(binding.refreshLayout)
                .withLayoutManager(new LinearLayoutManager(getContext()))
                .withLoadMoreListener(this)
                .setup();
        // The first page is asked for once the tab is first shown (BaseFragment loads lazily).
        onLoadMore(true);
    }

    @Override
    public void initListener() {
        // emptyImage works as a back-to-top control here: a tap hides it and jumps to the first
        // row.
        binding.emptyImage.setOnClickListener(v -> {
            binding.emptyImage.setVisibility(View.GONE);
            binding.recyclerView.scrollToPosition(0);
        });
        // The control's visibility follows the scroll state through updateScrollButton.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                updateScrollButton(recyclerView, newState);
            }
        });
        // Each page result carries data and an error code; the pager stores them for the current
        // page, the adapter redraws and the refresh indicator stops.
        viewModel.getListResult().observe(this, data -> {
            listLoader.setDataForPage(data.getData(), data.getErrorCode());
            adapter.notifyDataSetChanged();
            listLoader.finishRefreshing();
        });
        // A successful un-collect reloads the list from the start page and then posts
        // CollectChangedEvent on the default bus.
        viewModel.getCancelCollectResult().observe(this,data ->{
            if (data.isSuccess()) {
                onLoadMore(true);
                EventBus.getDefault().post(new CollectChangedEvent());
            }
        });
        // Taps toggle collection: users whose info is incomplete go to the login route, collected
        // items are un-collected, and others are collected after the LabelCollect event is logged.
        adapter.setItemClickListener(template -> {
            if(!UserUtil.isUserInfoComplete()){
                Router.navigate("/auth/login");
                return;
            }
            if (template.isCollection()) {
                viewModel.cancelCollect(template);
                return;
            }
            EventTracker.logEvent("LabelCollect");
            viewModel.collect(template);
        });
        // A successful collect only refreshes the adapter's items in place; unlike un-collect, it
        // does not fetch the page again.
        viewModel.getCollectResult().observe(this, data -> {
            if (data.isSuccess()) {
                adapter.refreshItems();
            }
        });
        // The lambda parameter is named DraftBean, the same as its class; inside this block it is
        // the tapped draft.
        adapter.setDraftClickListener(DraftBean -> {
            // TIPS_SIZE is stored only when the user ticks the box in the mismatch dialog; while
            // it is true, the dialog is skipped and the else branch runs.
            boolean tipsShown = MmkvStorage.getDefault().getBoolean("TIPS_SIZE");
            if (!PaperUtils.isPaperMatchPrinter(DraftBean.getPaperBean()) && !tipsShown) {
                // On this path the saved paper type is not switched; the draft goes to
                // checkPaperAndPrint from the right button, whether or not the box was ticked.
                CheckboxDialog.show(getActivity())
                        .setTitleText(getResources().getString(R.string.common_paper_tips))
                        .setRightCallback(checked -> {
                            if (checked) {
                                MmkvStorage.getDefault().putBoolean("TIPS_SIZE", true);
                            }
                            checkPaperAndPrint(DraftBean);
                        }).show();
            } else {
                // If the continuity flag of the current paper type differs from the draft's, the
                // saved selection switches to the draft's kind; for example, a continuity draft
                // while clearance paper is selected saves CONTINUITY_PAPER.
                if (PaperUtils.isContinuityTypeName(PaperUtils.getCurrentPaperType().getCode()) != PaperUtils.isContinuityType(DraftBean.getPaperBean().getPaperType())) {
                    if (PaperUtils.isContinuityType(DraftBean.getPaperBean().getPaperType())) {
                        PaperUtils.saveSelectedPaperType(PaperUtils.PaperType.CONTINUITY_PAPER);
                    } else {
                        PaperUtils.saveSelectedPaperType(PaperUtils.PaperType.CLEARANCE_PAPER);
                    }
                }
                checkPaperAndPrint(DraftBean);
            }
        });
    }

    /**
     * 打印之前的检测补充
     */
    private void checkPaperAndPrint(DraftBean DraftBean) {
        // Usage is logged by the draft's paper kind before the file check, so it is logged even
        // when printing has to wait for the download dialog.
        if (PaperUtils.isContinuityType(DraftBean.getPaperBean().getPaperType())) {
            EventTracker.logEvent("LabelContinueUsage");
        } else {
            EventTracker.logEvent("LabelClearanceUsage");
        }
        // The draft's data URL is mapped to a local path; if that file already exists the editor
        // opens at once, otherwise LabelDownloadDialog is shown and printDraft runs from its
        // callback.
        if (FileUtils.isFileExists(TextLayoutUtils.toFilePath(DraftBean.getDataUrl()))) {
            printDraft(DraftBean);
        } else {
            LabelDownloadDialog dialog = new LabelDownloadDialog(getActivity(), DraftBean);
            dialog.setCallback(() -> {
                printDraft(DraftBean);
            });
            dialog.show();
        }
    }

    @Override
    public void onVisible() {
        // Only redraws from the current list; no request is sent when the tab becomes visible
        // again.
        adapter.notifyDataSetChanged();
    }

    public final void reloadDrafts() {
        // Requests the pager's current page for this fragment's type and paperType; the result
        // arrives later through the list result observer set in initListener.
        viewModel.loadTemplates(listLoader.getCurrentPage(), type, paperType);
    }

    /**
     * Each of the three EventBus handlers reloads from the first page and drops the current page
     * position.
     */
    @Subscribe
    public void accept(CollectChangedEvent e) {
        onLoadMore(true);
    }

    @Subscribe
    public void accept(TemplateRefreshEvent e) {
        onLoadMore(true);
    }

    @Subscribe
    public void accept(ConnectionChangedEvent e) {
        onLoadMore(true);
    }

    @Override
    public void onLoadMore(boolean isFirstPage) {
        // With isFirstPage true, the page counter goes back to the pager's start page; false keeps
        // whatever page the pager currently holds.
        if (isFirstPage) {
            listLoader.setCurrentPage(listLoader.getStartPage());
        }
        reloadDrafts();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the bus stops delivering events to this
        // fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onReload() {
        onLoadMore(true);
    }

    /**
     * 仅本地跳转到编辑页进行打印
     */
    private void printDraft(DraftBean DraftBean) {
        // The whole draft travels as JSON in the label_data route extra, and a fixed marker string
        // is stored under event_print_path before navigation.
        String json = JsonUtils.toJson(DraftBean);
        MmkvStorage.getDefault().putString("event_print_path", "打印模板");
        Router.build("/app/edit_label").withString("label_data", json).navigation();
    }

    /**
     * The first visible position drives the back-to-top control: when scrolling stops at position
     * 0 or 1 it hides, and at 2 or later it shows (position 5 shows it). Dragging always hides it,
     * and settling leaves it as it is.
     */
    public final void updateScrollButton(RecyclerView recyclerView, int scrollState) {
        try {
            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                if (firstVisibleItemPosition <= 1) {
                    binding.emptyImage.setVisibility(View.GONE);
                } else {
                    binding.emptyImage.setVisibility(View.VISIBLE);
                }
            } else if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                binding.emptyImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
