/*
 * Gives typed access to the views of R.layout.image_text_item_2: an icon, a frame container and a
 * label, with the LinearLayout root also exposed as content. Both inflate overloads inflate the
 * layout and pass the result to bind, which checks each child by ID. bind builds the binding only
 * when every lookup returns non-null.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import l2.b_2;
import l2.c_2;

public final class ImageTextItemBinding2 implements b_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Parameters follow the order bind finds the views (icon, frame, content, label), not the field
   * order, so any change to one must match bind's call.
   */
  public ImageTextItemBinding2(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull FrameLayout frame, @NonNull LinearLayout content, @NonNull TextView label) {
    this.rootView = rootView;
    this.content = content;
    this.frame = frame;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_text_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) c_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frame = (FrameLayout) c_2.a(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // content is the root itself, not a looked-up child, and the cast runs before the label
      // lookup, so a root that is not a LinearLayout throws ClassCastException before the label is
      // ever checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.label;
      TextView label = (TextView) c_2.a(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView and content end up as the same object, so changes made through either field
      // affect the same view.
      return new ImageTextItemBinding2((LinearLayout) rootView, icon, frame, content, label);
    }
    // A missing frame gives a message ending in id/frame_container, the ID that was looked up, not
    // the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
