/*
 * Binds a layout with a LinearLayout root holding a ViewPager under ID content_view and a
 * CustomerTabLayout under ID tab_layout. bind looks both up through c_2.a, pager first, and throws
 * a NullPointerException naming the first ID whose result is null; only when both are found is the
 * binding built.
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
import l2.b_2;
import l2.c_2;

public final class TabPagerBinding implements b_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CustomerTabLayout tabLayout;

  public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager,
      @NonNull CustomerTabLayout tabLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Keeps the ID of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.content_view;
      // content_view is cast to ViewPager here, so the layout must put a ViewPager, or a subclass,
      // under that ID or a ClassCastException follows.
      ViewPager pager = (ViewPager) c_2.a(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CustomerTabLayout tabLayout = (CustomerTabLayout) c_2.a(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new TabPagerBinding((LinearLayout) rootView, pager, tabLayout);
    }
    // If both views are missing only content_view is named, since its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
