package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a ConstraintLayout item with an icon, two texts and a frame. All fields are non-null
 * once bind() returns.
 */
public final class ConstraintItemBinding implements l2.ViewBinding {
    @c.NonNull
    public final ConstraintLayout rootView;

    @c.NonNull
    public final ImageView iconView;

    @c.NonNull
    public final TextView textPrimary;

    @c.NonNull
    public final FrameLayout frameContainer;

    @c.NonNull
    public final TextView textSecondary;

    public ConstraintItemBinding(@c.NonNull ConstraintLayout rootView, @c.NonNull ImageView iconView,
            @c.NonNull TextView textPrimary, @c.NonNull FrameLayout frameContainer,
            @c.NonNull TextView textSecondary) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.textPrimary = textPrimary;
        this.frameContainer = frameContainer;
        this.textSecondary = textSecondary;
    }

    @Override
    @c.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @c.NonNull
    public static ConstraintItemBinding inflate(@c.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.NonNull
    public static ConstraintItemBinding inflate(@c.NonNull LayoutInflater inflater, @c.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, which returns the item root rather than the parent. A non-null
        // parent still supplies layout params.
        View root = inflater.inflate(2131558785, parent, false);
        // Passing true with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @c.NonNull
    public static ConstraintItemBinding bind(@c.NonNull View rootView) {
        int id;
        missingId: {
            // Each id is recorded before its lookup, so a break leaves the id of the missing view
            // in place.
            id = 2131362362;
            ImageView iconView = l2.ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = 2131362478;
            TextView textPrimary = l2.ViewBindings.findChildViewById(rootView, id);
            if (textPrimary == null) {
                break missingId;
            }
            id = 2131362514;
            FrameLayout frameContainer = l2.ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }
            id = 2131363258;
            TextView textSecondary = l2.ViewBindings.findChildViewById(rootView, id);
            if (textSecondary == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. This cast only runs after all four children are
            // found.
            return new ConstraintItemBinding((ConstraintLayout) rootView, iconView, textPrimary, frameContainer,
                    textSecondary);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
