/*
 * Builds a centered, non-cancelable, 290 dp wide dialog whose main label, when tapped, passes the
 * stored text to AppUtils.installApp. The constructor inflates the views and then binds clicks, in
 * that order, because bindClick uses the binding that initView creates. When persistent is false,
 * a close icon is shown and the dialog dismisses itself after the label tap. When persistent is
 * true, the dialog stays open after the tap.
 */
package app.dialog;

import app.binding3.IconLabelItemBinding;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import dev.utils.app.AppUtils;
import dev.utils.app.SizeUtils;
import com.obvenex.app.R;

/**
 * <pre>
 *     module : Label弹框
 * </pre>
 */
public class CopyDialog extends Dialog {

    public IconLabelItemBinding binding;
    public String               text;
    public boolean              persistent;

    /**
     * 构造函数
     *
     * @param context    context
     * @param text       text
     * @param persistent persistent
     */
    public CopyDialog(@NonNull Context context, String text, boolean persistent) {
        super(context, R.style.PopupDialogTheme);
        this.text = text;
        this.persistent = persistent;
        initView();
        bindClick();
    }

    public final void initView() {
        binding = IconLabelItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (!persistent) {
            binding.fontIcon.setVisibility(View.VISIBLE);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = SizeUtils.dipConvertPx(290.0F);
        params.height = -2;
        window.setAttributes(params);
    }

    public final void bindClick() {
        // The icon always dismisses the dialog, whatever persistent is.
        binding.fontIcon.setOnClickListener(view -> CopyDialog.this.dismiss());
        binding.fontName.setOnClickListener(view -> {
            AppUtils.installApp(text);
            if (!persistent) {
                CopyDialog.this.dismiss();
            }
        });
    }

}
