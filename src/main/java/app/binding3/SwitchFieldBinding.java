/*
 * Binds the switch_field layout, a LinearLayout holding a toggle switch, a LimitEditText, an icon,
 * a label and a hint. inflate creates the layout and hands it to bind, which looks up the five
 * children in order and throws on the first one missing; the constructor only stores what it
 * receives.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.obvenex.core.widget.LimitEditText;

public final class SwitchFieldBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout root;

    @androidx.annotation.NonNull
    public final SwitchCompat toggle;

    @androidx.annotation.NonNull
    public final LimitEditText input;

    @androidx.annotation.NonNull
    public final ImageView icon;

    @androidx.annotation.NonNull
    public final TextView label;

    @androidx.annotation.NonNull
    public final TextView hint;

    public SwitchFieldBinding(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull SwitchCompat toggle, @androidx.annotation.NonNull LimitEditText input, @androidx.annotation.NonNull ImageView icon, @androidx.annotation.NonNull TextView label, @androidx.annotation.NonNull TextView hint) {
        this.root = root;
        this.toggle = toggle;
        this.input = input;
        this.icon = icon;
        this.label = label;
        this.hint = hint;
    }

    @androidx.annotation.NonNull
    public static SwitchFieldBinding bind(@androidx.annotation.NonNull View rootView) {
        // The ids are toggle, input, icon, label and hint, searched in that order; id changes
        // before each search so the failure message names the missing view. FormOptionsBinding
        // also reads R.id.toggle, R.id.label and R.id.hint, but each binding searches only under
        // its own root.
        int id = R.id.toggle;
        SwitchCompat toggle = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (toggle != null) {
            id = R.id.input;
            // The view under R.id.input has to be a LimitEditText, or the cast throws
            // ClassCastException.
            LimitEditText input = (LimitEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (input != null) {
                id = R.id.icon;
                ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.label;
                    TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (label != null) {
                        id = R.id.hint;
                        TextView hint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (hint != null) {
                            return new SwitchFieldBinding((LinearLayout) rootView, toggle, input, icon, label, hint);
                        }
                    }
                }
            }
        }
        // Reached with id equal to the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static SwitchFieldBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SwitchFieldBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView instead of by inflate so the return value stays the layout
        // root; with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.switch_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
