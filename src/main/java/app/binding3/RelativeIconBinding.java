/*
 * Inflates or wraps the relative_icon layout and exposes its single image view as a final field
 * under a RelativeLayout root. The inflate overloads pass the inflated root to bind, which looks
 * up that one child by ID and builds the binding if it is found. When it is missing, bind throws
 * NullPointerException with the child's resource name.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeIconBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView fontIcon;

    public RelativeIconBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fontIcon) {
        this.rootView = rootView;
        this.fontIcon = fontIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.relative_icon, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeIconBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, any failure here always reports font_icon_2.
        missingId: {
            id = R.id.font_icon_2;
            ImageView fontIcon = ViewBindings.findChildViewById(rootView, id);
            if (fontIcon == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException.
            return new RelativeIconBinding((RelativeLayout) rootView, fontIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
