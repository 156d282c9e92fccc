/*
 * Shows preset papers of two kinds, clearance and continuity, as groups in mRecyclerType with the
 * chosen group's papers in mRecyclerContent. initView reads the stored selection and intent flags,
 * builds the adapters, loads both group lists, picks the tab for the current device and then
 * highlights the stored paper. Tapping a paper resolves it against the checked tab's lists and
 * adjusts continuity widths. It then either applies the paper directly or, in showAll mode, first
 * compares it with the stored paper through checkPaperChange and the confirm dialogs. Every path
 * ends in applySelectedPaper, which saves the paper and then either returns RESULT_OK or navigates
 * to router.
 */
package com.obvenex.paper;

import app.binding.PaperTypeAllActivityBinding;

import app.printer.PrinterUtils;

import app.support.GuideHelper;
import app.support.MmkvStorage;

import preview.PreviewStateStore;

import router.Router;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.bean.PaperTypeBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.paper.utils.PaperUtils.PaperType;
import com.obvenex.printer.R;

import paper.ui.PaperAdapter;
import paper.ui.PaperTypeAdapter;

import ui.dialog2.ConfirmDialog;

import app.listener.ConfirmDialogListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/printer/paper_type_all")
public class PaperTypeAllActivity extends BaseActivity {

    public PaperTypeAllActivityBinding binding;
    public PaperTypeAdapter typeAdapter;
    public PaperAdapter itemAdapter;
    /**
     * Filled once by loadPaperTypes and read by the tab listeners, highlightSelected and
     * findMatchingItem.
     */
    public List<PaperTypeBean> clearanceTypes = new ArrayList<>();
    public List<PaperTypeBean> continuityTypes = new ArrayList<>();
    /**
     * Paper stored under PAPER_INFO_SELECTED; it may be null, and then highlighting and the
     * showAll comparison are skipped.
     */
    public PaperInfoBean selectedPaper;
    public boolean showAll = false;
    public boolean selectChange;
    public boolean returnResult = false;
    public String router;
    /**
     * Group index remembered per tab, so switching tabs reopens that group. Only highlightSelected
     * sets these; otherwise they stay 0.
     */
    public int clearancePos;
    public int continuityPos;
    @Override
    public View viewBinding() {
        binding = PaperTypeAllActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        selectedPaper = MmkvStorage.getDefault().getParcelable("PAPER_INFO_SELECTED", PaperInfoBean.class);
        showAll = getIntent().getBooleanExtra("PaperTypeAll", false);
        selectChange = getIntent().getBooleanExtra("PaperSelectChange", false);
        returnResult = getIntent().getBooleanExtra("PaperSelectResult", false);
        router = getIntent().getStringExtra("Router");
        // Without a Router extra, applySelectedPaper navigates to the label editor route.
        if (TextUtils.isEmpty(router)) {
            router = "/app/edit_label";
        }

        // The adapters must exist before loadPaperTypes calls refreshItems, and highlightSelected
        // runs last so it can override the default first group.
        initAdapters();
        loadPaperTypes();
        highlightSelected();
        binding.mIvPaperChange.setVisibility(selectChange ? View.VISIBLE : View.GONE);
        binding.mIvPaperChange.setEnabled(selectChange);
        if (selectChange) {
            showGuide();
        }
    }

    public final void initAdapters() {
        binding.mRecyclerType.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        typeAdapter = new PaperTypeAdapter(new ArrayList<>());
        binding.mRecyclerType.setAdapter(typeAdapter);

        binding.mRecyclerContent.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        itemAdapter = new PaperAdapter();
        itemAdapter.setData(new ArrayList<PaperInfoBean>());
        binding.mRecyclerContent.setAdapter(itemAdapter);
    }

    private void loadPaperTypes() {
        // A null result leaves the list as it was, which is empty on first load.
        List<PaperTypeBean> list = PaperUtils.getPaperTypeList(PaperType.CLEARANCE_PAPER.getValue());
        if (list != null) {
            clearanceTypes.clear();
            clearanceTypes.addAll(list);
        }

        list = PaperUtils.getPaperTypeList(PaperType.CONTINUITY_PAPER.getValue());
        if (list != null) {
            continuityTypes.clear();
            continuityTypes.addAll(list);
        }

        // When getDevicePaper() returns 1 or 2, the tab bar is hidden and only the matching kind
        // is shown; any other value shows both tabs and starts on clearance.
        if (PrinterUtils.getCurrentDevice().getDevicePaper() == 1) {
            binding.mLayoutPaperType.setVisibility(View.GONE);
            selectPaperTypeTab(PaperType.CLEARANCE_PAPER.getValue());
            refreshItems(clearanceTypes, 0);
        } else if (PrinterUtils.getCurrentDevice().getDevicePaper() == 2) {
            binding.mLayoutPaperType.setVisibility(View.GONE);
            selectPaperTypeTab(PaperType.CONTINUITY_PAPER.getValue());
            refreshItems(continuityTypes, 0);
        } else {
            binding.mLayoutPaperType.setVisibility(View.VISIBLE);
            selectPaperTypeTab(PaperType.CLEARANCE_PAPER.getValue());
            refreshItems(clearanceTypes, 0);
        }
    }

    /**
     * Marks the group at position and fills the item pane from that group. position must be below
     * types.size() when the list is non-empty. An empty list clears the group pane but leaves the
     * item pane showing its previous data.
     */
    public final void refreshItems(List<PaperTypeBean> types, int position) {
        if (types == null) {
            return;
        }

        typeAdapter.setSelectedPosition(position);
        typeAdapter.setData(types);
        typeAdapter.notifyDataSetChanged();

        if (types.size() > 0) {
            itemAdapter.setData(types.get(position).getItems());
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds the stored paper in the list of its own kind, with the continuity list forced on Hp7
     * devices, then selects the group, tab and item that hold it. If no paper matches, it falls
     * back to the first group of that list.
     */
    public final void highlightSelected() {
        if (selectedPaper == null) {
            return;
        }
        if (clearanceTypes.size() < 1 && continuityTypes.size() < 1) {
            return;
        }
        List<PaperTypeBean> sourceTypes = PaperUtils.isContinuityType(selectedPaper.getType())
                ? continuityTypes
                : clearanceTypes;
        if (PrinterUtils.isHp7(PrinterUtils.getCurrentDeviceType())) {
            sourceTypes = continuityTypes;
        }
        List<PaperInfoBean> matchedItems = null;
        int matchedTypePos = 0;
        int matchedItemPos = 0;
        // break leaves only the inner loop, so the scan continues through later groups and a later
        // match overrides an earlier one.
        for (int index = 0; index < sourceTypes.size(); index++) {
            PaperTypeBean typeBean = sourceTypes.get(index);
            if (typeBean == null || typeBean.getItems() == null) {
                continue;
            }
            for (int itemIndex = 0; itemIndex < typeBean.getItems().size(); itemIndex++) {
                PaperInfoBean item = typeBean.getItems().get(itemIndex);
                if (item.isSame(selectedPaper)) {
                    matchedItems = typeBean.getItems();
                    matchedTypePos = index;
                    matchedItemPos = itemIndex;
                    if (PaperUtils.isContinuityType(selectedPaper.getType())) {
                        continuityPos = matchedTypePos;
                    } else {
                        clearancePos = matchedTypePos;
                    }
                    refreshItems(sourceTypes, matchedTypePos);
                    selectPaperTypeTab(selectedPaper.getType());
                    break;
                }
            }
        }
        // No match: show group 0 and check the tab that belongs to the list that was searched.
        if (matchedItems == null && sourceTypes.size() > 0) {
            matchedItems = sourceTypes.get(0).getItems();
            refreshItems(sourceTypes, 0);
            selectPaperTypeTab(sourceTypes == continuityTypes ? PaperType.CONTINUITY_PAPER.getValue() : PaperType.CLEARANCE_PAPER.getValue());
        }
        itemAdapter.setData(matchedItems);
        itemAdapter.setSelected(selectedPaper);
        // matchedItemPos stays 0 when nothing matched, so the list scrolls to the top.
        binding.mRecyclerContent.smoothScrollToPosition(matchedItemPos);
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * The two boxes act like a radio pair; any value other than clearance checks the continuity
     * box.
     */
    public final void selectPaperTypeTab(int value) {
        if (PaperType.CLEARANCE_PAPER.getValue() == value) {
            binding.mBoxClearance.setChecked(true);
            binding.mBoxContinue.setChecked(false);
        } else {
            binding.mBoxClearance.setChecked(false);
            binding.mBoxContinue.setChecked(true);
        }
    }

    @Override
    public void setListener() {
        //返回
        binding.mLayoutBack.setOnClickListener(view -> finish());
        //自定义纸张
        binding.mLayoutTitle.setOnClickListener(view -> {
            // The "toCus" marker is left for the calling screen, which receives RESULT_OK and can
            // then open the custom paper screen.
            MmkvStorage.getDefault().putString("CHANGE_PAPER_TYPE_SELECT", "toCus");
            setResult(RESULT_OK);
            finish();
        });
        //选项卡切换
        binding.mBoxContinue.setOnClickListener(view-> {
            selectPaperTypeTab(PaperType.CONTINUITY_PAPER.getValue());
            refreshItems(continuityTypes, continuityPos);
        });
        //选项卡切换
        binding.mBoxClearance.setOnClickListener(view-> {
            selectPaperTypeTab(PaperType.CLEARANCE_PAPER.getValue());
            refreshItems(clearanceTypes, clearancePos);

        });
        //分组列表事件
        typeAdapter.setListener((list, position) -> {
            itemAdapter.setData(list);
            itemAdapter.notifyDataSetChanged();
        });
        //列表选项事件
        itemAdapter.setListener(bean -> {
            // The lookup returns the instance held in the group lists, so the width change below
            // modifies that shared object.
            PaperInfoBean paperInfo = findMatchingItem(itemAdapter.getSelected());
            if (paperInfo != null) {
                if (PaperUtils.isContinuityType(paperInfo.getType())) {
                    // Continuous paper takes its width from the preview state: 0 when auto length
                    // is on, otherwise the stored length.
                    if (PreviewStateStore.isAutoLength()) {
                        paperInfo.setWidth(0);
                    } else {
                        paperInfo.setWidth(PreviewStateStore.getLength());
                    }
                }
                // showAll mode compares against the stored paper, when there is one, before applying.
                if (showAll && selectedPaper != null) {
                    checkPaperChange();
                    return;
                }
                applySelectedPaper(paperInfo);
            }

        });
    }

    /**
     * Searches only the checked tab's groups and returns the first paper isSame reports equal, or
     * null if none matches.
     */
    private PaperInfoBean findMatchingItem(PaperInfoBean target) {
        List<PaperTypeBean> sourceTypes = binding.mBoxClearance.isChecked() ? clearanceTypes : continuityTypes;
        for (int i = 0; i < sourceTypes.size(); i++) {
            PaperTypeBean typeBean = sourceTypes.get(i);
            List<PaperInfoBean> items = typeBean.getItems();
            for (PaperInfoBean item : items) {
                if (item.isSame(target)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Paper of a different kind opens showChangeDialog. Paper of the same kind and size is applied
     * at once; any other paper opens showTypeChangeDialog. Example: stored gap 40x30 against
     * chosen gap 40x40 asks for confirmation, while stored continuous width 50 against chosen
     * continuous width 50 is applied at once. The flag passed on is whether the chosen paper is
     * continuous.
     */
    public final void checkPaperChange() {
        PaperInfoBean paperInfo = findMatchingItem(itemAdapter.getSelected());
        // This lookup is the same one the tap listener already checked for null before calling
        // here.
        boolean checkContinuity = PaperUtils.isContinuityType(paperInfo.getType());
        if (PaperUtils.isContinuityType(selectedPaper.getType()) != checkContinuity) {
            showChangeDialog(paperInfo, checkContinuity);
        } else if ((!PaperUtils.isContinuityType(selectedPaper.getType()) && selectedPaper.getHeight() == paperInfo.getHeight() && selectedPaper.getWidth() == paperInfo.getWidth())
                || (PaperUtils.isContinuityType(selectedPaper.getType()) && (selectedPaper.getHeight() == paperInfo.getHeight() || selectedPaper.getWidth() == paperInfo.getWidth()))) {
            // same kind: continuous paper needs one matching side, gap paper both
            finishWithPaper(paperInfo, checkContinuity);
        } else {
            showTypeChangeDialog(paperInfo, checkContinuity);
        }
    }

    /**
     * Clears the custom business paper, so a preset now replaces it. In result mode the caller is
     * only told RESULT_OK; otherwise PAPER_INFO_SELECTED is also written before navigating to
     * router.
     */
    private void applySelectedPaper(PaperInfoBean paperInfo) {
        PaperUtils.saveBusinessPaper(null);
        PaperUtils.saveSelectedPaper(paperInfo);
        if (returnResult) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        MmkvStorage.getDefault().putParcelable("PAPER_INFO_SELECTED", paperInfo);
        Router.build(router).navigation();
        finish();
    }

    public final void finishWithPaper(PaperInfoBean paperInfo, Boolean currentPaperTypeChange) {
        if (paperInfo == null) {
            return;
        }
        // For continuous paper with auto length, the printable size along the feed is zeroed:
        // printH when isRotated0 holds, otherwise printW.
        if (currentPaperTypeChange && PreviewStateStore.isAutoLength()) {
            if (PrinterUtils.isRotated0(paperInfo)) {
                paperInfo.setPrintH(0);
            } else {
                paperInfo.setPrintW(0);
            }
        }
        applySelectedPaper(paperInfo);
    }

    /**
     * Cancel does nothing and leaves this screen open for another choice.
     */
    public final void showTypeChangeDialog(PaperInfoBean paperInfo, boolean currentPaperTypeChange) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.showMessage(getResources().getString(R.string.txt_change_paper_type_tips));
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                finishWithPaper(paperInfo, currentPaperTypeChange);
            }
        });
        dialog.show();
    }

    /**
     * The message depends on the stored paper's kind; confirming applies targetPaper just as a
     * direct match would.
     */
    public final void showChangeDialog(PaperInfoBean targetPaper, boolean currentPaperTypeChange) {
        ConfirmDialog exitDialog = new ConfirmDialog(this);
        if (PaperUtils.isContinuityType(selectedPaper.getType())) {
            exitDialog.showMessageWithAction(this.getString(R.string.txt_change_paper_title_clearance), this.getString(R.string.txt_change_paper_tip));
        } else {
            exitDialog.showMessageWithAction(this.getString(R.string.txt_change_paper_continue), this.getString(R.string.txt_change_paper_tip));
        }
        exitDialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                finishWithPaper(targetPaper, currentPaperTypeChange);
            }
        });
        exitDialog.show();
    }

    /**
     * Highlights mLayoutTitle with the paper-change guide layout under the key TAG_PAPER_CHANGE.
     */
    public void showGuide() {
        int[] mCornerRadius = new int[]{8};
        int[] mItemLocation = new int[]{12};
        GuideHelper.showTipsForViews(this, 0, mCornerRadius, mItemLocation, R.layout.guidance_paper_change, "TAG_PAPER_CHANGE", binding.mLayoutTitle);
    }
}
