/*
 * inflate turns line_style_settings into a view tree, adds it to the parent only on request, and
 * passes the root to bind. bind resolves nine children by id and builds the binding only when
 * every lookup succeeds; otherwise it throws naming the first id that failed. Field names do not
 * follow the id names, so callers must rely on the mapping in bind.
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

import com.obvenex.app.R;
import com.obvenex.app.main.widget.seek.TextThumbSeekBar;

/**
 * Holds the line_style_settings views (LineStyleFragment). The five shape radio buttons, their RadioGroup, the line preview,
 * the inner layout and the seek bar are all required.
 */
public final class RadioSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to the view with id image_first_optional.
   */
  @NonNull
  public final RadioButton radioOne;

  /**
   * Bound to image_fourth_optional, not to a second-named id.
   */
  @NonNull
  public final RadioButton radioTwo;

  /**
   * Bound to radio3, the only radio field whose id carries a number.
   */
  @NonNull
  public final RadioButton radioThree;

  /**
   * Bound to image_third_optional.
   */
  @NonNull
  public final RadioButton radioFour;

  /**
   * Bound to image_second_optional.
   */
  @NonNull
  public final RadioButton radioFive;

  /**
   * Holds the view with id line_preview.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds the view with id seekBar2, the same id name SeekSettingsBinding uses for its seekTwo.
   */
  @NonNull
  public final TextThumbSeekBar seekBar;

  /**
   * Assigns the arguments as given; nothing checks them here, so only bind ensures none is null.
   */
  public RadioSettingsBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioTwo, @NonNull RadioButton radioThree, @NonNull RadioButton radioFour,
      @NonNull RadioButton radioFive, @NonNull ImageView imageView, @NonNull RadioGroup radioGroup,
      @NonNull LinearLayout contentLayout, @NonNull TextThumbSeekBar seekBar) {
    this.rootView = rootView;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.radioFour = radioFour;
    this.radioFive = radioFive;
    this.imageView = imageView;
    this.radioGroup = radioGroup;
    this.contentLayout = contentLayout;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.line_style_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order, radioOne first and seekBar2 last. The first missing one is named
   * in a NullPointerException.
   */
  @NonNull
  public static RadioSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first lookup uses image_first_optional; if that view is missing, the exception names
      // it even when later ones are missing too.
      id = R.id.image_first_optional;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.image_fourth_optional;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.image_third_optional;
      RadioButton radioFour = ViewBindings.findChildViewById(rootView, id);
      if (radioFour == null) {
        break missingId;
      }

      // radioFive reads image_second_optional, so swapping ids here changes which button callers
      // see as the fifth.
      id = R.id.image_second_optional;
      RadioButton radioFive = ViewBindings.findChildViewById(rootView, id);
      if (radioFive == null) {
        break missingId;
      }

      id = R.id.line_preview;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.seekBar2;
      TextThumbSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; swapping two RadioButton arguments
      // still compiles but binds the wrong buttons.
      return new RadioSettingsBinding((LinearLayout) rootView, radioOne, radioTwo, radioThree, radioFour,
          radioFive, imageView, radioGroup, contentLayout, seekBar);
    }
    // E.g. a missing line_preview leaves id at R.id.line_preview, and the message ends with
    // id/line_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
