/*
 * Binds the relative_info layout: a RelativeLayout root with two LinearLayouts and two TextViews
 * beneath it. Both inflate overloads end in bind, which resolves the four children by ID. bind
 * stores the root in both root and out and throws NullPointerException naming the first missing
 * child.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeInfoBinding implements ViewBinding {

    @NonNull
    public final LinearLayout expand;

    @NonNull
    public final RelativeLayout out;

    @NonNull
    public final LinearLayout right;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    public RelativeInfoBinding(@NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = relativeLayout;
        this.expand = linearLayout;
        this.out = relativeLayout2;
        this.right = linearLayout2;
        this.title = textView;
        this.value = textView2;
    }

    @NonNull
    public static RelativeInfoBinding bind(@NonNull View view) {
        // Lookups run linear_layout, linear_layout2, text_view_4, text_view2, filling expand,
        // right, title and value. If linear_layout2 is absent, i holds that ID when the throw
        // runs.
        int i = R.id.linear_layout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linear_layout);
        if (linearLayout != null) {
            // The cast sits after the first lookup. A non-RelativeLayout root that lacks
            // linear_layout throws the missing-ID exception, while one that has linear_layout
            // throws ClassCastException here.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            i = R.id.linear_layout2;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linear_layout2);
            if (linearLayout2 != null) {
                i = R.id.text_view_4;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_4);
                if (textView != null) {
                    i = R.id.text_view2;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view2);
                    if (textView2 != null) {
                        // relativeLayout is passed twice, so root and out are the same view, and
                        // getRoot returns that shared object.
                        return new RelativeInfoBinding(relativeLayout, linearLayout, relativeLayout, linearLayout2, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RelativeInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RelativeInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is inflated with attachToRoot false so the relative_info root is returned for
        // bind. When z is true, viewGroup must be non-null for the manual addView.
        View inflate = layoutInflater.inflate(R.layout.relative_info, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
