/*
 * Shows two centred seek bars for brightness and contrast and turns their positions into values
 * for a FilterListener. Stored levels have 50 as neutral, and each bar position is the level minus
 * 50. While a bar is dragged, onAdjusting receives the current light amount and contrast ratio.
 * When the drag ends, onAdjustEnd receives them again and the matching level-changed callback
 * receives the new level to store. Clicks on the four rows are passed on to the TextListener.
 */
package com.obvenex.app.label.dialog.func;

import app.binding3.SeekBarPanelBinding;

import app.ui.ViewClicks;

import android.os.Bundle;
import android.view.View;

import com.obvenex.app.R;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.view.CenteredSeekBar;

import listener.FilterListener;
import listener.TextListener;

/**
 * 调节
 */
public class AdjustFragment extends BaseFragment implements View.OnClickListener {

    private SeekBarPanelBinding binding;

    //亮度
    private int lightLevel;
    /**
     * 0 light and a ratio of 1 are neutral. initView sets these from the stored levels.
     */
    private int lightAmount = 0;
    //对比度
    private int contrastLevel;
    private float contrastRatio = 1f;
    private int contrastAmount = 0;

    private FilterListener adjustListener;
    private TextListener buttonListener;

    /**
     * The two levels are stored under the "lightSize" and "contrastSize" keys that initView reads
     * back.
     */
    public static AdjustFragment newInstance(boolean openKeyboard, int lightLevel, int contrastLevel) {
        Bundle args = new Bundle();
        args.putBoolean("openKeyboard", openKeyboard);
        args.putInt("lightSize", lightLevel);
        args.putInt("contrastSize", contrastLevel);
        AdjustFragment fragment = new AdjustFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        int lightValue = getArguments().getInt("lightSize", 0);
        // A level of 0 is treated as absent and becomes neutral 50. Level 70 gives position 20;
        // level 0 gives position 0, not -50.
        lightValue = (lightValue == 0 ? 50 : lightValue) - 50;
        int contrastValue = getArguments().getInt("contrastSize", 0);
        contrastValue = (contrastValue == 0 ? 50 : contrastValue) - 50;
        lightLevel = lightValue + 50;
        // The cast truncates toward zero: position 20 gives 6, and -7 gives -2.1, which becomes
        // -2.
        lightAmount = (int) (lightValue * 0.3);
        contrastLevel = contrastValue + 50;
        contrastAmount = contrastValue;
        // Above 50 the ratio is 1 + (level - 50) / 100, so level 70 gives 1.2. At or below 50 it
        // is 0.9 + level × 0.002, so level 50 gives 1.0, 25 gives 0.95 and 0 gives 0.9. This must
        // match the formula in seekBarTwo's listener.
        contrastRatio = contrastLevel > 50 ? ((contrastLevel - 50) * 0.01f + 1f) : ((contrastLevel * 0.1f) / 50f + 0.9f);

        binding.seekBarOne.setCurValue(lightValue);
        binding.seekBarTwo.setCurValue(contrastValue);
        binding.labelOne.setText(String.valueOf(lightValue));
        binding.labelTwo.setText(String.valueOf(contrastValue));

        binding.seekBarOne.setOnSeekBarChangeListener(new CenteredSeekBar.SeekBarChangeListener() {
            @Override
            public void onProgressChanged(int percent) {
                lightLevel = percent + 50;
                binding.labelOne.setText(String.valueOf(percent));

                // Sends the contrast ratio held from the other bar, so both adjustments always
                // arrive together.
                lightAmount = (int) (percent * 0.3);
                if (adjustListener != null) {
                    adjustListener.onAdjusting(lightAmount, contrastRatio);
                }
            }

            @Override
            public void onValueSet(int percent) {

            }

            @Override
            public void onStopTracking(int percent) {
                // Only the level is recomputed from percent; lightAmount is whatever the last
                // onProgressChanged left.
                lightLevel = percent + 50;
                if (adjustListener != null) {
                    adjustListener.onAdjustEnd(lightAmount, contrastRatio);
                    adjustListener.onLightLevelChanged(lightLevel);
                }
            }
        });


        binding.seekBarTwo.setOnSeekBarChangeListener(new CenteredSeekBar.SeekBarChangeListener() {
            @Override
            public void onProgressChanged(int percent) {
                contrastLevel = percent + 50;
                contrastAmount = percent;
                binding.labelTwo.setText(String.valueOf(contrastAmount));

                if (contrastLevel > 50) {
                    // Same piecewise formula as in initView.
                    contrastRatio = ((contrastLevel - 50) * 0.01f + 1f);
                } else {
                    contrastRatio = ((contrastLevel * 0.1f) / 50f + 0.9f);
                }

                if (adjustListener != null) {
                    adjustListener.onAdjusting(lightAmount, contrastRatio);
                }
            }

            @Override
            public void onValueSet(int percent) {

            }

            @Override
            public void onStopTracking(int percent) {
                // As with brightness, the ratio sent is the one set by the last onProgressChanged.
                contrastLevel = percent + 50;
                if (adjustListener != null) {
                    adjustListener.onAdjustEnd(lightAmount, contrastRatio);
                    adjustListener.onContrastLevelChanged(contrastLevel);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Registers this fragment's onClick for the four rows through ViewClicks.
        ViewClicks.throttleClicksDefault(this, binding.rowFour, binding.rowOne, binding.rowTwo, binding.rowThree);
    }

    @Override
    public View viewBinding() {
        binding = SeekBarPanelBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void setAdjustListener(FilterListener adjustListener) {
        this.adjustListener = adjustListener;
    }

    public void setButtonListener(TextListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public void onClick(View view) {
        // Each row id maps to the callback of the same name. A click does nothing while no
        // buttonListener is set.
        int id = view.getId();
        if (id == R.id.row_four) {
            if (buttonListener != null) {
                buttonListener.onRowFourClick();
            }
        } else if (id == R.id.row_one) {
            if (buttonListener != null) {
                buttonListener.onRowOneClick();
            }
        } else if (id == R.id.row_two) {
            if (buttonListener != null) {
                buttonListener.onRowTwoClick();
            }
        } else if (id == R.id.row_three) {
            if (buttonListener != null) {
                buttonListener.onRowThreeClick();
            }
        }
    }
}
