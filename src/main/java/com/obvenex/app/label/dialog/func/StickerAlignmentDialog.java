/*
 * A fragment panel of six alignment buttons and four press pads that forward choices to a
 * FragmentHost. Pad presses report LEFT, TOP, RIGHT or BOTTOM positions and are switched onto the
 * UI thread before the host is called. Buttons report alignments through onClick. initData reads a
 * flag from the arguments and, depending on PrinterUtils.isRotated0 for the selected paper,
 * enables or disables either the top/middle/bottom trio or the left/middle/right trio. The host is
 * read at event time, so setAlignmentListener may be called after creation.
 */
package com.obvenex.app.label.dialog.func;

import app.binding3.PressPadBinding;

import android.os.Bundle;
import android.view.View;

import app.ui.ViewClicks;

import com.obvenex.core.base.BaseFragment;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.sticker.type.StickerAlignment;
import com.obvenex.sticker.type.StickerPosition;

import app.printer.PrinterUtils;

import app.listener.FragmentHost;
import com.obvenex.app.R;

public class StickerAlignmentDialog extends BaseFragment implements View.OnClickListener {
    public PressPadBinding binding;
    public FragmentHost listener;

    public static StickerAlignmentDialog newInstance() {
        // The default enables the alignment buttons.
        return newInstanceWithHorizontal(true);
    }

    public static StickerAlignmentDialog newInstanceWithHorizontal(boolean enableHor) {
        Bundle args = new Bundle();
        // The key "enabelHor" must match the one read in initData exactly.
        args.putBoolean("enabelHor", enableHor);
        StickerAlignmentDialog fragment = new StickerAlignmentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initListener() {
        ViewClicks.throttleClicksDefault(this, binding.buttonSix, binding.buttonFive, binding.buttonFour, binding.buttonOne, binding.buttonTwo, binding.buttonThree);
        // runOnUiThread makes the host call on the main thread, whatever thread the pad's click
        // callback uses. requireActivity throws if the fragment is detached.
        binding.pressTwo.setClickListener(() -> this.requireActivity().runOnUiThread(() -> {
            if (listener != null) {
                listener.onPosition(StickerPosition.LEFT);
            }
        }));
        binding.pressFour.setClickListener(() -> this.requireActivity().runOnUiThread(() -> {
            if (listener != null) {
                listener.onPosition(StickerPosition.TOP);
            }
        }));
        binding.pressThree.setClickListener(() -> this.requireActivity().runOnUiThread(() -> {
            if (listener != null) {
                listener.onPosition(StickerPosition.RIGHT);
            }
        }));
        binding.pressOne.setClickListener(() -> this.requireActivity().runOnUiThread(() -> {
            if (listener != null) {
                listener.onPosition(StickerPosition.BOTTOM);
            }
        }));
    }

    @Override
    public View createContentView() {
        binding = PressPadBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        boolean enabelHor = getArguments().getBoolean("enabelHor");
        updateButtonStates(enabelHor);
    }

    public void setAlignmentListener(FragmentHost confirmListener) {
        this.listener = confirmListener;
    }

    private void updateButtonStates(boolean isHorizontal) {
        // 1. 防御性校验：避免 binding 为空或视图未初始化导致崩溃
        if (null == binding || null == binding.buttonOne) {
            // Returns before touching any view until the binding exists.
            return;
        }

        // 2. 获取纸张信息
        PaperInfoBean paperInfo = PaperUtils.getSelectedPaperInfo();

        // 3. 判断是否为竖向排列
        final boolean isVerticalLayout = (paperInfo != null) && PrinterUtils.isRotated0(paperInfo);

        // A null paper info counts as not vertical, so the left/middle/right trio is used. Only
        // one trio changes per call, and the other keeps its layout state.
        if (isVerticalLayout) {
            // --- 场景 A：竖向 (Top, Ver_Middle, Bottom) ---

            // 状态控制
            binding.buttonSix.setEnabled(isHorizontal);
            // Example: a vertical layout with the flag false disables top, middle and bottom and
            // shows their off icons.
            binding.buttonFive.setEnabled(isHorizontal);
            binding.buttonFour.setEnabled(isHorizontal);

            // 图标切换
            binding.buttonSix.setImageResource(isHorizontal ? R.mipmap.ic_align_top_on : R.mipmap.ic_align_top_off);
            binding.buttonFive.setImageResource(isHorizontal ? R.mipmap.ic_align_ver_middle_on : R.mipmap.ic_align_ver_middle_off);
            binding.buttonFour.setImageResource(isHorizontal ? R.mipmap.ic_align_bottom_on : R.mipmap.ic_align_bottom_off);
        } else {
            // --- 场景 B：横向 (Left, Hor_Middle, Right) ---

            // 状态控制
            binding.buttonOne.setEnabled(isHorizontal);
            // Example: a horizontal layout with the flag true enables left, middle and right and
            // shows their on icons.
            binding.buttonTwo.setEnabled(isHorizontal);
            binding.buttonThree.setEnabled(isHorizontal);

            // 图标切换
            binding.buttonOne.setImageResource(isHorizontal ? R.mipmap.ic_align_left_on : R.mipmap.ic_align_left_off);
            binding.buttonTwo.setImageResource(isHorizontal ? R.mipmap.ic_align_hor_middle_on : R.mipmap.ic_align_hor_middle_off);
            binding.buttonThree.setImageResource(isHorizontal ? R.mipmap.ic_align_right_on : R.mipmap.ic_align_right_off);
        }
    }

    @Override
    public void onClick(View v) {
        // Each id maps to one alignment. Disabled buttons receive no clicks, so disabled
        // alignments are never reported.
        if (v.getId() == R.id.button_six) {
            if (null != listener) {
                listener.onAlignment(StickerAlignment.TOP);
            }
            return;
        }
        if (v.getId() == R.id.button_five) {
            if (null != listener) {
                listener.onAlignment(StickerAlignment.VER_MIDDLE);
            }
            return;
        }
        if (v.getId() == R.id.button_four) {
            if (null != listener) {
                listener.onAlignment(StickerAlignment.BOTTOM);
            }
            return;
        }

        if (v.getId() == R.id.button_one) {
            if (null != listener) {
                listener.onAlignment(StickerAlignment.LEFT);
            }
            return;
        }
        if (v.getId() == R.id.button_two) {
            if (null != listener) {
                listener.onAlignment(StickerAlignment.HOR_MIDDLE);
            }
            return;
        }
        if (v.getId() == R.id.button_three) {
            if (null != listener) {
                listener.onAlignment(StickerAlignment.RIGHT);
            }
            return;
        }
    }
}
