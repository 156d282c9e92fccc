/*
 * Builds a dialog that fills the screen with the SimpleFrameBinding layout, setting content,
 * cancel behaviour and window size inside the constructor so it is ready before show() is called.
 */
package app.dialog2;

import app.binding3.SimpleFrameBinding;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.obvenex.app.R;

import dev.utils.app.ScreenUtils;

/**
 * Dialog sized to ScreenUtils.getScreenWidth() by ScreenUtils.getScreenHeight() with no decor padding. Back or an outside touch dismisses
 * it.
 */
public class FullScreenDialog extends Dialog {

    public SimpleFrameBinding binding;

    /**
     * Runs the three setup steps in order; initData and initListeners are empty hooks.
     */
    public FullScreenDialog(@NonNull final Context context) {
        super(context, R.style.fullScreenDialog);
        initView();
        initData();
        initListeners();
    }


    public final void initView() {
        this.binding = SimpleFrameBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true); //点击外部: 允许消失
        Window window = this.getWindow(); //弹窗window
        window.getDecorView().setPadding(0, 0, 0, 0);  //弹窗布局padding 恒置0
        WindowManager.LayoutParams attr = window.getAttributes(); //布局参数
        attr.width =  ScreenUtils.getScreenWidth(); //设置弹窗布局宽
        attr.height = ScreenUtils.getScreenHeight(); //设置弹窗布局高
        // The width and height edits take effect only once passed back through setAttributes.
        window.setAttributes(attr);
    }

    public final void initData() {
    }

    public final void initListeners() {
    }

}
