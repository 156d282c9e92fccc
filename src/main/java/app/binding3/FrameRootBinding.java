/*
 * Inflates or wraps the frame_root layout, whose binding has no child lookups and holds only its
 * FrameLayout root. bind checks the view for null, casts it once and stores that instance in both
 * rootView and root, so the two fields always refer to the same view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FrameRootBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout root;

    public FrameRootBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root, which bind casts directly.
        View root = inflater.inflate(R.layout.frame_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameRootBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this explicit check is the only guard in bind, and it
        // rejects a null root by name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        FrameLayout root = (FrameLayout) rootView;

        return new FrameRootBinding((FrameLayout) rootView, root);
    }
}
