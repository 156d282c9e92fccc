/*
 * Inflates or wraps the icon_row layout and exposes an image view, an inner LinearLayout and a
 * text view as final fields under a RelativeLayout root. The inflate overloads pass the inflated
 * root to bind, which finds the three children by ID in order and constructs the binding only
 * after all succeed. The field named root here is the child found under left_layout, a different
 * view from rootView, which getRoot returns. A missing child raises NullPointerException naming
 * the first absent ID.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView centerIcon;

    /**
     * Despite its name, this holds the child LinearLayout with ID left_layout, not the outer
     * RelativeLayout held by rootView.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView subtitleText;

    public IconRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView centerIcon,
            @NonNull LinearLayout root, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.centerIcon = centerIcon;
        this.root = root;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind receives the layout root itself.
        View root = inflater.inflate(R.layout.icon_row, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconRowBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup that returns null breaks to the throw, with id naming that view.
        missingId: {
            id = R.id.icon_2;
            ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
            if (centerIcon == null) {
                break missingId;
            }

            id = R.id.left_layout;
            // The cast to LinearLayout happens at this assignment, so a view with ID left_layout
            // of another type throws ClassCastException.
            LinearLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.subtitle_text_2;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The outer root is cast to RelativeLayout last, after all three children are found.
            return new IconRowBinding((RelativeLayout) rootView, centerIcon, root, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
