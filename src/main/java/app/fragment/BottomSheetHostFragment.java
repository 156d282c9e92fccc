/*
 * Bottom-anchored dialog that shows one content fragment inside its container view. The content is
 * set with setContentFragment before the dialog starts; onActivityCreated then styles the window
 * and swaps that fragment into R.id.container through the child fragment manager. setHeight
 * resizes the window later, and both resizing and dismissal are reported through dismissListener.
 */
package app.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.obvenex.app.R;

import app.binding3.FrameRootBinding;
import app.support.FragmentUtils;
import app.listener.DismissListener;

/**
 * 底部弹窗容器，承载一个内容Fragment
 * Bottom dialog that hosts one content fragment
 */

public class BottomSheetHostFragment extends DialogFragment {
    public FrameRootBinding binding;
    public Fragment contentFragment;
    public DismissListener dismissListener;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window setup needs getDialog(), which exists by this callback; the content is placed
        // afterwards, and a null content fragment is skipped.
        configureWindow();
        showContent(contentFragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.TransparentDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FrameRootBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener hears of the dismissal before the framework handling in super runs.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    /**
     * Does nothing until the dialog exists; once it does, dismissListener is used without a check,
     * so it must be set first. The height goes straight into the window layout params, so it is in
     * pixels, the unit those params use.
     */
    public void setHeight(int height) {
        if (getDialog() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.height = height;
            getDialog().getWindow().setAttributes(params);
            dismissListener.onShow(contentFragment, height);
        }
    }

    private void configureWindow() {
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.DialogSlide);
        // Assigns rather than adds, so any flags already on the window are dropped; this flag lets
        // touches outside the window reach the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void showContent(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentUtils.replaceFragment(getChildFragmentManager(), fragment, R.id.container);
    }

    public void setContentFragment(Fragment contentFragment) {
        this.contentFragment = contentFragment;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
