/*
 * Inflates or wraps the simple_frame layout and holds only its FrameLayout root, with no child
 * views to look up. bind checks for null, casts the view once and passes it to the constructor,
 * and getRoot returns that same view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SimpleFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public SimpleFrameBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is inflated unattached so it can be cast directly in bind.
        View root = inflater.inflate(R.layout.simple_frame, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleFrameBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is the only way bind reports a missing view, naming
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than FrameLayout throws ClassCastException here.
        return new SimpleFrameBinding((FrameLayout) rootView);
    }
}
