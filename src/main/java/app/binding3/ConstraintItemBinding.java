/*
 * Gives typed references to the four child views of the constraint_item layout plus its root.
 * inflate builds the view tree and passes the root to bind. bind looks up each child by id in a
 * fixed order and returns a fully populated binding, or throws naming the first id it could not
 * find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintItemBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView iconView;

    @androidx.annotation.NonNull
    public final TextView textPrimary;

    /**
     * Looked up by the id left_layout, not by an id matching the field name.
     */
    @androidx.annotation.NonNull
    public final FrameLayout frameContainer;

    @androidx.annotation.NonNull
    public final TextView textSecondary;

    public ConstraintItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView iconView,
            @androidx.annotation.NonNull TextView textPrimary, @androidx.annotation.NonNull FrameLayout frameContainer,
            @androidx.annotation.NonNull TextView textSecondary) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.textPrimary = textPrimary;
        this.frameContainer = frameContainer;
        this.textSecondary = textSecondary;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ConstraintItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ConstraintItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is always inflated unattached. A non-null parent still supplies its layout
        // params, and attaching is done separately below.
        View root = inflater.inflate(R.layout.constraint_item, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ConstraintItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each step writes its id before the lookup, so a break leaves id set to the first missing
        // view and skips the lookups after it.
        missingId: {
            id = R.id.icon_2;
            ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.text_primary;
            TextView textPrimary = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textPrimary == null) {
                break missingId;
            }
            id = R.id.left_layout;
            FrameLayout frameContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }
            id = R.id.text_secondary;
            TextView textSecondary = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textSecondary == null) {
                break missingId;
            }

            // Casting assumes the layout's root is a ConstraintLayout.
            return new ConstraintItemBinding((ConstraintLayout) rootView, iconView, textPrimary, frameContainer,
                    textSecondary);
        }
        // Reached only through a break. If text_primary is absent, the message reads "Missing
        // required view with ID: <package>:id/text_primary", because getResourceName returns the
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
