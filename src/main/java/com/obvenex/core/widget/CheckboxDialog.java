/*
 * Keeps one shared confirmation dialog per activity, with a checkbox whose state goes to whichever
 * of the two button callbacks is tapped. obtain is the entry point. It reuses the static instance
 * while that instance belongs to the same live activity. Otherwise it builds a new dialog and
 * registers an application-wide lifecycle listener that drops the instance once that activity is
 * destroyed. Each obtain then resets checkbox visibility, the header flag, the checked state and
 * the note, while callbacks and texts carry over from earlier callers. The chained setters write
 * straight into the inflated binding, and onClick reports the checkbox state before dismissing.
 */
package com.obvenex.core.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.ui.ViewClicks;
import app.view.CommonTipsDialogBinding;

import com.obvenex.core.R;

public class CheckboxDialog extends Dialog implements View.OnClickListener {
    /**
     * Shared across callers; it holds the dialog for at most one activity at a time and is cleared
     * by the lifecycle listener registered in obtain.
     */
    public static CheckboxDialog instance;
    public LeftCallback leftCallback = null;
    public RightCallback rightCallback = null;
    public Activity activity;

    public CommonTipsDialogBinding binding;

    public CheckboxDialog(Activity activity) {
        super(activity, R.style.AlertDialogTheme);
        this.activity = activity;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    /**
     * Returns the shared dialog with the checkbox shown and the header flag false; the caller
     * still has to call Dialog.show() on the result.
     */
    public static CheckboxDialog show(Activity activity) {
        return obtain(activity, true, false);
    }

    public static CheckboxDialog obtain(Activity activity, Boolean checkBoxVisible, Boolean headVisible) {
        // A new dialog is built when none exists, the held one has no activity, its activity is
        // finishing, or a different activity asks, because a Dialog stays bound to the context it
        // was built with.
        if (instance == null || instance.activity == null || instance.activity.isFinishing() || instance.activity != activity) {
            instance =new CheckboxDialog(activity);
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                // This listener is called for every activity in the application, so it filters on
                // the captured activity, then unregisters itself so each created dialog leaves no
                // listener behind.
                @Override public void onActivityDestroyed(Activity a) {
                    if (a != activity) {
                        return;
                    }
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                    // Clears the instance only if it still belongs to this activity; a later
                    // obtain for another activity may already have replaced it.
                    if (instance != null && instance.activity == a) {
                        instance = null;
                    }
                }
            });
        }
        // These resets also run on reused instances, so a previous caller's checkbox state and
        // note do not reappear; callbacks and title text are not reset here.
        instance.setCheckboxVisible(checkBoxVisible);
        instance.setHeaderVisible(headVisible);
        instance.setChecked(false);
        instance.setNoteText("");//重置“备注”
        return instance;
    }

    @SuppressLint("MissingInflatedId")
    public final void initView() {
        binding = CommonTipsDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Sets this dialog as the click handler of both bottom text views; onClick depends on this
        // wiring.
        ViewClicks.throttleClicksDefault(this, binding.mTvLeft, binding.mTvRight);
    }

    public interface LeftCallback {
        void onChecked(boolean channel);
    }

    public interface RightCallback {
        void onChecked(boolean channel);
    }


    public final void setChecked(boolean checkBox) {
        if (binding != null) {
            binding.mBoxKnow.setChecked(checkBox);
        }
    }

    /**
     * Setters return this dialog, so calls can be chained.
     */
    public CheckboxDialog setLeftCallback(LeftCallback callback) {
        this.leftCallback = callback;
        return this;
    }

    public CheckboxDialog setRightCallback(RightCallback callback) {
        this.rightCallback = callback;
        return this;
    }

    public CheckboxDialog setTitleText(String title) {
        binding.mTvContent.setText(title);
        return this;
    }

    public CheckboxDialog setMessageText(String message) {
        // Writes into mTvLeft, the same view whose tap fires leftCallback.
        binding.mTvLeft.setText(message);
        return this;
    }

    public CheckboxDialog setSubText(String subMessage) {
        binding.mTvRight.setText(subMessage);
        return this;
    }

    public CheckboxDialog setNoteText(String note) {
        binding.mTvTips.setText(note);
        // An empty or null note hides the tips view so that it takes no space.
        if (TextUtils.isEmpty(note)) {
            binding.mTvTips.setVisibility(View.GONE);
        } else {
            binding.mTvTips.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public final void setHeaderVisible(boolean visible) {
        if (binding != null) {
            // Passing true hides mTvLeft and the divider, and passing false shows them.
            binding.mTvLeft.setVisibility(visible ? View.GONE : View.VISIBLE);
            binding.mViewLine.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    public final void setCheckboxVisible(boolean visible) {
        if (binding != null) {
            binding.mBoxKnow.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches report the checkbox state at the moment of the tap and then dismiss,
        // whether or not a callback is set.
        if (v.getId() == R.id.mTvLeft) {
            if (leftCallback != null) {
                leftCallback.onChecked(binding.mBoxKnow.isChecked());
            }
            dismiss();
        } else if (v.getId() == R.id.mTvRight) {
            if (rightCallback != null) {
                rightCallback.onChecked(binding.mBoxKnow.isChecked());
            }
            dismiss();
        }
    }


}
