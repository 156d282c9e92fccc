/*
 * Screen that lists the user's collected templates in a paged, pull-to-refresh list, lets them
 * select and delete entries in a manage mode, and opens an entry in the label editor. viewBinding
 * creates the binding and the TemplateViewModel that every other method uses. initView ties the
 * RecyclerPager to the adapter, and init asks for the first page. Each LiveData result from the
 * view model is fed back into the pager. Deletes pass through a confirm dialog, then the view
 * model; when they succeed the observers reload the list and post TemplateRefreshEvent. Opening an
 * entry may first switch the saved paper type, show a size warning or download the template file.
 */
package com.obvenex.app.template;

import app.binding3.RefreshListBinding;

import adapter.TemplateAdapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;

import app.ui.ViewClicks;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.R;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.template.bean.TemplateBean;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.widget.TwoButtonDialog;
import com.obvenex.core.widget.CheckboxDialog;
import com.obvenex.paper.utils.PaperUtils;

import list.RecyclerPager;

import dev.utils.app.SizeUtils;

import app.support.JsonUtils;
import app.support.MmkvStorage;
import app.support.FileUtils;

import app.dialog2.LabelDownloadDialog;

import router.Router;

import text.TextLayoutUtils;

import viewmodel.TemplateViewModel;

import event.TemplateRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(extras = 0, path = "/app/my_collection")
public class CollectionActivity extends BaseActivity implements View.OnClickListener, RecyclerPager.LoadMoreListener {


    public RefreshListBinding binding;
    /**
     * templateAdapter handles paging, refresh and the empty view; collectionAdapter draws the rows
     * and keeps the selection. Both are given the same list in initView.
     */
    public RecyclerPager<TemplateBean> templateAdapter;

    public TemplateAdapter collectionAdapter;

    public TemplateViewModel viewModel;

    /**
     * The checkbox icon goes in the left slot of subtitleView, which acts as the select-all
     * control.
     */
    public final void allSelectUIChange(boolean isAllSelect) {
        Drawable rightDrawable;
        if (isAllSelect) {
            rightDrawable = getResources().getDrawable(R.mipmap.main_ic_checkbox_selected);
        } else {
            rightDrawable = getResources().getDrawable(R.mipmap.main_ic_checkbox_normal);
        }
        binding.subtitleView.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);
    }

    /**
     * Example: 0 gives a disabled "Delete"; 3 gives an enabled "Delete(3)".
     */
    public final void deleteUIChange(int i) {
        binding.titleView.setEnabled(i > 0);
        if (i == 0) {
            binding.titleView.setText(getResources().getString(R.string.delete));
        } else {
            binding.titleView.setText(getResources().getString(R.string.delete) + "(" + i + ")");
        }
    }

    @Override
    public void onLoadMore(boolean b) {
        binding.refreshLayout.setRefreshing(true);
        if (b) templateAdapter.setCurrentPage(templateAdapter.getStartPage());
        viewModel.loadCollections(templateAdapter.getCurrentPage());
    }

    @Override
    public void init(Bundle bundle) {
        onLoadMore(true);
    }

    @Override
    public void initView() {
        List<TemplateBean> list = new ArrayList<>();
        collectionAdapter = new TemplateAdapter(this, list, "");
        templateAdapter = new RecyclerPager<>(binding.recyclerView);
        templateAdapter.
                withData(list).
                withAdapter(collectionAdapter).
                withSwipeRefresh(binding.refreshLayout).
                withLayoutManager(new LinearLayoutManager(this)).
                withLoadMoreListener(this).
                setup();
    }

    @Override
    public void setListener() {
        ViewClicks.throttleClicksDefault(this,
                binding.titleBar.getLeftView(),
                binding.titleBar.getRightView(),
                binding.titleView,
                binding.subtitleView);

        viewModel.getCollectionData().observe(this, value -> {

            // Both values are read before setDataForPage applies the new result, so they describe
            // the list as it was before this page arrived.
            boolean isFirstPage = templateAdapter.isFirstPage();
            boolean isAllSelectState = collectionAdapter.isAllSelected();
            templateAdapter.setDataForPage(value.getData(), value.getErrorCode());
            if (value.isSuccess()) {
                // A successful first page drops any old selection; a later page arriving while
                // everything is selected extends the selection to the new rows and updates the
                // delete count.
                if (isFirstPage) {
                    clearSelection();
                } else if (isAllSelectState) {
                    collectionAdapter.selectAll();
                    deleteUIChange(collectionAdapter.getSelectedTemplates().size());
                    collectionAdapter.notifyDataSetChanged();
                }
            }
            // The manage button in the title bar is hidden when the list has no items, so manage
            // mode cannot be entered on an empty list.
            boolean isEmpty = collectionAdapter.getItemCount() == 0;
            binding.titleBar.getRightView().setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            // Places the empty view 220dp from the top, converted to pixels.
            templateAdapter.getEmptyAdapter().setTopMargin(SizeUtils.dipConvertPx(220.0F));
            templateAdapter.finishRefreshing();
        });

        collectionAdapter.setItemClickListener(c -> {

            // Only entries that report isCollection start a single delete.
            if (c.isCollection()) {
                deleteSingle(c);
            }
        });
        viewModel.getDeleteSingleResult().observe(this, c -> {
            if (c.isSuccess()) {
                // After a single delete the list restarts from the first page, and other screens
                // are told through TemplateRefreshEvent. The progress dialog closes whether or not
                // the call succeeded.
                onLoadMore(true);
                EventBus.getDefault().post(new TemplateRefreshEvent());
            }
            dismissProgress();
        });
        viewModel.getDeleteBatchResult().observe(this, c -> {
            if (c.isSuccess()) {
                // A batch delete also leaves manage mode and reloads, through resetAfterDelete.
                resetAfterDelete();
                EventBus.getDefault().post(new TemplateRefreshEvent());
            }
            dismissProgress();
        });
        collectionAdapter.setSelectionListener(count -> {
            deleteUIChange(count);
            // The select-all icon is checked only when every row is selected, e.g. 5 of 5 rows; at
            // 4 of 5 it is unchecked.
            allSelectUIChange(count == collectionAdapter.getItemCount());
        });
        collectionAdapter.setDraftClickListener(draftBean -> {
            // TIPS_SIZE is stored as true when the user ticks the box in the mismatch dialog
            // below, after which mismatched drafts open without that dialog.
            boolean tipsLabelSize = MmkvStorage.getDefault().getBoolean("TIPS_SIZE");
            if (PaperUtils.isPaperMatchPrinter(draftBean.getPaperBean()) || tipsLabelSize) {
                // If the current paper type and the draft's paper differ in whether they are
                // continuous, the saved type is switched to match the draft. Example: current
                // clearance paper and a continuous draft save CONTINUITY_PAPER. The dialog branch
                // below opens the draft without this switch.
                if (PaperUtils.isContinuityTypeName(PaperUtils.getCurrentPaperType().getCode()) != PaperUtils.isContinuityType(draftBean.getPaperBean().getPaperType())) {
                    if (PaperUtils.isContinuityType(draftBean.getPaperBean().getPaperType())) {
                        PaperUtils.saveSelectedPaperType(PaperUtils.PaperType.CONTINUITY_PAPER);
                    } else {
                        PaperUtils.saveSelectedPaperType(PaperUtils.PaperType.CLEARANCE_PAPER);
                    }
                }
                openTemplate(draftBean);
            } else {
                CheckboxDialog.show(this)
                        .setTitleText(getResources().getString(R.string.draft_require))
                        .setRightCallback(checked -> {
                            if (checked) {
                                MmkvStorage.getDefault().putBoolean("TIPS_SIZE", true);
                            }
                            openTemplate(draftBean);
                        })
                        .show();
            }
        });

    }

    /**
     * The local path is derived from the draft's dataUrl. If no file is there, LabelDownloadDialog
     * fetches it and its callback opens the editor.
     */
    public final void openTemplate(final DraftBean draftBean) {
        //验证模板是否存在
        if (FileUtils.isFileExists(TextLayoutUtils.getLocalPath(draftBean.getDataUrl()))) {
            openEditor(draftBean);
        } else {
            //下载模板
            LabelDownloadDialog downloadDialog = new LabelDownloadDialog(this, draftBean);
            downloadDialog.setCallback(() -> openEditor(draftBean));
            downloadDialog.show();
        }
    }

    @Override
    public View viewBinding() {
        binding = RefreshListBinding.inflate(getLayoutInflater());
        // NewInstanceFactory builds a new instance on each call, outside the activity's
        // ViewModelStore, so this view model is not kept across recreation.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(TemplateViewModel.class);
        return binding.getRoot();
    }

    /**
     * Nothing is deleted until the user confirms; the progress shown here is dismissed by the
     * delete-result observer.
     */
    public final void deleteSingle(final TemplateBean bean) {
        showConfirmDialog(() -> {
            showProgress();
            viewModel.deleteCollection(bean);
        });
    }

    public final void deleteSelected() {
        showConfirmDialog(() -> {
            showProgress();
            viewModel.deleteCollections(collectionAdapter.getSelectedTemplates());
        });
    }

    public final void clearSelection() {
        deleteUIChange(0);
        allSelectUIChange(false);
        collectionAdapter.clearSelection();
    }

    /**
     * toggleManage flips the mode, so this leaves manage mode when it was on, and then the list
     * reloads from the first page.
     */
    public final void resetAfterDelete() {
        clearSelection();
        toggleManage();
        onLoadMore(true);
    }

    public final void toggleManage() {
        // isManage is the new state. Entering manage mode hides the back view, shows contentLayout
        // and sets the close icon. Leaving it clears the selection, restores the edit icon and
        // hides contentLayout.
        boolean isManage = !collectionAdapter.isManageMode();
        binding.titleBar.getLeftView().setVisibility(isManage ? View.GONE : View.VISIBLE);
        collectionAdapter.setManage(isManage);
        collectionAdapter.notifyDataSetChanged();
        if (isManage) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.titleBar.setRightIcon(R.mipmap.common_ic_close);
        } else {
            //取消所有选择
            clearSelection();
            binding.titleBar.setRightIcon(R.mipmap.common_ic_edit);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    public final void toggleSelectAll() {
        // Example with 4 rows: if all are selected, the selection is cleared and the count becomes
        // 0; otherwise all 4 are selected and the count becomes 4.
        boolean isSelect = collectionAdapter.isAllSelected();
        allSelectUIChange(!isSelect);
        if (isSelect) {
            collectionAdapter.clearSelection();
        } else {
            collectionAdapter.selectAll();
        }
        collectionAdapter.notifyDataSetChanged();
        deleteUIChange(isSelect ? 0 : collectionAdapter.getItemCount());
    }

    public final void openEditor(final DraftBean bean) {
        // The draft is passed to the editor route as JSON under "label_data", and a print-path
        // marker is stored in MMKV before navigating.
        String data = JsonUtils.toJson(bean);
        MmkvStorage.getDefault().putString("event_print_path", "打印模板");
        Router.build("/app/edit_label").withString("label_data", data).navigation();
    }

    @Override
    public void onClick(View view) {
        // Dispatches clicks from the views registered in setListener, matched by their ids.
        int id = view.getId();
        if (id == R.id.title_left) {
            finish();
        } else if (id == R.id.title_right) {
            toggleManage();
        } else if (id == R.id.button_delete) {
            deleteSelected();
        } else if (id == R.id.button_select) {
            toggleSelectAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows when the screen returns, so changes made while it was away show up.
        collectionAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog is dismissed before the callback runs, and the callback runs only on confirm;
     * cancel only closes the dialog.
     */
    public final void showConfirmDialog(@NonNull ConfirmCallback callback) {
        new TwoButtonDialog.Builder(this)
                .setMessage(getResources().getString(R.string.hint_delete_collection))
                .setCancelText(R.string.cancel)
                .setConfirmButton(R.string.confirm, (dialog, which) -> {
                    dialog.dismiss();
                    if (callback != null) callback.onConfirm();
                }).show();
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
