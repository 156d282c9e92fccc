package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of the image_card layout. panel and root are the same RelativeLayout object.
 */
public final class ImageCardBinding2 implements l2.ViewBinding {
    @c.NonNull
    public final RelativeLayout root;

    @c.NonNull
    public final ImageView imageFirst;

    @c.NonNull
    public final ImageView imageSecond;

    @c.NonNull
    public final RelativeLayout panelFirst;

    @c.NonNull
    public final RelativeLayout panel;

    @c.NonNull
    public final TextView titleText;

    @c.NonNull
    public final TextView subtitleText;

    public ImageCardBinding2(@c.NonNull RelativeLayout root, @c.NonNull ImageView imageFirst, @c.NonNull ImageView imageSecond, @c.NonNull RelativeLayout panelFirst, @c.NonNull RelativeLayout panel, @c.NonNull TextView titleText, @c.NonNull TextView subtitleText) {
        this.root = root;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.panelFirst = panelFirst;
        this.panel = panel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Lookup order is image_first, image_second, section, title_text, card_subtitle_text. Only the
     * first missing ID is reported.
     */
    @c.NonNull
    public static ImageCardBinding2 bind(@c.NonNull View rootView) {
        int id = R.id.image_first;
        ImageView imageFirst = (ImageView) l2.ViewBindings.findChildViewById(rootView, id);
        if (imageFirst != null) {
            id = R.id.image_second;
            ImageView imageSecond = (ImageView) l2.ViewBindings.findChildViewById(rootView, id);
            if (imageSecond != null) {
                // panelFirst is found through R.id.section, the ID that RadioSettingsBinding2
                // binds to a LinearLayout. Here that view must be a RelativeLayout.
                id = R.id.section;
                RelativeLayout panelFirst = (RelativeLayout) l2.ViewBindings.findChildViewById(rootView, id);
                if (panelFirst != null) {
                    // panel is the root itself, so it needs no lookup and leaves id unchanged.
                    RelativeLayout panel = (RelativeLayout) rootView;
                    id = R.id.title_text;
                    TextView titleText = (TextView) l2.ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The title uses R.id.title_text, shared with ImagePanelBinding, while the
                        // subtitle uses R.id.card_subtitle_text.
                        id = R.id.card_subtitle_text;
                        TextView subtitleText = (TextView) l2.ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            return new ImageCardBinding2((RelativeLayout) rootView, imageFirst, imageSecond, panelFirst, panel, titleText, subtitleText);
                        }
                    }
                }
            }
        }
        // id holds the ID of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @c.NonNull
    public static ImageCardBinding2 inflate(@c.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.NonNull
    public static ImageCardBinding2 inflate(@c.NonNull LayoutInflater inflater, @c.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root rather than parent.
        View root = inflater.inflate(R.layout.image_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @c.NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
