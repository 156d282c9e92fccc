/*
 * Binds the label_preview layout, a LinearLayout root holding a LabelView, a FrameLayout and a
 * divider. inflate creates the views, and bind finds the three children by id in that order,
 * throwing for the first one that is absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obvenex.sticker.LabelView;

public final class LabelPreviewBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final LabelView labelView;

    /**
     * Found by id left_layout.
     */
    @androidx.annotation.NonNull
    public final FrameLayout frameContainer;

    /**
     * Typed as a plain View, so a view of any class with id divider_view satisfies bind.
     */
    @androidx.annotation.NonNull
    public final View dividerView;

    public LabelPreviewBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull LabelView labelView,
            @androidx.annotation.NonNull FrameLayout frameContainer, @androidx.annotation.NonNull View dividerView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.frameContainer = frameContainer;
        this.dividerView = dividerView;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LabelPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LabelPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always called with attach false. A non-null parent only provides the
        // root's layout params.
        View root = inflater.inflate(R.layout.label_preview, parent, false);
        if (attachToParent) {
            // parent must not be null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LabelPreviewBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.label_view;
            // The generic lookup casts to the assigned type, so a label_view that is not a
            // LabelView throws ClassCastException here instead of the missing-view message.
            LabelView labelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }
            id = R.id.left_layout;
            FrameLayout frameContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }
            id = R.id.divider_view;
            View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            return new LabelPreviewBinding((LinearLayout) rootView, labelView, frameContainer, dividerView);
        }
        // If divider_view is missing, label_view and left_layout were already found and the
        // message names divider_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
