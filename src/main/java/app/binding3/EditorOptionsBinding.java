package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obvenex.core.widget.LimitEditText;

public final class EditorOptionsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * radioFirst and radioSecond are looked up independently of radioGroup; bind does not check
     * that they sit inside that group.
     */
    @NonNull
    public final RadioButton radioFirst;

    @NonNull
    public final RadioButton radioSecond;

    @NonNull
    public final CheckBox checkFirst;

    @NonNull
    public final CheckBox checkSecond;

    @NonNull
    public final LimitEditText input;

    /**
     * Filled from image_2, whereas imageRight uses image_right_2.
     */
    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RelativeLayout relativeContainer;

    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Plain View, so any widget type at divider_2 satisfies bind.
     */
    @NonNull
    public final View divider;

    /**
     * Bound from pager_first and pager_second_2, not the view_pager id used by the tabbed pager
     * bindings.
     */
    @NonNull
    public final ViewPager pagerFirst;

    @NonNull
    public final ViewPager pagerSecond;

    /**
     * Stores the references as given without null checks; bind is the path that guarantees they
     * are non-null.
     */
    public EditorOptionsBinding(@NonNull LinearLayout root,
            @NonNull RadioButton radioFirst, @NonNull RadioButton radioSecond,
            @NonNull CheckBox checkFirst, @NonNull CheckBox checkSecond,
            @NonNull LimitEditText input, @NonNull ImageView imageLeft,
            @NonNull ImageView imageRight, @NonNull RadioGroup radioGroup,
            @NonNull RelativeLayout relativeContainer,
            @NonNull LinearLayout linearContainer, @NonNull RecyclerView recyclerList,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull View divider, @NonNull ViewPager pagerFirst,
            @NonNull ViewPager pagerSecond) {
        this.root = root;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
        this.input = input;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.radioGroup = radioGroup;
        this.relativeContainer = relativeContainer;
        this.linearContainer = linearContainer;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.pagerFirst = pagerFirst;
        this.pagerSecond = pagerSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditorOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditorOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params; addView below does the attaching and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.editor_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditorOptionsBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            // Lookups run in field order, radioFirst through pagerSecond; the first absent one
            // wins, so if both check_first and recycler_list are missing the message names
            // check_first.
            id = R.id.radio_first;
            RadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
            if (radioFirst == null) {
                break missingId;
            }

            id = R.id.radio_second;
            RadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
            if (radioSecond == null) {
                break missingId;
            }

            id = R.id.check_first;
            CheckBox checkFirst = ViewBindings.findChildViewById(rootView, id);
            if (checkFirst == null) {
                break missingId;
            }

            id = R.id.check_second;
            CheckBox checkSecond = ViewBindings.findChildViewById(rootView, id);
            if (checkSecond == null) {
                break missingId;
            }

            id = R.id.input_2;
            // The generic result of findChildViewById is cast to LimitEditText at this assignment,
            // so a view of another type under input_2 throws ClassCastException rather than
            // reporting a missing id.
            LimitEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.image_2;
            ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.image_right_2;
            ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.radio_group_3;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.relative_container;
            RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (relativeContainer == null) {
                break missingId;
            }

            id = R.id.linear_container_2;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = R.id.recycler_list;
            // The RecyclerView is only located here; bind sets no adapter or layout manager, which
            // callers must supply before it shows items.
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.title_text_4;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text_3;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.pager_first;
            ViewPager pagerFirst = ViewBindings.findChildViewById(rootView, id);
            if (pagerFirst == null) {
                break missingId;
            }

            id = R.id.pager_second_2;
            ViewPager pagerSecond = ViewBindings.findChildViewById(rootView, id);
            if (pagerSecond == null) {
                break missingId;
            }

            // The root cast to LinearLayout happens only here, after all sixteen lookups
            // succeeded; a root of another type throws ClassCastException instead of the
            // missing-view error.
            return new EditorOptionsBinding((LinearLayout) rootView, radioFirst, radioSecond,
                    checkFirst, checkSecond, input, imageLeft, imageRight, radioGroup,
                    relativeContainer, linearContainer, recyclerList, titleText, subtitleText,
                    divider, pagerFirst, pagerSecond);
        }
        // id is the value set just before the failed lookup, for example R.id.divider_2 when every
        // view up to subtitle_text_3 was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
