/*
 * Gives typed access to the frame_stack layout, whose root FrameLayout holds a child FrameLayout
 * with ID frame_layout2. The inflate overloads build the tree and call bind. bind checks that
 * frame_layout2 exists and throws NullPointerException with its resource name if it does not.
 * getRoot returns the same object that was cast from the bound view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * root and overlayFrame both refer to the root FrameLayout, and only layer is looked up by ID.
 */
public final class FrameStackBinding implements ViewBinding {

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final FrameLayout layer;

    @NonNull
    public final FrameLayout root;

    public FrameStackBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3) {
        this.root = frameLayout;
        this.overlayFrame = frameLayout2;
        this.layer = frameLayout3;
    }

    @NonNull
    public static FrameStackBinding bind(@NonNull View view) {
        // The cast comes before the child lookup. A root that is not a FrameLayout throws
        // ClassCastException even if frame_layout2 is present.
        FrameLayout frameLayout = (FrameLayout) view;
        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frame_layout2);
        if (frameLayout2 != null) {
            // frameLayout is passed twice, filling both root and overlayFrame.
            return new FrameStackBinding(frameLayout, frameLayout, frameLayout2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.frame_layout2)));
    }

    @NonNull
    public static FrameStackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FrameStackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is inflated detached, and the optional attach happens afterwards. That way
        // bind always receives the frame_stack root, never the parent.
        View inflate = layoutInflater.inflate(R.layout.frame_stack, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
