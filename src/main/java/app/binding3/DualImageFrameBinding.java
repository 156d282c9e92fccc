/*
 * Inflates or wraps the dual_image_frame layout and exposes two image views and an inner
 * FrameLayout as final fields under a FrameLayout root. The inflate overloads build the view tree
 * and pass its root to bind, which looks up the children by ID in order and constructs the binding
 * only after all three are found. If any is missing, the first absent ID is turned into its
 * resource name and thrown in a NullPointerException.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DualImageFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView frontImage;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final FrameLayout frontImageContainer;

    public DualImageFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageView frontImage,
            @NonNull ImageView backImage, @NonNull FrameLayout frontImageContainer) {
        this.rootView = rootView;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.frontImageContainer = frontImageContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DualImageFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualImageFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is inflated unattached so bind receives it directly; parent supplies
        // only layout params unless addView runs.
        View root = inflater.inflate(R.layout.dual_image_frame, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualImageFrameBinding bind(@NonNull View rootView) {
        int id;
        // front_image, back_image and constraint_container are checked in that order; the first
        // null breaks out with id set to it.
        missingId: {
            id = R.id.front_image;
            ImageView frontImage = ViewBindings.findChildViewById(rootView, id);
            if (frontImage == null) {
                break missingId;
            }

            id = R.id.back_image;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.constraint_container;
            // The container field takes the view with ID constraint_container; the cast to
            // FrameLayout happens at this assignment.
            FrameLayout frontImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (frontImageContainer == null) {
                break missingId;
            }

            // Only after all lookups succeed is rootView cast to FrameLayout, so a wrong root type
            // surfaces as ClassCastException here.
            return new DualImageFrameBinding((FrameLayout) rootView, frontImage, backImage,
                    frontImageContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
