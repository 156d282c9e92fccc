/*
 * Binds the image_title layout: a ConstraintLayout root holding an ImageView and a TextView. The
 * inflate overloads build the tree, optionally add it to a parent, and pass the root to bind. bind
 * looks up image_view_5 and then text_view_5, and throws NullPointerException with the resource
 * name of the first one missing.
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

public final class ImageTitleBinding implements ViewBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView text;

    public ImageTitleBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.image = imageView;
        this.text = textView;
    }

    @NonNull
    public static ImageTitleBinding bind(@NonNull View view) {
        // i starts at image_view_5 and moves to text_view_5 only once the image is found, so the
        // exception always names the view whose lookup failed.
        int i = R.id.image_view_5;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view_5);
        if (imageView != null) {
            i = R.id.text_view_5;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_5);
            if (textView != null) {
                return new ImageTitleBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ImageTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ImageTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The single-argument overload reaches this with a null parent and false. No LayoutParams
        // are then generated for the root, and nothing is attached.
        View inflate = layoutInflater.inflate(R.layout.image_title, viewGroup, false);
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
