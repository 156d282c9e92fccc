/*
 * Shows a message with a cancel button and a confirm button, assembled through the nested Builder.
 * Builder only records texts and listeners. create builds the dialog, and applyBuilder inflates
 * the layout and copies those values in. The constructor does not inflate, so the view-setting
 * methods need applyBuilder or initView to have run first. onClick routes each button to its
 * listener and falls back to dismiss when none is set. Back presses and outside touches are
 * ignored, so a button or code has to close the dialog.
 */
package com.obvenex.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import app.view.CommAlertDialogBinding;
import app.ui.ViewClicks;

import com.blankj.utilcode.util.StringUtils;
import com.obvenex.core.R;

public class TwoButtonDialog extends Dialog implements View.OnClickListener{
    public CommAlertDialogBinding binding;
    /**
     * Null means the matching button just dismisses; a listener that is set takes over and must
     * dismiss itself if the dialog should close.
     */
    public DialogInterface.OnClickListener confirmListener, cancelListener;

    public static class Builder{
        public String cancelText, confirmText,message;
        public DialogInterface.OnClickListener confirmListener, cancelListener;
        public Context context;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Each call builds a new dialog from the Builder's current values, so one Builder can
         * produce several dialogs.
         */
        public TwoButtonDialog create(){
            TwoButtonDialog dialog = new TwoButtonDialog(context);
            dialog = dialog.applyBuilder(this);
            return dialog;
        }

        //设置提示信息
        public Builder setMessage(int message){
            // Resolves the resource through the Builder's context, falling back to
            // StringUtils.getString when the context or its resources are null; the other int
            // setters repeat this pattern.
            if (context != null && context.getResources() != null){
                this.message = context.getResources().getString(message);
            }else {
                this.message = StringUtils.getString(message);
            }
            return this;
        }

        public Builder setMessage(String message){
            this.message = message;
            return this;
        }

        //设置取消按钮
        public Builder setCancelText(int id){
            if (context != null && context.getResources() != null){
                this.cancelText = context.getResources().getString(id);
            }else {
                this.cancelText = StringUtils.getString(id);
            }
            return this;
        }

        /**
         * Despite the parameter name, the value is used as the button text itself.
         */
        public Builder setCancelText(String id){
            this.cancelText = id;
            return this;
        }

        //设置确定按钮
        public Builder setConfirmText(int id){
            if (context != null && context.getResources() != null){
                this.confirmText = context.getResources().getString(id);
            }else {
                this.confirmText = StringUtils.getString(id);
            }
            return this;
        }

        public Builder setConfirmText(String id){
            this.confirmText = id;
            return this;
        }

        public Builder setConfirmButton(int id, DialogInterface.OnClickListener confirmListener){
            if (context != null && context.getResources() != null){
                this.confirmText = context.getResources().getString(id);
            }else {
                this.confirmText = StringUtils.getString(id);
            }
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setConfirmButton(String text, DialogInterface.OnClickListener confirmListener){
            this.confirmText = text;
            this.confirmListener = confirmListener;
            return this;
        }

        //设置取消按钮
        public Builder setCancelButton(int id, DialogInterface.OnClickListener cancelListener){
            if (context != null && context.getResources() != null){
                this.cancelText = context.getResources().getString(id);
            }else {
                this.cancelText = StringUtils.getString(id);
            }
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setCancelButton(String text, DialogInterface.OnClickListener cancelListener){
            this.cancelText = text;
            this.cancelListener = cancelListener;
            return this;
        }

        public TwoButtonDialog show(){
            TwoButtonDialog twoButtonDialog = create();
            twoButtonDialog.show();
            return twoButtonDialog;
        }

        /**
         * Hides the cancel view and its divider before showing; the confirm view is left as it is.
         */
        public TwoButtonDialog showWithoutButtons() {
            TwoButtonDialog twoButtonDialog = create();
            twoButtonDialog.hideButtons();
            twoButtonDialog.show();
            return twoButtonDialog;
        }

    }

    public static TwoButtonDialog applyTo(TwoButtonDialog alertDialog, Builder builder) {
        return alertDialog.applyBuilder(builder);
    }

    /**
     * Calling this again inflates a fresh layout and drops text set earlier on the old views. Null
     * values from the Builder are passed through unchanged, and null listeners mean plain
     * dismissal in onClick.
     */
    public final TwoButtonDialog applyBuilder(Builder builder){
        initView();
        TwoButtonDialog alertDialog = this;
        alertDialog.setMessage(builder.message);
        alertDialog.setCancelButton(builder.cancelText, builder.cancelListener);
        alertDialog.setConfirmButton(builder.confirmText, builder.confirmListener);
        return alertDialog;
    }

    public void hideButtons() {
        binding.mTvClose.setVisibility(View.GONE);
        binding.mLine.setVisibility(View.GONE);
    }


    public TwoButtonDialog(Context context) {
        super(context, R.style.AlertDialogTheme);
        // Neither the back key nor a touch outside closes this dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public final void initView(){
        binding = CommAlertDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Makes this dialog the click handler of both buttons; onClick depends on this wiring.
        ViewClicks.throttleClicksDefault(this, binding.mTvClose, binding.mTvConfirm);
    }

    /**
     * 设置取消按钮文字和点击监听器
     *
     * @param cancelText     取消按钮文字
     */
    public void setCancelText(String cancelText) {
        // Installs a listener that only dismisses, replacing any earlier cancel listener.
        setCancelButton(cancelText,(dialog, which) -> dismiss());
    }

    /**
     * 设置取消按钮文字和点击监听器
     *
     * @param cancelText     取消按钮文字
     * @param cancelListener 取消按钮点击监听器
     */
    public void setCancelButton(String cancelText, OnClickListener cancelListener) {
        binding.mTvClose.setText(cancelText);
        this.cancelListener = cancelListener;
    }

    /**
     * 设置确定按钮文字和点击监听器
     *
     * @param confirmText     确定按钮文字
     */
    public void setConfirmText(String confirmText) {
        setConfirmButton(confirmText,(dialog, which) -> dismiss());
    }

    /**
     * 设置确定按钮文字和点击监听器
     *
     * @param confirmText     确定按钮文字
     * @param confirmListener 确认点击事件
     */
    public void setConfirmButton(String confirmText, OnClickListener confirmListener) {
        binding.mTvConfirm.setText(confirmText);
        this.confirmListener = confirmListener;
    }

    /**
     * 设置中部提示信息
     *
     * @param message 提示信息
     */
    public void setMessage(CharSequence message) {
        binding.mTvContent.setText(message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvClose) {
            if(cancelListener!=null){
                // The listener receives the view id as its which argument and is not followed by
                // dismiss, so it decides whether the dialog closes.
                cancelListener.onClick(this, v.getId());
            }else{
                dismiss();
            }
        }else if (v.getId() == R.id.mTvConfirm) {
            if(confirmListener!=null){
                confirmListener.onClick(this, v.getId());
            }else{
                dismiss();
            }
        }
    }
}
