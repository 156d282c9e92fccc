/*
 * Gives typed access to R.layout.wheel_picker_3: two icons and two WheelViews under a LinearLayout
 * root. Both inflate overloads inflate the layout and pass its root to bind, which looks up the
 * four children by ID in order. bind builds the binding only when all four are found, and can also
 * be called on a root inflated elsewhere. The instance stores only these final references and no
 * other state.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.widget.wheel.view.WheelView;

import l2.b_2;
import l2.c_2;

public final class WheelPickerBinding3 implements b_2 {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to the plain R.id.icon_left ID, which RecyclerPanelBinding also uses;
   * SeekBarPanelBinding uses seek_icon_left instead.
   */
  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  /**
   * Both wheels are cast to WheelView in bind, so the layout must declare that type or a subclass
   * for each.
   */
  @NonNull
  public final WheelView wheelOne;

  @NonNull
  public final WheelView wheelTwo;

  public WheelPickerBinding3(@NonNull LinearLayout rootView, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull WheelView wheelOne, @NonNull WheelView wheelTwo) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.wheelOne = wheelOne;
    this.wheelTwo = wheelTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the addView below attaches
    // the root, and a null parent with attachToParent true cannot be attached.
    View root = inflater.inflate(R.layout.wheel_picker_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The icons are checked before the wheels, so if an icon and a wheel are both missing, only
      // the icon's ID is reported.
      id = R.id.icon_left;
      ImageView iconLeft = (ImageView) c_2.a(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = (ImageView) c_2.a(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.wheel_one;
      WheelView wheelOne = (WheelView) c_2.a(rootView, id);
      if (wheelOne == null) {
        break missingId;
      }

      id = R.id.wheel_two;
      WheelView wheelTwo = (WheelView) c_2.a(rootView, id);
      if (wheelTwo == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all four lookups succeed, so a wrong root type throws
      // ClassCastException rather than the missing-view message.
      return new WheelPickerBinding3((LinearLayout) rootView, iconLeft, iconRight, wheelOne,
          wheelTwo);
    }
    // id is the ID of the failed lookup; a missing second wheel gives a message ending in
    // id/wheel_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
