/*
 * Centred, cancelable dialog that shows the import error layout and closes when its confirm button
 * is pressed. The constructor sets up the window and then inflates the content, so the dialog can
 * be shown as soon as it is built.
 */
package com.obvenex.app.excel.dialog;

import binding.ExcelImportErrorBinding;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.obvenex.app.R;

import dev.utils.app.SizeUtils;

public class ExcelImportErrorDialog extends Dialog {

    private ExcelImportErrorBinding mBinding;

    public ExcelImportErrorDialog(@NonNull Context context) {
        super(context, R.style.CenterDialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // 设置弹窗的样式
        window.setWindowAnimations(R.style.PopAnimationCenter);
        // 宽度
        layoutParams.width = SizeUtils.dipConvertPx(300.0F);
        // Only the width is changed, to SizeUtils.dipConvertPx(300.0F). The other attributes keep the window's
        // values.
        window.setAttributes(layoutParams);
        initView();
    }

    private void initView() {
        mBinding = ExcelImportErrorBinding.inflate(getLayoutInflater());
        //绑定到界面上
        setContentView(mBinding.getRoot());
        // The button only dismisses; a touch outside the dialog or back also closes it, because of
        // the cancel settings in the constructor.
        mBinding.confirmButton.setOnClickListener(v -> {
            this.dismiss();
        });
    }
}
