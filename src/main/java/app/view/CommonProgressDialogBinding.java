/*
 * Holds typed references to the dialog_common_progress layout: the message TextView and the
 * ProgressBar, plus the root LinearLayout under two names. bind resolves both children by id and
 * throws, naming the id, if either is missing.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonProgressDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout body;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView tvMessage;

    public CommonProgressDialogBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull ProgressBar progressBar) {
        this.rootView = linearLayout;
        this.body = linearLayout2;
        this.tvMessage = textView;
        this.progress = progressBar;
    }

    @NonNull
    public static CommonProgressDialogBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a wrong root type raises ClassCastException even
        // when both children exist.
        LinearLayout linearLayout = (LinearLayout) view;
        int i = R.id.message;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            // The progress bar uses the platform id android.R.id.progress rather than an app
            // resource, so the layout must declare it under that framework id.
            i = android.R.id.progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (progressBar != null) {
                // The same LinearLayout is passed twice, so body and rootView always refer to one
                // object.
                return new CommonProgressDialogBinding(linearLayout, linearLayout, textView, progressBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CommonProgressDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CommonProgressDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_common_progress, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
