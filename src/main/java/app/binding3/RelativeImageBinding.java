/*
 * Binds a layout whose root is a RelativeLayout containing an ImageView with ID image_view. Both
 * inflate overloads end in bind, which requires c_2.a to return a non-null view for that ID and
 * otherwise throws before any binding is built.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import l2.b_2;
import l2.c_2;

public final class RelativeImageBinding implements b_2 {
  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout root;

  public RelativeImageBinding(@NonNull RelativeLayout root, @NonNull ImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RelativeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.realative_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeImageBinding bind(@NonNull View rootView) {
    // Keeps the ID of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView image = (ImageView) c_2.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root cast happens only after the child check, so a missing image_view is reported
      // before a wrong root type could raise ClassCastException.
      return new RelativeImageBinding((RelativeLayout) rootView, image);
    }
    // id still holds R.id.image_view here, the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
