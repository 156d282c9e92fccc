/*
 * Binds the tab pager layout, a LinearLayout root holding a CustomerTabLayout and a ViewPager.
 * Both inflate overloads go through bind, which looks up the tab layout before the pager and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obvenex.core.widget.tablayout.CustomerTabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomerTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public TabPagerBinding2(@NonNull LinearLayout root, @NonNull CustomerTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters. Attaching happens through
   * addView and needs parent to be non-null.
   */
  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_pager_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding2 bind(@NonNull View rootView) {
    // Remembers the id of the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Searched first, so when both views are absent only R.id.tab_layout_2 appears in the error.
      id = R.id.tab_layout_2;
      CustomerTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after both lookups, so an unexpected root type shows up
      // as a ClassCastException, not a missing-view message.
      return new TabPagerBinding2((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
