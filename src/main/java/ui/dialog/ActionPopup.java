/*
 * A full-width drop-down popup with two action targets and a close area that reports choices to an
 * optional ActionPopupListener. Each click dismisses the popup first; expand maps to the primary
 * action, right to the secondary, and out only closes. showAnchored makes the popup focusable and
 * closable by an outside touch before showing it under the anchor.
 */
package ui.dialog;

import app.binding3.RelativeInfoBinding;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import callback.ActionPopupListener;

public class ActionPopup extends PopupWindow {

  public ActionPopupListener listener;
  public RelativeInfoBinding binding;

  public ActionPopup(Context context) {
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // 视图
    binding = RelativeInfoBinding.inflate(LayoutInflater.from(context));
    binding.expand.setOnClickListener(
        view -> {
          dismiss();
          // The listener is read at click time, so setListener may be called after construction.
          if (listener != null) listener.onPrimaryAction();
        });
    binding.right.setOnClickListener(
        view -> {
          dismiss();
          if (listener != null) listener.onSecondaryAction();
        });
    binding.out.setOnClickListener(view -> dismiss());
    setContentView(binding.getRoot());
  }

  public void setListener(ActionPopupListener listener) {
    this.listener = listener;
  }

  public void showAnchored(View view) {
    setOutsideTouchable(true);
    setFocusable(true);
    showAsDropDown(view, 0, 0, Gravity.CENTER);
  }
}
