package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import c.N_2;
import c.P_2;
import l2.b_2;
import l2.c_2;

/**
 * Binds the realative_image layout: a RelativeLayout root with one required ImageView.
 */
public final class RelativeImageBinding implements b_2 {
  @N_2
  public final ImageView image;

  @N_2
  public final RelativeLayout root;

  public RelativeImageBinding(@N_2 RelativeLayout root, @N_2 ImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @N_2
  public RelativeLayout getRoot() {
    return root;
  }

  @N_2
  public static RelativeImageBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static RelativeImageBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.realative_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static RelativeImageBinding bind(@N_2 View rootView) {
    // Keeps the ID of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView image = (ImageView) c_2.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, not the missing-view
      // error.
      return new RelativeImageBinding((RelativeLayout) rootView, image);
    }
    // Reached only through the break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
