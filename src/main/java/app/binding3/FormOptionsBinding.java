package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.obvenex.core.widget.LimitEditText;

/**
 * Holds the views of the form_options layout. toggle, labelOne and labelTwo use the IDs toggle,
 * label and hint, the same IDs SwitchFieldBinding binds.
 */
public final class FormOptionsBinding implements l2.ViewBinding {
    @c.NonNull
    public final LinearLayout root;

    @c.NonNull
    public final RadioButton optionOne;

    @c.NonNull
    public final RadioButton optionTwo;

    @c.NonNull
    public final SwitchCompat toggle;

    @c.NonNull
    public final RadioButton optionThree;

    @c.NonNull
    public final EditText edit;

    @c.NonNull
    public final LimitEditText input;

    @c.NonNull
    public final ImageView iconStart;

    @c.NonNull
    public final ImageView iconEnd;

    @c.NonNull
    public final RadioGroup radioGroup;

    @c.NonNull
    public final TextView labelOne;

    @c.NonNull
    public final TextView labelTwo;

    @c.NonNull
    public final TextView labelThree;

    @c.NonNull
    public final TextView labelFour;

    @c.NonNull
    public final TextView labelFive;

    public FormOptionsBinding(@c.NonNull LinearLayout root, @c.NonNull RadioButton optionOne, @c.NonNull RadioButton optionTwo, @c.NonNull SwitchCompat toggle, @c.NonNull RadioButton optionThree, @c.NonNull EditText edit, @c.NonNull LimitEditText input, @c.NonNull ImageView iconStart, @c.NonNull ImageView iconEnd, @c.NonNull RadioGroup radioGroup, @c.NonNull TextView labelOne, @c.NonNull TextView labelTwo, @c.NonNull TextView labelThree, @c.NonNull TextView labelFour, @c.NonNull TextView labelFive) {
        this.root = root;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.toggle = toggle;
        this.optionThree = optionThree;
        this.edit = edit;
        this.input = input;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.radioGroup = radioGroup;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    /**
     * Lookups run in field order. The first one that returns null stops the search and is the only
     * ID reported.
     */
    @c.NonNull
    public static FormOptionsBinding bind(@c.NonNull View rootView) {
        int id = R.id.form_option_one;
        RadioButton optionOne = (RadioButton) l2.ViewBindings.findChildViewById(rootView, id);
        if (optionOne != null) {
            id = R.id.form_option_two;
            RadioButton optionTwo = (RadioButton) l2.ViewBindings.findChildViewById(rootView, id);
            if (optionTwo != null) {
                id = R.id.toggle;
                SwitchCompat toggle = (SwitchCompat) l2.ViewBindings.findChildViewById(rootView, id);
                if (toggle != null) {
                    id = R.id.option_three;
                    RadioButton optionThree = (RadioButton) l2.ViewBindings.findChildViewById(rootView, id);
                    if (optionThree != null) {
                        id = R.id.edit;
                        // edit must be a plain EditText, while input, found through
                        // R.id.form_input, must be a LimitEditText. A class mismatch throws
                        // ClassCastException, not the missing-view error.
                        EditText edit = (EditText) l2.ViewBindings.findChildViewById(rootView, id);
                        if (edit != null) {
                            id = R.id.form_input;
                            LimitEditText input = (LimitEditText) l2.ViewBindings.findChildViewById(rootView, id);
                            if (input != null) {
                                id = R.id.form_icon_start;
                                ImageView iconStart = (ImageView) l2.ViewBindings.findChildViewById(rootView, id);
                                if (iconStart != null) {
                                    id = R.id.form_icon_end;
                                    ImageView iconEnd = (ImageView) l2.ViewBindings.findChildViewById(rootView, id);
                                    if (iconEnd != null) {
                                        id = R.id.form_radio_group;
                                        RadioGroup radioGroup = (RadioGroup) l2.ViewBindings.findChildViewById(rootView, id);
                                        if (radioGroup != null) {
                                            // labelOne is bound to R.id.label, and labelTwo to
                                            // R.id.hint. These field names differ from the IDs
                                            // they use.
                                            id = R.id.label;
                                            TextView labelOne = (TextView) l2.ViewBindings.findChildViewById(rootView, id);
                                            if (labelOne != null) {
                                                id = R.id.hint;
                                                TextView labelTwo = (TextView) l2.ViewBindings.findChildViewById(rootView, id);
                                                if (labelTwo != null) {
                                                    // labelThree to labelFive use R.id.label_three
                                                    // through R.id.label_five.
                                                    id = R.id.label_three;
                                                    TextView labelThree = (TextView) l2.ViewBindings.findChildViewById(rootView, id);
                                                    if (labelThree != null) {
                                                        id = R.id.label_four;
                                                        TextView labelFour = (TextView) l2.ViewBindings.findChildViewById(rootView, id);
                                                        if (labelFour != null) {
                                                            id = R.id.label_five;
                                                            TextView labelFive = (TextView) l2.ViewBindings.findChildViewById(rootView, id);
                                                            if (labelFive != null) {
                                                                // The root is only cast, never looked up. A root
                                                                // that is not a LinearLayout throws
                                                                // ClassCastException.
                                                                return new FormOptionsBinding((LinearLayout) rootView, optionOne, optionTwo, toggle, optionThree, edit, input, iconStart, iconEnd, radioGroup, labelOne, labelTwo, labelThree, labelFour, labelFive);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID of the failing lookup, so the message names the first missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @c.NonNull
    public static FormOptionsBinding inflate(@c.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.NonNull
    public static FormOptionsBinding inflate(@c.NonNull LayoutInflater inflater, @c.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root. parent
        // contributes only its layout params.
        View root = inflater.inflate(R.layout.form_options, parent, false);
        // parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the layout root, even when inflate also added it to a parent.
     */
    @Override
    @c.NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
