/*
 * Binds the summary_item layout: a RelativeLayout root holding two RelativeLayout sections and
 * three text views. bind looks each child up in order and throws a NullPointerException naming the
 * first missing ID. inflate and inflateAndAttach inflate the layout, optionally add it to a
 * parent, and pass it to bind. The root fills both rootLayout and mainLayout.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final RelativeLayout specLayout;

    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView specView;

    @NonNull
    public final TextView prefixView;

    public SummaryItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootLayout = relativeLayout;
        this.containerLayout = relativeLayout2;
        this.specLayout = relativeLayout3;
        this.mainLayout = relativeLayout4;
        this.nameView = textView;
        this.specView = textView2;
        this.prefixView = textView3;
    }

    @NonNull
    public static SummaryItemBinding bind(@NonNull View view) {
        // i is set before each lookup so the exception reports the first absent view. For example,
        // if layoutName and layoutSpec exist but tvNameVal does not, the message names tvNameVal.
        int i = R.id.layoutName;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layoutName);
        if (relativeLayout != null) {
            i = R.id.layoutSpec;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layoutSpec);
            if (relativeLayout2 != null) {
                // The cast happens before the text lookups, so a root that is not a RelativeLayout
                // throws ClassCastException even when later children are missing.
                RelativeLayout relativeLayout3 = (RelativeLayout) view;
                i = R.id.tvNameVal;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvNameVal);
                if (textView != null) {
                    i = R.id.tvSpecVal;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSpecVal);
                    if (textView2 != null) {
                        i = R.id.tvTextPrefix;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTextPrefix);
                        if (textView3 != null) {
                            // The root is passed as the first and fourth arguments, so rootLayout
                            // and mainLayout are one view. layoutName becomes containerLayout and
                            // layoutSpec becomes specLayout.
                            return new SummaryItemBinding(relativeLayout3, relativeLayout, relativeLayout2, relativeLayout3, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }


    @NonNull
    public static SummaryItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }


    @NonNull
    public static SummaryItemBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only supplies layout parameters and inflate returns
        // the new view.
        View viewInflate = layoutInflater.inflate(R.layout.summary_item, viewGroup, false);
        // z true with a null viewGroup makes addView throw.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }


    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
