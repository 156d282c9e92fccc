/*
 * Binds the list page layout, a LinearLayout root holding a RecyclerView and a TitleBar. Both
 * inflate overloads funnel into bind, which resolves the two views in order and throws a
 * NullPointerException with the resource name of the first one missing.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obvenex.core.widget.TitleBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  public ListPageBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The single-argument form inflates without a parent, so the root gets no layout parameters from
   * a container until it is added somewhere.
   */
  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, attachment is left to the addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPageBinding bind(@NonNull View rootView) {
    // Remembers the id of the last looked-up view so a missing one can be reported by name.
    int id;
    // recyclerView is looked up first, so when both views are missing only R.id.recycler_view_2 is reported.
    missingId: {
      id = R.id.recycler_view_2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // R.id.title_bar_2 is the same id PressButtonsBinding uses for its TitleBar.
      id = R.id.title_bar_2;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new ListPageBinding((LinearLayout) rootView, recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
