/*
 * Binds the image_title_grid layout: a ConstraintLayout root with two ImageViews and a TextView.
 * Every path to an instance goes through bind, either directly or via the inflate overloads. bind
 * fills image1, image2 and text by ID lookup and throws NullPointerException naming the first
 * missing ID, so a returned binding never has an unset field.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTitleGridBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final TextView text;

    public ImageTitleGridBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.image1 = imageView;
        this.image2 = imageView2;
        this.text = textView;
    }

    @NonNull
    public static ImageTitleGridBinding bind(@NonNull View view) {
        // Lookups go image_view_4, then image_view2, then text_view_6, mapping to image1, image2
        // and text. If image_view_4 is present but image_view2 is not, i holds image_view2 at the
        // throw, and the message gives that resource name.
        int i = R.id.image_view_4;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view_4);
        if (imageView != null) {
            i = R.id.image_view2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view2);
            if (imageView2 != null) {
                i = R.id.text_view_6;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_6);
                if (textView != null) {
                    // The root cast to ConstraintLayout happens only after all three children are
                    // found.
                    return new ImageTitleGridBinding((ConstraintLayout) view, imageView, imageView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ImageTitleGridBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ImageTitleGridBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is inflated detached so the root is what bind receives. It is then added to
        // viewGroup only when z is true, which requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.image_title_grid, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
