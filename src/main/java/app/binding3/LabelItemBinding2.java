/*
 * Binds the label_item layout, a LinearLayout root holding one icon and three text views for
 * title, subtitle and value. inflate creates the layout and calls bind, which resolves the four
 * children in order and throws if one is absent; otherwise it returns a binding whose fields never
 * change.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LabelItemBinding2 implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout root;

    @androidx.annotation.NonNull
    public final ImageView icon;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    @androidx.annotation.NonNull
    public final TextView valueText;

    public LabelItemBinding2(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull ImageView icon, @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull TextView subtitleText, @androidx.annotation.NonNull TextView valueText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @androidx.annotation.NonNull
    public static LabelItemBinding2 bind(@androidx.annotation.NonNull View rootView) {
        // The ids are item_icon, item_title_text, item_subtitle_text and value_text, in that
        // order; because id is reassigned before each lookup, a null result leaves it naming the
        // view that was not found.
        int id = R.id.item_icon;
        ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.item_title_text;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.item_subtitle_text;
                TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = R.id.value_text;
                    TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (valueText != null) {
                        // Built only when all four children are present; the root must be a
                        // LinearLayout or the cast throws.
                        return new LabelItemBinding2((LinearLayout) rootView, icon, titleText, subtitleText, valueText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static LabelItemBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LabelItemBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The root comes back unattached from inflate; attaching is done separately so a non-null
        // parent can supply layout params without replacing the returned view.
        View root = inflater.inflate(R.layout.label_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a failed lookup leaves the root already inside parent.
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
