/*
 * Shows two seek bars in a bottom-anchored dialog and turns their integer progress into a signed
 * brightness and a fractional contrast. The constructor sets the ranges and midpoints, shows the
 * starting values and then attaches one shared change listener. That listener refreshes both
 * labels and forwards both values to the OnAdjustListener if one is set.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import app.ui.binding.PuzzleAdjustDialogBinding;

import com.brimera.puzzle.R;

/**
 * Bottom sheet of the picture editor's brightness and contrast. Brightness runs from -100 to 100
 * (0 keeps the picture), contrast from 0 to 2 (1 keeps it); every move of either bar reports both.
 */
public class AdjustDialog extends Dialog {
    public interface OnAdjustListener {
        void onAdjust(int brightness, float contrast);
    }

    /**
     * Half the brightness bar's span; progress 0..200 maps to progress minus 100, so progress 150
     * gives brightness 50.
     */
    public static final int BRIGHTNESS_RANGE = 100;
    /**
     * Progress steps per unit of contrast; the bar runs 0..100, so progress 75 gives 75 / 50 =
     * 1.5.
     */
    public static final int CONTRAST_STEPS = 50;

    public PuzzleAdjustDialogBinding binding;
    public OnAdjustListener listener;

    public AdjustDialog(Activity activity) {
        super(activity, R.style.BottomDialog);
        binding = PuzzleAdjustDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
        }
        binding.seekBrightness.setMax(BRIGHTNESS_RANGE * 2);
        // Starting at the midpoints gives brightness 0 and contrast 1; the change listener is not
        // attached yet, so these calls report nothing.
        binding.seekBrightness.setProgress(BRIGHTNESS_RANGE);
        binding.seekContrast.setMax(CONTRAST_STEPS * 2);
        binding.seekContrast.setProgress(CONTRAST_STEPS);
        showValues();
        SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showValues();
                if (listener != null) {
                    listener.onAdjust(getBrightness(), getContrast());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        binding.seekBrightness.setOnSeekBarChangeListener(change);
        binding.seekContrast.setOnSeekBarChangeListener(change);
    }

    public int getBrightness() {
        return binding.seekBrightness.getProgress() - BRIGHTNESS_RANGE;
    }

    public float getContrast() {
        return binding.seekContrast.getProgress() / (float) CONTRAST_STEPS;
    }

    private void showValues() {
        binding.tvMaxBrightness.setText(String.valueOf(getBrightness()));
        // Locale.US keeps a dot as the decimal separator, so the starting contrast shows as 1.00.
        binding.tvMaxContrast.setText(String.format(java.util.Locale.US, "%.2f", getContrast()));
    }

    public void setOnAdjustListener(OnAdjustListener listener) {
        this.listener = listener;
    }
}
