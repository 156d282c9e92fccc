package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import c.N_2;
import c.P_2;

import com.obvenex.core.widget.tablayout.CustomerTabLayout;

import l2.b_2;
import l2.c_2;

/**
 * Holds the ConstraintLayout root of R.layout.customer_tabs and four child views, none null once
 * built through bind.
 */
public final class CustomerTabsBinding implements b_2 {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final View divider;

  @N_2
  public final RecyclerView firstList;

  @N_2
  public final RecyclerView secondList;

  @N_2
  public final CustomerTabLayout tabLayout;

  public CustomerTabsBinding(@N_2 ConstraintLayout rootView, @N_2 View divider,
      @N_2 RecyclerView firstList, @N_2 RecyclerView secondList,
      @N_2 CustomerTabLayout tabLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstList = firstList;
    this.secondList = secondList;
    this.tabLayout = tabLayout;
  }

  @Override
  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static CustomerTabsBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static CustomerTabsBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout attributes resolve against it; the root is never
    // attached here.
    View root = inflater.inflate(R.layout.customer_tabs, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static CustomerTabsBinding bind(@N_2 View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The code after this block runs only on a break, and every break follows its own assignment
    // to id, so it names the lookup that returned null.
    missingId: {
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

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new CustomerTabsBinding((ConstraintLayout) rootView, divider, firstList, secondList,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
