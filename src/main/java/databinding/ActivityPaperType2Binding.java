/*
 * inflate creates activity_paper_type2 and hands the root to bind, which resolves nine required
 * views in a single labeled block and stores them with the root in final fields. The first id not
 * found ends the block, and its resource name goes into the exception. A renamed or removed id in
 * the layout therefore fails at bind time rather than later.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.app.R;

/**
 * Holds the views of the activity_paper_type2 layout: the title row with the custom-size link, the
 * clearance/continuity tabs and one fragment frame per tab.
 */
public final class ActivityPaperType2Binding implements ViewBinding {
  /**
   * The inflated root itself, cast to LinearLayout in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPaperChange;

  @NonNull
  public final TextView tvCustomPaper;

  @NonNull
  public final RadioGroup rgPaperType;

  @NonNull
  public final RadioButton rbClearance;

  @NonNull
  public final RadioButton rbContinuity;

  @NonNull
  public final View viewTabLine;

  @NonNull
  public final FrameLayout flClearance;

  @NonNull
  public final FrameLayout flContinuity;

  /**
   * Public, but only bind checks that each view exists; views passed here directly are taken as
   * given.
   */
  public ActivityPaperType2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull LinearLayout llPaperChange, @NonNull TextView tvCustomPaper, @NonNull RadioGroup rgPaperType, @NonNull RadioButton rbClearance, @NonNull RadioButton rbContinuity, @NonNull View viewTabLine, @NonNull FrameLayout flClearance, @NonNull FrameLayout flContinuity) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llPaperChange = llPaperChange;
    this.tvCustomPaper = tvCustomPaper;
    this.rgPaperType = rgPaperType;
    this.rbClearance = rbClearance;
    this.rbContinuity = rbContinuity;
    this.viewTabLine = viewTabLine;
    this.flClearance = flClearance;
    this.flContinuity = flContinuity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperType2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paper_type2, parent, false);
    // With a parent, the root was still inflated detached, so its layout params come from that
    // parent before it is added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperType2Binding bind(@NonNull View rootView) {
    // Holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // A break from any check jumps past the return to the throw below.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches the root's descendants, not the root itself.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_paper_change;
      LinearLayout llPaperChange = ViewBindings.findChildViewById(rootView, id);
      if (llPaperChange == null) {
        break missingId;
      }

      id = R.id.tv_custom_paper;
      TextView tvCustomPaper = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomPaper == null) {
        break missingId;
      }

      id = R.id.rg_paper_type;
      RadioGroup rgPaperType = ViewBindings.findChildViewById(rootView, id);
      if (rgPaperType == null) {
        break missingId;
      }

      id = R.id.rb_clearance;
      RadioButton rbClearance = ViewBindings.findChildViewById(rootView, id);
      if (rbClearance == null) {
        break missingId;
      }

      id = R.id.rb_continuity;
      RadioButton rbContinuity = ViewBindings.findChildViewById(rootView, id);
      if (rbContinuity == null) {
        break missingId;
      }

      id = R.id.view_tab_line;
      View viewTabLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLine == null) {
        break missingId;
      }

      id = R.id.fl_clearance;
      FrameLayout flClearance = ViewBindings.findChildViewById(rootView, id);
      if (flClearance == null) {
        break missingId;
      }

      id = R.id.fl_continuity;
      FrameLayout flContinuity = ViewBindings.findChildViewById(rootView, id);
      if (flContinuity == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded.
      return new ActivityPaperType2Binding((LinearLayout) rootView, ivBack, llPaperChange, tvCustomPaper, rgPaperType, rbClearance, rbContinuity, viewTabLine, flClearance, flContinuity);
    }
    // The full resource name has the form package:id/entry, for example ending in id/fl_continuity
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a resources error, for a layout that lacks one of
    // these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
