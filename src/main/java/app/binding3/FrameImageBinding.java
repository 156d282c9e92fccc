package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import c.N_2;
import c.P_2;
import l2.b_2;
import l2.c_2;

/**
 * Binds the frame_image layout. The root view is used as both root and container, so those two
 * fields always hold the same object.
 */
public final class FrameImageBinding implements b_2 {
  @N_2
  public final FrameLayout container;

  @N_2
  public final ImageView image;

  @N_2
  public final FrameLayout root;

  public FrameImageBinding(@N_2 FrameLayout root, @N_2 ImageView image,
      @N_2 FrameLayout container) {
    this.root = root;
    this.image = image;
    this.container = container;
  }

  @Override
  @N_2
  public FrameLayout getRoot() {
    return root;
  }

  @N_2
  public static FrameImageBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static FrameImageBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply the root's layout params. Attaching happens only
    // below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frame_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static FrameImageBinding bind(@N_2 View rootView) {
    // Keeps the ID of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) c_2.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, not the missing-view
      // error.
      FrameLayout container = (FrameLayout) rootView;

      return new FrameImageBinding((FrameLayout) rootView, image, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
