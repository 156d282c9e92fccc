/*
 * Binds the radio_image layout, a LinearLayout root holding a RadioGroup, three RadioButtons and
 * two images. inflate builds the tree from R.layout.radio_image and passes it to bind. bind finds
 * the six children in a fixed order and throws a NullPointerException naming the first ID it
 * cannot find. The fields are final and are set only in the constructor.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioImageBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootView;
    
    /**
     * radioOne and radioTwo come from the IDs rb_1 and rb_2, and radioThree from radio_three_2.
     */
    @NonNull
    public final RadioButton radioOne;
    
    @NonNull
    public final RadioButton radioTwo;
    
    @NonNull
    public final RadioButton radioThree;
    
    /**
     * imageFirst and imageSecond are found under icon_2 and icon_end_2, not under image_ IDs.
     */
    @NonNull
    public final ImageView imageFirst;
    
    @NonNull
    public final ImageView imageSecond;
    
    @NonNull
    public final RadioGroup radioGroup;
    
    public RadioImageBinding(
            @NonNull LinearLayout rootView,
            @NonNull RadioButton radioOne,
            @NonNull RadioButton radioTwo,
            @NonNull RadioButton radioThree,
            @NonNull ImageView imageFirst,
            @NonNull ImageView imageSecond,
            @NonNull RadioGroup radioGroup
    ) {
        this.rootView = rootView;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.radioGroup = radioGroup;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static RadioImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * The inflater is always told not to attach, and a non-null parent only supplies layout
     * params. addView runs when attachToParent is true, so that case needs a non-null parent.
     */
    @NonNull
    public static RadioImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * The group is looked up last, after its buttons. Lookups reach every descendant, so each
     * button is found directly from the root. If rb_2 is missing, rb_1 is found first, id holds
     * R.id.rb_2 at the break, and the message ends in ":id/rb_2".
     */
    @NonNull
    public static RadioImageBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the ID of the missing view.
        int id;
        missingId: {
            id = R.id.rb_1;
            RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
            if (radioOne == null) {
                break missingId;
            }
            
            id = R.id.rb_2;
            RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
            if (radioTwo == null) {
                break missingId;
            }
            
            id = R.id.radio_three_2;
            RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
            if (radioThree == null) {
                break missingId;
            }
            
            id = R.id.icon_2;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }
            
            id = R.id.icon_end_2;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }
            
            id = R.id.radio_group_2;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }
            
            // The root is cast only after all six lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException here.
            return new RadioImageBinding((LinearLayout) rootView, radioOne, radioTwo, radioThree,
                    imageFirst, imageSecond, radioGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
