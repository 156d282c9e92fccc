package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvenex.core.widget.wheel.view.WheelView;

/**
 * Binding for a layout with three WheelViews, two icons and a label. All fields are non-null after
 * a successful bind().
 */
public final class WheelPickerBinding implements l2.ViewBinding {
    @c.NonNull
    public final LinearLayout rootView;

    @c.NonNull
    public final ImageView iconOne;

    @c.NonNull
    public final ImageView iconTwo;

    @c.NonNull
    public final LinearLayout contentLayout;

    @c.NonNull
    public final TextView labelText;

    @c.NonNull
    public final WheelView wheelOne;

    @c.NonNull
    public final WheelView wheelTwo;

    @c.NonNull
    public final WheelView wheelThree;

    public WheelPickerBinding(@c.NonNull LinearLayout rootView, @c.NonNull ImageView iconOne,
            @c.NonNull ImageView iconTwo, @c.NonNull LinearLayout contentLayout, @c.NonNull TextView labelText,
            @c.NonNull WheelView wheelOne, @c.NonNull WheelView wheelTwo, @c.NonNull WheelView wheelThree) {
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
    @c.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @c.NonNull
    public static WheelPickerBinding inflate(@c.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.NonNull
    public static WheelPickerBinding inflate(@c.NonNull LayoutInflater inflater, @c.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Unattached inflation returns this layout's root rather than the parent. A non-null
        // parent still shapes the layout params.
        View root = inflater.inflate(2131558491, parent, false);
        // attachToParent true with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @c.NonNull
    public static WheelPickerBinding bind(@c.NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before every lookup, so when a lookup returns null the break carries
            // that id to the error below.
            id = 2131362362;
            ImageView iconOne = l2.ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }
            id = 2131362410;
            ImageView iconTwo = l2.ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }
            id = 2131362536;
            LinearLayout contentLayout = l2.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = 2131362816;
            TextView labelText = l2.ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = 2131363003;
            WheelView wheelOne = l2.ViewBindings.findChildViewById(rootView, id);
            if (wheelOne == null) {
                break missingId;
            }
            id = 2131363004;
            WheelView wheelTwo = l2.ViewBindings.findChildViewById(rootView, id);
            if (wheelTwo == null) {
                break missingId;
            }
            id = 2131363005;
            WheelView wheelThree = l2.ViewBindings.findChildViewById(rootView, id);
            if (wheelThree == null) {
                break missingId;
            }

            // The root must be a LinearLayout. The cast runs last, so missing children are
            // reported first.
            return new WheelPickerBinding((LinearLayout) rootView, iconOne, iconTwo, contentLayout, labelText,
                    wheelOne, wheelTwo, wheelThree);
        }
        // Only the first missing view is named, because the lookups after it were skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
