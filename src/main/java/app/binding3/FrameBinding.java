package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import c.N_2;
import c.P_2;
import l2.b_2;

/**
 * Binds the frame_layout layout, which has no child views to look up. rootView and container are
 * the same FrameLayout.
 */
public final class FrameBinding implements b_2 {
  @N_2
  public final FrameLayout rootView;

  @N_2
  public final FrameLayout container;

  public FrameBinding(@N_2 FrameLayout rootView, @N_2 FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @N_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @N_2
  public static FrameBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static FrameBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static FrameBinding bind(@N_2 View rootView) {
    // Without this check, the casts would let a null through and build a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FrameBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
