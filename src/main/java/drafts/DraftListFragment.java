/*
 * Shows one paged list of drafts, filtered by paper type, draft type and an optional search
 * keyword, with a manage mode for selecting and deleting several drafts at once. onViewCreated
 * reads the arguments set by newInstance and wires the adapter into a RecyclerPager, whose refresh
 * and load-more calls come back to onLoadMore. When the user info is complete, onLoadMore asks the
 * view model for a server page. Otherwise it loads local drafts, fetching paper types once first
 * if none are stored. LiveData results from the view model update the pager, the selection bar and
 * the parent fragment or search activity, and static accessors let the row and popup listeners
 * read the list and state and trigger open, save and delete.
 */
package drafts;

import app.binding3.RefreshListBinding2;

import app.main.LabelApp2;

import text.TextLayoutUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.Nullable;

import ui.dialog.ActionPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.obvenex.app.R;
import com.obvenex.app.history.StampSearchActivity;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.widget.LimitEditDialog;
import com.obvenex.core.widget.SpacingItemDecoration;
import com.obvenex.core.widget.TwoButtonDialog;
import com.obvenex.paper.bean.PaperTypeBean;
import com.obvenex.paper.utils.PaperUtils;

import app.printer.PrinterUtils;

import router.Router;

import dev.utils.app.ResourceUtils;
import dev.utils.app.ScreenUtils;
import dev.utils.app.SizeUtils;

import nortenor.NorteNorManager;

import app.dialog2.LabelDownloadDialog;

import app.viewmodel.DraftListViewModel;

import app.draft.DraftListAdapter;

import app.support.ColorUtils;
import app.support.FileUtils;
import app.support.JsonUtils;
import app.support.LogHelper;
import app.support.MmkvStorage;
import app.support.UserUtil;

import list.RecyclerPager;

import java.util.ArrayList;
import java.util.List;

public class DraftListFragment extends BaseFragment implements RecyclerPager.LoadMoreListener {
    public DraftListViewModel viewModel;
    public DraftListAdapter adapter;
    /**
     * This list is created in onViewCreated and shared by reference with the adapter and the
     * pager, so the rows the pager writes into it are the rows the adapter shows.
     */
    public List<DraftBean> drafts;
    public TwoButtonDialog clearConfirmDialog;
    public String draftType;
    /**
     * The "papertype" argument replaces this default in onViewCreated, and the local path parses
     * it with Integer.valueOf, so it must hold a decimal number.
     */
    public String paperType = PaperUtils.PaperType.CONTINUITY_PAPER.getCode();
    public RecyclerPager<DraftBean> listHelper;
    /**
     * Stays null until setSearchKeyword is called, and is passed unchanged to both server and
     * local loads.
     */
    public String searchKeyword;
    /**
     * Holds the row whose more button was tapped last, and DraftActionListener reads it back to
     * find the draft.
     */
    public int selectedIndex;
    // 页面首次进入时，可能纸型还未同步
    public boolean firstLoad = true;
    /**
     * Created on the first more-button tap and reused after that.
     */
    public ActionPopup popupMenu;

    public RefreshListBinding2 binding;

    // Accessors used by the item and popup listeners.
    public static List getDraftsOf(DraftListFragment fragment) {
        return fragment.drafts;
    }

    /**
     * Listener classes cannot call the private openOrPrintDraft, so they reach it through this
     * method.
     */
    public static void openDraftFor(DraftListFragment fragment, DraftBean draftBean) {
        fragment.openOrPrintDraft(draftBean);
    }

    public static int getSelectedIndexOf(DraftListFragment fragment) {
        return fragment.selectedIndex;
    }

    /**
     * Stores the index with no bounds check and returns it.
     */
    public static int setSelectedIndexOf(DraftListFragment fragment, int index) {
        fragment.selectedIndex = index;
        return index;
    }

    public static ActionPopup getPopupMenuOf(DraftListFragment fragment) {
        return fragment.popupMenu;
    }

    public static ActionPopup setPopupMenuOf(DraftListFragment fragment, ActionPopup popup) {
        fragment.popupMenu = popup;
        return popup;
    }

    /**
     * Sends the popup's primary action to the title prompt, which saves a copy of the draft.
     */
    public static void saveAsDraftFor(DraftListFragment fragment, DraftBean draftBean) {
        fragment.promptDraftTitle(draftBean);
    }

    public static void deleteDraftFor(DraftListFragment fragment, String draftId) {
        fragment.deleteDraftById(draftId);
    }

    /**
     * Both values are stored under the keys "papertype" and "type". onViewCreated reads them back
     * without a null check, so the fragment has to be created through this method.
     */
    public static DraftListFragment newInstance(String paperType, String type) {
        Bundle args = new Bundle();
        DraftListFragment fragment = new DraftListFragment();
        args.putString("papertype", paperType);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateContentView() {
        binding = RefreshListBinding2.inflate(getLayoutInflater());
        // NewInstanceFactory creates the view model directly, without a ViewModelStore, so each
        // fragment instance gets its own view model and it is not kept across re-creation.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        viewModel = factory.create(DraftListViewModel.class);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both filters must be set before the first onLoadMore at the end of this method.
        draftType = getArguments().getString("type");
        paperType = getArguments().getString("papertype");
        // The label starts with a "(0)" suffix here, while updateDeleteButton drops the suffix
        // when the count is zero.
        binding.deleteButton.setText(getResources().getString(R.string.device_default_delete) + "(0)");
        drafts = new ArrayList<>();
        // With a view cache size of zero, every row that scrolls back in is rebound through the
        // adapter.
        binding.recyclerView.setItemViewCacheSize(0);
        int vSpacing = SizeUtils.dipConvertPx(4.5f);
        int hSpacing = SizeUtils.dipConvertPx(14);
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(hSpacing, vSpacing, hSpacing, vSpacing));
        adapter = new DraftListAdapter(drafts);
        adapter.setItemClickListener(new DraftItemListener(this));
        listHelper = new RecyclerPager<>(binding.recyclerView);
        // The empty view spans the full screen width and is pushed down by 20% of the screen
        // height, for example 384px on a screen 1920px high.
        listHelper
                .getEmptyAdapter()
                .setItemWidth(ScreenUtils.getScreenWidth());
        listHelper
                .getEmptyAdapter()
                .setTopMargin((int) (ScreenUtils.getScreenHeight() * 0.2f));
        // The pager gets the same drafts list as the adapter and calls onLoadMore on this fragment
        // for both refresh and paging.
        listHelper
                .withAdapter(adapter)
                .withSwipeRefresh(binding.refreshLayout)
                .withData(drafts)
                .withLayoutManager(new LinearLayoutManager(requireContext()))
                .withLoadMoreListener(this)
                .setup();

        // observeViewModel also attaches listeners to the adapter and the bottom-bar buttons, so
        // binding, adapter and listHelper must already be set.
        observeViewModel();
        // The first load runs as a refresh, which resets the pager to its start page.
        onLoadMore(true);
    }

    /**
     * The null check covers calls made before onViewCreated has built the pager.
     */
    public void refreshList() {
        if (listHelper != null) {
            listHelper.onRefresh();
        }
    }

    /**
     * The keyword is stored even when the pager does not exist yet, so the first load in
     * onViewCreated still uses it.
     */
    public void setSearchKeyword(String keyword) {
        searchKeyword = keyword;
        if (listHelper != null) {
            listHelper.onRefresh();
        }
    }

    /**
     * Does nothing before the adapter exists. Leaving manage mode also clears the selection, which
     * resets the delete label and the select-all icon, while entering it only shows the bottom bar
     * and the divider.
     */
    public void setManageMode(boolean isManageMode) {
        if (adapter == null) {
            return;
        }
        adapter.setManage(isManageMode);
        adapter.notifyDataSetChanged();
        if (isManageMode) {
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            clearSelection();
            binding.bottomBar.setVisibility(View.GONE);
            binding.bottomDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the adapter's mode and returns the new value, and returns false before the adapter
     * exists.
     */
    public boolean toggleManageMode() {
        if (adapter == null) {
            return false;
        }
        boolean isManageMode = !adapter.isManageMode();
        setManageMode(isManageMode);
        return isManageMode;
    }

    /**
     * Registers the LiveData observers against the view lifecycle, then the adapter's selection
     * listener and the bottom-bar buttons.
     */
    public void observeViewModel() {
        // 纸型获取回调
        viewModel.getPaperTypeData().observe(getViewLifecycleOwner(), result -> {
            if (result.isSuccess()) {
                List<PaperTypeBean> data = (List<PaperTypeBean>) result.get("data");
                // The first item of the first paper type is saved as the default, and only when
                // both lists are non-empty. The list refreshes in either case, so onLoadMore runs
                // again.
                if (data.size() > 0 && data.get(0).getItems() != null && data.get(0).getItems().size() > 0) {
                    PaperUtils.saveTypeListForUser(data, data.get(0).getItems().get(0).getType(), (String) result.get("printerType"));
                }
                refreshList();
            } else {
                showError(result.get("msg").toString());
            }
        });
        // 印记列表回调
        viewModel.getDraftListData().observe(getViewLifecycleOwner(), result -> {
            List<DraftBean> drafts = (List<DraftBean>) result.get("historyData");
            // The select-all state is read before the new page replaces the data, so a select-all
            // made on earlier pages can be extended to the rows that just arrived.
            boolean isAllSelected = adapter.isAllSelected();
            listHelper.setDataForPage(drafts, result.getErrorCode());
            if (result.isSuccess()) {
                // 删除后需要刷新，更新全选标记问题
                boolean isRefresh = (boolean) result.get("isRefresh");
                // When isRefresh is false the result is a load-more page. For example, with 20
                // rows all selected, a new page of 20 is selected too and the delete label ends in
                // "(40)", provided the adapter then holds 40 rows.
                if (isRefresh) {
                    clearSelection();
                } else if (isAllSelected) {
                    adapter.selectAll();
                    updateDeleteButton(adapter.getSelectedDrafts().size());
                }

                adapter.notifyDataSetChanged();
            }

            // This runs for failed results too, so the refresh indicator does not stay on after an
            // error.
            listHelper.finishRefreshing();

            // this.drafts is the fragment's shared list, not the page just received, so the count
            // reported is the total loaded so far.
            if (getParentFragment() instanceof StampFragment) {
                // 显示对应纸型下，draftType的结果
                ((StampFragment) getParentFragment()).recordPageCount(paperType, draftType,
                        this.drafts.size());
            } else if (getActivity() instanceof StampSearchActivity) {
                ((StampSearchActivity) getActivity()).recordPaperResult(paperType, draftType, this.drafts.size());
            }
        });
        viewModel.getResetData().observe(getViewLifecycleOwner(), aBoolean -> {
            // Only a true value resets the parent's selection, and nothing happens when the parent
            // is not a StampFragment.
            if (aBoolean) {
                if (getParentFragment() instanceof StampFragment) {
                    ((StampFragment) getParentFragment()).resetSelection();
                }
            }
        });
        // 删除标签回调
        viewModel.getDeleteData().observe(getViewLifecycleOwner(), result -> {

            // On success, refreshAfterChange resets the selection, leaves manage mode and reloads
            // the list. The progress indicator is dismissed whether the delete succeeded or not.
            if (result.isSuccess()) {
                refreshAfterChange();
            }

            dismissProgress();
        });

        // 纸型获取
        viewModel.getPaperTypeData().observe(getViewLifecycleOwner(), result -> {
            if (result.isSuccess()) {
                List<PaperTypeBean> data = (List<PaperTypeBean>) result.get("data");
                if (data.size() > 0 && data.get(0).getItems() != null && data.get(0).getItems().size() > 0) {
                    PaperUtils.saveTypeListForUser(data, data.get(0).getItems().get(0).getType(), (String) result.get("printerType"));
                }
                listHelper.finishRefreshing();
                LogHelper.printAll("#没纸张#", "---------2", hashCode());
                refreshList();
            } else {
                listHelper.finishRefreshing();
                showError(result.get("msg").toString());
            }
        });

        // The adapter calls this with the new count. The select-all icon turns on only when every
        // row in the adapter is selected, for example 3 of 3.
        adapter.setSelectionListener(selectedCount -> {
            updateDeleteButton(selectedCount);
            boolean isAllSelected = selectedCount == adapter.getItemCount();
            updateSelectAllIcon(isAllSelected);
        });

        // 批量删除
        binding.deleteButton.setOnClickListener(v -> {
            // The confirm dialog is built the first time it is needed and reused after that, and
            // tapping the button with nothing selected does nothing.
            if (clearConfirmDialog == null) {
                clearConfirmDialog = new TwoButtonDialog.Builder(requireContext()).setMessage(ResourceUtils.getString(R.string.text_alert_clear)).setCancelText(R.string.device_default_cancel).setConfirmButton(R.string.device_default_ok, (dialog, which) -> {
                    clearConfirmDialog.dismiss();
                    // The selected drafts are read when confirm is tapped, not when the dialog was
                    // built, so changes to the selection made after that still count.
                    deleteDrafts(adapter.getSelectedDrafts());
                    if (getParentFragment() instanceof StampFragment) {
                        ((StampFragment) getParentFragment()).setEditing(Boolean.FALSE);
                    }
                }).create();
            }
            if (adapter.getSelectedDrafts().size() > 0) {
                clearConfirmDialog.show();
            }
        });


        binding.selectAllButton.setOnClickListener(view -> {
            // Reads the current state and then inverts it: if every row was selected the selection
            // is cleared, otherwise every row is selected, and the delete count becomes 0 or the
            // adapter's item count to match.
            boolean isAllSelected = adapter.isAllSelected();
            updateSelectAllIcon(!isAllSelected);
            if (!isAllSelected) {
                adapter.selectAll();
            } else {
                adapter.clearSelection();
            }
            adapter.notifyDataSetChanged();
            updateDeleteButton(isAllSelected ? 0 : adapter.getItemCount());
        });
    }

    /**
     * Resets the delete label, the select-all icon and the adapter's selection, but does not
     * notify the adapter, so callers redraw the rows when they need to.
     */
    private void clearSelection() {
        updateDeleteButton(0);
        updateSelectAllIcon(false);
        adapter.clearSelection();
    }

    /**
     * A count of zero disables the button and drops the number, while a count of 3 shows the
     * delete text followed by "(3)".
     */
    private void updateDeleteButton(int selectedCount) {
        binding.deleteButton.setEnabled(selectedCount > 0);
        if (selectedCount == 0) {
            binding.deleteButton.setText(getResources().getString(R.string.device_default_delete));

        } else {
            binding.deleteButton.setText(getResources().getString(R.string.device_default_delete) + "(" + selectedCount + ")");
        }
    }

    /**
     * Swaps the left compound drawable between the selected and normal radio icons.
     */
    private void updateSelectAllIcon(boolean isAllSelected) {
        Drawable drawable = getResources().getDrawable(isAllSelected ? R.drawable.common_ic_radio_sel : R.drawable.common_ic_radio_normal);
        binding.selectAllButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void onLoadMore(boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts from the pager's start page before the request is built.
            listHelper.setCurrentPage(listHelper.getStartPage());
        }
        if (UserUtil.isUserInfoComplete()) {
            viewModel.loadDrafts(listHelper.getCurrentPage(), 20, draftType, PrinterUtils.getCurrentDeviceType(), paperType, searchKeyword, isRefresh);
        } else {
            // 第一次进来需要同步纸型，再加载印记
            if (isRefresh) {
                // Integer.valueOf throws NumberFormatException when paperType is not numeric.
                List<PaperTypeBean> data = PaperUtils.getPaperTypeList(Integer.valueOf(paperType));
                if (data == null || data.size() == 0) {
                    // The first time no paper types are stored, they are fetched, and the
                    // paper-type callback refreshes again to do the actual load. After that, an
                    // empty type list still loads local drafts instead of fetching again.
                    if (firstLoad) {
                        LogHelper.printAll("#没纸张#", "---------1", this.hashCode());
                        viewModel.fetchPaperTypes(PrinterUtils.getCurrentDeviceType(), paperType);

                        // Clearing the flag here means the refresh that follows the fetch takes
                        // the local branch, so fetching and refreshing cannot repeat in a loop.
                        firstLoad = false;
                    } else {
                        listHelper.finishRefreshing();
                        viewModel.loadLocalDrafts(draftType, data, searchKeyword);
                    }
                    return;
                }
                firstLoad = false;
                LogHelper.printAll("#没纸张#", "---------OK", this.hashCode());
                listHelper.finishRefreshing();

                viewModel.loadLocalDrafts(draftType, data, searchKeyword);
            } else {
                listHelper.finishRefreshing();
            }
        }
    }

    /**
     * A server delete goes through the view model and finishes in the delete observer, while a
     * local delete runs inline and the list is reset straight away. Long.valueOf throws for an id
     * that is not numeric.
     */
    public final void deleteDraftById(String draftId) {
        if (UserUtil.isUserInfoComplete()) {
            viewModel.deleteDrafts(draftId);
        } else {
            showProgress();
            NorteNorManager.getInstance(LabelApp2.getInstance()).deleteDraft(Long.valueOf(draftId));
            refreshAfterChange();
            dismissProgress();
        }
    }

    /**
     * The server path sends one comma-separated string of ids, so ids 7, 9 and 12 become "7,9,12".
     * The local path deletes each draft in turn and then resets the list.
     */
    public final void deleteDrafts(List<DraftBean> data) {
        if (UserUtil.isUserInfoComplete()) {
            showProgress();
            StringBuilder params = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                params.append(data.get(i).getId());
                // The comma goes only between ids, so there is no trailing separator.
                if (i != data.size() - 1) {
                    params.append(",");
                }
            }
            viewModel.deleteDrafts(params.toString());
        } else {
            showProgress();
            NorteNorManager manager = NorteNorManager.getInstance(LabelApp2.getInstance());
            for (int i = 0; i < data.size(); i++) {
                manager.deleteDraft(Long.valueOf(data.get(i).getId()));
            }
            refreshAfterChange();
            dismissProgress();
        }
    }


    /**
     * The steps run in this order: the selection is cleared, manage mode is left, which hides the
     * bar and redraws the rows, and then the list reloads from the start page.
     */
    public final void refreshAfterChange() {
        clearSelection();
        setManageMode(false);
        onLoadMore(true);
    }

    /**
     * Styles the library's default toast maker (centred, black background, white text) before
     * showing the message.
     */
    public final void showError(String msg) {
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.getDefaultMaker().setBgColor(ColorUtils.getColor(R.color.black));
        ToastUtils.getDefaultMaker().setBgResource(R.drawable.toast_black_bg2);
        ToastUtils.getDefaultMaker().setTextColor(ColorUtils.getColor(R.color.white));
        ToastUtils.showShort(msg);
    }

    private void printDraft(DraftBean data) {
        // The whole draft is serialised to JSON and passed to the editor route, together with the
        // draft type and the isDraft flag.
        String labelData = JsonUtils.toJson(data);
        // 切换纸型再跳转到编辑页面
        PaperUtils.saveSelectedPaperType(PaperUtils.isContinuityType(data.getPaperBean().getPaperType()) ? PaperUtils.PaperType.CONTINUITY_PAPER : PaperUtils.PaperType.CLEARANCE_PAPER);

        MmkvStorage.getDefault().putString("event_print_path", "印记");

        Router.build("/app/edit_label").withString("label_data", labelData).withString("draftType", draftType).withBoolean("isDraft", true).navigation();
    }

    /**
     * Opens the draft at once when a file exists at its local path. Otherwise a download dialog is
     * shown first, and its callback opens the draft.
     */
    private void openOrPrintDraft(DraftBean draftBean) {
        String dataUrl = TextLayoutUtils.getLocalPath(draftBean.getDataUrl());
        if (FileUtils.isFileExists(dataUrl)) {
            printDraft(draftBean);
        } else {
            LabelDownloadDialog dialog = new LabelDownloadDialog(requireContext(), draftBean);
            dialog.setCallback(() -> {
                printDraft(draftBean);
            });
            dialog.show();

        }
    }

    public final void promptDraftTitle(DraftBean draftBean) {
        LimitEditDialog dialog = new LimitEditDialog(getContext(), getResources().getString(R.string.text_save_draft_title_alert), getResources().getString(R.string.device_default_draft), 2, 20);
        dialog.setCallback(draftTitle -> {
            // A copy is saved as the new draft, so the row in the list keeps its own id and title.
            DraftBean draft = JsonUtils.toBean(JsonUtils.toJson(draftBean), DraftBean.class);
            draft.setId("");
            draft.setTitle(draftTitle);
            viewModel.saveDraft(draft);
        });
        dialog.show();
    }
}
