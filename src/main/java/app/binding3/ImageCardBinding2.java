/*
 * Holds the views of the image_card layout: two images, an inner section panel and two text views,
 * plus the root. inflate builds R.layout.image_card and hands it to bind, which finds the children
 * in order and stops with an exception at the first one missing. The root is stored twice, as root
 * and as panel, so both fields name one RelativeLayout.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ImageCardBinding2 implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout root;

    @androidx.annotation.NonNull
    public final ImageView imageFirst;

    @androidx.annotation.NonNull
    public final ImageView imageSecond;

    @androidx.annotation.NonNull
    public final RelativeLayout panelFirst;

    /**
     * Not looked up: bind assigns the root view itself, so panel and root are the same object in
     * every binding bind creates.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout panel;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    public ImageCardBinding2(@androidx.annotation.NonNull RelativeLayout root, @androidx.annotation.NonNull ImageView imageFirst, @androidx.annotation.NonNull ImageView imageSecond, @androidx.annotation.NonNull RelativeLayout panelFirst, @androidx.annotation.NonNull RelativeLayout panel, @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull TextView subtitleText) {
        this.root = root;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.panelFirst = panelFirst;
        this.panel = panel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @androidx.annotation.NonNull
    public static ImageCardBinding2 bind(@androidx.annotation.NonNull View rootView) {
        // Lookups run in the order image_first, image_second, section, title_text,
        // card_subtitle_text; id keeps the current one so the failure message names the first
        // missing view.
        int id = R.id.image_first;
        ImageView imageFirst = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (imageFirst != null) {
            id = R.id.image_second;
            ImageView imageSecond = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageSecond != null) {
                id = R.id.section;
                RelativeLayout panelFirst = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (panelFirst != null) {
                    // This cast happens before the title lookups, so a root that is not a
                    // RelativeLayout throws ClassCastException before the text views are even
                    // searched.
                    RelativeLayout panel = (RelativeLayout) rootView;
                    id = R.id.title_text;
                    TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.card_subtitle_text;
                        TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            return new ImageCardBinding2((RelativeLayout) rootView, imageFirst, imageSecond, panelFirst, panel, titleText, subtitleText);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, with id still set to that lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ImageCardBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ImageCardBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView below rather than by inflate, so bind always
        // receives the layout's own root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.image_card, parent, false);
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
