/*
 * Binds the pager_settings layout: a LinearLayout root with two RadioButtons, a RadioGroup, two
 * CheckBoxes, previous and next ImageViews and two ViewPagers. inflate inflates the resource
 * without attaching, adds it to the parent only when asked, and hands the root to bind. bind looks
 * up nine children by id and returns a binding only when all are present. Otherwise it throws with
 * the name of the first missing id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obvenex.app.R;

public final class PagerSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton rbPagerLoad;

  @NonNull
  public final RadioButton rbPagerScroll;

  @NonNull
  public final CheckBox ckLoop;

  @NonNull
  public final CheckBox ckImmersive;

  @NonNull
  public final ImageView imgPrev;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final RadioGroup pagerLoadLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ViewPager pager1;

  public PagerSettingsBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbPagerLoad,
      @NonNull RadioButton rbPagerScroll, @NonNull CheckBox ckLoop, @NonNull CheckBox ckImmersive,
      @NonNull ImageView imgPrev, @NonNull ImageView imgNext,
      @NonNull RadioGroup pagerLoadLayout, @NonNull ViewPager pager, @NonNull ViewPager pager1) {
    this.rootView = rootView;
    this.rbPagerLoad = rbPagerLoad;
    this.rbPagerScroll = rbPagerScroll;
    this.ckLoop = ckLoop;
    this.ckImmersive = ckImmersive;
    this.imgPrev = imgPrev;
    this.imgNext = imgNext;
    this.pagerLoadLayout = pagerLoadLayout;
    this.pager = pager;
    this.pager1 = pager1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the LinearLayout root; a non-null parent
    // still supplies layout params for it.
    View root = inflater.inflate(R.layout.pager_settings, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are missing the exception names the
    // earliest, e.g. rb_pager_load before ck_loop.
    missingId: {
      id = R.id.rb_pager_load;
      RadioButton rbPagerLoad = ViewBindings.findChildViewById(rootView, id);
      if (rbPagerLoad == null) {
        break missingId;
      }

      id = R.id.rb_pager_scroll;
      RadioButton rbPagerScroll = ViewBindings.findChildViewById(rootView, id);
      if (rbPagerScroll == null) {
        break missingId;
      }

      id = R.id.ck_loop;
      CheckBox ckLoop = ViewBindings.findChildViewById(rootView, id);
      if (ckLoop == null) {
        break missingId;
      }

      id = R.id.ck_immersive;
      CheckBox ckImmersive = ViewBindings.findChildViewById(rootView, id);
      if (ckImmersive == null) {
        break missingId;
      }

      id = R.id.img_prev;
      ImageView imgPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      // The RadioGroup is fetched after the buttons; this order only affects which missing id is
      // reported, not the result when all exist.
      id = R.id.pager_load_layout;
      RadioGroup pagerLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerLoadLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager1;
      // pager and pager1 are separate ids; both must exist and both must be ViewPager instances,
      // or the assignment throws ClassCastException.
      ViewPager pager1 = ViewBindings.findChildViewById(rootView, id);
      if (pager1 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new PagerSettingsBinding((LinearLayout) rootView, rbPagerLoad, rbPagerScroll, ckLoop,
          ckImmersive, imgPrev, imgNext, pagerLoadLayout, pager, pager1);
    }
    // getResourceName turns the recorded id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
