/*
 * Dialog whose spinner layout is inflated through view binding. The one-argument constructor makes
 * it cancelable, and the two-argument one lets the caller choose. setMessage updates the text and
 * its visibility together.
 */
package com.obvenex.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.view.CommonProgressDialogBinding;

import com.obvenex.core.R;

/**
 * Progress dialog of BaseActivity and BaseFragment: a spinner with an optional message. Back
 * closes it only when it was built as cancelable.
 */
public class LoadingDialog extends Dialog {
    public CommonProgressDialogBinding binding;

    public LoadingDialog(@NonNull Context context) {
        this(context, true);
    }

    public LoadingDialog(@NonNull Context context, boolean cancelable) {
        super(context, R.style.StyleDialog);
        // Inflated before setContentView, so that its root becomes the content and
        // binding.tvMessage refers to the view that is shown.
        binding = CommonProgressDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(cancelable);
    }

    /**
     * An empty message hides the text line, leaving only the spinner.
     */
    public void setMessage(String message) {
        binding.tvMessage.setText(message);
        binding.tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
