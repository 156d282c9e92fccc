/*
 * Inflates the edit_form layout and gathers its views into one object of final fields, so callers
 * reach each input, panel, list and label without repeated lookups. Both inflate overloads end in
 * bind, which does all the lookups. bind builds a binding only after each of its eighteen lookups
 * finds a view. Fields are set once in the constructor and nothing is shared between instances.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.core.widget.LimitEditText;
import com.obvenex.core.widget.TitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 编辑 视图框架 的 binding
 */
public final class EditFormBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts the view it is given to ConstraintLayout, so
   * a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LimitEditText titleInput;

  @NonNull
  public final LimitEditText subtitleInput;

  @NonNull
  public final LimitEditText contentInput;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelDesc;

  @NonNull
  public final TextView labelTag;

  @NonNull
  public final TextView labelPrice;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelCode;

  @NonNull
  public final TextView labelNote;

  /**
   * Stores the views as given, with no checks of its own. Going through bind is what makes sure
   * each view was actually found under the root.
   */
  public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull LimitEditText titleInput,
      @NonNull LimitEditText subtitleInput, @NonNull LimitEditText contentInput,
      @NonNull FrameLayout container, @NonNull LinearLayout topPanel,
      @NonNull LinearLayout bottomPanel, @NonNull TagFlowLayout tagLayout,
      @NonNull ProgressBar progress, @NonNull RecyclerView list, @NonNull ScrollView scroll,
      @NonNull TitleBar titleBar, @NonNull TextView labelName, @NonNull TextView labelDesc,
      @NonNull TextView labelTag, @NonNull TextView labelPrice, @NonNull TextView labelDate,
      @NonNull TextView labelCode, @NonNull TextView labelNote) {
    this.rootView = rootView;
    this.titleInput = titleInput;
    this.subtitleInput = subtitleInput;
    this.contentInput = contentInput;
    this.container = container;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.tagLayout = tagLayout;
    this.progress = progress;
    this.list = list;
    this.scroll = scroll;
    this.titleBar = titleBar;
    this.labelName = labelName;
    this.labelDesc = labelDesc;
    this.labelTag = labelTag;
    this.labelPrice = labelPrice;
    this.labelDate = labelDate;
    this.labelCode = labelCode;
    this.labelNote = labelNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call. The root is in a parent only if the caller
    // added it or inflate was asked to attach it.
    return rootView;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false. LayoutInflater can then build layout params
    // for the root from it, while attaching is done separately below.
    View root = inflater.inflate(R.layout.edit_form, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a view is missing, the exception is thrown while the root
    // already sits in the parent.
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this block to the exception below. Control reaches the
    // return only when all eighteen lookups succeed.
    missingId: {
      id = R.id.titleInput;
      // The result type comes from the variable it is assigned to. A view with this id but a
      // different class therefore fails with ClassCastException rather than breaking out.
      LimitEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.subtitleInput;
      LimitEditText subtitleInput = ViewBindings.findChildViewById(rootView, id);
      if (subtitleInput == null) {
        break missingId;
      }

      id = R.id.contentInput;
      LimitEditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.topPanel;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelDesc;
      TextView labelDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelDesc == null) {
        break missingId;
      }

      id = R.id.labelTag;
      TextView labelTag = ViewBindings.findChildViewById(rootView, id);
      if (labelTag == null) {
        break missingId;
      }

      id = R.id.labelPrice;
      TextView labelPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelPrice == null) {
        break missingId;
      }

      id = R.id.labelDate;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.labelCode;
      TextView labelCode = ViewBindings.findChildViewById(rootView, id);
      if (labelCode == null) {
        break missingId;
      }

      id = R.id.labelNote;
      TextView labelNote = ViewBindings.findChildViewById(rootView, id);
      if (labelNote == null) {
        break missingId;
      }

      // Views go to the constructor in field order. Several share a type, such as the three inputs
      // and seven labels, so swapping two would compile and bind the wrong views.
      return new EditFormBinding((ConstraintLayout) rootView, titleInput, subtitleInput,
          contentInput, container, topPanel, bottomPanel, tagLayout, progress, list, scroll,
          titleBar, labelName, labelDesc, labelTag, labelPrice, labelDate, labelCode, labelNote);
    }
    // Turns the numeric id into its resource name. For example, a missing topPanel gives a message
    // ending in id/topPanel.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though no null was dereferenced, so callers handling a
    // layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
