package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.N_2;
import c.P_2;
import l2.b_2;
import l2.c_2;

/**
 * Holds the views of one inflated card layout. bind fails at once if a required view is absent.
 */
public final class ImageCardBinding implements b_2 {

    @N_2
    public final RelativeLayout rootView;

    @N_2
    public final ImageView badgeImage;

    @N_2
    public final ImageView iconImage;

    @N_2
    public final RelativeLayout leftLayout;

    @N_2
    public final RelativeLayout rightLayout;

    @N_2
    public final TextView summaryText;

    @N_2
    public final TextView titleText;

    public ImageCardBinding(@N_2 RelativeLayout rootView, @N_2 ImageView badgeImage, @N_2 ImageView iconImage, @N_2 RelativeLayout leftLayout, @N_2 RelativeLayout rightLayout, @N_2 TextView summaryText, @N_2 TextView titleText) {
        this.rootView = rootView;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.summaryText = summaryText;
        this.titleText = titleText;
    }

    @Override
    @N_2
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @N_2
    public static ImageCardBinding inflate(@N_2 LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @N_2
    public static ImageCardBinding inflateAndAttach(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only on request, and parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(2131558576, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @N_2
    public static ImageCardBinding bind(@N_2 View rootView) {
        // i follows each lookup so the error message names the first missing view.
        int i = 2131362361;
        ImageView badgeImage = (ImageView) c_2.a(rootView, 2131362361);
        if (badgeImage != null) {
            i = 2131362426;
            ImageView iconImage = (ImageView) c_2.a(rootView, 2131362426);
            if (iconImage != null) {
                i = 2131362514;
                RelativeLayout leftLayout = (RelativeLayout) c_2.a(rootView, 2131362514);
                if (leftLayout != null) {
                    // The root view is used as both rootView and rightLayout, so the root must be
                    // a RelativeLayout or the cast fails.
                    RelativeLayout rightLayout = (RelativeLayout) rootView;
                    i = 2131362728;
                    TextView summaryText = (TextView) c_2.a(rootView, 2131362728);
                    if (summaryText != null) {
                        i = 2131362814;
                        TextView titleText = (TextView) c_2.a(rootView, 2131362814);
                        if (titleText != null) {
                            return new ImageCardBinding(rightLayout, badgeImage, iconImage, leftLayout, rightLayout, summaryText, titleText);
                        }
                    }
                }
            }
        }
        // Thrown for whichever lookup returned null, named by the ID held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
