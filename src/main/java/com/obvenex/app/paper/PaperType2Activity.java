/*
 * Lets the user choose a paper from one or two PaperTypeFragment lists, one for clearance (gap or
 * fixed-height) papers and one for continuity papers, and hands the choice on. initView reads the
 * previous selection from MMKV and the intent flags, adds the fragments and picks the visible
 * panel; setListener routes each fragment's selection into applyPaper. applyPaper sets a
 * continuity paper's width and saves the paper. It then either checks the paper against the
 * previous one through matchPaperSelection, which may ask for confirmation, or goes straight to
 * deliverPaper. deliverPaper either returns RESULT_OK or navigates to routerPath, then finishes.
 */
package com.obvenex.app.paper;

import preview.PreviewStateStore;

import databinding.ActivityPaperType2Binding;
import app.printer.PrinterUtils;
import app.support.GuideHelper;
import app.support.MmkvStorage;
import app.support.FragmentUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import router.Router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.R;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;

import tracking.EventTracker;

import app.listener.ConfirmDialogListener;

import ui.dialog2.ConfirmDialog;

@Route(path = "/app/paper_type_all_2")
public class PaperType2Activity extends BaseActivity {
    /**
     * Stays null when onlyClearance is set, which is why setListener checks it.
     */
    public PaperTypeFragment continuityFragment;   // 连续类
    public PaperTypeFragment clearanceFragment;    // 间隔、定高
    public PaperInfoBean selectedPaper;            // 业务页选择的纸张，可能为连续或间隔类
    public boolean onlyClearance;                  // 只显示清废
    /**
     * When true, deliverPaper finishes with RESULT_OK instead of navigating.
     */
    public boolean paperSelectResult;
    /**
     * Destination opened by deliverPaper when no result is requested.
     */
    public String routerPath;
    /**
     * When true and a previous paper exists, a new choice is compared with it before being
     * delivered.
     */
    public boolean paperTypeAll;
    public boolean paperSelectChange;              // 纸张选择界面是否有更改、推荐用纸选项卡

    public ActivityPaperType2Binding binding;

    @Override
    public View viewBinding() {
        binding = ActivityPaperType2Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // May be null when nothing was stored; updatePaperTabs and the fragments' selectPaper both
        // return early on null.
        selectedPaper = MmkvStorage.getDefault().getParcelable("PAPER_INFO_SELECTED", PaperInfoBean.class);
        onlyClearance = getIntent().getBooleanExtra("OnlyClearance", false);
        paperSelectResult = getIntent().getBooleanExtra("PaperSelectResult", false);
        paperTypeAll = getIntent().getBooleanExtra("PaperTypeAll", false);
        paperSelectChange = getIntent().getBooleanExtra("PaperSelectChange", false);
        routerPath = getIntent().getStringExtra("Router");
        if (TextUtils.isEmpty(routerPath)) {
            // 默认到编辑标签页
            routerPath = "/app/edit_label";
        }
        // The clearance fragment is always created and added; the continuity one only outside
        // onlyClearance mode.
        clearanceFragment = new PaperTypeFragment(PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
        clearanceFragment.setUserVisibleHint(true);
        // Passed before the fragment has any types; selectPaper keeps it pending until a type list
        // arrives.
        clearanceFragment.selectPaper(selectedPaper);

        FragmentUtils.addFragment(getSupportFragmentManager(), clearanceFragment, binding.flClearance.getId());

        if (onlyClearance) {
            binding.viewTabLine.setVisibility(View.GONE);
            binding.rgPaperType.setVisibility(View.GONE);
            binding.flContinuity.setVisibility(View.GONE);
            binding.flClearance.setVisibility(View.VISIBLE);
            // The bottom tips flag is read only in onlyClearance mode.
            boolean tips = getIntent().getBooleanExtra("PaperBottomTips", false);
            if (tips) {
                clearanceFragment.showTips();
            }
        } else {
            binding.viewTabLine.setVisibility(View.VISIBLE);
            binding.rgPaperType.setVisibility(View.VISIBLE);
            continuityFragment = new PaperTypeFragment(PaperUtils.PaperType.CONTINUITY_PAPER.getCode());
            continuityFragment.setUserVisibleHint(true);
            continuityFragment.selectPaper(selectedPaper);
            FragmentUtils.addFragment(getSupportFragmentManager(), continuityFragment, binding.flContinuity.getId());
        }

        // 设备只支持一种纸张时隐藏类型切换
        if (PrinterUtils.getCurrentDevice().getDevicePaper() != 0) {
            // A non-zero device paper mode hides the tabs: 1 shows clearance, any other non-zero
            // value shows continuity, and this runs after the onlyClearance branch so it can
            // override it.
            binding.rgPaperType.setVisibility(View.GONE);
            if (PrinterUtils.getCurrentDevice().getDevicePaper() == 1) {
                binding.rbClearance.setChecked(true);
                binding.flClearance.setVisibility(View.VISIBLE);
                binding.flContinuity.setVisibility(View.GONE);
            } else {
                binding.rbContinuity.setChecked(true);
                binding.flClearance.setVisibility(View.GONE);
                binding.flContinuity.setVisibility(View.VISIBLE);
            }
        }
        // The change-paper row is shown, enabled and given its tip only when PaperSelectChange was
        // passed.
        binding.llPaperChange.setVisibility(paperSelectChange ? View.VISIBLE : View.GONE);
        binding.llPaperChange.setEnabled(paperSelectChange);
        if (paperSelectChange) {
            showPaperChangeTip();
        }
    }

    @Override
    public void setListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.rbClearance.setOnClickListener(v -> {
            binding.flClearance.setVisibility(View.VISIBLE);
            binding.flContinuity.setVisibility(View.GONE);
        });
        binding.rbContinuity.setOnClickListener(v -> {
            binding.flClearance.setVisibility(View.GONE);
            binding.flContinuity.setVisibility(View.VISIBLE);
        });

        binding.tvCustomPaper.setOnClickListener(view -> {
            // Records in MMKV that custom paper was requested and returns RESULT_OK without saving
            // any paper.
            MmkvStorage.getDefault().putString("CHANGE_PAPER_TYPE_SELECT", "toCus");
            setResult(Activity.RESULT_OK);
            finish();
        });

        if (clearanceFragment != null) {
            clearanceFragment.setOnPaperSelectListener(paper -> applyPaper(paper));
        }
        if (continuityFragment != null) {
            continuityFragment.setOnPaperSelectListener(paper -> applyPaper(paper));
        }

        // Checks the tab that matches the stored paper once listeners are set.
        updatePaperTabs(selectedPaper);
    }

    public final void updatePaperTabs(PaperInfoBean paper) {
        // Does nothing without a paper, or when the device fixes the paper mode, since initView
        // already chose the panel then.
        if (paper == null || PrinterUtils.getCurrentDevice().getDevicePaper() != 0) {
            return;
        }
        // onlyClearance forces the clearance tab even for a continuity paper.
        if (PaperUtils.PaperType.CLEARANCE_PAPER.getValue() == paper.getType()
                || onlyClearance) {
            binding.rbClearance.setChecked(true);
            binding.rbContinuity.setChecked(false);
            binding.flClearance.setVisibility(View.VISIBLE);
            binding.flContinuity.setVisibility(View.GONE);
        } else {
            binding.rbClearance.setChecked(false);
            binding.rbContinuity.setChecked(true);
            binding.flClearance.setVisibility(View.GONE);
            binding.flContinuity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 纸张选择结果切换
     *
     * @param paper 切换的纸张
     */
    public final void applyPaper(PaperInfoBean paper) {
        // A continuity paper takes its width from the preview state: 0 in auto-length mode,
        // otherwise the stored continuity width; other types keep theirs.
        if (PaperUtils.isContinuityType(paper.getType())) {
            if (PreviewStateStore.isAutoLength()) {
                paper.setWidth(0.0F);
            } else {
                paper.setWidth(PreviewStateStore.getContinuityWidth());
            }
        }
        // Saved here even if a dialog later cancels delivery; deliverPaper saves it again.
        PaperUtils.saveSelectedPaper(paper);
        if (paperTypeAll && selectedPaper != null) {
            matchPaperSelection(paper);
        } else {
            deliverPaper(paper);
        }
    }

    /**
     * 判断新选择纸张是否与原有纸张匹配
     *
     * @param paper 新选择的纸张
     */
    public final void matchPaperSelection(PaperInfoBean paper) {
        // Both papers must be of the same family. Fixed papers match only when width and height
        // both equal, continuity papers when either does: previous continuity 50×30 and new 50×40
        // finish at once, while fixed 50×30 against fixed 50×40 asks first. The new continuity
        // width has already been replaced in applyPaper.
        if (PaperUtils.isContinuityType(selectedPaper.getType()) == PaperUtils.isContinuityType(paper.getType())) {
            // 同属连续或固宽
            if ((!PaperUtils.isContinuityType(selectedPaper.getType()) && selectedPaper.getHeight() == paper.getHeight() && selectedPaper.getWidth() == paper.getWidth())
                    || (PaperUtils.isContinuityType(selectedPaper.getType()) && (selectedPaper.getHeight() == paper.getHeight() || selectedPaper.getWidth() == paper.getWidth()))) {
                // 纸张符合，继续使用原有设计
                finishWithPaper(paper);
            } else {
                // 纸张不符合，提示是否更新匹配页面
                showChangeTypeDialog(paper);
            }
        } else {
            // 连续转间隔、间隔转连续
            showConfirmTypeDialog(paper);
        }
    }

    /**
     * 选择界面结果确定
     */
    public final void finishWithPaper(PaperInfoBean paper) {
        if (paper != null) {
            // For a continuity paper in auto-length mode, printH is zeroed when
            // PrinterUtils.isRotated0 holds, otherwise printW.
            if (PaperUtils.isContinuityType(paper.getType()) && PreviewStateStore.isAutoLength()) {
                if (PrinterUtils.isRotated0(paper)) {
                    paper.setPrintH(0.0F);
                } else {
                    paper.setPrintW(0.0F);
                }
            }
            deliverPaper(paper);
        }
    }

    public final void showChangeTypeDialog(PaperInfoBean paper) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.showMessage(getResources().getString(R.string.paper_select_change_sure));
        dialog.setListener(new ConfirmDialogListener() {
            // Cancel leaves the activity open with nothing delivered, though applyPaper has
            // already saved the paper.
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                finishWithPaper(paper);
            }
        });
        dialog.show();
    }

    public final void showConfirmTypeDialog(PaperInfoBean paper) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        // The message depends on the direction of the switch: from continuity to a fixed area, or
        // the reverse.
        if (PaperUtils.isContinuityType(selectedPaper.getType())) {
            dialog.showMessageWithAction(getString(R.string.paper_select_change_area), getString(R.string.paper_select_change_area_sure));
        } else {
            dialog.showMessageWithAction(getString(R.string.paper_select_change_continuity), getString(R.string.paper_select_change_area_sure));
        }
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                finishWithPaper(paper);
            }
        });
        dialog.show();
    }

    public void showPaperChangeTip() {
        // The tip is anchored to the custom-paper button.
        GuideHelper.showTipsForViews(this,
                0,
                new int[]{8},
                new int[]{12},
                R.layout.layout_tips_paper_select,
                "TAG_PAPER_CHANGE",
                binding.tvCustomPaper);
    }

    public final void deliverPaper(PaperInfoBean paper) {
        // Clears the business-page paper before storing the new selection.
        PaperUtils.saveBusinessPaper(null);
        PaperUtils.saveSelectedPaper(paper);
        if (paperSelectResult) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // In navigation mode the paper is also written under PAPER_INFO_SELECTED, the key
            // initView reads next time.
            MmkvStorage.getDefault().putParcelable("PAPER_INFO_SELECTED", paper);
            // The event and print path are recorded only for the default edit-label route.
            if (TextUtils.equals(routerPath, "/app/edit_label")) {
                EventTracker.logEventWithParam("ClearanceFirstSelect", "Id", paper.getPaperId());
                MmkvStorage.getDefault().putString("event_print_path", "创建模板");
            }
            Router.path(routerPath).navigation();
            finish();
        }
    }
}
