/*
 * Holds typed references to the dialog_common_edit_text layout: a RelativeLayout root with a
 * LimitEditText, two ImageViews and two TextViews. inflate creates the tree and bind resolves each
 * child once by id, failing at once if the layout lacks any of them.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.R;
import com.obvenex.core.widget.LimitEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonEditTextDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final LimitEditText etContent;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivConfirm;
    @NonNull
    public final TextView tvContentLimit;
    @NonNull
    public final TextView tvTitle;

    public CommonEditTextDialogBinding(@NonNull RelativeLayout relativeLayout, @NonNull LimitEditText limitEditText, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.etContent = limitEditText;
        this.ivClose = imageView;
        this.ivConfirm = imageView2;
        this.tvContentLimit = textView;
        this.tvTitle = textView2;
    }

    @NonNull
    public static CommonEditTextDialogBinding bind(@NonNull View view) {
        // The lookups run in field order, and i is updated before each one; if iv_confirm is
        // absent, the chain stops there and i equals R.id.iv_confirm when the exception is built.
        int i = R.id.et_content;
        LimitEditText limitEditText = (LimitEditText) ViewBindings.findChildViewById(view, i);
        if (limitEditText != null) {
            i = R.id.iv_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.iv_confirm;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.tv_content_limit;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.tv_title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // The root view itself is cast, not looked up, so a layout whose top
                            // element is not a RelativeLayout fails with ClassCastException.
                            return new CommonEditTextDialogBinding((RelativeLayout) view, limitEditText, imageView, imageView2, textView, textView2);
                        }
                    }
                }
            }
        }
        // Only a null lookup reaches this line; getResourceName turns the numeric id into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CommonEditTextDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CommonEditTextDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only for layout params, because attachToRoot is false; adding the
        // view afterwards keeps bind working on the new root. A null parent with z set to true
        // fails at addView.
        View inflate = layoutInflater.inflate(R.layout.dialog_common_edit_text, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
