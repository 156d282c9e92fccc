/*
 * Binds the style options layout: a LinearLayout root holding two RadioButtons, six ImageViews, a
 * RadioGroup, a TextThumbSeekBar and four TextViews. Inflation and direct binding both end in
 * bind, which runs fourteen lookups in a fixed order and builds the binding only after each one
 * succeeds. The first missing view stops the search and is reported by resource name in a
 * NullPointerException. Several ids here are shared with TextInputBinding, so the same resources
 * back views in both layouts.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obvenex.app.main.widget.seek.TextThumbSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StyleOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextThumbSeekBar seekBar;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  /**
   * Arguments are stored in the order bind resolves them, and the constructor accepts whatever
   * views it is given.
   */
  public StyleOptionsBinding(@NonNull LinearLayout root, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioTwo, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull ImageView imageThree, @NonNull ImageView imageFour, @NonNull ImageView imageFive,
      @NonNull ImageView imageSix, @NonNull RadioGroup radioGroup,
      @NonNull TextThumbSeekBar seekBar, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour) {
    this.root = root;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.radioGroup = radioGroup;
    this.seekBar = seekBar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StyleOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false, so it only uses parent for layout parameters. When attachToParent is
   * true, parent must be non-null for addView.
   */
  @NonNull
  public static StyleOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.style_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleOptionsBinding bind(@NonNull View rootView) {
    // Remembers the id of the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Only the first RadioButton uses a suffixed id. The remaining radio and image ids are
      // camel-case names that must match the layout exactly.
      id = R.id.radio_one_4;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radioTwo;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.imageThree;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.imageFour;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.imageFive;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.imageSix;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      // Ids R.id.radio_group_2, R.id.text_two_7 and R.id.text_four_6 are also looked up by TextInputBinding. Renaming
      // one of them in resources affects both bindings.
      id = R.id.radio_group_2;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The lookup result is assigned to TextThumbSeekBar without a runtime check, so a view of
      // another class under this id fails with a ClassCastException at this assignment.
      id = R.id.seek_bar_2;
      TextThumbSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // R.id.text_one_4 differs from the text_one_6 that TextInputBinding uses, so the first
      // TextView is not shared between the two bindings.
      id = R.id.text_one_4;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      // textTwo is bound from R.id.text_two_6, while textThree and textFour below come from
      // R.id.text_two_7 and R.id.text_four_6, so field names do not track id names.
      id = R.id.text_two_6;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_two_7;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four_6;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      // All fourteen views are non-null at this point, and the root cast is the last step that can
      // fail.
      return new StyleOptionsBinding((LinearLayout) rootView, radioOne, radioTwo, imageOne,
          imageTwo, imageThree, imageFour, imageFive, imageSix, radioGroup, seekBar, textOne,
          textTwo, textThree, textFour);
    }
    // Example: if R.id.imageFour is missing, the lookups stop there, imageFive onward are never
    // searched, and the message names imageFour's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
