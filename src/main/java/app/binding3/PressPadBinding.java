/*
 * Gives typed access to the sixteen child views of R.layout.press_pad: four PressViews, six
 * ImageButtons, two dot layouts, a divider, a dot and two text views under a ConstraintLayout
 * root. Each inflate overload inflates the layout and passes its root to bind. bind looks each
 * child up by ID in a fixed order and builds the binding only when every lookup returns non-null;
 * it can also take a root inflated elsewhere. The instance keeps only these final references, with
 * no other state.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.view.PressView;

import l2.b_2;
import l2.c_2;

public final class PressPadBinding implements b_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonFive;

  @NonNull
  public final ImageButton buttonFour;

  @NonNull
  public final ImageButton buttonOne;

  @NonNull
  public final ImageButton buttonSix;

  @NonNull
  public final ImageButton buttonThree;

  @NonNull
  public final ImageButton buttonTwo;

  /**
   * The two dot layouts have different container types, RelativeLayout for the first and
   * LinearLayout for the second, and the casts in bind must match the layout file.
   */
  @NonNull
  public final RelativeLayout dotLayoutOne;

  @NonNull
  public final LinearLayout dotLayoutTwo;

  /**
   * divider and dotOne are kept as plain Views, so bind does not cast them and any view type with
   * their IDs is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dotOne;

  @NonNull
  public final PressView pressFour;

  @NonNull
  public final PressView pressOne;

  @NonNull
  public final PressView pressThree;

  @NonNull
  public final PressView pressTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * Parameters follow the order bind looks the views up (pressOne, the first three buttons, the
   * other presses, the last three buttons, the dot layouts, divider, dot, texts), not the field
   * order, so adding a view means updating this list and the call in bind together.
   */
  public PressPadBinding(@NonNull ConstraintLayout rootView, @NonNull PressView pressOne,
      @NonNull ImageButton buttonOne, @NonNull ImageButton buttonTwo,
      @NonNull ImageButton buttonThree, @NonNull PressView pressTwo, @NonNull PressView pressThree,
      @NonNull PressView pressFour, @NonNull ImageButton buttonFour, @NonNull ImageButton buttonFive,
      @NonNull ImageButton buttonSix, @NonNull LinearLayout dotLayoutTwo,
      @NonNull RelativeLayout dotLayoutOne, @NonNull View divider, @NonNull View dotOne,
      @NonNull TextView textOne, @NonNull TextView textTwo) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PressPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PressPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies the root's layout params; attaching is
    // left to the next step, and attachToParent true with a null parent cannot attach.
    View root = inflater.inflate(R.layout.press_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PressPadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters; each failed one breaks out
      // with id still set to the ID that was missing.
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

      // The text fields are named textOne and textTwo but bound to R.id.press_text_one and
      // R.id.press_text_two.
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

      // The ConstraintLayout cast happens only after all sixteen lookups succeed, so a wrong root
      // type surfaces as ClassCastException instead of the missing-view message.
      return new PressPadBinding((ConstraintLayout) rootView, pressOne, buttonOne, buttonTwo,
          buttonThree, pressTwo, pressThree, pressFour, buttonFour, buttonFive, buttonSix,
          dotLayoutTwo, dotLayoutOne, divider, dotOne, textOne, textTwo);
    }
    // If only dotOne is absent, id is R.id.dot_one here and the message ends in id/dot_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
