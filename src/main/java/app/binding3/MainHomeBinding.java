/*
 * Maps the main_home layout to typed fields. inflate builds the tree, bind looks up thirteen
 * required descendants by id and passes them with the root to the constructor, and getRoot returns
 * the LinearLayout root. The fragment frame, the three tab containers, their still and animated
 * icons and three text views are all resolved once here, so screen code reads fields instead of
 * searching the tree again. A missing id stops bind at the first failure, with a
 * NullPointerException naming that id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.app.R;

import org.libpag.PAGImageView;

/**
 * Holds the views of the main_home layout: the fragment frame and the bottom tab bar. Each tab is
 * a container with a PAG icon under a still image (hidden while the tab is selected) and a
 * caption: Home (first_container), Records (third_container) and Mine (second_container).
 */
public final class MainHomeBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts its argument to LinearLayout, so a layout with another root
   * type throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Container found by R.id.fragment_layout. This class only exposes it and never adds content to
   * it.
   */
  @NonNull
  public final FrameLayout fragmentLayout;

  /**
   * The three containers are looked up in the order first, second, third, matching the ids
   * first_container, second_container and third_container.
   */
  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final LinearLayout thirdContainer;

  /**
   * The still images are found by tab_home, second_image and third_image, in that order in bind.
   * Only the first one breaks the first, second, third naming.
   */
  @NonNull
  public final ImageView tabHome;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * The PAG icons are found by pag_icon_one to pag_icon_three. findChildViewById returns its
   * result under the declared type, so a view of another class under one of these ids makes the
   * assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final PAGImageView pagIconOne;

  @NonNull
  public final PAGImageView pagIconTwo;

  @NonNull
  public final PAGImageView pagIconThree;

  /**
   * These three text views are found by title_text, subtitle_text and value_text. This class never
   * sets their text.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  /**
   * Stores the fourteen views exactly as passed, with no checks. bind is the only code here that
   * confirms each one exists.
   */
  public MainHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentLayout,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull LinearLayout thirdContainer, @NonNull ImageView tabHome,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull PAGImageView pagIconOne, @NonNull PAGImageView pagIconTwo,
      @NonNull PAGImageView pagIconThree, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.tabHome = tabHome;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.pagIconOne = pagIconOne;
    this.pagIconTwo = pagIconTwo;
    this.pagIconThree = pagIconThree;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  /**
   * Returns the LinearLayout passed to the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root gets no LayoutParams from a container, and nothing is
   * attached.
   */
  @NonNull
  public static MainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then calls addView when asked. This keeps the returned root as the
   * layout's own view, but a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static MainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order; only the first missing one is named in the exception.
   */
  @NonNull
  public static MainHomeBinding bind(@NonNull View rootView) {
    // Every lookup first stores its id, so the error path after the labelled block knows which
    // view was missing. Checking stops at the first null.
    int id;
    missingId: {
      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.first_container;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.third_container;
      LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.tab_home;
      ImageView tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.pag_icon_one;
      PAGImageView pagIconOne = ViewBindings.findChildViewById(rootView, id);
      if (pagIconOne == null) {
        break missingId;
      }

      id = R.id.pag_icon_two;
      PAGImageView pagIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (pagIconTwo == null) {
        break missingId;
      }

      id = R.id.pag_icon_three;
      PAGImageView pagIconThree = ViewBindings.findChildViewById(rootView, id);
      if (pagIconThree == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root cast fails with a
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new MainHomeBinding((LinearLayout) rootView, fragmentLayout, firstContainer,
          secondContainer, thirdContainer, tabHome, secondImage, thirdImage, pagIconOne,
          pagIconTwo, pagIconThree, titleText, subtitleText, valueText);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
