/*
 * A dialog fragment anchored to the bottom of the screen that fills the screen width and 90% of
 * its height, slides in with a bottom animation, and shows a help image chosen by the app
 * language. Tapping the close icon dismisses it.
 */
package ui.dialog2;

import app.binding.PaperCusHelpDialogBinding;

import app.support.ActivityInitializer;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import dev.utils.app.ScreenUtils;

/**
 * 定制纸张帮助说明对话框
 */
public class PaperHelpDialogFragment extends DialogFragment {

    public PaperCusHelpDialogBinding binding;

    @Override
    public int getTheme() {
        return com.obvenex.printer.R.style.AlertDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back press and outside touches also close this dialog, in addition to the close icon.
        setCancelable(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 设置弹窗显示位置
// 去掉距离边框空白
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The attributes are read and then written back with setAttributes; changing lp alone
        // would not resize the window.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(com.obvenex.printer.R.style.Animation_Bottom);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 横向充满全屏
        // For example, a value of 2000 from ScreenUtils.getScreenHeight() gives a height of 1800.
        lp.height = (int) (ScreenUtils.getScreenHeight() * 0.9f); // 纵向占据90%全屏
        window.setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = PaperCusHelpDialogBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Chinese is checked first, then Japanese and Korean; any other language falls back to the
        // English image.
        if(ActivityInitializer.isChinese()){
            binding.ivHelp.setImageResource(com.obvenex.printer.R.mipmap.bg_paper_cus_help_zh);
        }else if(ActivityInitializer.isJapanese()){
            binding.ivHelp.setImageResource(com.obvenex.printer.R.mipmap.bg_paper_cus_help_ja);
        }else if(ActivityInitializer.isKorean()){
            binding.ivHelp.setImageResource(com.obvenex.printer.R.mipmap.bg_paper_cus_help_ko);
        }else{
            binding.ivHelp.setImageResource(com.obvenex.printer.R.mipmap.bg_paper_cus_help_en);
        }
        binding.ivClose.setOnClickListener(view1 -> {
             // Allowing state loss lets the close icon work even after the host has saved its
             // state, where a plain dismiss would throw.
             dismissAllowingStateLoss();
        });
    }

}
