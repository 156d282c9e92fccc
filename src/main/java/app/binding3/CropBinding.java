/*
 * Holds typed references to the views of the crop layout: a FrameLayout root holding a CropView,
 * four ImageViews and a LinearLayout. Callers either inflate the layout through an inflate
 * overload, which ends in bind, or pass an already inflated root to bind directly. bind looks up
 * each required view in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so a binding built by bind always has every view present.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obvenex.core.widget.crop.CropView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CropBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CropView cropView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Stores the given views without checks, so callers that skip bind must supply matching non-null
   * views themselves.
   */
  public CropBinding(@NonNull FrameLayout root, @NonNull CropView cropView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull LinearLayout toolbar) {
    this.root = root;
    this.cropView = cropView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters, and attaching happens
   * afterwards through addView. attachToParent true with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static CropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropBinding bind(@NonNull View rootView) {
    // Remembers the id of the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.crop_view;
      CropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      // imageOne to imageFour come from R.id.btn_back, btn_reset, btn_rotate and btn_save, in that
      // order.
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.btn_rotate;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.toolbar_2;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root that is not a FrameLayout
      // shows up as a ClassCastException rather than a missing-view error.
      return new CropBinding((FrameLayout) rootView, cropView, imageOne, imageTwo, imageThree,
          imageFour, toolbar);
    }
    // Example: if R.id.btn_reset is absent, id still holds it at the break, so its resource name
    // goes into the message and btn_rotate onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
