package ui.dialog;

import app.binding3.ThreeTextBinding;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import callback.DialogActionListener;

import androidx.annotation.NonNull;
import com.obvenex.app.R;

public class BottomDialog extends Dialog {

  public ThreeTextBinding binding;
  public DialogActionListener listener;

  /**
   * Window settings come first and setupContentView runs before bindClickListeners, because
   * binding stays null until the layout is inflated.
   */
  public BottomDialog(@NonNull Context context) {
    super(context, R.style.PopupDialogTheme);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    // With zero decor padding, the MATCH_PARENT width below reaches both screen edges instead of
    // being inset.
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    // 动画
    window.setWindowAnimations(R.style.PopupDialogAnimation);
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    window.setAttributes(lp);
    setupContentView();
    // 设置点击事件
    bindClickListeners();
  }

  // 初始化内容视图
  public final void setupContentView() {
    binding = ThreeTextBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }

  public void setListener(DialogActionListener listener) {
    this.listener = listener;
  }

  // 绑定点击事件
  public final void bindClickListeners() {
    // Detail maps to the primary action and subtitle to the secondary one, while title only
    // dismisses. Each path dismisses before calling the optional listener. Subtitle and title carry
    // the ids of CenterDialog's (this binding's title and value); detail is the binding's right.
    binding.right.setOnClickListener(
        view -> {
          dismiss();
          if (listener != null) listener.onPrimaryAction();
        });
    binding.title.setOnClickListener(
        view -> {
          dismiss();
          if (listener != null) listener.onSecondaryAction();
        });
    binding.value.setOnClickListener(view -> dismiss());
  }
}
