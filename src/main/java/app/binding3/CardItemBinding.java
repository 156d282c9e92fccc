/*
 * Inflates or wraps the card_item layout and exposes its child views as final fields on one
 * object. Both inflate overloads end in bind, which looks up each required child by resource ID in
 * a fixed order and calls the constructor only after every lookup succeeds, so a binding built
 * through bind holds no null child. The root RelativeLayout is stored twice, as rootView for
 * getRoot and as root, and both refer to the same instance. A missing child stops the lookup at
 * the first absent ID and throws with that ID's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one RelativeLayout root and five children found under it; every field is final and set
 * once in the constructor.
 */
public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView centerIcon;

    @NonNull
    public final ImageView centerText;

    @NonNull
    public final RelativeLayout layoutTopLeftGroup;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public CardItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView centerIcon,
            @NonNull ImageView centerText, @NonNull RelativeLayout layoutTopLeftGroup,
            @NonNull RelativeLayout root, @NonNull TextView subtitleText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.centerIcon = centerIcon;
        this.centerText = centerText;
        this.layoutTopLeftGroup = layoutTopLeftGroup;
        this.root = root;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own root rather
        // than the parent, which bind needs; parent is still passed so the root gets layout params
        // from it.
        View root = inflater.inflate(R.layout.card_item, parent, false);
        // parent must be non-null when attachToParent is true; the one-argument overload passes
        // null and false, so it never reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // id always holds the last ID tried, so after a break it names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below; reaching the
        // return means all five lookups succeeded.
        missingId: {
            id = R.id.image_one_4;
            ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
            if (centerIcon == null) {
                break missingId;
            }

            id = R.id.image_two_5;
            ImageView centerText = ViewBindings.findChildViewById(rootView, id);
            if (centerText == null) {
                break missingId;
            }

            id = R.id.left_layout;
            RelativeLayout layoutTopLeftGroup = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopLeftGroup == null) {
                break missingId;
            }

            // No lookup is done for root: the root view itself is cast, so a root that is not a
            // RelativeLayout fails with ClassCastException instead of the missing-ID error.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.title_text_3;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.title_text_5;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CardItemBinding((RelativeLayout) rootView, centerIcon, centerText,
                    layoutTopLeftGroup, root, subtitleText, titleText);
        }
        // getResourceName turns the numeric ID into its full name for the message, so a missing
        // left_layout is reported by its package-qualified id/left_layout name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
