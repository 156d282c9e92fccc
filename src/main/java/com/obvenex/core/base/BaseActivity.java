/*
 * Abstract base for the app's activities that fixes orientation, sets the content view and calls
 * subclass hooks in a set order. It also adds status bar styling, edge swipe-back, slide-in and
 * slide-out animations, a reusable loading dialog and styled toasts. Rx subscriptions handed to
 * addDisposable go into one lazily created holder that onDestroy clears before closing any loading
 * dialog.
 */
package com.obvenex.core.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.Nullable;

import app.ui.DisposableHolder;

import com.blankj.utilcode.util.ToastUtils;
import com.obvenex.core.R;
import com.obvenex.core.widget.LoadingDialog;

import dev.utils.app.BarUtils;
import dev.utils.app.SizeUtils;

import app.support.I_2;
import app.support.S_2;

import i3.c_2;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import com.blankj.utilcode.util.ColorUtils;

/**
 * detail: Activity 父类
 *
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 是否支持滑动返回
     */
    private boolean swipeBackEnable = true;

    /**
     * 是否可以取消progress
     */
    private boolean canProgressDialogDismiss = true;

    /**
     * Created on the first addDisposable or addDisposables call; it stays null, and onDestroy
     * skips clearing, when nothing is ever registered.
     */
    private DisposableHolder rxManager;
    /**
     * 加载框可自己定义，
     */
    protected LoadingDialog progressDialog;

    public void addDisposable(Disposable disposable) {
        if (rxManager == null) {
            rxManager = new DisposableHolder();
        }
        rxManager.add(disposable);
    }


    public void addDisposables(List<Disposable> disposableList) {
        if (rxManager == null) {
            rxManager = new DisposableHolder();
        }
        rxManager.addAll(disposableList);
    }

    @Override
    public void attachBaseContext(Context base) {
        // The superclass receives the context returned by I_2.g in place of base.
        super.attachBaseContext(I_2.g(base));
    }


    /**
     * 关闭加载弹框
     */
    public void dismissProgress() {
        // The dialog only closes if it is showing, the activity is not finishing, and
        // setProgressCanDismiss(false) has not blocked it. onDestroy closes a showing dialog regardless.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing() && canProgressDialogDismiss) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit transition is set right after super.finish so the framework applies it to this
        // closing activity.
        outAnimation();
    }

    /**
     * 初始化滑动返回
     */
    public void initSwipeBack() {
        // Runs inside onCreate, so turning swipe-back off needs setSwipeBackEnable(false) before
        // super.onCreate or an override of swipeBackEnable; a later change has no effect.
        if (swipeBackEnable()) {
            // 创建并设置效果
            com.billy.android.swipe.b_2.m(this)
                    .addConsumer(new c_2(this)
                            .x1(SizeUtils.dipConvertPx(20F)))
                    .y();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //可以强制此activity为竖屏模式
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_none);
        // viewBinding wins over getLayoutId; when it returns null and the layout id is 0, no
        // content view is set here.
        if (viewBinding() != null) {
            setContentView(viewBinding());
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Subclass hooks see the content view in initView, listeners are set after the status bar,
        // and init runs last with the saved state, after swipe-back is installed.
        initView();
        setStatusBar();
        setListener();
        initSwipeBack();
        init(savedInstanceState);
    }

    public void setStatusBar() {
        // Light mode switches the status bar icons to a dark color so they stay visible on the
        // white bar.
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * 是否支持滑动返回
     *
     */
    public boolean swipeBackEnable() {
        return swipeBackEnable;
    }

    /**
     * 设置是否支持滑动返回
     *
     */
    public void setSwipeBackEnable(boolean swipeBackEnable) {
        this.swipeBackEnable = swipeBackEnable;
    }

    public void outAnimation() {
        overridePendingTransition(R.anim.anim_none, R.anim.push_right_out);
    }

    /**
     * 获取view
     *
     * @return View
     */
    public abstract View viewBinding();

    /**
     * 获取布局文件ID
     *
     * @return 布局id
     */
    @androidx.annotation.LayoutRes
    public int getLayoutId() {
        return 0;
    }

    /**
     * 初始化view相关的
     */
    public void initView() {
    }

    /**
     * 设置监听器
     */
    public void setListener() {
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState Bundle
     */
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    /**
     * activity被销毁时移除正在进行中的事务
     */
    @Override
    public void onDestroy() {
        // Subscriptions are disposed first, before the dialog is touched and before the superclass
        // tears the activity down.
        if (rxManager != null) {
            rxManager.clear();
        }
        dismissProgress();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 提示加载弹框
     */
    public void showProgress() {
        showProgress(true);
    }

    /**
     * 显示加载弹框
     */
    public void showProgress(boolean isCreanCanel) {
        showProgress(getResources().getString(R.string.limt_wait), isCreanCanel);
    }

    /**
     * 提示加载弹框
     */
    public void showProgress(String msg) {
        showProgress(msg, true);
    }

    /**
     * 提示加载弹框
     *
     * @param msg 显示的信息
     */
    public void showProgress(String msg, boolean isCreanCanle) {
        // Closes a showing dialog before reuse; when setProgressCanDismiss(false) is in effect the
        // close is skipped and the showing dialog just gets the new message.
        dismissProgress();
        if (progressDialog == null) {
            // isCreanCanle only matters here, on first creation; later calls reuse the same dialog
            // whatever flag they pass.
            progressDialog = new LoadingDialog(this, isCreanCanle);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        // Any exception from show is printed and swallowed, so a failed show leaves the caller
        // running with no dialog.
        try {
            if (!progressDialog.isShowing() && !this.isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 描述：toast提示
     */
    public void showToast(String strMsg) {
        // These calls configure ToastUtils' shared default maker, so the centered dark style also
        // applies to later toasts shown through it elsewhere.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.getDefaultMaker().setBgColor(ColorUtils.getColor(R.color.color_000000_a80));
        ToastUtils.getDefaultMaker().setBgResource(R.drawable.shape_toast);
        ToastUtils.getDefaultMaker().setTextColor(ColorUtils.getColor(R.color.white));
        ToastUtils.showShort(strMsg);
    }

    public void setProgressCanDismiss(boolean isSrc) {
        canProgressDialogDismiss = isSrc;
    }

    public void setStatusBar(int color) {
        // Below API 23 the color argument is ignored and opaque black is passed instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            S_2.p(this, color, 0);
            S_2.u(this);
        } else {
            S_2.q(this, 0xff000000);
        }
    }

}
