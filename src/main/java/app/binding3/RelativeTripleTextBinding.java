/*
 * Binds the layout from R.layout.relative_triple_e, a RelativeLayout root containing two nested
 * RelativeLayouts and three TextViews. inflate builds the tree and calls bind, which finds each
 * child by ID in a fixed order and throws a NullPointerException naming the first missing ID.
 * headerLayout is the root itself, so rootView and headerLayout refer to one view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeTripleTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * headerLayout is the fourth argument, and bind passes the root for both it and rootView.
   */
  public RelativeTripleTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull RelativeLayout footerLayout,
      @NonNull RelativeLayout headerLayout, @NonNull TextView footerText,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeTripleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeTripleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so that layout params fit it; the explicit addView below attaches the
    // root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.relative_triple_e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeTripleTextBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bodyLayout;
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, R.id.bodyLayout);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footerLayout);
      if (footerLayout == null) {
        break missingId;
      }

      // headerLayout is the root itself, not a child: there is no lookup and no change to id, and
      // the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout headerLayout = (RelativeLayout) rootView;

      // Field names and IDs differ here: footerText comes from leftText, subtitleText from
      // rightText and titleText from rightSubText.
      id = R.id.leftText;
      TextView footerText = ViewBindings.findChildViewById(rootView, R.id.leftText);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.rightText);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.rightSubText;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.rightSubText);
      if (titleText == null) {
        break missingId;
      }

      return new RelativeTripleTextBinding(headerLayout, bodyLayout, footerLayout,
          headerLayout, footerText, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
