/*
 * Binds the image_three_text layout: a LinearLayout root with one ImageView and three TextViews.
 * The inflate overloads produce the root view and delegate to bind. bind resolves the four
 * children in a fixed order and builds the binding only when all of them exist. Otherwise it
 * throws NullPointerException with the resource name of the first one absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageThreeTextBinding implements ViewBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView right;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    public ImageThreeTextBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = linearLayout;
        this.image = imageView;
        this.right = textView;
        this.title = textView2;
        this.value = textView3;
    }

    @NonNull
    public static ImageThreeTextBinding bind(@NonNull View view) {
        // Lookups run in the order icon_2, text_view_7, text_view2, text_view3, which fill image,
        // right, title and value. i follows each step. For example, if the first two are found but
        // text_view2 is missing, the message names text_view2.
        int i = R.id.icon_2;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_2);
        if (imageView != null) {
            i = R.id.text_view_7;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_7);
            if (textView != null) {
                i = R.id.text_view2;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view2);
                if (textView2 != null) {
                    i = R.id.text_view3;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view3);
                    if (textView3 != null) {
                        // The root is cast to LinearLayout only here, after every child lookup has
                        // succeeded.
                        return new ImageThreeTextBinding((LinearLayout) view, imageView, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ImageThreeTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ImageThreeTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false keeps the returned view as the layout root that bind
        // casts. When z is true, viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.image_three_text, viewGroup, false);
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
