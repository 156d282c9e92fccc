/*
 * Binds the press buttons layout: a LinearLayout root with four PressViews, a TitleBar and five
 * TextViews. The inflate overloads create the layout and hand its root to bind, which performs ten
 * lookups in a fixed order and stops at the first missing view. That view's resource name goes
 * into a NullPointerException, so a binding returned by bind always has every field filled. Field
 * names follow position, not ids: textFive, for example, is bound from R.id.text_view2.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obvenex.core.view.PressView;
import com.obvenex.core.widget.TitleBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PressButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PressView pressOne;

  @NonNull
  public final PressView pressTwo;

  @NonNull
  public final PressView pressThree;

  @NonNull
  public final PressView pressFour;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  /**
   * Parameter order matches the bind lookup order, with the root first. The constructor does no
   * checks of its own.
   */
  public PressButtonsBinding(@NonNull LinearLayout root, @NonNull PressView pressOne,
      @NonNull PressView pressTwo, @NonNull PressView pressThree, @NonNull PressView pressFour,
      @NonNull TitleBar titleBar, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive) {
    this.root = root;
    this.pressOne = pressOne;
    this.pressTwo = pressTwo;
    this.pressThree = pressThree;
    this.pressFour = pressFour;
    this.titleBar = titleBar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PressButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static PressButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.press_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PressButtonsBinding bind(@NonNull View rootView) {
    // Remembers the id of the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.press_one_2;
      PressView pressOne = ViewBindings.findChildViewById(rootView, id);
      if (pressOne == null) {
        break missingId;
      }

      id = R.id.press_two_2;
      PressView pressTwo = ViewBindings.findChildViewById(rootView, id);
      if (pressTwo == null) {
        break missingId;
      }

      id = R.id.press_three_2;
      PressView pressThree = ViewBindings.findChildViewById(rootView, id);
      if (pressThree == null) {
        break missingId;
      }

      id = R.id.press_four_2;
      PressView pressFour = ViewBindings.findChildViewById(rootView, id);
      if (pressFour == null) {
        break missingId;
      }

      // Shares R.id.title_bar_2 with ListPageBinding, so a rename in resources changes what both
      // bindings find.
      id = R.id.title_bar_2;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The text ids carry mixed suffixes (text_one_7, text_two_5, text_three_5, text_four_4).
      // Each must match the layout exactly or bind throws.
      id = R.id.text_one_7;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two_5;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three_5;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four_4;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      // If only this last view is missing, all nine earlier views are found first and then dropped
      // when the exception is thrown.
      id = R.id.text_view2;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all ten views are found, so a root of another
      // type fails with a ClassCastException instead.
      return new PressButtonsBinding((LinearLayout) rootView, pressOne, pressTwo, pressThree,
          pressFour, titleBar, textOne, textTwo, textThree, textFour, textFive);
    }
    // Example: with R.id.press_three_2 missing, id holds that value at the break and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
