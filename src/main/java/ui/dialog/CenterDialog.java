package ui.dialog;

import app.binding3.ImageThreeTextBinding;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import callback.DialogActionListener;

import androidx.annotation.NonNull;

import dev.utils.app.SizeUtils;
import com.obvenex.app.R;

public class CenterDialog extends Dialog {

  public ImageThreeTextBinding binding;
  public DialogActionListener listener;

  /**
   * Same order as BottomDialog: window first, then content, then listeners, which need binding to
   * be set.
   */
  public CenterDialog(@NonNull Context context) {
    super(context, R.style.PopupDialogTheme);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    Window window = getWindow();
    window.setGravity(Gravity.CENTER);
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    window.setWindowAnimations(R.style.PopupDialogAnimation);
    // Fixed width derived from 258.0F instead of the full screen. Height keeps the window default.
    lp.width = SizeUtils.dipConvertPx(258.0F);
    window.setAttributes(lp);
    setupContentView();
    // 设置点击事件
    bindClickListeners();
  }

  // 初始化内容视图
  public final void setupContentView() {
    binding = ImageThreeTextBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }

  public void setListener(DialogActionListener listener) {
    this.listener = listener;
  }

  // 绑定点击事件
  public final void bindClickListeners() {
    // The mapping differs from BottomDialog. Subtitle is primary, title is secondary, detail is
    // tertiary, and the icon only closes. A null listener still dismisses. Subtitle and title carry
    // the ids of BottomDialog's (this binding's right and title); detail is its value, icon its image.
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
    binding.value.setOnClickListener(
        view -> {
          dismiss();
          if (listener != null) listener.onTertiaryAction();
        });
    binding.image.setOnClickListener(view -> dismiss());
  }
}
