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

/**
 * Holds the views of the seek_settings layout: eleven icons, three TextThumbSeekBar controls and
 * six text views. All of them are required.
 */
public final class SeekSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon1;

  @NonNull
  public final ImageView imgIcon2;

  @NonNull
  public final ImageView imgIcon3;

  @NonNull
  public final ImageView imgIcon4;

  @NonNull
  public final ImageView imgIcon5;

  @NonNull
  public final ImageView imgIcon6;

  @NonNull
  public final ImageView imgIcon7;

  @NonNull
  public final ImageView imgIcon8;

  @NonNull
  public final ImageView imgIcon9;

  @NonNull
  public final ImageView imgIcon10;

  @NonNull
  public final ImageView imgIcon11;

  /**
   * seekBar1 to seekBar3 must be TextThumbSeekBar in the layout. A stock SeekBar under those ids
   * makes the typed lookup throw a ClassCastException.
   */
  @NonNull
  public final TextThumbSeekBar seekBar1;

  @NonNull
  public final TextThumbSeekBar seekBar2;

  @NonNull
  public final TextThumbSeekBar seekBar3;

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

  public SeekSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon1,
      @NonNull ImageView imgIcon2, @NonNull ImageView imgIcon3, @NonNull ImageView imgIcon4,
      @NonNull ImageView imgIcon5, @NonNull ImageView imgIcon6, @NonNull ImageView imgIcon7,
      @NonNull ImageView imgIcon8, @NonNull ImageView imgIcon9, @NonNull ImageView imgIcon10,
      @NonNull ImageView imgIcon11, @NonNull TextThumbSeekBar seekBar1,
      @NonNull TextThumbSeekBar seekBar2, @NonNull TextThumbSeekBar seekBar3,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6) {
    this.rootView = rootView;
    this.imgIcon1 = imgIcon1;
    this.imgIcon2 = imgIcon2;
    this.imgIcon3 = imgIcon3;
    this.imgIcon4 = imgIcon4;
    this.imgIcon5 = imgIcon5;
    this.imgIcon6 = imgIcon6;
    this.imgIcon7 = imgIcon7;
    this.imgIcon8 = imgIcon8;
    this.imgIcon9 = imgIcon9;
    this.imgIcon10 = imgIcon10;
    this.imgIcon11 = imgIcon11;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.seekBar3 = seekBar3;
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

  /**
   * No parent is given, so the root comes back detached and its layout attributes are applied only
   * once it is added to a container.
   */
  @NonNull
  public static SeekSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static SeekSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root for bind, while the parent still contributes
    // layout params. Attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.seek_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from img_icon1 through text6. The first id absent from rootView's subtree stops
   * the rest and is named in a NullPointerException.
   */
  @NonNull
  public static SeekSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Icon ids are snake case (img_icon1) but seek bar ids are camel case (seekBar1). Each
      // lookup must match the layout id exactly.
      id = R.id.img_icon1;
      ImageView imgIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon1 == null) {
        break missingId;
      }

      id = R.id.img_icon2;
      ImageView imgIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon2 == null) {
        break missingId;
      }

      id = R.id.img_icon3;
      ImageView imgIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon3 == null) {
        break missingId;
      }

      id = R.id.img_icon4;
      ImageView imgIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon4 == null) {
        break missingId;
      }

      id = R.id.img_icon5;
      ImageView imgIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon5 == null) {
        break missingId;
      }

      id = R.id.img_icon6;
      ImageView imgIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon6 == null) {
        break missingId;
      }

      id = R.id.img_icon7;
      ImageView imgIcon7 = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon7 == null) {
        break missingId;
      }

      id = R.id.img_icon8;
      ImageView imgIcon8 = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon8 == null) {
        break missingId;
      }

      id = R.id.img_icon9;
      ImageView imgIcon9 = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon9 == null) {
        break missingId;
      }

      id = R.id.img_icon10;
      ImageView imgIcon10 = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon10 == null) {
        break missingId;
      }

      id = R.id.img_icon11;
      ImageView imgIcon11 = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon11 == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      TextThumbSeekBar seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }

      id = R.id.seekBar2;
      TextThumbSeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }

      id = R.id.seekBar3;
      TextThumbSeekBar seekBar3 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar3 == null) {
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

      // rootView must be a LinearLayout. Another root type fails here with a ClassCastException.
      return new SeekSettingsBinding((LinearLayout) rootView, imgIcon1, imgIcon2, imgIcon3,
          imgIcon4, imgIcon5, imgIcon6, imgIcon7, imgIcon8, imgIcon9, imgIcon10, imgIcon11,
          seekBar1, seekBar2, seekBar3, text1, text2, text3, text4, text5, text6);
    }
    // getResourceName gives the full package:type/name string shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
