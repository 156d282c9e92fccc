/*
 * Binds the text input layout: a LinearLayout root with three RadioButtons, an EditText, a
 * LimitEditText, two ImageViews, a RadioGroup and three TextViews. bind, reached directly or
 * through either inflate overload, resolves eleven ids in a fixed order and builds the binding
 * only when each is present. The first absent id is turned into its resource name and thrown in a
 * NullPointerException. Its RadioGroup and two of its TextViews come from ids that
 * StyleOptionsBinding also uses.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obvenex.core.widget.LimitEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LimitEditText limitEditText;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  /**
   * Parameters follow bind's lookup order after the root. Nothing here checks them, so direct
   * callers take on the non-null contract.
   */
  public TextInputBinding(@NonNull LinearLayout root, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioTwo, @NonNull RadioButton radioThree, @NonNull EditText editText,
      @NonNull LimitEditText limitEditText, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull RadioGroup radioGroup, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree) {
    this.root = root;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.editText = editText;
    this.limitEditText = limitEditText;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.radioGroup = radioGroup;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent calls addView on parent, so parent must not be null in that case.
   */
  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    // Remembers the id of the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The radio ids are uneven: the first and third use rb_layout names, the second uses
      // R.id.radio_two_3, and each must match the layout.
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

      // The result is assigned to LimitEditText without a runtime check, so a different view class
      // under this id raises a ClassCastException here.
      id = R.id.limit_edit_text;
      LimitEditText limitEditText = ViewBindings.findChildViewById(rootView, id);
      if (limitEditText == null) {
        break missingId;
      }

      // imageOne comes from R.id.image_first and imageTwo from R.id.image_two_4.
      id = R.id.image_first;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two_4;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // This id and the text ids R.id.text_two_7 and R.id.text_four_6 are the same ones StyleOptionsBinding
      // looks up. Renaming one affects both bindings.
      id = R.id.radio_group_2;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // R.id.text_one_6 is the only text id here not shared with StyleOptionsBinding, which uses
      // text_one_4 for its first TextView.
      id = R.id.text_one_6;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two_7;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_four_6;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // All eleven views are non-null here, and only the LinearLayout cast of the root can still
      // fail.
      return new TextInputBinding((LinearLayout) rootView, radioOne, radioTwo, radioThree,
          editText, limitEditText, imageOne, imageTwo, radioGroup, textOne, textTwo, textThree);
    }
    // Example: if R.id.edit_text_2 is missing, the seven ids after it are never searched and the
    // message carries edit_text_2's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
