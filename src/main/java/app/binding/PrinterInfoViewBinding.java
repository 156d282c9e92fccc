/*
 * Wraps the printer_info_view layout: two image views, two text views and a plain View, all under
 * a RelativeLayout root. inflate builds the tree and passes its root to bind. bind looks up the
 * five ids in order and either returns a complete binding or throws for the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.printer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrinterInfoViewBinding implements ViewBinding {

  /**
   * The root RelativeLayout of the layout, which getRoot exposes.
   */
  @NonNull public final RelativeLayout rootView;

  @NonNull public final ImageView ivRightArrow;

  @NonNull public final ImageView ivValueLeft;

  @NonNull public final TextView tvMenuName;

  @NonNull public final TextView tvMenuValue;

  @NonNull public final View bottomLine;

  /**
   * Stores the references without null checks. Instances made by bind always hold non-null views.
   */
  public PrinterInfoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull ImageView ivValueLeft,
      @NonNull TextView tvMenuName, @NonNull TextView tvMenuValue, @NonNull View bottomLine) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.ivValueLeft = ivValueLeft;
    this.tvMenuName = tvMenuName;
    this.tvMenuValue = tvMenuValue;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout_ attributes are ignored until the caller places the
   * view.
   */
  @NonNull
  public static PrinterInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root, which is what bind expects.
    // The parent only supplies layout params.
    View root = inflater.inflate(R.layout.printer_info_view, parent, false);
    // A true attachToParent relies on parent being non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterInfoViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Writing id before each search lets a break report exactly which view was absent.
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_value_left;
      ImageView ivValueLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivValueLeft == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.tv_menu_value;
      TextView tvMenuValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuValue == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      // Declared as View, so this lookup fails only when v_bottom_line is not in the tree.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      return new PrinterInfoViewBinding((RelativeLayout) rootView, ivRightArrow, ivValueLeft,
          tvMenuName, tvMenuValue, bottomLine);
    }
    // If v_bottom_line is the only view absent, id is R.id.v_bottom_line and the message ends with
    // <package>:id/v_bottom_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
