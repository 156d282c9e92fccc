/*
 * Binds the four child views of the fragment_paper_type layout and its LinearLayout root into one
 * object, which only bind builds, after all ids resolve. Both inflate methods reach bind after
 * inflating, and a missing id ends in a NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.app.R;

/**
 * Holds the views of the fragment_paper_type layout: the tip line, the paper groups on the left
 * and the papers of the chosen group on the right, inside a pull-to-refresh layout.
 */
public final class FragmentPaperTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final RecyclerView rvType;

  /**
   * Looked up under the root the same way as the two lists; how these views nest is not checked
   * here.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPaper;

  public FragmentPaperTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips, @NonNull RecyclerView rvType, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvPaper) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.rvType = rvType;
    this.refreshLayout = refreshLayout;
    this.rvPaper = rvPaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaperTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root afterwards, so bind receives the layout
   * root and not parent; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentPaperTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paper_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaperTypeBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block with id still set to the missing view, so
    // only that one is reported.
    missingId: {
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_paper;
      RecyclerView rvPaper = ViewBindings.findChildViewById(rootView, id);
      if (rvPaper == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with any other root type fails here with
      // ClassCastException.
      return new FragmentPaperTypeBinding((LinearLayout) rootView, tvTips, rvType, refreshLayout, rvPaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
