/*
 * Binds the seek_settings layout: a LinearLayout root with eleven ImageViews, three
 * TextThumbSeekBar controls and six TextViews. inflate creates the tree from the resource, adds it
 * to the parent only on request and passes the root to bind. bind looks up the twenty children in
 * field order, and the first id that yields null ends the search. That id's resource name goes
 * into a NullPointerException, while success passes all twenty views to the constructor in the
 * same order.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.app.R;
import com.obvenex.app.main.widget.seek.TextThumbSeekBar;

public final class SeekSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * imageOne to imageEleven are bound in bind to the font_* ids in a fixed order, e.g. imageOne to
   * font_bold and imageEleven to font_vertical.
   */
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

  /**
   * Holds font_strike, which comes between the size buttons and the alignment buttons in lookup
   * order.
   */
  @NonNull
  public final ImageView imageSix;

  /**
   * imageSeven to imageNine hold font_align_left, font_align_center and font_align_right.
   */
  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageEight;

  @NonNull
  public final ImageView imageNine;

  @NonNull
  public final ImageView imageTen;

  @NonNull
  public final ImageView imageEleven;

  /**
   * seekOne to seekThree must be TextThumbSeekBar in the layout. A stock SeekBar under those ids
   * makes the typed lookup throw a ClassCastException.
   */
  @NonNull
  public final TextThumbSeekBar seekOne;

  /**
   * seekOne, seekTwo and seekThree map to seekBar1, seekBar2 and seekBar3.
   */
  @NonNull
  public final TextThumbSeekBar seekTwo;

  @NonNull
  public final TextThumbSeekBar seekThree;

  /**
   * text1 to text6 map one to one onto ids text1 to text6, the only fields whose names match their
   * ids.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  /**
   * Takes the twenty children in the same order bind finds them; the arguments are stored without
   * checks.
   */
  public SeekSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour,
      @NonNull ImageView imageFive, @NonNull ImageView imageSix, @NonNull ImageView imageSeven,
      @NonNull ImageView imageEight, @NonNull ImageView imageNine, @NonNull ImageView imageTen,
      @NonNull ImageView imageEleven, @NonNull TextThumbSeekBar seekOne,
      @NonNull TextThumbSeekBar seekTwo, @NonNull TextThumbSeekBar seekThree,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.imageNine = imageNine;
    this.imageTen = imageTen;
    this.imageEleven = imageEleven;
    this.seekOne = seekOne;
    this.seekTwo = seekTwo;
    this.seekThree = seekThree;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the seek_settings root itself; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.seek_settings, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Icon ids are the font_* ids FontStyleDialog compares in onClick; seek bar ids are camel case (seekBar1). Each
      // lookup must match the layout id exactly.
      id = R.id.font_bold;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // Each pair of lines sets id before the lookup, so the break leaves the failing id behind;
      // dropping an assignment would report the previous id instead.
      id = R.id.font_horizontal;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.font_italic;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      // font_size_plus is checked before font_size_minus, so imageFour is the plus control and
      // imageFive the minus one.
      id = R.id.font_size_plus;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.font_size_minus;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.font_strike;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.font_align_left;
      ImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      id = R.id.font_align_center;
      ImageView imageEight = ViewBindings.findChildViewById(rootView, id);
      if (imageEight == null) {
        break missingId;
      }

      id = R.id.font_align_right;
      ImageView imageNine = ViewBindings.findChildViewById(rootView, id);
      if (imageNine == null) {
        break missingId;
      }

      id = R.id.font_underline;
      ImageView imageTen = ViewBindings.findChildViewById(rootView, id);
      if (imageTen == null) {
        break missingId;
      }

      // font_vertical, bound to imageEleven, is the last ImageView checked before the seek bars.
      id = R.id.font_vertical;
      ImageView imageEleven = ViewBindings.findChildViewById(rootView, id);
      if (imageEleven == null) {
        break missingId;
      }

      // A present view of the wrong class is not treated as missing: it leaves bind as a
      // ClassCastException instead of the NullPointerException below.
      id = R.id.seekBar1;
      TextThumbSeekBar seekOne = ViewBindings.findChildViewById(rootView, id);
      if (seekOne == null) {
        break missingId;
      }

      id = R.id.seekBar2;
      TextThumbSeekBar seekTwo = ViewBindings.findChildViewById(rootView, id);
      if (seekTwo == null) {
        break missingId;
      }

      id = R.id.seekBar3;
      TextThumbSeekBar seekThree = ViewBindings.findChildViewById(rootView, id);
      if (seekThree == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root cast throws ClassCastException if
      // the top view is not a LinearLayout.
      return new SeekSettingsBinding((LinearLayout) rootView, imageOne, imageTwo, imageThree,
          imageFour, imageFive, imageSix, imageSeven, imageEight, imageNine, imageTen, imageEleven,
          seekOne, seekTwo, seekThree, text1, text2, text3, text4, text5, text6);
    }
    // E.g. if font_italic is absent, the lookups of font_bold and font_horizontal succeed, id
    // stops at R.id.font_italic, and the message ends with id/font_italic; later ids are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
