/*
 * Inflates refresh_list and binds a list page under a LinearLayout root: a SwipeRefreshLayout and
 * a RecyclerView, plus a bottom bar holding two text views and a divider. Both inflate overloads
 * pass the new root to bind. bind performs six lookups in order and throws on the first missing
 * one.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 带 下拉刷新控件 的 列表页面布局的 binding
 */
public final class RefreshListBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  /**
   * Looked up separately from recyclerView. bind does not check that the list sits inside the
   * refresh layout, only that both ids exist under the root.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectAllButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final View bottomDivider;

  public RefreshListBinding2(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectAllButton, @NonNull TextView deleteButton,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.selectAllButton = selectAllButton;
    this.deleteButton = deleteButton;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation. Attaching happens only in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding2 bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so breaking out reports exactly the view that was null.
    missingId: {
      // These ids use underscore names. The layout must declare bottom_bar, refresh_layout,
      // recycler_view, select_all_button, delete_button and bottom_divider for bind to succeed.
      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported. With the bottom bar present but the
      // refresh layout and list both missing, the message names refresh_layout.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_all_button;
      TextView selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // bottomDivider is typed as a plain View, so a view of any type with this id satisfies the lookup.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor order. The two TextViews can be swapped without a compile
      // error, which would bind each to the other's field.
      return new RefreshListBinding2((LinearLayout) rootView, bottomBar, refreshLayout, recyclerView, selectAllButton,
          deleteButton, bottomDivider);
    }
    // Resolves the id to its resource name for the message. The exception type is
    // NullPointerException, though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
