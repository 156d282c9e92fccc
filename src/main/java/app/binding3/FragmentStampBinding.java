/*
 * Gives typed access to the views of the fragment_stamp layout. inflate creates the tree, bind
 * finds each required child by id under the root and passes them to the constructor, and getRoot
 * returns the LinearLayout. bind checks nine ids in sequence and throws a NullPointerException
 * naming the first one that is absent, so callers never receive a partly filled binding.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obvenex.app.R;

/**
 * Holds the views of the fragment_stamp layout (the Records tab): the paper type radios, the
 * search and manage icons, the page checks (drafts, print history) and one pager per paper type.
 */
public final class FragmentStampBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the given view to LinearLayout, so any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  /**
   * Bound to R.id.stamp_search, while imageOne below holds R.id.stamp_manage. The numbering in
   * these field names does not follow the order of the ids.
   */
  @NonNull
  public final ImageView imageTwo;

  /**
   * Holds the view with R.id.stamp_manage, which bind looks up after stamp_search.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final CheckBox checkOne;

  @NonNull
  public final CheckBox checkTwo;

  @NonNull
  public final ViewPager pagerOne;

  @NonNull
  public final ViewPager pagerTwo;

  /**
   * Assigns the views as given, with no null checks. bind guarantees that every argument was
   * found.
   */
  public FragmentStampBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo, @NonNull ImageView imageTwo, @NonNull ImageView imageOne, @NonNull CheckBox checkOne, @NonNull CheckBox checkTwo, @NonNull ViewPager pagerOne, @NonNull ViewPager pagerTwo) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.imageTwo = imageTwo;
    this.imageOne = imageOne;
    this.checkOne = checkOne;
    this.checkTwo = checkTwo;
    this.pagerOne = pagerOne;
    this.pagerTwo = pagerTwo;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing. The root therefore gets no LayoutParams from a
   * container.
   */
  @NonNull
  public static FragmentStampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own top view, which bind needs for its cast.
    // addView runs only when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_stamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order; only the first missing one is named in the exception.
   */
  @NonNull
  public static FragmentStampBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a break leaves the labelled block it still
    // names the view that was not found. Checking stops at the first failure.
    int id;
    missingId: {
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_first;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_second;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.stamp_search;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.stamp_manage;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.check_first;
      CheckBox checkOne = ViewBindings.findChildViewById(rootView, id);
      if (checkOne == null) {
        break missingId;
      }

      id = R.id.check_second;
      CheckBox checkTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkTwo == null) {
        break missingId;
      }

      id = R.id.pager_one;
      ViewPager pagerOne = ViewBindings.findChildViewById(rootView, id);
      if (pagerOne == null) {
        break missingId;
      }

      id = R.id.pager_two;
      ViewPager pagerTwo = ViewBindings.findChildViewById(rootView, id);
      if (pagerTwo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws a
      // ClassCastException here instead of the NullPointerException used for missing ids.
      return new FragmentStampBinding((LinearLayout) rootView, radioGroup, radioOne, radioTwo, imageTwo, imageOne, checkOne, checkTwo, pagerOne, pagerTwo);
    }
    // The numeric id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

