/*
 * Binds the scroll_header layout: a RelativeLayout root with an image, a LinearLayout content
 * area, a HorizontalScrollView, a title and a subtitle. Each inflate overload builds
 * R.layout.scroll_header and calls bind, which resolves the five children in order and either
 * returns a binding or throws, naming the first absent id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ScrollHeaderBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout root;

    @androidx.annotation.NonNull
    public final ImageView image;

    /**
     * content and scroll are found independently by id; bind does not check how they are nested
     * inside each other.
     */
    @androidx.annotation.NonNull
    public final LinearLayout content;

    @androidx.annotation.NonNull
    public final HorizontalScrollView scroll;

    @androidx.annotation.NonNull
    public final TextView title;

    @androidx.annotation.NonNull
    public final TextView subtitle;

    public ScrollHeaderBinding(@androidx.annotation.NonNull RelativeLayout root, @androidx.annotation.NonNull ImageView image, @androidx.annotation.NonNull LinearLayout content, @androidx.annotation.NonNull HorizontalScrollView scroll, @androidx.annotation.NonNull TextView title, @androidx.annotation.NonNull TextView subtitle) {
        this.root = root;
        this.image = image;
        this.content = content;
        this.scroll = scroll;
        this.title = title;
        this.subtitle = subtitle;
    }

    @androidx.annotation.NonNull
    public static ScrollHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
        // The sequence is image, content, scroll, title, subtitle. Example: if only subtitle is
        // missing, four lookups succeed and id is R.id.subtitle when the message is built.
        int id = R.id.image;
        ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.content;
            LinearLayout content = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = R.id.scroll;
                // A view under R.id.scroll that is not a HorizontalScrollView throws
                // ClassCastException here, not the missing-view error.
                HorizontalScrollView scroll = (HorizontalScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (scroll != null) {
                    id = R.id.title;
                    TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = R.id.subtitle;
                        TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (subtitle != null) {
                            // All five children were found; the root must still be a
                            // RelativeLayout for this cast to pass.
                            return new ScrollHeaderBinding((RelativeLayout) rootView, image, content, scroll, title, subtitle);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ScrollHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ScrollHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds to parent only on request, so bind always gets the layout
        // root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.scroll_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
