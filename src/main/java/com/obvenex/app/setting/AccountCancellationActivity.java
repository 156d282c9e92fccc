/*
 * Hosts the account-cancellation flow in two fragments and decides where back navigation leads.
 * The page starts in NOT_CANCELLATION with the fragments added to one container. logOff switches
 * to LOGGED_OFF and shows the second fragment; after that, system back and the title's left button
 * open the main home instead of just closing.
 */
package com.obvenex.app.setting;

import app.binding3.TitleBarBinding;
import app.ui.ViewClicks;
import app.support.FragmentUtils;
import app.support.UserUtil;
import cancellation.LogoutFragment;
import cancellation.CancelFragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.R;
import com.obvenex.core.base.BaseActivity;

@Route(path = "/app/account_cancellation")
public class AccountCancellationActivity extends BaseActivity implements View.OnClickListener {
    public TitleBarBinding binding;
    public LogoutFragment logoutFragment;
    public CancelFragment cancelFragment;
    public Fragment[] fragments;
    /**
     * Only logOff changes this, and nothing sets it back.
     */
    public Status status = Status.NOT_CANCELLATION;

    @Override
    public View viewBinding() {
        binding = TitleBarBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init(Bundle savedInstanceState) {

        logoutFragment = LogoutFragment.newInstance();
        logoutFragment.setUserVisibleHint(true);

        cancelFragment = CancelFragment.newInstance();
        cancelFragment.setUserVisibleHint(true);

        // Order matters: logOff shows index 1, the CancelFragment.
        fragments = new Fragment[]{logoutFragment, cancelFragment};

        //分发fragment
        FragmentUtils.addFragments(getSupportFragmentManager()
                , fragments
                , R.id.frame_container
                , 0);
    }

    @Override
    public void setListener() {
        ViewClicks.throttleClicksDefault(this, binding.titleBar.getLeftView());

    }

    @Override
    public void onClick(View v) {
        // The title bar's left view carries the id title_left.
        if (v.getId() == R.id.title_left) {
            handleBack();
        }
    }


    @Override
    public void onBackPressed() {
        // super is not called, so system back only runs handleBack and skips the default finish.
        handleBack();
    }

    /**
     * 处理注销成功后下一步操作法
     */
    public void logOff() {
        status = Status.LOGGED_OFF;
        FragmentUtils.showFragment(1, fragments);
    }

    public final void handleBack() {
        // For LOGGED_OFF the activity is not finished here; only the main home is opened.
        switch (status) {
            case NOT_CANCELLATION:
                finish();
                break;
            case LOGGED_OFF:
                UserUtil.navigateToMainHome();
                break;
        }
    }

    public enum Status {
        //未注销
        NOT_CANCELLATION,
        //已注销
        LOGGED_OFF;

    }
}
