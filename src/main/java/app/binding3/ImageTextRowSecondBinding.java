/*
 * Binds the image_text_row_second layout, which carries the same child ids as the other image-text
 * row bindings here: two images, a left_layout container and two titles. inflate produces the
 * tree, and bind resolves the children one id at a time and treats the RelativeLayout root as
 * contentLayout. bind throws on the first absent id rather than return a binding with gaps.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ImageTextRowSecondBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView imageOne;

    @androidx.annotation.NonNull
    public final ImageView imageTwo;

    /**
     * Looked up by id left_layout.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout containerLayout;

    /**
     * Points at the same view as rootView.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout contentLayout;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    public ImageTextRowSecondBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ImageView imageOne,
            @androidx.annotation.NonNull ImageView imageTwo, @androidx.annotation.NonNull RelativeLayout containerLayout,
            @androidx.annotation.NonNull RelativeLayout contentLayout, @androidx.annotation.NonNull TextView titleText,
            @androidx.annotation.NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        // Returns the root as a RelativeLayout, a narrower type than the View that ViewBinding
        // declares, so callers need no cast.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ImageTextRowSecondBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ImageTextRowSecondBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches. A parent, if given, only supplies layout params, and the
        // attach happens next when requested.
        View root = inflater.inflate(R.layout.image_text_row_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ImageTextRowSecondBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump straight to the exception below, and id records
        // which lookup was running.
        missingId: {
            id = R.id.image_one_4;
            ImageView imageOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }
            id = R.id.image_two_5;
            ImageView imageTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            id = R.id.left_layout;
            RelativeLayout containerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            // Taken from the root with no lookup. If the root is not a RelativeLayout, this cast
            // throws ClassCastException before titleText is searched.
            RelativeLayout contentLayout = (RelativeLayout) rootView;
            id = R.id.title_text_3;
            TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.title_text_5;
            TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // All five lookups have succeeded. rootView is cast again, but it is the same object
            // already cast for contentLayout.
            return new ImageTextRowSecondBinding((RelativeLayout) rootView, imageOne, imageTwo, containerLayout,
                    contentLayout, titleText, subtitleText);
        }
        // If image_two_5 is missing, imageOne was already found, id is R.id.image_two_5, and the
        // message ends "id/image_two_5".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
