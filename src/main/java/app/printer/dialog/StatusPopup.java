/*
 * Dialog with four fault lines toggled by setStatus; the caller positions the window, and a tap
 * outside dismisses it.
 */
package app.printer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import app.binding.DialogPrinterStateBinding;

import com.obvenex.printer.R;

/**
 * The printer's faults, shown under the status row of the printer detail screen (which places
 * the window): one line for each fault that is set.
 */
public class StatusPopup extends Dialog {
    public DialogPrinterStateBinding binding;

    public StatusPopup(Activity activity) {
        super(activity, R.style.StyleDialog);
        binding = DialogPrinterStateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        // Top-start gravity makes the x and y the caller sets count as offsets from the top-left
        // corner.
        getWindow().setGravity(Gravity.TOP | Gravity.START);
    }

    /**
     * Hidden lines use GONE so they take no space; with every flag false, the popup has no visible
     * line.
     */
    public void setStatus(boolean uncapped, boolean lowBattery, boolean overheated, boolean paperOut) {
        binding.tvUncapped.setVisibility(uncapped ? View.VISIBLE : View.GONE);
        binding.tvLowBattery.setVisibility(lowBattery ? View.VISIBLE : View.GONE);
        binding.tvTemperature.setVisibility(overheated ? View.VISIBLE : View.GONE);
        binding.tvPaperless.setVisibility(paperOut ? View.VISIBLE : View.GONE);
    }
}
