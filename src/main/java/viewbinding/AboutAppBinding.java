/*
 * View binding for the about_app layout. inflate builds the layout and passes its root to bind,
 * which looks up each required child by id. bind returns a binding that holds them all, or throws
 * an exception naming the first id it could not find. The root must be a LinearLayout.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.obvenex.app.R;

/**
 * Holds the views of the about_app layout: the version, the update row with its red dot, the
 * agreement, policy and record-number links, and the API address shown in test builds.
 */
public final class AboutAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView apiText;

  @NonNull
  public final View updateView;

  @NonNull
  public final View redDot;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final TextView recordNumber;

  public AboutAppBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView versionText, @NonNull TextView apiText, @NonNull View updateView, @NonNull View redDot, @NonNull TextView agreementText, @NonNull TextView policyText, @NonNull TextView recordNumber) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.versionText = versionText;
    this.apiText = apiText;
    this.updateView = updateView;
    this.redDot = redDot;
    this.agreementText = agreementText;
    this.policyText = policyText;
    this.recordNumber = recordNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout's own root; it
    // is added to parent afterward only when asked.
    View root = inflater.inflate(R.layout.about_app, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order; only the first missing one is named in the exception.
   */
  @NonNull
  public static AboutAppBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id of the missing
    // view.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.api_text;
      TextView apiText = ViewBindings.findChildViewById(rootView, id);
      if (apiText == null) {
        break missingId;
      }

      id = R.id.updateView;
      View updateView = ViewBindings.findChildViewById(rootView, id);
      if (updateView == null) {
        break missingId;
      }

      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.agreementText;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.policyText;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.recordNumber;
      TextView recordNumber = ViewBindings.findChildViewById(rootView, id);
      if (recordNumber == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AboutAppBinding((LinearLayout) rootView, titleBar, versionText, apiText, updateView, redDot, agreementText, policyText, recordNumber);
    }
    // getResourceName gives the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
