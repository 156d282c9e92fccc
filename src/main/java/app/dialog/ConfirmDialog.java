/*
 * Shows a fixed-width, non-cancelable, centered dialog with a message, a confirm control and an
 * optional close icon, and forwards taps on either to a ConfirmListener. The constructor only
 * stores the text and the flag. Views are inflated and wired in onCreate, which Dialog runs on the
 * first show, so message and forceUpdate must be set before then. Neither click handler dismisses
 * the dialog; the listener decides what happens next.
 */
package app.dialog;

import app.binding3.ConstraintItemBinding;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import dev.utils.app.SizeUtils;
import com.obvenex.app.R;

/**
 * <pre>
 *     module : 确认对话框
 * </pre>
 */
public class ConfirmDialog extends Dialog {
    public ConstraintItemBinding binding;

    /**
     * Null is allowed; both click handlers skip the callback when no listener is set.
     */
    public ConfirmListener listener;
    public boolean         forceUpdate;
    public String          title;
    public String          message;

    /**
     * 构造函数
     */
    public ConfirmDialog(@NonNull Context context, String title, String message, boolean forceUpdate) {
        super(context, R.style.PopupDialogTheme);
        this.title = title;
        this.message = message;
        this.forceUpdate = forceUpdate;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ConstraintItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 290 dp converted to pixels; height -2 is WRAP_CONTENT, so the dialog grows with
        // the message.
        params.width = SizeUtils.dipConvertPx(290.0F);
        params.height = -2;
        window.setAttributes(params);
        binding.textSecondary.setText(message);
        // The close icon is made visible only when forceUpdate is false; otherwise it keeps the
        // visibility the layout gives it.
        if (!forceUpdate) {
            binding.iconView.setVisibility(View.VISIBLE);
        }
        binding.iconView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClickClose();
            }
        });
        binding.textPrimary.setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();

        void onClickClose();
    }
}
