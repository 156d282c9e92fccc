/*
 * Binds the switch_settings layout: a LinearLayout root with two SwitchCompat toggles and five
 * text views. inflate builds the tree and calls bind, which fetches the seven children by id and
 * returns them wrapped with the root. It looks up the switches first, then texts one to five. The
 * first id that does not resolve stops bind with a NullPointerException carrying its resource
 * name.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchSettingsBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout rootView;

    /**
     * Bound from switch_one. switchTwo comes from switch_two, and each text field likewise comes
     * from the id with the same words.
     */
    @androidx.annotation.NonNull
    public final SwitchCompat switchOne;

    @androidx.annotation.NonNull
    public final SwitchCompat switchTwo;

    @androidx.annotation.NonNull
    public final TextView textOne;

    @androidx.annotation.NonNull
    public final TextView textTwo;

    @androidx.annotation.NonNull
    public final TextView textThree;

    @androidx.annotation.NonNull
    public final TextView textFour;

    @androidx.annotation.NonNull
    public final TextView textFive;

    public SwitchSettingsBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull SwitchCompat switchOne,
            @androidx.annotation.NonNull SwitchCompat switchTwo, @androidx.annotation.NonNull TextView textOne, @androidx.annotation.NonNull TextView textTwo,
            @androidx.annotation.NonNull TextView textThree, @androidx.annotation.NonNull TextView textFour, @androidx.annotation.NonNull TextView textFive) {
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
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SwitchSettingsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Gives a detached root without parent layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SwitchSettingsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent only shapes the root's layout params here; attaching is a separate
        // addView step.
        View root = inflater.inflate(R.layout.switch_settings, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SwitchSettingsBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Seven lookups run in a fixed order. id is overwritten before each one, so on a break it
        // names the lookup that failed.
        missingId: {
            id = R.id.switch_one;
            SwitchCompat switchOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (switchOne == null) {
                break missingId;
            }
            id = R.id.switch_two;
            SwitchCompat switchTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (switchTwo == null) {
                break missingId;
            }
            id = R.id.text_one;
            TextView textOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }
            id = R.id.text_two;
            TextView textTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }
            id = R.id.text_three;
            TextView textThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }
            id = R.id.text_four;
            TextView textFour = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }
            id = R.id.text_five;
            TextView textFive = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            // Reached only when all seven children have resolved. The root must be a LinearLayout
            // for this cast to pass.
            return new SwitchSettingsBinding((LinearLayout) rootView, switchOne, switchTwo, textOne, textTwo,
                    textThree, textFour, textFive);
        }
        // Example: with both switches and text_one present but text_two missing, bind breaks at
        // the fourth lookup and the message ends "id/text_two".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
