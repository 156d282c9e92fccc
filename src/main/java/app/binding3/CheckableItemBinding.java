/*
 * Binds the views of the checkable_item layout into one object: a LinearLayout root holding a
 * check box, an icon, a frame and a title text. bind looks each child up in a fixed order and
 * throws a NullPointerException naming the first ID it cannot find. inflate and inflateAndAttach
 * inflate the layout, optionally add it to a parent, and then run it through bind. The root is
 * stored in both rootLayout and containerLayout.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final FrameLayout indicatorLayout;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView titleView;

    public CheckableItemBinding(@NonNull LinearLayout linearLayout, @NonNull CheckBox checkBox, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView) {
        this.rootLayout = linearLayout;
        this.checkBox = checkBox;
        this.iconView = imageView;
        this.indicatorLayout = frameLayout;
        this.containerLayout = linearLayout2;
        this.titleView = textView;
    }

    @NonNull
    public static CheckableItemBinding bind(@NonNull View view) {
        // i always holds the ID currently being looked up, so the throw below names the first
        // missing view. For example, if checkBox is found but checkableIcon is not, i is
        // R.id.checkableIcon when the throw is reached.
        int i = R.id.checkBox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkBox);
        if (checkBox != null) {
            i = R.id.checkableIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.checkableIcon);
            if (imageView != null) {
                i = R.id.layoutName;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layoutName);
                if (frameLayout != null) {
                    // The root is cast, not searched for. A root that is not a LinearLayout fails
                    // here with a ClassCastException instead of the NullPointerException below.
                    LinearLayout linearLayout = (LinearLayout) view;
                    i = R.id.checkableTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.checkableTitle);
                    if (textView != null) {
                        // The same root object is passed twice, so rootLayout and containerLayout
                        // refer to one view.
                        return new CheckableItemBinding(linearLayout, checkBox, imageView, frameLayout, linearLayout, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }


    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }


    @NonNull
    public static CheckableItemBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so inflate returns the new view itself; a non-null parent still
        // supplies its layout parameters, and any attaching is done by the addView below.
        View viewInflate = layoutInflater.inflate(R.layout.checkable_item, viewGroup, false);
        // When z is true, viewGroup must be non-null, or addView throws.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
