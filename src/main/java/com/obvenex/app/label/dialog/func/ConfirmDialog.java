/*
 * Shows a bottom-anchored, full-width popup with two tappable text items. Tapping either one
 * closes the dialog first and then passes the choice to the listener, if one is set. Each click
 * reads the listener field when it happens, so a listener set through setListener after
 * construction is still used. Back or an outside tap cancels the dialog without calling the
 * listener.
 */
package com.obvenex.app.label.dialog.func;

import app.binding3.TextPairBinding;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import listeners.ConfirmListener;
import com.obvenex.app.R;

public class ConfirmDialog extends Dialog {
    public TextPairBinding binding;
    public ConfirmListener listener;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.PopupDialogTheme);
        // setupWindow must run first, because it creates the binding whose views setupListeners
        // attaches clicks to.
        setupWindow();
        setupListeners();
    }

    public final void setupWindow() {
        binding = TextPairBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.PopupDialogAnimation);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public final void setupListeners() {
        binding.textOne.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onTextOneClick();
            }
        });
        binding.textTwo.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onTextTwoClick();
            }
        });
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

}
