/*
 * Gives typed access to the views of R.layout.seekbar_panel through final fields, with a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind, and bind
 * can also be called on a root inflated elsewhere. bind checks ten children by ID in a fixed order
 * and builds the binding only when every one is found. A missing child ends the lookups at once
 * and raises an exception naming its ID. No state is kept beyond the view references.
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

import com.obvenex.core.view.CenteredSeekBar;

import l2.b_2;
import l2.c_2;

/**
 * Binds R.layout.seekbar_panel: two icons, four button rows, and two seek bars each with the text
 * showing its value.
 */
public final class SeekBarPanelBinding implements b_2 {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to R.id.seek_icon_left, not R.id.icon_left; the same field name in other bindings uses
   * the other ID.
   */
  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final CenteredSeekBar seekBarOne;

  @NonNull
  public final CenteredSeekBar seekBarTwo;

  /**
   * labelOne and labelTwo are bound to R.id.text_one and R.id.text_two; the field names do not
   * match the IDs.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  /**
   * Parameter order matches both the lookup order in bind and the field order, so a new view must
   * be added in the same place in all three.
   */
  public SeekBarPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree,
      @NonNull LinearLayout rowFour, @NonNull CenteredSeekBar seekBarOne,
      @NonNull CenteredSeekBar seekBarTwo, @NonNull TextView labelOne, @NonNull TextView labelTwo) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.seekBarOne = seekBarOne;
    this.seekBarTwo = seekBarTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekBarPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params because attachToRoot is false; addView
    // below attaches it, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.seekbar_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBarPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The icon IDs are prefixed seek_, so a layout that uses the plain icon_left or icon_right
      // IDs fails on this lookup.
      id = R.id.seek_icon_left;
      ImageView iconLeft = (ImageView) c_2.a(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.seek_icon_right;
      ImageView iconRight = (ImageView) c_2.a(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayout rowOne = (LinearLayout) c_2.a(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayout rowTwo = (LinearLayout) c_2.a(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.row_three;
      LinearLayout rowThree = (LinearLayout) c_2.a(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.row_four;
      LinearLayout rowFour = (LinearLayout) c_2.a(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      // Both seek bars are cast to CenteredSeekBar, so the layout must declare that exact type or
      // a subclass, or the cast throws ClassCastException.
      id = R.id.seekbar_one;
      CenteredSeekBar seekBarOne = (CenteredSeekBar) c_2.a(rootView, id);
      if (seekBarOne == null) {
        break missingId;
      }

      id = R.id.seekbar_two;
      CenteredSeekBar seekBarTwo = (CenteredSeekBar) c_2.a(rootView, id);
      if (seekBarTwo == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView labelOne = (TextView) c_2.a(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView labelTwo = (TextView) c_2.a(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all ten lookups pass, so a wrong root type is
      // reported as ClassCastException and not as a missing view.
      return new SeekBarPanelBinding((LinearLayout) rootView, iconLeft, iconRight, rowOne,
          rowTwo, rowThree, rowFour, seekBarOne, seekBarTwo, labelOne, labelTwo);
    }
    // If only the second row is missing, id is R.id.row_two and the message ends in id/row_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
