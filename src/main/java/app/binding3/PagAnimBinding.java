/*
 * Binds the pag_anim layout to typed fields: a RelativeLayout root with three ImageViews, five
 * containers, a divider, three PAGImageView icons from libpag and three TextViews for title, unit
 * and value. inflate creates the tree from the resource, attaches it to the parent only on
 * request, and passes the root to bind. bind fetches the fifteen children by id in field order. It
 * either returns a binding holding all of them or throws naming the first missing id, so a binding
 * made by bind never has a null field.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.app.R;

import org.libpag.PAGImageView;

public final class PagAnimBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView animImage1;

  @NonNull
  public final ImageView animImage2;

  @NonNull
  public final ImageView animImage3;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final FrameLayout container2;

  @NonNull
  public final LinearLayout container3;

  @NonNull
  public final LinearLayout container4;

  @NonNull
  public final LinearLayout container5;

  @NonNull
  public final View divider1;

  /**
   * icon1 to icon3 are libpag PAGImageView instances, so the layout must declare that class under
   * these ids or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final PAGImageView icon1;

  @NonNull
  public final PAGImageView icon2;

  @NonNull
  public final PAGImageView icon3;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  public PagAnimBinding(@NonNull RelativeLayout rootView, @NonNull ImageView animImage1,
      @NonNull ImageView animImage2, @NonNull ImageView animImage3,
      @NonNull LinearLayout container1, @NonNull FrameLayout container2,
      @NonNull LinearLayout container3, @NonNull LinearLayout container4,
      @NonNull LinearLayout container5, @NonNull View divider1, @NonNull PAGImageView icon1,
      @NonNull PAGImageView icon2, @NonNull PAGImageView icon3, @NonNull TextView title,
      @NonNull TextView unit, @NonNull TextView value) {
    this.rootView = rootView;
    this.animImage1 = animImage1;
    this.animImage2 = animImage2;
    this.animImage3 = animImage3;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.container5 = container5;
    this.divider1 = divider1;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.title = title;
    this.unit = unit;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // still returning the layout root; the addView below then does the attaching.
    View root = inflater.inflate(R.layout.pag_anim, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagAnimBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step records the id before its lookup, so if that view is missing, id still names it
    // after the break.
    missingId: {
      id = R.id.anim_image1;
      ImageView animImage1 = ViewBindings.findChildViewById(rootView, id);
      if (animImage1 == null) {
        break missingId;
      }

      id = R.id.anim_image2;
      ImageView animImage2 = ViewBindings.findChildViewById(rootView, id);
      if (animImage2 == null) {
        break missingId;
      }

      id = R.id.anim_image3;
      ImageView animImage3 = ViewBindings.findChildViewById(rootView, id);
      if (animImage3 == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      FrameLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container3;
      LinearLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.container4;
      LinearLayout container4 = ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }

      id = R.id.container5;
      LinearLayout container5 = ViewBindings.findChildViewById(rootView, id);
      if (container5 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.icon1;
      PAGImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      PAGImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      PAGImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new PagAnimBinding((RelativeLayout) rootView, animImage1, animImage2, animImage3,
          container1, container2, container3, container4, container5, divider1, icon1, icon2, icon3,
          title, unit, value);
    }
    // Example: if container2 is absent, id equals R.id.container2 here and getResourceName yields
    // the full name ending in id/container2, which goes into the message. The local shares its
    // name with the label, which Java allows since labels are a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
