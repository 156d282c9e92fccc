/*
 * Binds the three_text layout: a LinearLayout root holding three TextViews. Callers reach bind
 * either directly or through the inflate overloads. bind resolves the text views in order and
 * creates the binding only when all three exist. Otherwise it throws NullPointerException with the
 * resource name of the first one missing.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeTextBinding implements ViewBinding {

    @NonNull
    public final TextView right;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView value;

    public ThreeTextBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = linearLayout;
        this.right = textView;
        this.title = textView2;
        this.value = textView3;
    }

    @NonNull
    public static ThreeTextBinding bind(@NonNull View view) {
        // Lookups go text_view_3, text_view_7, text_view2, mapping to right, title and value. For
        // example, if the first two are found and text_view2 is not, i holds text_view2 and the
        // message names it.
        int i = R.id.text_view_3;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_3);
        if (textView != null) {
            i = R.id.text_view_7;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_7);
            if (textView2 != null) {
                i = R.id.text_view2;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view2);
                if (textView3 != null) {
                    // The root is cast only at this point, after every lookup has succeeded.
                    return new ThreeTextBinding((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ThreeTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ThreeTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is used for LayoutParams but not attached during inflation, so bind receives
        // the three_text root. addView runs only when z is true and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.three_text, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
