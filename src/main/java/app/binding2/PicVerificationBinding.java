/*
 * View binding for pic_verification: inflate creates the views from the layout, bind finds the
 * five children by id and checks them, and the constructor keeps them with the root for getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.auth.R;
import com.obvenex.core.widget.TitleBar;

/**
 * Holds the views of pic_verification: the captcha picture, the link that loads another one, the
 * code field and the submit button. The button ids are btn_ok and btn_change, as the activity's
 * onClick compares.
 */
public final class PicVerificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView btnChange;

  @NonNull
  public final ImageView ivCaptcha;

  public PicVerificationBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull EditText etCode, @NonNull Button btnOk, @NonNull TextView btnChange,
      @NonNull ImageView ivCaptcha) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.etCode = etCode;
    this.btnOk = btnOk;
    this.btnChange = btnChange;
    this.ivCaptcha = ivCaptcha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so bind receives the layout's root rather than the parent; a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.pic_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicVerificationBinding bind(@NonNull View rootView) {
    TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
    EditText etCode = ViewBindings.findChildViewById(rootView, R.id.et_code);
    Button btnOk = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
    TextView btnChange = ViewBindings.findChildViewById(rootView, R.id.btn_change);
    ImageView ivCaptcha = ViewBindings.findChildViewById(rootView, R.id.iv_captcha);
    // One check for all five views: the exception text does not say which one is absent, unlike
    // bindings that report the first absent id, so finding it means comparing the five ids with
    // the layout.
    if (titleBar == null || etCode == null || btnOk == null || btnChange == null || ivCaptcha == null) {
      throw new NullPointerException("Missing required view in pic_verification");
    }
    // The cast requires the layout root to be a LinearLayout; any other root throws
    // ClassCastException.
    return new PicVerificationBinding((LinearLayout) rootView, titleBar, etCode, btnOk, btnChange,
        ivCaptcha);
  }
}
