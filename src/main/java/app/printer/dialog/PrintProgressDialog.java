/*
 * Modal dialog showing print progress as a number pair and a 0-100 bar. The caller sets a cancel
 * Runnable and calls updateProgress with the current and total counts; the cancel button runs that
 * Runnable and then dismisses.
 */
package app.printer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.obvenex.printer.R;

import app.binding.PrintWaitingDialogBinding;

/**
 * Progress of a print run (PrintTaskController): page n of total, and a cancel button that stops
 * the pages not yet sent.
 */
public class PrintProgressDialog extends Dialog {

    public PrintWaitingDialogBinding binding;
    public Runnable cancelListener;

    public PrintProgressDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogTheme);
        // Back and outside taps don't close it, so the cancel button is the only way the user can
        // close it, and it always runs the listener first.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        binding = PrintWaitingDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attrib = window.getAttributes();
        attrib.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attrib.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrib);
        binding.mTvTitle.setText(R.string.printing_please_wait);
        binding.mTvClose.setText(R.string.cancel);
        // A max of 100 matches the percent computed in updateProgress.
        binding.mProgress.setMax(100);
        binding.mTvClose.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.run();
            }
            // Dismisses even when no listener is set.
            dismiss();
        });
    }

    public void setCancelListener(Runnable cancelListener) {
        this.cancelListener = cancelListener;
    }

    /** current counts from 1; for example 2 of 4 shows "2/4" and half the bar. */
    public void updateProgress(int current, int total) {
        binding.mTvStart.setText(String.valueOf(current));
        binding.mTvEnd.setText("/" + total);
        // Integer percent: 1 of 3 gives 33, and a total of 0 gives 0 instead of dividing by zero.
        binding.mProgress.setProgress(total > 0 ? current * 100 / total : 0);
    }
}
