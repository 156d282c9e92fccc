/*
 * Binds the guidance_clearance_2 layout, a root holding two content layouts and three text views,
 * to final fields. Callers go through either inflate overload or call bind on a tree they already
 * have. bind checks each child by id in a fixed order and builds the object only when all of them
 * exist. Otherwise it throws with the resource name of the first one missing.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.R;

import l2.b_2;
import l2.c_2;

public final class GuidanceClearance2Binding implements b_2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutContent2;

  /**
   * bind sets this to the root itself, so rootView and rootLayout point at one object unless the
   * public constructor is given two different ones.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  /**
   * Stores the views as given with no checks; bind is the path that verifies each view exists.
   */
  public GuidanceClearance2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutContent, @NonNull RelativeLayout layoutContent2,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvKnow, @NonNull TextView tvTips,
      @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutContent2 = layoutContent2;
    this.rootLayout = rootLayout;
    this.tvKnow = tvKnow;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidanceClearance2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the returned root stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidanceClearance2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept away from the inflater and applied below via addView. A null parent
    // with true fails with NullPointerException there, before bind runs.
    View root = inflater.inflate(R.layout.guidance_clearance_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidanceClearance2Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.mLayoutContent;
      RelativeLayout layoutContent = c_2.a(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.mLayoutContent2;
      RelativeLayout layoutContent2 = c_2.a(rootView, id);
      if (layoutContent2 == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException, not the missing-view
      // exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.mTvKnow;
      TextView tvKnow = c_2.a(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.mTvTips;
      TextView tvTips = c_2.a(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.mTvTips2;
      TextView tvTips2 = c_2.a(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      return new GuidanceClearance2Binding((RelativeLayout) rootView, layoutContent, layoutContent2,
          rootLayout, tvKnow, tvTips, tvTips2);
    }
    // id still holds the last id tried, so for example a layout lacking mTvTips2 reports
    // R.id.mTvTips2's resource name, and earlier views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
