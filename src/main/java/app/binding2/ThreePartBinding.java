/*
 * View binding for three_part. Unlike the other bindings here, the constructor itself looks up all
 * thirteen children through find, so bind only casts the root and calls it. Each lookup throws as
 * soon as its id is absent, naming that id, which makes the constructor the single place to edit
 * when the layout gains or loses a view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.auth.R;
import com.obvenex.core.widget.TitleBar;

/**
 * Holds the views of three_part: one row per platform, each with a status text that is also the
 * row's click target (ids mTvQQ ... mTvTwitter, as the activity's onClick compares). The
 * logged-out rows are the QQ, WeChat and Weibo rows, the logged-in rows the Facebook, Google and
 * Twitter rows; the activity shows one set by channel.
 */
public final class ThreePartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGoogleStatus;

  @NonNull
  public final TextView tvFacebookStatus;

  @NonNull
  public final TextView tvTwitterStatus;

  @NonNull
  public final TextView tvQqStatus;

  @NonNull
  public final TextView tvWxStatus;

  @NonNull
  public final TextView tvSinaStatus;

  /**
   * Rows are typed as plain View, so they work with any layout type, but only View methods such as
   * visibility are usable without a cast.
   */
  @NonNull
  public final View loggedOutRowA;

  @NonNull
  public final View loggedOutRowB;

  @NonNull
  public final View loggedOutRowC;

  @NonNull
  public final View loggedInRowA;

  @NonNull
  public final View loggedInRowB;

  @NonNull
  public final View loggedInRowC;

  /**
   * Lookups run in this order, so with several ids absent the exception names the first in this
   * list; every final field must be assigned here or the class will not compile.
   */
  public ThreePartBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.titleBar = find(rootView, R.id.title_bar);
    this.tvGoogleStatus = find(rootView, R.id.mTvGoogle);
    this.tvFacebookStatus = find(rootView, R.id.mTvFacebook);
    this.tvTwitterStatus = find(rootView, R.id.mTvTwitter);
    this.tvQqStatus = find(rootView, R.id.mTvQQ);
    this.tvWxStatus = find(rootView, R.id.mTvWx);
    this.tvSinaStatus = find(rootView, R.id.mTvSina);
    this.loggedOutRowA = find(rootView, R.id.row_qq);
    this.loggedOutRowB = find(rootView, R.id.row_wx);
    this.loggedOutRowC = find(rootView, R.id.row_sina);
    this.loggedInRowA = find(rootView, R.id.row_facebook);
    this.loggedInRowB = find(rootView, R.id.row_google);
    this.loggedInRowC = find(rootView, R.id.row_twitter);
  }

  /**
   * The generic return lets each call assign to its field's type without a cast; a view of another
   * type under the same id throws ClassCastException at that assignment.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreePartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreePartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.three_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreePartBinding bind(@NonNull View rootView) {
    // The cast happens before the constructor runs any lookup, so a wrong root type throws
    // ClassCastException before any absent view is reported.
    return new ThreePartBinding((LinearLayout) rootView);
  }
}
