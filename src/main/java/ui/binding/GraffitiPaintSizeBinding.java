/*
 * Binds the graffiti_view_paint_size layout to typed fields: two image views, a LinearLayout and
 * the FrameLayout root. inflate builds the tree and passes its root to bind. bind looks up the
 * three children in order and throws a NullPointerException naming the first missing id. The root
 * also fills the container field, so root and container always refer to the same FrameLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.picutils.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the graffiti_view_paint_size layout.
 */
public final class GraffitiPaintSizeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView ivRestore;

    @NonNull
    public final ImageView ivWithdrawn;

    @NonNull
    public final LinearLayout layoutPaintSelect;

    @NonNull
    public final FrameLayout container;

    public GraffitiPaintSizeBinding(@NonNull FrameLayout root, @NonNull ImageView ivRestore,
                                     @NonNull ImageView ivWithdrawn, @NonNull LinearLayout layoutPaintSelect,
                                     @NonNull FrameLayout container) {
        this.root = root;
        this.ivRestore = ivRestore;
        this.ivWithdrawn = ivWithdrawn;
        this.layoutPaintSelect = layoutPaintSelect;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static GraffitiPaintSizeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the root is built without a container, so its layout_
        // attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GraffitiPaintSizeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left to the addView below. With attachToParent true, parent must not
        // be null or addView throws.
        View root = inflater.inflate(R.layout.graffiti_view_paint_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GraffitiPaintSizeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mIvRestore;
            ImageView ivRestore = ViewBindings.findChildViewById(rootView, id);
            if (ivRestore == null) {
                break missingId;
            }

            id = R.id.mIvWithdrawn;
            ImageView ivWithdrawn = ViewBindings.findChildViewById(rootView, id);
            if (ivWithdrawn == null) {
                break missingId;
            }

            id = R.id.mLayoutPaintSelect;
            LinearLayout layoutPaintSelect = ViewBindings.findChildViewById(rootView, id);
            if (layoutPaintSelect == null) {
                break missingId;
            }

            // container needs no lookup: it is the root itself, cast to FrameLayout, so a root of
            // another type throws a ClassCastException here.
            FrameLayout container = (FrameLayout) rootView;

            return new GraffitiPaintSizeBinding((FrameLayout) rootView, ivRestore, ivWithdrawn,
                    layoutPaintSelect, container);
        }
        // Reached only after a break, with id holding the id that failed to resolve;
        // getResourceName gives its readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
