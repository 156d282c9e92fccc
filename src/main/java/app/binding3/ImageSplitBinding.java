/*
 * Typed view holder for the image_split layout. inflateAndAttach inflates it, adds it to the
 * parent on request and passes the root to bind. bind resolves five children in a fixed order and
 * stops at the first null, throwing with that child's resource name. The root RelativeLayout is
 * kept as both rootView and rightLayout.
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

public final class ImageSplitBinding implements b_2 {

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

    public ImageSplitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badgeImage, @NonNull ImageView iconImage, @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout, @NonNull TextView summaryText, @NonNull TextView titleText) {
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
    public static ImageSplitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ImageSplitBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root instead of the parent; attaching is
        // then done separately with addView, so bind always receives the image_split root.
        View view = inflater.inflate(R.layout.image_split, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageSplitBinding bind(@NonNull View rootView) {
        // i is reassigned before every lookup; for example, if image_one_4 and image_two_5 resolve
        // but left_layout does not, i equals left_layout at the throw.
        int i = R.id.image_one_4;
        // badgeImage is taken from image_one_4 and iconImage from image_two_5, not from ids named
        // after the fields.
        ImageView badgeImage = (ImageView) c_2.a(rootView, R.id.image_one_4);
        if (badgeImage != null) {
            i = R.id.image_two_5;
            ImageView iconImage = (ImageView) c_2.a(rootView, R.id.image_two_5);
            if (iconImage != null) {
                i = R.id.left_layout;
                RelativeLayout leftLayout = (RelativeLayout) c_2.a(rootView, R.id.left_layout);
                if (leftLayout != null) {
                    // The cast assumes the layout's root is a RelativeLayout; otherwise a
                    // ClassCastException is thrown before the remaining lookups.
                    RelativeLayout rightLayout = (RelativeLayout) rootView;
                    i = R.id.title_text_3;
                    TextView summaryText = (TextView) c_2.a(rootView, R.id.title_text_3);
                    if (summaryText != null) {
                        i = R.id.title_text_5;
                        TextView titleText = (TextView) c_2.a(rootView, R.id.title_text_5);
                        if (titleText != null) {
                            return new ImageSplitBinding(rightLayout, badgeImage, iconImage, leftLayout, rightLayout, summaryText, titleText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
