/*
 * Gives typed access to the views of R.layout.customer_tabs: a divider, two RecyclerViews and a
 * CustomerTabLayout under a ConstraintLayout root. Each inflate overload inflates the layout and
 * passes its root to bind, which checks the four children by ID in a fixed order and builds the
 * binding only when none is null. bind also accepts a root inflated elsewhere, as long as it is a
 * ConstraintLayout containing these IDs. The binding holds only final references and has no other
 * state.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.widget.tablayout.CustomerTabLayout;

import l2.b_2;
import l2.c_2;

public final class CustomerTabsBinding implements b_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final CustomerTabLayout tabLayout;

  public CustomerTabsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
      @NonNull CustomerTabLayout tabLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstList = firstList;
    this.secondList = secondList;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params here; attaching happens in
    // the next step, and only when a non-null parent is given with attachToParent true.
    View root = inflater.inflate(R.layout.customer_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerTabsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The divider is kept as a plain View with no cast, so a view of any type carrying this ID
      // is accepted.
      id = R.id.divider;
      View divider = c_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_list;
      RecyclerView firstList = (RecyclerView) c_2.a(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = (RecyclerView) c_2.a(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CustomerTabLayout tabLayout = (CustomerTabLayout) c_2.a(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after every child has been found, so a root of the
      // wrong type throws ClassCastException rather than the missing-view message.
      return new CustomerTabsBinding((ConstraintLayout) rootView, divider, firstList, secondList,
          tabLayout);
    }
    // id holds whichever lookup broke out of the block; a missing second list gives a message
    // ending in id/second_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
