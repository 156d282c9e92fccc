/*
 * Inflates or wraps the icon_label_item layout and exposes one image view and one text view as
 * final fields under a LinearLayout root. Both inflate overloads pass the inflated root to bind,
 * which resolves the two children by ID in order and builds the binding only when both are found.
 * A missing child is reported by its resource name in a NullPointerException, and a root of
 * another type fails the final cast.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconLabelItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView fontIcon;

    @NonNull
    public final TextView fontName;

    public IconLabelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView fontIcon,
            @NonNull TextView fontName) {
        this.rootView = rootView;
        this.fontIcon = fontIcon;
        this.fontName = fontName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconLabelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root rather than the parent.
        View root = inflater.inflate(R.layout.icon_label_item, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconLabelItemBinding bind(@NonNull View rootView) {
        int id;
        // icon_2 is tried before font_name; if both are missing only icon_2 is reported, since the
        // first null breaks out.
        missingId: {
            id = R.id.icon_2;
            ImageView fontIcon = ViewBindings.findChildViewById(rootView, id);
            if (fontIcon == null) {
                break missingId;
            }

            id = R.id.font_name;
            TextView fontName = ViewBindings.findChildViewById(rootView, id);
            if (fontName == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after both children are found.
            return new IconLabelItemBinding((LinearLayout) rootView, fontIcon, fontName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
