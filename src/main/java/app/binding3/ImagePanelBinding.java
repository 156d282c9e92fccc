/*
 * Gives typed access to the image_panel layout: left and right images, a left panel, a title and a
 * subtitle, along with the RelativeLayout root. Both inflate paths end in bind, which checks the
 * five children one after another and throws on the first one it cannot find. The panel field is
 * filled from the root itself, so it always matches root in a binding made by bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ImagePanelBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout root;

    @androidx.annotation.NonNull
    public final ImageView leftImage;

    @androidx.annotation.NonNull
    public final ImageView rightImage;

    @androidx.annotation.NonNull
    public final RelativeLayout leftPanel;

    /**
     * Holds the root again rather than a child, so anything done through panel acts on root.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout panel;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    public ImagePanelBinding(@androidx.annotation.NonNull RelativeLayout root, @androidx.annotation.NonNull ImageView leftImage, @androidx.annotation.NonNull ImageView rightImage, @androidx.annotation.NonNull RelativeLayout leftPanel, @androidx.annotation.NonNull RelativeLayout panel, @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull TextView subtitleText) {
        this.root = root;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.leftPanel = leftPanel;
        this.panel = panel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @androidx.annotation.NonNull
    public static ImagePanelBinding bind(@androidx.annotation.NonNull View rootView) {
        // Order is left_image, right_image, left_panel, title_text, subtitle_text. Example: with
        // left_panel absent, the third lookup returns null, id equals R.id.left_panel, and the
        // title and subtitle are never searched.
        int id = R.id.left_image;
        ImageView leftImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (leftImage != null) {
            id = R.id.right_image;
            ImageView rightImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rightImage != null) {
                id = R.id.left_panel;
                RelativeLayout leftPanel = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (leftPanel != null) {
                    // The root is cast mid-chain, before the text lookups, so a wrong root type
                    // surfaces as ClassCastException rather than as a missing-view error.
                    RelativeLayout panel = (RelativeLayout) rootView;
                    id = R.id.title_text;
                    TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.subtitle_text;
                        TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            return new ImagePanelBinding((RelativeLayout) rootView, leftImage, rightImage, leftPanel, panel, titleText, subtitleText);
                        }
                    }
                }
            }
        }
        // Turns the failing id into its full resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ImagePanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ImagePanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so the view passed to bind is the layout root,
        // not parent; parent is dereferenced when attachToParent is true, so it must then be
        // non-null.
        View root = inflater.inflate(R.layout.image_panel, parent, false);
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
