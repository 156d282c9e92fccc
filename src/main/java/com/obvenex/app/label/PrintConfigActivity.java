/*
 * Lets the user shift the print position horizontally and vertically in quarter steps and stores
 * both shifts in MMKV, with one pair per current printer device type. init loads the stored pair
 * into both the working and the saved copies. The four press buttons change only the working copy.
 * The save button writes the working copy, copies it into the saved pair and closes the screen.
 * refreshOffsetText shows both values and enables save only while the working and saved copies
 * differ.
 */
package com.obvenex.app.label;

import app.binding3.PressButtonsBinding;

import app.printer.PrinterUtils;

import app.support.MmkvStorage;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.obvenex.core.base.BaseActivity;

import java.text.DecimalFormat;

@Route(path = "/app/print_config")
public class PrintConfigActivity extends BaseActivity {

    private PressButtonsBinding binding;

    // 最大/最小偏移：+/- 5
    private final float maxOffset = 5f;
    /**
     * The bound is tested before stepping, so from 4.75 a press reaches exactly 5.00 and then
     * stops; a stored value off the quarter grid, such as 4.9, would step past it to 5.15.
     */
    private final float minOffset = -5f;

    // 每次点击的步进
    private final float offsetStep = 0.25f;

    private float horizontalOffset = 0f;
    private float verticalOffset = 0f;
    private float savedHorizontalOffset = 0f;
    private float savedVerticalOffset = 0f;

    /**
     * Always two decimals with at least one integer digit, e.g. 1 shows as "1.00" and -0.25 as
     * "-0.25".
     */
    private DecimalFormat offsetFormat = new DecimalFormat("#0.00");

    private void refreshOffsetText() {
        binding.textTwo.setText(offsetFormat.format(horizontalOffset));
        binding.textFour.setText(offsetFormat.format(verticalOffset));
        // Exact float comparison works here because 0.25 is exactly representable, so stepping
        // away and back returns to exactly the saved value and disables save again.
        binding.textFive.setEnabled(savedHorizontalOffset != horizontalOffset || savedVerticalOffset != verticalOffset);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The device type is appended to the key, so each printer type keeps its own offsets; 0 is
        // used when nothing is stored yet.
        float hor = MmkvStorage.getDefault().getFloat("OFFSET_HOR_VALUE" + PrinterUtils.getCurrentDeviceType(), 0f);
        float ver = MmkvStorage.getDefault().getFloat("OFFSET_VER_VALUE" + PrinterUtils.getCurrentDeviceType(), 0f);
        savedHorizontalOffset = hor;
        savedVerticalOffset = ver;
        horizontalOffset = hor;
        verticalOffset = ver;
        refreshOffsetText();
    }

    @Override
    public void setListener() {
        // 返回
        binding.titleBar.setOnClickListener(v -> finish());

        // 保存
        binding.textFive.setOnClickListener(v -> {
            MmkvStorage.getDefault().putFloat("OFFSET_HOR_VALUE" + PrinterUtils.getCurrentDeviceType(), horizontalOffset);
            MmkvStorage.getDefault().putFloat("OFFSET_VER_VALUE" + PrinterUtils.getCurrentDeviceType(), verticalOffset);
            savedHorizontalOffset = horizontalOffset;
            savedVerticalOffset = verticalOffset;
            refreshOffsetText();
            finish();
        });

        // 水平偏移 -/+
        binding.pressTwo.setClickListener(() -> {
            if (horizontalOffset > minOffset) {
                horizontalOffset -= offsetStep;
                // View.post queues the refresh on the UI thread, so it runs after this callback
                // returns.
                binding.textTwo.post(this::refreshOffsetText);
            }
        });

        binding.pressThree.setClickListener(() -> {
            if (horizontalOffset < maxOffset) {
                horizontalOffset += offsetStep;
                binding.textTwo.post(this::refreshOffsetText);
            }
        });

        // 垂直偏移 -/+
        binding.pressFour.setClickListener(() -> {
            if (verticalOffset > minOffset) {
                verticalOffset -= offsetStep;
                binding.textFour.post(this::refreshOffsetText);
            }
        });

        // pressOne raises and pressFour lowers the vertical offset.
        binding.pressOne.setClickListener(() -> {
            if (verticalOffset < maxOffset) {
                verticalOffset += offsetStep;
                binding.textFour.post(this::refreshOffsetText);
            }
        });
    }

    @Override
    public View viewBinding() {
        binding = PressButtonsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
