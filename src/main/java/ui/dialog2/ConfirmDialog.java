/*
 * A confirmation dialog with cancel and OK buttons that back press and outside taps cannot close.
 * The constructor inflates the layout and then wires both buttons; each button notifies the
 * optional listener and then dismisses. Callers choose one of two message layouts and may hide the
 * cancel button.
 */
package ui.dialog2;

import app.binding.ChangePaperTipDialogBinding;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.listener.ConfirmDialogListener;

public class ConfirmDialog extends Dialog {

    public ChangePaperTipDialogBinding binding;
    public ConfirmDialogListener listener;

    public ConfirmDialog(Context context) {
        super(context, com.obvenex.printer.R.style.AlertDialogTheme);
        // initBinding must run before bindClickListeners, because the listeners are attached to
        // views that the binding creates.
        initBinding();
        bindClickListeners();
    }

    /**
     * 隐藏取消和分割线
     */
    public void hideButtons() {
        binding.viewLine.setVisibility(View.GONE);
        binding.tvCancel.setVisibility(View.GONE);
    }

    public final void initBinding() {
        binding = ChangePaperTipDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Back press and outside touches are ignored, so the dialog closes only through its two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 普通文字显示
     */
    public void showMessage(String message) {
        binding.tvContent.setText(message);
        binding.tvContent.setGravity(Gravity.LEFT);
        binding.tvContentTips.setVisibility(View.GONE);
    }

    /**
     * 文字显示，下面还有一行描述
     */
    public void showMessageWithAction(String message, String action) {
        binding.tvContent.setText(message);
        binding.tvContent.setGravity(Gravity.CENTER);
        binding.tvContentTips.setText(action);
        binding.tvContentTips.setVisibility(View.VISIBLE);
    }

    public final void bindClickListeners() {
        // With no listener set, either button still dismisses the dialog.
        binding.tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
        binding.tvOk.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

}
