/*
 * Wraps the views of the form_options layout in one object of final fields, so callers reach the
 * option buttons, toggle, text fields, icons and labels without repeated lookups. Both inflate
 * methods inflate R.layout.form_options and pass the result to bind. bind looks up fourteen child
 * views in a fixed order and either constructs the binding or throws, naming the first id it could
 * not find. The constructor only stores its arguments, so a binding built by hand is not checked
 * at all. getRoot hands back the LinearLayout that bind received.
 */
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
 * Implements ViewBinding, so code that accepts any binding can reach the root through getRoot;
 * every field is final and set once in the constructor.
 */
public final class FormOptionsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The top-level LinearLayout of the layout; bind obtains it by casting its argument rather
     * than by lookup.
     */
    @androidx.annotation.NonNull
    public final LinearLayout root;

    /**
     * Bound to R.id.form_option_one, while optionTwo and optionThree come from R.id.rb_two and
     * R.id.rb_three, so field names and ids do not follow one pattern.
     */
    @androidx.annotation.NonNull
    public final RadioButton optionOne;

    @androidx.annotation.NonNull
    public final RadioButton optionTwo;

    @androidx.annotation.NonNull
    public final SwitchCompat toggle;

    @androidx.annotation.NonNull
    public final RadioButton optionThree;

    @androidx.annotation.NonNull
    public final EditText edit;

    @androidx.annotation.NonNull
    public final LimitEditText input;

    @androidx.annotation.NonNull
    public final ImageView iconStart;

    @androidx.annotation.NonNull
    public final ImageView iconEnd;

    @androidx.annotation.NonNull
    public final RadioGroup radioGroup;

    /**
     * labelOne and labelTwo are found through R.id.label and R.id.hint; only labelThree to
     * labelFive use ids that carry their own numbers.
     */
    @androidx.annotation.NonNull
    public final TextView labelOne;

    @androidx.annotation.NonNull
    public final TextView labelTwo;

    @androidx.annotation.NonNull
    public final TextView labelThree;

    @androidx.annotation.NonNull
    public final TextView labelFour;

    @androidx.annotation.NonNull
    public final TextView labelFive;

    /**
     * Stores each view as given, with no null or type checks; only bind guarantees that all
     * fourteen children were found.
     */
    public FormOptionsBinding(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull RadioButton optionOne, @androidx.annotation.NonNull RadioButton optionTwo, @androidx.annotation.NonNull SwitchCompat toggle, @androidx.annotation.NonNull RadioButton optionThree, @androidx.annotation.NonNull EditText edit, @androidx.annotation.NonNull LimitEditText input, @androidx.annotation.NonNull ImageView iconStart, @androidx.annotation.NonNull ImageView iconEnd, @androidx.annotation.NonNull RadioGroup radioGroup, @androidx.annotation.NonNull TextView labelOne, @androidx.annotation.NonNull TextView labelTwo, @androidx.annotation.NonNull TextView labelThree, @androidx.annotation.NonNull TextView labelFour, @androidx.annotation.NonNull TextView labelFive) {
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

    @androidx.annotation.NonNull
    public static FormOptionsBinding bind(@androidx.annotation.NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a lookup returns null and
        // control falls out of the nesting, the code after it reports exactly that id. Example: if
        // R.id.edit is absent, the first four lookups succeed, id is R.id.edit when the fifth
        // returns null, and no later view is searched.
        int id = R.id.form_option_one;
        // Each cast is unchecked at lookup time: a view that exists under the id but has another
        // class throws ClassCastException here instead of the missing-view message.
        RadioButton optionOne = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (optionOne != null) {
            id = R.id.rb_two;
            RadioButton optionTwo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (optionTwo != null) {
                id = R.id.toggle;
                SwitchCompat toggle = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (toggle != null) {
                    id = R.id.rb_three;
                    RadioButton optionThree = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (optionThree != null) {
                        id = R.id.edit;
                        EditText edit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (edit != null) {
                            id = R.id.form_input;
                            LimitEditText input = (LimitEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (input != null) {
                                id = R.id.form_icon_start;
                                ImageView iconStart = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (iconStart != null) {
                                    id = R.id.form_icon_end;
                                    ImageView iconEnd = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (iconEnd != null) {
                                        id = R.id.form_radio_group;
                                        RadioGroup radioGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (radioGroup != null) {
                                            id = R.id.label;
                                            TextView labelOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (labelOne != null) {
                                                id = R.id.hint;
                                                TextView labelTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (labelTwo != null) {
                                                    id = R.id.label_three;
                                                    TextView labelThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (labelThree != null) {
                                                        id = R.id.label_four;
                                                        TextView labelFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (labelFour != null) {
                                                            id = R.id.label_five;
                                                            TextView labelFive = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (labelFive != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null; the root cast throws ClassCastException
                                                                // if rootView is not a LinearLayout.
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
        // getResourceName turns the saved id into its full resource name, of the form
        // package:id/entry, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static FormOptionsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FormOptionsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when a parent is given, so the returned view is the
        // layout root itself rather than the parent, while a present parent still supplies the
        // layout params. parent must be non-null whenever attachToParent is true, since addView is
        // then called on it.
        View root = inflater.inflate(R.layout.form_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind cast from its argument.
        return root;
    }
}
