/*
 * Inflates recording_layout and binds its audio track view, record button, thumbnail, two side
 * panels, guideline and three text views under a ConstraintLayout root. Both inflate overloads
 * hand the new root to bind. bind runs nine lookups in a fixed order and builds the binding only
 * when none returns null. The first failure ends in an exception naming that view's id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.app.main.widget.recording.AudioTrackView;
import com.obvenex.app.main.widget.recording.RecordingButton;

/**
 * 录音布局项 的 binding
 */
public final class RecordingLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AudioTrackView audioTrack;

  @NonNull
  public final RecordingButton recordButton;

  /**
   * Filled from the view with id icon, not an id named after the field. Renaming that id in the
   * layout makes bind fail at this lookup.
   */
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FrameLayout leftPanel;

  @NonNull
  public final FrameLayout rightPanel;

  /**
   * A Guideline is a View, so bind looks it up like the others and requires it to exist.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  public RecordingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioTrackView audioTrack, @NonNull RecordingButton recordButton,
      @NonNull ImageView thumbnail, @NonNull FrameLayout leftPanel,
      @NonNull FrameLayout rightPanel, @NonNull Guideline guideline, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.audioTrack = audioTrack;
    this.recordButton = recordButton;
    this.thumbnail = thumbnail;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.guideline = guideline;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching waits for the check below.
    View root = inflater.inflate(R.layout.recording_layout, parent, false);
    // Needs a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control breaks here with id set to that view, so the exception message
    // points to it.
    missingId: {
      id = R.id.audioTrack;
      AudioTrackView audioTrack = ViewBindings.findChildViewById(rootView, id);
      if (audioTrack == null) {
        break missingId;
      }

      id = R.id.recordButton;
      RecordingButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      // The thumbnail field is bound to the icon id. EditTextItemBinding uses the same id name for
      // its icon, but each binding searches only under its own root.
      id = R.id.icon;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The two panel ids use underscore names, unlike the camelCase ids of the other views in
      // this layout. The layout must match these exact names.
      id = R.id.left_panel;
      FrameLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      FrameLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Argument order matches the constructor. Swapping two views of the same type, such as the
      // three text views or the two panels, would compile and bind the wrong views.
      return new RecordingLayoutBinding((ConstraintLayout) rootView, audioTrack, recordButton,
          thumbnail, leftPanel, rightPanel, guideline, titleText, subtitleText, statusText);
    }
    // For example, if statusText is absent, the first eight lookups pass and the message ends with
    // the statusText id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
