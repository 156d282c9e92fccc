/*
 * Collects the views of the radio_settings layout: two radio options in a group, a LimitEditText
 * with start and end icons, header, section and footer containers, three RecyclerViews, two
 * SwipeRefreshLayouts and two text views. inflate creates R.layout.radio_settings and passes it to
 * bind, which resolves sixteen children in one fixed sequence and returns a binding only when
 * every one is present. The first failed lookup ends the search and raises a NullPointerException
 * carrying that view's resource name. The binding keeps no state beyond the final view references
 * it is given.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvenex.core.widget.LimitEditText;

/**
 * Each field is final and set once, so a binding keeps pointing at the views found when it was
 * built.
 */
public final class RadioSettingsBinding2 implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout root;

    @androidx.annotation.NonNull
    public final RadioButton optionOne;

    @androidx.annotation.NonNull
    public final RadioButton optionTwo;

    @androidx.annotation.NonNull
    public final LimitEditText input;

    @androidx.annotation.NonNull
    public final ImageView iconStart;

    @androidx.annotation.NonNull
    public final ImageView iconEnd;

    /**
     * section is a LinearLayout here, while ImageCardBinding2 casts a view under the same
     * R.id.section to RelativeLayout; the cast each binding uses is tied to its own layout.
     */
    @androidx.annotation.NonNull
    public final LinearLayout section;

    @androidx.annotation.NonNull
    public final RadioGroup radioGroup;

    @androidx.annotation.NonNull
    public final RelativeLayout header;

    @androidx.annotation.NonNull
    public final LinearLayout footer;

    /**
     * listOne to listThree come from R.id.list_one, list_two and list_three; the binding only
     * finds them and sets nothing on them.
     */
    @androidx.annotation.NonNull
    public final RecyclerView listOne;

    @androidx.annotation.NonNull
    public final RecyclerView listTwo;

    @androidx.annotation.NonNull
    public final RecyclerView listThree;

    /**
     * refreshOne and refreshTwo are located like the other children; no listeners are attached
     * here.
     */
    @androidx.annotation.NonNull
    public final SwipeRefreshLayout refreshOne;

    @androidx.annotation.NonNull
    public final SwipeRefreshLayout refreshTwo;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView noteText;

    /**
     * Assigns the seventeen arguments without validation, so a null or a view from another layout
     * passed here is not detected.
     */
    public RadioSettingsBinding2(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull RadioButton optionOne, @androidx.annotation.NonNull RadioButton optionTwo, @androidx.annotation.NonNull LimitEditText input, @androidx.annotation.NonNull ImageView iconStart, @androidx.annotation.NonNull ImageView iconEnd, @androidx.annotation.NonNull LinearLayout section, @androidx.annotation.NonNull RadioGroup radioGroup, @androidx.annotation.NonNull RelativeLayout header, @androidx.annotation.NonNull LinearLayout footer, @androidx.annotation.NonNull RecyclerView listOne, @androidx.annotation.NonNull RecyclerView listTwo, @androidx.annotation.NonNull RecyclerView listThree, @androidx.annotation.NonNull SwipeRefreshLayout refreshOne, @androidx.annotation.NonNull SwipeRefreshLayout refreshTwo, @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull TextView noteText) {
        this.root = root;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.input = input;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.section = section;
        this.radioGroup = radioGroup;
        this.header = header;
        this.footer = footer;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.refreshOne = refreshOne;
        this.refreshTwo = refreshTwo;
        this.titleText = titleText;
        this.noteText = noteText;
    }

    @androidx.annotation.NonNull
    public static RadioSettingsBinding2 bind(@androidx.annotation.NonNull View rootView) {
        // id tracks the lookup in progress across all sixteen steps. Example: if R.id.list_two is
        // missing, the ten lookups before it succeed, the eleventh returns null with id equal to
        // R.id.list_two, and list_three and the remaining views are never searched.
        int id = R.id.option_one;
        RadioButton optionOne = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (optionOne != null) {
            id = R.id.option_two;
            RadioButton optionTwo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (optionTwo != null) {
                id = R.id.settings_input;
                // The view under R.id.settings_input must be a LimitEditText; a plain EditText
                // there would throw ClassCastException before any later lookup.
                LimitEditText input = (LimitEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (input != null) {
                    id = R.id.icon_start;
                    ImageView iconStart = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (iconStart != null) {
                        id = R.id.icon_end;
                        ImageView iconEnd = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (iconEnd != null) {
                            id = R.id.section;
                            LinearLayout section = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (section != null) {
                                id = R.id.radio_group;
                                RadioGroup radioGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (radioGroup != null) {
                                    id = R.id.header;
                                    RelativeLayout header = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (header != null) {
                                        id = R.id.footer;
                                        LinearLayout footer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (footer != null) {
                                            id = R.id.list_one;
                                            RecyclerView listOne = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (listOne != null) {
                                                id = R.id.list_two;
                                                RecyclerView listTwo = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (listTwo != null) {
                                                    id = R.id.list_three;
                                                    RecyclerView listThree = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (listThree != null) {
                                                        id = R.id.refresh_one;
                                                        SwipeRefreshLayout refreshOne = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (refreshOne != null) {
                                                            id = R.id.refresh_two;
                                                            SwipeRefreshLayout refreshTwo = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (refreshTwo != null) {
                                                                // The title is read from R.id.settings_title_text,
                                                                // not R.id.title_text as in the image bindings.
                                                                id = R.id.settings_title_text;
                                                                TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (titleText != null) {
                                                                    id = R.id.note_text;
                                                                    TextView noteText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (noteText != null) {
                                                                        // The root is cast to LinearLayout only here, after
                                                                        // every child is found, so a wrong root type is
                                                                        // reported only when the layout is otherwise
                                                                        // complete.
                                                                        return new RadioSettingsBinding2((LinearLayout) rootView, optionOne, optionTwo, input, iconStart, iconEnd, section, radioGroup, header, footer, listOne, listTwo, listThree, refreshOne, refreshTwo, titleText, noteText);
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
            }
        }
        // Converts the saved id to a name such as package:id/note_text when note_text is the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static RadioSettingsBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RadioSettingsBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The returned root is the inflated layout, not parent, because attaching happens through
        // addView below; when attachToParent is true, parent is dereferenced and must be non-null.
        View root = inflater.inflate(R.layout.radio_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Because binding comes after addView, an exception from bind leaves the root already
        // added to parent.
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // The same LinearLayout that bind cast from its argument.
        return root;
    }
}
