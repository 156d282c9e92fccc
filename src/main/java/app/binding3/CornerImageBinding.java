/*
 * Wraps the corner_image layout, a ConstraintLayout root with one CornerImageView below it, in
 * typed fields. Both inflate overloads create the view tree and pass it to bind. bind looks up the
 * child by ID and throws NullPointerException naming that ID if it is absent, so any instance it
 * returns has both fields set.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.core.widget.imageview.CornerImageView;

public final class CornerImageBinding implements ViewBinding {

    @NonNull
    public final CornerImageView imageCorner;

    @NonNull
    public final ConstraintLayout root;

    public CornerImageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CornerImageView cornerImageView) {
        this.root = constraintLayout;
        this.imageCorner = cornerImageView;
    }

    @NonNull
    public static CornerImageBinding bind(@NonNull View view) {
        // The lookup uses R.id.corner_image_view directly. With only one required view, no
        // tracking variable is needed to name the missing one.
        CornerImageView cornerImageView = (CornerImageView) ViewBindings.findChildViewById(view, R.id.corner_image_view);
        if (cornerImageView != null) {
            // The cast to ConstraintLayout runs only after the child is found. A view that lacks
            // the child therefore fails with the missing-ID message, not a ClassCastException.
            return new CornerImageBinding((ConstraintLayout) view, cornerImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.corner_image_view)));
    }

    @NonNull
    public static CornerImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CornerImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false always returns the layout's own root, which bind
        // needs. Passing the parent still lets it build the root's LayoutParams.
        View inflate = layoutInflater.inflate(R.layout.corner_image, viewGroup, false);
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
