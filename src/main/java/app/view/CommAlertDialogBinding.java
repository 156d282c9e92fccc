/*
 * Holds typed references to the views of the comm_alert_dialog layout. inflate builds the tree and
 * hands its root to bind, which resolves mLine and the four text views by id. It stores them in
 * final fields, so each binding stays tied to the tree it was built from.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommAlertDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View mLine;
    @NonNull
    public final TextView mTvClose;
    @NonNull
    public final TextView mTvConfirm;
    @NonNull
    public final TextView mTvContent;
    @NonNull
    public final TextView mTvHint;

    public CommAlertDialogBinding(@NonNull LinearLayout linearLayout, @NonNull View view, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.mLine = view;
        this.mTvClose = textView;
        this.mTvConfirm = textView2;
        this.mTvContent = textView3;
        this.mTvHint = textView4;
    }

    @NonNull
    public static CommAlertDialogBinding bind(@NonNull View view) {
        // i always holds the id being looked up, and each nested check advances it; when a lookup
        // fails, i still names the missing view, e.g. a missing mTvConfirm leaves i at
        // R.id.mTvConfirm for the exception message.
        int i = R.id.mLine;
        View findViewById = ViewBindings.findChildViewById(view, i);
        if (findViewById != null) {
            i = R.id.mTvClose;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.mTvConfirm;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.mTvContent;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.mTvHint;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView4 != null) {
                            // The root is cast to LinearLayout without a check, so bind must
                            // receive a tree whose top element is a LinearLayout, or it throws
                            // ClassCastException.
                            return new CommAlertDialogBinding((LinearLayout) view, findViewById, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CommAlertDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CommAlertDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false still lets the parent supply layout params, and bind
        // then gets the inflated root rather than the parent. Attaching is a separate step that
        // needs a non-null parent whenever z is true.
        View inflate = layoutInflater.inflate(R.layout.comm_alert_dialog, viewGroup, false);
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
