package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Binding for a settings layout with two SwitchCompats and five text views. Every field is
 * non-null after a successful bind().
 */
public final class SwitchSettingsBinding implements l2.ViewBinding {
    @c.NonNull
    public final LinearLayout rootView;

    @c.NonNull
    public final SwitchCompat switchOne;

    @c.NonNull
    public final SwitchCompat switchTwo;

    @c.NonNull
    public final TextView textOne;

    @c.NonNull
    public final TextView textTwo;

    @c.NonNull
    public final TextView textThree;

    @c.NonNull
    public final TextView textFour;

    @c.NonNull
    public final TextView textFive;

    public SwitchSettingsBinding(@c.NonNull LinearLayout rootView, @c.NonNull SwitchCompat switchOne,
            @c.NonNull SwitchCompat switchTwo, @c.NonNull TextView textOne, @c.NonNull TextView textTwo,
            @c.NonNull TextView textThree, @c.NonNull TextView textFour, @c.NonNull TextView textFive) {
        this.rootView = rootView;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    @Override
    @c.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @c.NonNull
    public static SwitchSettingsBinding inflate(@c.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.NonNull
    public static SwitchSettingsBinding inflate(@c.NonNull LayoutInflater inflater, @c.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Nothing is attached during inflation, so the returned view is this layout's root. The
        // parent, when given, only contributes layout params.
        View root = inflater.inflate(2131558492, parent, false);
        // A null parent here throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @c.NonNull
    public static SwitchSettingsBinding bind(@c.NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order and stop at the first null. id is written first so that
            // it still holds the failing id after the break.
            id = 2131362301;
            SwitchCompat switchOne = l2.ViewBindings.findChildViewById(rootView, id);
            if (switchOne == null) {
                break missingId;
            }
            id = 2131362326;
            SwitchCompat switchTwo = l2.ViewBindings.findChildViewById(rootView, id);
            if (switchTwo == null) {
                break missingId;
            }
            id = 2131362698;
            TextView textOne = l2.ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }
            id = 2131362700;
            TextView textTwo = l2.ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }
            id = 2131362701;
            TextView textThree = l2.ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }
            id = 2131362812;
            TextView textFour = l2.ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }
            id = 2131362813;
            TextView textFive = l2.ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all seven children are found, so a missing
            // child is reported before a wrong root type.
            return new SwitchSettingsBinding((LinearLayout) rootView, switchOne, switchTwo, textOne, textTwo,
                    textThree, textFour, textFive);
        }
        // The resource name is resolved from the failing id for the message only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
