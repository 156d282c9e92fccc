/*
 * Binds a layout rooted in a RelativeLayout that holds two ImageViews, a nested RelativeLayout and
 * two TextViews. inflate builds the tree from R.layout.relative_two_e, and bind resolves each
 * child in a fixed order, stopping at the first one missing. The result keeps the same root view
 * under two fields.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageRelativeTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  /**
   * The argument order differs from the field order: rootView is first and rightLayout fifth, and
   * bind passes the same root view for both.
   */
  public ImageRelativeTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
      @NonNull TextView captionText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.footerText = footerText;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRelativeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRelativeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.relative_two_e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRelativeTextBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, R.id.imageOne);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, R.id.imageTwo);
      if (imageTwo == null) {
        break missingId;
      }

      // The field leftLayout is filled from the view with ID bodyLayout, and captionText and
      // footerText below come from leftText and rightText, so field names and IDs do not match one
      // to one.
      id = R.id.bodyLayout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, R.id.bodyLayout);
      if (leftLayout == null) {
        break missingId;
      }

      // rightLayout is not looked up; it is the root cast to RelativeLayout. No id is recorded for
      // it, and a root of another type throws ClassCastException here.
      RelativeLayout rightLayout = (RelativeLayout) rootView;

      id = R.id.leftText;
      TextView captionText = ViewBindings.findChildViewById(rootView, R.id.leftText);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView footerText = ViewBindings.findChildViewById(rootView, R.id.rightText);
      if (footerText == null) {
        break missingId;
      }

      return new ImageRelativeTextBinding(rightLayout, imageOne, imageTwo, leftLayout,
          rightLayout, captionText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
