/*
 * Binds the radio_options layout, a LinearLayout root, to fourteen child views: three radio
 * buttons and their group, a plain EditText, three LimitEditText inputs, two images and four text
 * views. inflate builds the tree and passes it to bind. bind looks the views up in a fixed order,
 * builds the binding, or throws a NullPointerException naming the first missing resource. Several
 * field names do not follow their IDs, so the mapping in bind is the reference when renaming a
 * view in the layout.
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

import com.obvenex.core.widget.LimitEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioOptionsBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootView;
    
    /**
     * Bound to rb_layout_one; radioTwo comes from radio_two_3 and radioThree from rb_layout_three.
     */
    @NonNull
    public final RadioButton radioOne;
    
    @NonNull
    public final RadioButton radioTwo;
    
    @NonNull
    public final RadioButton radioThree;
    
    /**
     * A plain EditText found under edit_text_2, kept apart from the three LimitEditText fields
     * below.
     */
    @NonNull
    public final EditText editText;
    
    @NonNull
    public final LimitEditText limitInputOne;
    
    /**
     * Bound to limit_edit_text, not limit_input_two, while the other two inputs follow their
     * names.
     */
    @NonNull
    public final LimitEditText limitInputTwo;
    
    @NonNull
    public final LimitEditText limitInputThree;
    
    /**
     * Found under image_first, the same ID BannerHomeBinding uses. Each lookup stays inside its
     * own root, so the two layouts do not interfere.
     */
    @NonNull
    public final ImageView imageFirst;
    
    /**
     * Found under image_two_4.
     */
    @NonNull
    public final ImageView imageSecond;
    
    @NonNull
    public final RadioGroup radioGroup;
    
    @NonNull
    public final TextView textFirst;
    
    @NonNull
    public final TextView textSecond;
    
    /**
     * Bound to text_four_6, while textFourth comes from text_fourth_2, so the names and IDs do not
     * line up one to one.
     */
    @NonNull
    public final TextView textThird;
    
    @NonNull
    public final TextView textFourth;
    
    public RadioOptionsBinding(
            @NonNull LinearLayout rootView,
            @NonNull RadioButton radioOne,
            @NonNull RadioButton radioTwo,
            @NonNull RadioButton radioThree,
            @NonNull EditText editText,
            @NonNull LimitEditText limitInputOne,
            @NonNull LimitEditText limitInputTwo,
            @NonNull LimitEditText limitInputThree,
            @NonNull ImageView imageFirst,
            @NonNull ImageView imageSecond,
            @NonNull RadioGroup radioGroup,
            @NonNull TextView textFirst,
            @NonNull TextView textSecond,
            @NonNull TextView textThird,
            @NonNull TextView textFourth
    ) {
        this.rootView = rootView;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.editText = editText;
        this.limitInputOne = limitInputOne;
        this.limitInputTwo = limitInputTwo;
        this.limitInputThree = limitInputThree;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.radioGroup = radioGroup;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static RadioOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * The inflater never attaches. addView runs only when attachToParent is true, so that case
     * needs a non-null parent.
     */
    @NonNull
    public static RadioOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Lookups follow the field order. If limit_edit_text is absent, the first five succeed, id
     * holds R.id.limit_edit_text at the break, and the message names that ID, not limitInputTwo.
     */
    @NonNull
    public static RadioOptionsBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the ID of the missing view.
        int id;
        missingId: {
            id = R.id.rb_layout_one;
            RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
            if (radioOne == null) {
                break missingId;
            }
            
            id = R.id.radio_two_3;
            RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
            if (radioTwo == null) {
                break missingId;
            }
            
            id = R.id.rb_layout_three;
            RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
            if (radioThree == null) {
                break missingId;
            }
            
            id = R.id.edit_text_2;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            
            id = R.id.limit_input_one;
            LimitEditText limitInputOne = ViewBindings.findChildViewById(rootView, id);
            if (limitInputOne == null) {
                break missingId;
            }
            
            id = R.id.limit_edit_text;
            LimitEditText limitInputTwo = ViewBindings.findChildViewById(rootView, id);
            if (limitInputTwo == null) {
                break missingId;
            }
            
            id = R.id.limit_input_three;
            LimitEditText limitInputThree = ViewBindings.findChildViewById(rootView, id);
            if (limitInputThree == null) {
                break missingId;
            }
            
            id = R.id.image_first;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }
            
            id = R.id.image_two_4;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }
            
            // radio_group_2 is also the group ID in RadioImageBinding, which works because each
            // search is limited to the root passed in.
            id = R.id.radio_group_2;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }
            
            id = R.id.text_first_2;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }
            
            id = R.id.text_two_7;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }
            
            id = R.id.text_four_6;
            TextView textThird = ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }
            
            id = R.id.text_fourth_2;
            TextView textFourth = ViewBindings.findChildViewById(rootView, id);
            if (textFourth == null) {
                break missingId;
            }
            
            // The cast comes after every lookup, so a root that is not a LinearLayout fails here
            // with ClassCastException.
            return new RadioOptionsBinding((LinearLayout) rootView, radioOne, radioTwo, radioThree,
                    editText, limitInputOne, limitInputTwo, limitInputThree, imageFirst,
                    imageSecond, radioGroup, textFirst, textSecond, textThird, textFourth);
        }
        // getResourceName gives the package:type/entry form, and throws
        // Resources.NotFoundException for an ID these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
