/*
 * Inflates or wraps the wheel_picker_2 layout and exposes six WheelView columns, two image views,
 * an inner LinearLayout and a text view as final fields under a LinearLayout root. Both inflate
 * overloads pass the inflated root to bind, which resolves all ten children by ID in a fixed order
 * and constructs the binding only after every lookup succeeds. The constructor's parameters follow
 * that lookup order, not the field declaration order. The first missing ID stops the lookup and is
 * reported by resource name in a NullPointerException.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.core.widget.wheel.view.WheelView;

/**
 * Ten child views plus the root, all final and set once by the constructor.
 */
public final class WheelPickerBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconEnd;

    @NonNull
    public final ImageView iconStart;

    /**
     * rootLayout is the child with ID root_layout, a separate view from rootView, which getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * This field holds the text view with ID label_text.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final WheelView wheelFifth;

    @NonNull
    public final WheelView wheelFirst;

    @NonNull
    public final WheelView wheelFourth;

    @NonNull
    public final WheelView wheelSecond;

    @NonNull
    public final WheelView wheelSixth;

    @NonNull
    public final WheelView wheelThird;

    /**
     * The order here matches bind: the first two wheels, both icons, rootLayout and subtitleText,
     * then wheels three to six, so positional callers must not pass the wheels in numeric order.
     */
    public WheelPickerBinding2(@NonNull LinearLayout rootView, @NonNull WheelView wheelFirst,
            @NonNull WheelView wheelSecond, @NonNull ImageView iconStart,
            @NonNull ImageView iconEnd, @NonNull LinearLayout rootLayout,
            @NonNull TextView subtitleText, @NonNull WheelView wheelThird,
            @NonNull WheelView wheelFourth, @NonNull WheelView wheelFifth,
            @NonNull WheelView wheelSixth) {
        this.rootView = rootView;
        this.wheelFirst = wheelFirst;
        this.wheelSecond = wheelSecond;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.wheelThird = wheelThird;
        this.wheelFourth = wheelFourth;
        this.wheelFifth = wheelFifth;
        this.wheelSixth = wheelSixth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WheelPickerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WheelPickerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.wheel_picker_2, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WheelPickerBinding2 bind(@NonNull View rootView) {
        int id;
        // Each of the ten lookups breaks here on null; with id updated before each, the throw
        // names the first absent view, for example wheel_third when the first six lookups succeed
        // and the seventh returns null.
        missingId: {
            id = R.id.wheel_first;
            // The generic lookup casts to WheelView at this assignment, so a view with this ID of
            // another class throws ClassCastException rather than the missing-ID error.
            WheelView wheelFirst = ViewBindings.findChildViewById(rootView, id);
            if (wheelFirst == null) {
                break missingId;
            }

            id = R.id.wheel_second;
            WheelView wheelSecond = ViewBindings.findChildViewById(rootView, id);
            if (wheelSecond == null) {
                break missingId;
            }

            id = R.id.icon_2;
            // The start icon uses ID icon_2, and the end icon below uses icon_end_2.
            ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
            if (iconStart == null) {
                break missingId;
            }

            id = R.id.icon_end_2;
            ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
            if (iconEnd == null) {
                break missingId;
            }

            id = R.id.root_layout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.label_text;
            // The view with ID label_text is stored as subtitleText.
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.wheel_third;
            // The remaining four wheels are checked only after the icons, root_layout and
            // label_text succeed.
            WheelView wheelThird = ViewBindings.findChildViewById(rootView, id);
            if (wheelThird == null) {
                break missingId;
            }

            id = R.id.wheel_fourth;
            WheelView wheelFourth = ViewBindings.findChildViewById(rootView, id);
            if (wheelFourth == null) {
                break missingId;
            }

            id = R.id.wheel_fifth;
            WheelView wheelFifth = ViewBindings.findChildViewById(rootView, id);
            if (wheelFifth == null) {
                break missingId;
            }

            id = R.id.wheel_sixth;
            WheelView wheelSixth = ViewBindings.findChildViewById(rootView, id);
            if (wheelSixth == null) {
                break missingId;
            }

            // The root cast to LinearLayout runs last, after all ten children are found.
            return new WheelPickerBinding2((LinearLayout) rootView, wheelFirst, wheelSecond,
                    iconStart, iconEnd, rootLayout, subtitleText, wheelThird, wheelFourth, wheelFifth,
                    wheelSixth);
        }
        // getResourceName maps the failing numeric ID to its full resource name, so the message
        // shows the name rather than the integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
