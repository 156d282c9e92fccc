package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageOverlayBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageFirst;

    /**
     * Comes from front_image, and imageThird from back_image; the field numbering follows lookup
     * order, not those ids.
     */
    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final ImageView imageThird;

    /**
     * Looked up as a descendant of the FrameLayout root; bind does not check whether the images
     * sit inside it.
     */
    @NonNull
    public final ConstraintLayout constraintContainer;

    public ImageOverlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageFirst,
            @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
            @NonNull ConstraintLayout constraintContainer) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.constraintContainer = constraintContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params; addView below attaches, needing a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.image_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageOverlayBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.image_first_2;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            // front_image is checked before back_image, so with both missing the message names
            // front_image.
            id = R.id.front_image;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.back_image;
            ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = R.id.constraint_container;
            ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
            if (constraintContainer == null) {
                break missingId;
            }

            // The root cast to FrameLayout runs after all four lookups; any other root type throws
            // ClassCastException here.
            return new ImageOverlayBinding((FrameLayout) rootView, imageFirst, imageSecond,
                    imageThird, constraintContainer);
        }
        // id keeps the last assigned value, for example R.id.constraint_container when the three
        // images were found but the container was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
