/*
 * Binds the item layout from R.layout.relative_four_e, rooted in a RelativeLayout with a
 * RadioButton, three ImageViews, a FrameLayout, a nested RelativeLayout, a divider View and two
 * TextViews. inflate builds the tree, and bind resolves nine children in a fixed order, stopping
 * at the first missing one with a NullPointerException holding its resource name. actionLayout is
 * not looked up but taken from the root, so it and rootView are the same view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioImageItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconCenter;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final RadioButton selectButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameters come in a different order from the fields: after rootView and actionLayout come
   * selectButton, the three icons, badgeFrame, contentLayout, divider, subtitleText and titleText,
   * matching the order in which bind finds them.
   */
  public RadioImageItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout actionLayout,
      @NonNull RadioButton selectButton, @NonNull ImageView iconCenter,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull FrameLayout badgeFrame,
      @NonNull RelativeLayout contentLayout, @NonNull View divider,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.badgeFrame = badgeFrame;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.iconCenter = iconCenter;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.selectButton = selectButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root receives matching layout params without being attached;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.relative_four_e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioImageItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // actionLayout is the root cast to RelativeLayout. It sets no id, so the error message can
      // never name it, and a root of another type fails here with ClassCastException.
      RelativeLayout actionLayout = (RelativeLayout) rootView;

      id = R.id.selectButton;
      RadioButton selectButton = ViewBindings.findChildViewById(rootView, R.id.selectButton);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.iconCenter;
      ImageView iconCenter = ViewBindings.findChildViewById(rootView, R.id.iconCenter);
      if (iconCenter == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, R.id.iconLeft);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, R.id.iconRight);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      // badgeFrame is read from the view with ID bodyLayout, and the generic result is cast to
      // FrameLayout on assignment, so a different view type under that ID throws
      // ClassCastException.
      FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, R.id.bodyLayout);
      if (badgeFrame == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      // The two TextViews use the IDs itemSubtitleText and itemTitleText, not the subtitleText and
      // titleText IDs used by the other bindings here.
      id = R.id.itemSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.itemSubtitleText);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.itemTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.itemTitleText);
      if (titleText == null) {
        break missingId;
      }

      return new RadioImageItemBinding((RelativeLayout) rootView, actionLayout, selectButton,
          iconCenter, iconLeft, iconRight, badgeFrame, contentLayout, divider, subtitleText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
