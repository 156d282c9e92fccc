/*
 * Lets the user define a custom gap paper by entering a name, width, height and black-mark flag,
 * and prefills those fields from the stored business paper. WidthWatcher and HeightWatcher clamp
 * the size fields a while after typing, and buildCustomPaper clamps them again on confirm. The
 * resulting paper is saved as both the business and the selected paper. The screen then either
 * returns RESULT_OK or navigates to router. Tapping the title writes "toAll" and returns, so the
 * caller can switch to the preset list.
 */
package com.obvenex.paper;

import app.binding.PaperTypeCusActivityBinding;

import app.support.GuideHelper;
import app.support.MmkvStorage;

import router.Router;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.ViewClicks;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.paper.utils.PaperUtils.PaperType;
import com.obvenex.printer.R;

import dev.utils.app.ResourceUtils;

import ui.dialog2.PaperHelpDialogFragment;

@Route(path = "/printer/paper_type_cus")
public class PaperTypeCusActivity extends BaseActivity implements View.OnClickListener {
    public PaperTypeCusActivityBinding binding;
    public PaperHelpDialogFragment sizeDialog;
    public boolean selectChange;
    public String router;
    public boolean selectResult;

    // gives the size watchers access to the input fields
    public static PaperTypeCusActivityBinding getBinding(PaperTypeCusActivity activity) {
        return activity.binding;
    }

    @Override
    public View viewBinding() {
        binding = PaperTypeCusActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        selectChange = getIntent().getBooleanExtra("PaperSelectChange", false);
        selectResult = getIntent().getBooleanExtra("PaperSelectResult", false);
        router = getIntent().getStringExtra("Router");
        binding.mIvPaperChange.setVisibility(selectChange ? View.VISIBLE : View.GONE);
        binding.mIvPaperChange.setEnabled(selectChange);
        if (TextUtils.isEmpty(router)) {
            router = "/app/edit_label";
        }

        PaperInfoBean cusPaperInfo = PaperUtils.getBusinessPaperInfo();
        if (cusPaperInfo != null) {
            binding.mEdName.setText(cusPaperInfo.getZhTitle());
            // The int cast drops fractions, so a stored width of 40.5 is shown as "40".
            binding.mEdWidth.setText((int) cusPaperInfo.getWidth() + "");
            binding.mEdLength.setText((int) cusPaperInfo.getHeight() + "");
            binding.mBoxMark.setChecked(cusPaperInfo.isBlackFlag());
        }
        if (selectChange) {
            showGuide();
        }
    }

    /**
     * Any RESULT_OK from a screen launched here is passed up by closing this one with RESULT_OK as
     * well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // These ids are the views that setListener routes here through throttled clicks.
        if (id == R.id.mLayoutBack) {
            finish();
        } else if (id == R.id.mLayoutTitle) {
            MmkvStorage.getDefault().putString("CHANGE_PAPER_TYPE_SELECT", "toAll");
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.mLayoutHelp) {
            sizeDialog = new PaperHelpDialogFragment();
            sizeDialog.show(getFragmentManager(), "cus");
        } else if (id == R.id.mTvComfirm) {
            PaperInfoBean paperInfoBean = buildCustomPaper();
            finishWithPaper(paperInfoBean);
        }
    }


    /**
     * Unlike the preset screen, this keeps the paper as the business paper, which initView
     * prefills from next time. The selected type is set to clearance only on the navigation path.
     */
    private void finishWithPaper(PaperInfoBean papeCussInfo) {
        PaperUtils.saveBusinessPaper(papeCussInfo);
        PaperUtils.saveSelectedPaper(papeCussInfo);
        if (selectResult) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        PaperUtils.saveSelectedPaperType(PaperType.CLEARANCE_PAPER);
        MmkvStorage.getDefault().putParcelable("PAPER_INFO_SELECTED", papeCussInfo);
        Router.build(router).navigation();
        finish();
    }

    /**
     * Empty fields default to width 40 and height 30, then width is clamped to 25 to 50 and height
     * to 25 to 80. Example: width "60" and empty height give 50 by 30, with printable area 46 by
     * 26.
     */
    public final PaperInfoBean buildCustomPaper() {
        String zhTitle = binding.mEdName.getText().toString();
        if (TextUtils.isEmpty(zhTitle)) {
            zhTitle = ResourceUtils.getString(R.string.txt_cus_lable);
        }

        String widthText = binding.mEdWidth.getText().toString();
        if (TextUtils.isEmpty(widthText)) {
            widthText = "40";
        }
        if (Float.valueOf(widthText) < 25f) {
            widthText = "25";
        } else if (Float.valueOf(widthText) > 50f) {
            widthText = "50";
        }

        String heightText = binding.mEdLength.getText().toString();
        if (TextUtils.isEmpty(heightText)) {
            heightText = "30";
        }
        if (Float.valueOf(heightText) < 25f) {
            heightText = "25";
        } else if (Float.valueOf(heightText) > 80f) {
            heightText = "80";
        }

        float width = Float.parseFloat(widthText);
        float height = Float.parseFloat(heightText);

        PaperInfoBean info = new PaperInfoBean();
        // The printable area starts 2 in from each edge and is 4 smaller in each dimension.
        info.setPrintX(2);
        info.setWidth(width);
        info.setPrintW(width - 4);

        info.setPrintY(2);
        info.setHeight(height);
        info.setPrintH(height - 4);

        info.setPrintH(height - 4);
        info.setColorNum(1);
        info.setType(PaperType.CLEARANCE_PAPER.getValue());
        info.setMaterial(PaperUtils.PaperMaterialType.SYNTHESIS_PAPER.getValue());
        info.setZhTitle(zhTitle);
        info.setBlackFlag(binding.mBoxMark.isChecked());
        info.setDieCutting(1.5f);
        info.setPaperIsCustom(1);
        return info;
    }

    public void showGuide() {
        int[] mCornerRadius = new int[]{8};
        int[] mItemLocation = new int[]{12};

        GuideHelper.showTipsForViews(this, 0, mCornerRadius, mItemLocation, R.layout.guidance_paper_change, "TAG_PAPER_CHANGE", binding.mLayoutTitle);
    }

    @Override
    public void setListener() {
        ViewClicks.throttleClicksDefault(this, binding.mLayoutTitle, binding.mLayoutHelp, binding.mTvComfirm, binding.mLayoutBack);
        // The watchers reach the fields through getBinding, so binding must already be inflated
        // here.
        binding.mEdWidth.addTextChangedListener(new WidthWatcher(this));
        binding.mEdLength.addTextChangedListener(new HeightWatcher(this));
    }
}
