/*
 * Typed references to the views of the image_text_item layout. Construction runs inflate, then
 * inflateAndAttach, then bind. bind checks each required child in turn, builds the binding once
 * all are present, and otherwise throws a NullPointerException naming the missing id. rootView and
 * rightLayout are the same RelativeLayout, the layout's root.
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

public final class ImageTextItemBinding implements b_2 {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout leftLayout;

    @NonNull
    public final RelativeLayout rightLayout;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView titleText;

    public ImageTextItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badgeImage, @NonNull ImageView iconImage, @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout, @NonNull TextView summaryText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.summaryText = summaryText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ImageTextItemBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is given the parent but attachToRoot false, so it returns the new root rather
        // than the parent; the explicit addView then attaches it only when attachToParent is true.
        View view = inflater.inflate(R.layout.image_text_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        // i tracks the id being resolved so the error message can name it; if title_text_3 is
        // missing, for instance, i was set to title_text_3 just before that lookup.
        int i = R.id.image_one_4;
        ImageView badgeImage = (ImageView) c_2.a(rootView, R.id.image_one_4);
        if (badgeImage != null) {
            i = R.id.image_two_5;
            ImageView iconImage = (ImageView) c_2.a(rootView, R.id.image_two_5);
            if (iconImage != null) {
                i = R.id.left_layout;
                RelativeLayout leftLayout = (RelativeLayout) c_2.a(rootView, R.id.left_layout);
                if (leftLayout != null) {
                    RelativeLayout rightLayout = (RelativeLayout) rootView;
                    i = R.id.title_text_3;
                    // summaryText is read from title_text_3 and titleText from title_text_5, while
                    // the two images come from image_one_4 and image_two_5.
                    TextView summaryText = (TextView) c_2.a(rootView, R.id.title_text_3);
                    if (summaryText != null) {
                        i = R.id.title_text_5;
                        TextView titleText = (TextView) c_2.a(rootView, R.id.title_text_5);
                        if (titleText != null) {
                            // rightLayout is passed as both the root argument and the right layout
                            // argument.
                            return new ImageTextItemBinding(rightLayout, badgeImage, iconImage, leftLayout, rightLayout, summaryText, titleText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
