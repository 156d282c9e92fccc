package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.N_2;
import c.P_2;

import com.obvenex.core.view.PressView;

import l2.b_2;
import l2.c_2;

/**
 * Binds R.layout.press_pad: four PressViews, six ImageButtons, two dot layouts, a divider, a dot
 * and two text views under a ConstraintLayout root.
 */
public final class PressPadBinding implements b_2 {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ImageButton buttonFive;

  @N_2
  public final ImageButton buttonFour;

  @N_2
  public final ImageButton buttonOne;

  @N_2
  public final ImageButton buttonSix;

  @N_2
  public final ImageButton buttonThree;

  @N_2
  public final ImageButton buttonTwo;

  @N_2
  public final RelativeLayout dotLayoutOne;

  @N_2
  public final LinearLayout dotLayoutTwo;

  @N_2
  public final View divider;

  @N_2
  public final View dotOne;

  @N_2
  public final PressView pressFour;

  @N_2
  public final PressView pressOne;

  @N_2
  public final PressView pressThree;

  @N_2
  public final PressView pressTwo;

  @N_2
  public final TextView textOne;

  @N_2
  public final TextView textTwo;

  /**
   * Seventeen arguments passed by position in lookup order, which differs from field order;
   * PressViews, ImageButtons and plain Views can be swapped among themselves with no compile
   * error.
   */
  public PressPadBinding(@N_2 ConstraintLayout rootView, @N_2 PressView pressOne,
      @N_2 ImageButton buttonOne, @N_2 ImageButton buttonTwo,
      @N_2 ImageButton buttonThree, @N_2 PressView pressTwo, @N_2 PressView pressThree,
      @N_2 PressView pressFour, @N_2 ImageButton buttonFour, @N_2 ImageButton buttonFive,
      @N_2 ImageButton buttonSix, @N_2 LinearLayout dotLayoutTwo,
      @N_2 RelativeLayout dotLayoutOne, @N_2 View divider, @N_2 View dotOne,
      @N_2 TextView textOne, @N_2 TextView textTwo) {
    this.rootView = rootView;
    this.buttonFive = buttonFive;
    this.buttonFour = buttonFour;
    this.buttonOne = buttonOne;
    this.buttonSix = buttonSix;
    this.buttonThree = buttonThree;
    this.buttonTwo = buttonTwo;
    this.dotLayoutOne = dotLayoutOne;
    this.dotLayoutTwo = dotLayoutTwo;
    this.divider = divider;
    this.dotOne = dotOne;
    this.pressFour = pressFour;
    this.pressOne = pressOne;
    this.pressThree = pressThree;
    this.pressTwo = pressTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static PressPadBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static PressPadBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.press_pad, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static PressPadBinding bind(@N_2 View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // With several IDs absent, the message names the earliest in this order, so press_one is
      // reported before any button.
      id = R.id.press_one;
      PressView pressOne = (PressView) c_2.a(rootView, id);
      if (pressOne == null) {
        break missingId;
      }

      id = R.id.button_one;
      ImageButton buttonOne = (ImageButton) c_2.a(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_two;
      ImageButton buttonTwo = (ImageButton) c_2.a(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.button_three;
      ImageButton buttonThree = (ImageButton) c_2.a(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.press_two;
      PressView pressTwo = (PressView) c_2.a(rootView, id);
      if (pressTwo == null) {
        break missingId;
      }

      id = R.id.press_three;
      PressView pressThree = (PressView) c_2.a(rootView, id);
      if (pressThree == null) {
        break missingId;
      }

      id = R.id.press_four;
      PressView pressFour = (PressView) c_2.a(rootView, id);
      if (pressFour == null) {
        break missingId;
      }

      id = R.id.button_four;
      ImageButton buttonFour = (ImageButton) c_2.a(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = R.id.button_five;
      ImageButton buttonFive = (ImageButton) c_2.a(rootView, id);
      if (buttonFive == null) {
        break missingId;
      }

      id = R.id.button_six;
      ImageButton buttonSix = (ImageButton) c_2.a(rootView, id);
      if (buttonSix == null) {
        break missingId;
      }

      id = R.id.dot_layout_two;
      LinearLayout dotLayoutTwo = (LinearLayout) c_2.a(rootView, id);
      if (dotLayoutTwo == null) {
        break missingId;
      }

      id = R.id.dot_layout_one;
      RelativeLayout dotLayoutOne = (RelativeLayout) c_2.a(rootView, id);
      if (dotLayoutOne == null) {
        break missingId;
      }

      // divider and dotOne are plain View lookups with no cast, so any view type under these IDs
      // is accepted.
      id = R.id.divider;
      View divider = c_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dot_one;
      View dotOne = c_2.a(rootView, id);
      if (dotOne == null) {
        break missingId;
      }

      // The text fields are read from press_text_ IDs, not text_one or text_two.
      id = R.id.press_text_one;
      TextView textOne = (TextView) c_2.a(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.press_text_two;
      TextView textTwo = (TextView) c_2.a(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // Only the root is cast here; it must be a ConstraintLayout or ClassCastException is thrown
      // even after all sixteen child lookups succeeded.
      return new PressPadBinding((ConstraintLayout) rootView, pressOne, buttonOne, buttonTwo,
          buttonThree, pressTwo, pressThree, pressFour, buttonFour, buttonFive, buttonSix,
          dotLayoutTwo, dotLayoutOne, divider, dotOne, textOne, textTwo);
    }
    // id still holds the ID whose lookup returned null, since each break follows its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
