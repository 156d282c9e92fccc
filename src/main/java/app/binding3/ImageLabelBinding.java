/*
 * Typed view holder for the image_label layout. inflate creates the view tree and bind resolves
 * the icon and title children, with the RelativeLayout root doubling as labelLayout. A missing
 * child aborts binding with an exception that names its id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import l2.b_2;
import l2.c_2;

public final class ImageLabelBinding implements b_2 {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout labelLayout;

    @NonNull
    public final TextView titleText;

    public ImageLabelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage, @NonNull RelativeLayout labelLayout, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelLayout = labelLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ImageLabelBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not the parent, reaches bind; addView
        // then attaches it if asked.
        View view = inflater.inflate(R.layout.image_label, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageLabelBinding bind(@NonNull View rootView) {
        // i starts as icon_image and is switched to title_text_5 only after the title lookup
        // fails, so the message names whichever child was missing.
        int i = R.id.icon_image;
        ImageView iconImage = (ImageView) c_2.a(rootView, R.id.icon_image);
        if (iconImage != null) {
            RelativeLayout labelLayout = (RelativeLayout) rootView;
            TextView titleText = (TextView) c_2.a(rootView, R.id.title_text_5);
            if (titleText != null) {
                // labelLayout is passed twice, as rootView and as labelLayout, so both fields
                // refer to the same root view.
                return new ImageLabelBinding(labelLayout, iconImage, labelLayout, titleText);
            }
            i = R.id.title_text_5;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
