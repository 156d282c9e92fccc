/*
 * Holds typed references to the common_tips_dialog layout: a RelativeLayout root, a CheckBox, an
 * inner LinearLayout, four TextViews and the mViewLine view. inflate builds the tree and bind
 * looks up the seven children by id, keeping them in final fields. Callers use these fields in
 * place of their own findViewById calls.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonTipsDialogBinding implements ViewBinding {
    @NonNull
    public final CheckBox mBoxKnow;
    @NonNull
    public final LinearLayout mLayoutRoot;
    @NonNull
    public final TextView mTvContent;
    @NonNull
    public final TextView mTvLeft;
    @NonNull
    public final TextView mTvRight;
    @NonNull
    public final TextView mTvTips;
    @NonNull
    public final View mViewLine;
    @NonNull
    public final RelativeLayout rootView;

    public CommonTipsDialogBinding(@NonNull RelativeLayout relativeLayout, @NonNull CheckBox checkBox, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull View view) {
        this.rootView = relativeLayout;
        this.mBoxKnow = checkBox;
        this.mLayoutRoot = linearLayout;
        this.mTvContent = textView;
        this.mTvLeft = textView2;
        this.mTvRight = textView3;
        this.mTvTips = textView4;
        this.mViewLine = view;
    }

    @NonNull
    public static CommonTipsDialogBinding bind(@NonNull View view) {
        // Seven lookups are nested in field order, each guarded by a null check; i is reassigned
        // before each one, so with mTvLeft absent the chain stops at the fourth lookup and i is
        // R.id.mTvLeft.
        int i = R.id.mBoxKnow;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, i);
        if (checkBox != null) {
            i = R.id.mLayoutRoot;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.mTvContent;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.mTvLeft;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.mTvRight;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = R.id.mTvTips;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView4 != null) {
                                i = R.id.mViewLine;
                                // mViewLine is typed as a plain View, so any widget type with that
                                // id is accepted without a cast.
                                View findViewById = ViewBindings.findChildViewById(view, i);
                                if (findViewById != null) {
                                    // Every child has been found by this point; the root is cast
                                    // to RelativeLayout, and any other root type throws
                                    // ClassCastException.
                                    return new CommonTipsDialogBinding((RelativeLayout) view, checkBox, linearLayout, textView, textView2, textView3, textView4, findViewById);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup reaches this line; the message carries the full resource name derived
        // from i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CommonTipsDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CommonTipsDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the returned root is the dialog's own view, and the optional
        // addView attaches it afterwards. A true z needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.common_tips_dialog, viewGroup, false);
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
