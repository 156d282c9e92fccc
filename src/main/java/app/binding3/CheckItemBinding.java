/*
 * Gives typed access to the views of R.layout.check_item: a check box and three text views under a
 * FrameLayout root. Both inflate overloads create the layout and pass its root to bind, and bind
 * can also be called on a root inflated elsewhere. bind looks up each child by ID and builds the
 * binding only when all four lookups return non-null. An instance keeps no state beyond these
 * final view references.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import l2.b_2;
import l2.c_2;

public final class CheckItemBinding implements b_2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trail;

  public CheckItemBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull TextView trail) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.subTitle = subTitle;
    this.title = title;
    this.trail = trail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot is false, so LayoutInflater uses it only to build
    // the root's layout params; the addView below does any attaching, and attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = (CheckBox) c_2.a(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) c_2.a(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) c_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trail;
      TextView trail = (TextView) c_2.a(rootView, id);
      if (trail == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four lookups succeed, so a root of another type
      // fails with ClassCastException instead of the missing-view message.
      return new CheckItemBinding((FrameLayout) rootView, checkBox, subTitle, title, trail);
    }
    // id still holds the ID whose lookup failed; a missing check box gives a message ending in
    // id/check_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
