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
 * Binds R.layout.seekbar_panel: two icons plus two parallel sets of label, options, seek bar and
 * text, each read as a one/two pair.
 */
public final class SeekBarPanelBinding implements b_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final LinearLayout labelOne;

  @NonNull
  public final LinearLayout labelTwo;

  @NonNull
  public final LinearLayout optionsOne;

  @NonNull
  public final LinearLayout optionsTwo;

  @NonNull
  public final CenteredSeekBar seekbarOne;

  @NonNull
  public final CenteredSeekBar seekbarTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * Five same-typed pairs are passed by position; swapping any One/Two argument still compiles and
   * silently crosses the two sets.
   */
  public SeekBarPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull LinearLayout labelOne,
      @NonNull LinearLayout labelTwo, @NonNull LinearLayout optionsOne,
      @NonNull LinearLayout optionsTwo, @NonNull CenteredSeekBar seekbarOne,
      @NonNull CenteredSeekBar seekbarTwo, @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.optionsOne = optionsOne;
    this.optionsTwo = optionsTwo;
    this.seekbarOne = seekbarOne;
    this.seekbarTwo = seekbarTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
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
    // Inflated detached; the addView step below is the only place the root can be added to parent,
    // so it is added at most once.
    View root = inflater.inflate(R.layout.seekbar_panel, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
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
      // The icon fields are read from the seek_icon_ IDs, not icon_left or icon_right.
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

      id = R.id.label_one;
      LinearLayout labelOne = (LinearLayout) c_2.a(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      LinearLayout labelTwo = (LinearLayout) c_2.a(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.options_one;
      LinearLayout optionsOne = (LinearLayout) c_2.a(rootView, id);
      if (optionsOne == null) {
        break missingId;
      }

      id = R.id.options_two;
      LinearLayout optionsTwo = (LinearLayout) c_2.a(rootView, id);
      if (optionsTwo == null) {
        break missingId;
      }

      id = R.id.seekbar_one;
      CenteredSeekBar seekbarOne = (CenteredSeekBar) c_2.a(rootView, id);
      if (seekbarOne == null) {
        break missingId;
      }

      id = R.id.seekbar_two;
      CenteredSeekBar seekbarTwo = (CenteredSeekBar) c_2.a(rootView, id);
      if (seekbarTwo == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = (TextView) c_2.a(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = (TextView) c_2.a(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; each child cast
      // above fails the same way on a wrong view type.
      return new SeekBarPanelBinding((LinearLayout) rootView, iconLeft, iconRight, labelOne,
          labelTwo, optionsOne, optionsTwo, seekbarOne, seekbarTwo, textOne, textTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
