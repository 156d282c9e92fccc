/*
 * Binds the single_image layout: a ConstraintLayout root holding one ImageView with ID
 * image_view_2. The inflate overloads create the view tree, optionally attach it, and call bind.
 * bind throws NullPointerException carrying that ID's resource name when the image is absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleImageBinding implements ViewBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout root;

    public SingleImageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView) {
        this.root = constraintLayout;
        this.image = imageView;
    }

    @NonNull
    public static SingleImageBinding bind(@NonNull View view) {
        // With a single required view, the ID constant is used directly in both the lookup and the
        // error message.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view_2);
        if (imageView != null) {
            return new SingleImageBinding((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.image_view_2)));
    }

    @NonNull
    public static SingleImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SingleImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating detached returns the single_image root itself, which bind casts to
        // ConstraintLayout. The attach step runs only when z is true.
        View inflate = layoutInflater.inflate(R.layout.single_image, viewGroup, false);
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
