/*
 * Binds the wheel_picker layout: two icons, a content LinearLayout, a label and three WheelView
 * wheels under a LinearLayout root. inflate builds the tree and hands it to bind, which resolves
 * the seven children in field order and returns them with the root. If an id cannot be found, bind
 * throws for the first one. The wheels are only referenced here; nothing in this class configures
 * them.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvenex.core.widget.wheel.view.WheelView;

public final class WheelPickerBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout rootView;

    /**
     * Taken from icon_2. The lookup is scoped to this layout's root, so other layouts using the
     * same id do not interfere.
     */
    @androidx.annotation.NonNull
    public final ImageView iconOne;

    @androidx.annotation.NonNull
    public final ImageView iconTwo;

    /**
     * A child found by content_layout_2, distinct from the root even though both are
     * LinearLayouts.
     */
    @androidx.annotation.NonNull
    public final LinearLayout contentLayout;

    @androidx.annotation.NonNull
    public final TextView labelText;

    /**
     * wheelOne and wheelTwo come from wheel_one_2 and wheel_two_2, and wheelThree from
     * wheel_three.
     */
    @androidx.annotation.NonNull
    public final WheelView wheelOne;

    @androidx.annotation.NonNull
    public final WheelView wheelTwo;

    @androidx.annotation.NonNull
    public final WheelView wheelThree;

    public WheelPickerBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView iconOne,
            @androidx.annotation.NonNull ImageView iconTwo, @androidx.annotation.NonNull LinearLayout contentLayout, @androidx.annotation.NonNull TextView labelText,
            @androidx.annotation.NonNull WheelView wheelOne, @androidx.annotation.NonNull WheelView wheelTwo, @androidx.annotation.NonNull WheelView wheelThree) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.wheelOne = wheelOne;
        this.wheelTwo = wheelTwo;
        this.wheelThree = wheelThree;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static WheelPickerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-generated layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WheelPickerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached. parent, when present, is used only for layout params, and
        // attachment is decided on the next line.
        View root = inflater.inflate(R.layout.wheel_picker, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException, so attachToParent true requires a
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static WheelPickerBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon_2;
            ImageView iconOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }
            id = R.id.icon_end_2;
            ImageView iconTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }
            id = R.id.content_layout_2;
            LinearLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView labelText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.wheel_one_2;
            // The typed lookup casts to WheelView, so a wheel_one_2 view of another class throws
            // ClassCastException at this line.
            WheelView wheelOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wheelOne == null) {
                break missingId;
            }
            id = R.id.wheel_two_2;
            WheelView wheelTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wheelTwo == null) {
                break missingId;
            }
            id = R.id.wheel_three;
            WheelView wheelThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wheelThree == null) {
                break missingId;
            }

            // All seven children have resolved. The root must be a LinearLayout for this cast to
            // pass.
            return new WheelPickerBinding((LinearLayout) rootView, iconOne, iconTwo, contentLayout, labelText,
                    wheelOne, wheelTwo, wheelThree);
        }
        // Example: if wheel_three alone is missing, the first six lookups succeed, id ends as
        // R.id.wheel_three, and the message ends "id/wheel_three".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
