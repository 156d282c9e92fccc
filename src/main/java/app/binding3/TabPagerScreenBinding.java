/*
 * Binds the screen from R.layout.entertainment_main, a RelativeLayout root holding two
 * RadioButtons, a RadioGroup, two LinearLayout panels, two CustomerTabLayouts, a TitleBar and two
 * ViewPagers, paired left and right. inflate builds the tree, and bind looks up all ten children,
 * each by an ID of the same name. It throws a NullPointerException with the resource name of the
 * first one that is absent. The class only holds references; nothing in it links tabs to pagers or
 * reacts to the radio group.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obvenex.core.widget.TitleBar;
import com.obvenex.core.widget.tablayout.CustomerTabLayout;

public final class TabPagerScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final ViewPager leftPager;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final CustomerTabLayout leftTabs;

  @NonNull
  public final RadioGroup modeGroup;

  @NonNull
  public final ViewPager rightPager;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final CustomerTabLayout rightTabs;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameter order follows bind's lookup order (radios, panels and group, tabs, title bar,
   * pagers), not field order. The two ViewPagers share a type, so swapping leftPager and
   * rightPager at a call site still compiles.
   */
  public TabPagerScreenBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton firstRadio,
      @NonNull RadioButton secondRadio, @NonNull LinearLayout leftPanel,
      @NonNull RadioGroup modeGroup, @NonNull LinearLayout rightPanel,
      @NonNull CustomerTabLayout leftTabs, @NonNull CustomerTabLayout rightTabs,
      @NonNull TitleBar titleBar, @NonNull ViewPager leftPager, @NonNull ViewPager rightPager) {
    this.rootView = rootView;
    this.firstRadio = firstRadio;
    this.leftPager = leftPager;
    this.leftPanel = leftPanel;
    this.leftTabs = leftTabs;
    this.modeGroup = modeGroup;
    this.rightPager = rightPager;
    this.rightPanel = rightPanel;
    this.rightTabs = rightTabs;
    this.secondRadio = secondRadio;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; when attachToParent is true, it
    // must be non-null because addView is called on it below.
    View root = inflater.inflate(R.layout.entertainment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // No field here is the root itself; every view, including both radios, must be found under
      // rootView.
      id = R.id.firstRadio;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, R.id.firstRadio);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.secondRadio;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, R.id.secondRadio);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, R.id.leftPanel);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.modeGroup;
      RadioGroup modeGroup = ViewBindings.findChildViewById(rootView, R.id.modeGroup);
      if (modeGroup == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, R.id.rightPanel);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.leftTabs;
      CustomerTabLayout leftTabs = ViewBindings.findChildViewById(rootView, R.id.leftTabs);
      if (leftTabs == null) {
        break missingId;
      }

      id = R.id.rightTabs;
      CustomerTabLayout rightTabs = ViewBindings.findChildViewById(rootView, R.id.rightTabs);
      if (rightTabs == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The assignment casts the found view to the TitleBar type, so a layout that uses another
      // class under this ID throws ClassCastException.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.leftPager;
      ViewPager leftPager = ViewBindings.findChildViewById(rootView, R.id.leftPager);
      if (leftPager == null) {
        break missingId;
      }

      id = R.id.rightPager;
      ViewPager rightPager = ViewBindings.findChildViewById(rootView, R.id.rightPager);
      if (rightPager == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here rather than the NullPointerException below.
      return new TabPagerScreenBinding((RelativeLayout) rootView, firstRadio, secondRadio,
          leftPanel, modeGroup, rightPanel, leftTabs, rightTabs, titleBar, leftPager, rightPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
