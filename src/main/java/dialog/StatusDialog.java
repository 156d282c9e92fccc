/*
 * Built once with its binding; OK only dismisses it, and a touch outside does not close it.
 * updateStatus can be called on every printer status change. It resets all five icons from the
 * flags and shows the dialog only when it is not already up, so repeated calls just refresh the
 * icons of the shown dialog.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.View;

import app.binding.PrinterDeviceStatusDialogBinding;

import com.obvenex.printer.R;

/**
 * The printer's fault states (PrinterManager.updateStatus): one icon per fault that is set. Flags
 * 8 to 12 are lid open, low battery, overheated, paper out and cutter not ready.
 */
public class StatusDialog extends Dialog {
    public PrinterDeviceStatusDialogBinding binding;

    public StatusDialog(Activity activity) {
        super(activity, R.style.StyleDialog);
        binding = PrinterDeviceStatusDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        binding.tvOk.setOnClickListener(v -> dismiss());
    }

    /**
     * Shows the dialog (if it is not showing) with the icons of the faults set in flags.
     */
    public void updateStatus(SparseBooleanArray flags) {
        // SparseBooleanArray.get returns false for a missing key, so a flag that was never set
        // hides its icon. Every icon is set on each call, so a fault that has cleared disappears
        // on the next update.
        binding.ivUncapped.setVisibility(flags.get(8) ? View.VISIBLE : View.GONE);
        binding.ivBattery.setVisibility(flags.get(9) ? View.VISIBLE : View.GONE);
        binding.ivTemperature.setVisibility(flags.get(10) ? View.VISIBLE : View.GONE);
        binding.ivPaperless.setVisibility(flags.get(11) ? View.VISIBLE : View.GONE);
        binding.ivCutter.setVisibility(flags.get(12) ? View.VISIBLE : View.GONE);
        if (!isShowing()) {
            show();
        }
    }
}
