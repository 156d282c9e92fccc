/*
 * Binds a layout made of a root FrameLayout holding an ImageView with ID image. bind looks that
 * child up through c_2.a and throws a NullPointerException naming the ID if the result is null;
 * otherwise the root is stored both as root and as container, and the child as image.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import l2.b_2;
import l2.c_2;

public final class FrameImageBinding implements b_2 {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout root;

  public FrameImageBinding(@NonNull FrameLayout root, @NonNull ImageView image,
      @NonNull FrameLayout container) {
    this.root = root;
    this.image = image;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays a separate step so the returned root is always the inflated view;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frame_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameImageBinding bind(@NonNull View rootView) {
    // Keeps the ID of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) c_2.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      FrameLayout container = (FrameLayout) rootView;

      return new FrameImageBinding((FrameLayout) rootView, image, container);
    }
    // Only reached through the break above, so id is R.id.image; getResourceName gives the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
