/*
 * Shows account settings: linked email and phone, third-party binding, account cancellation and
 * logout. The email and phone rows are refreshed in onResume, so values changed on the update page
 * appear when the user returns. The logout row is shown only when a user id is stored; confirming
 * logout clears user data, posts a LogoutEvent and opens the main home.
 */
package com.obvenex.app.setting;

import tracking.EventTracker;

import app.binding3.TitleBarTextBinding;
import common.CollectionUtils;

import android.view.View;

import app.ui.ViewClicks;
import app.support.UserUtil;
import router.Router;
import org.greenrobot.eventbus.EventBus;
import event.LogoutEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.obvenex.app.R;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.bean.AccountInfoBean;
import com.obvenex.core.widget.TwoButtonDialog;

@Route(extras = 0, path = "/app/setting")
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public TitleBarTextBinding binding;

    @Override
    public View viewBinding() {
        binding = TitleBarTextBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        String userId = UserUtil.getUserId();
        // An empty or missing user id hides the logout row.
        binding.textThird.setVisibility(CollectionUtils.isEmpty(userId) ? View.GONE : View.VISIBLE);
    }


    @Override
    public void setListener() {
        ViewClicks.throttleClicksDefault(this
                , binding.textThird
                , binding.textFirst
                , binding.textSecond
                , binding.textFourth
                , binding.frameLayout);
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.text_third) {
            showLogoutDialog();

        } else if (i == R.id.text_second) {
            EventTracker.logEvent("MineSetBindEmail");
            // The email and phone rows open the same update page and are told apart by
            // INTENT_TYPE.
            Router.build("/auth/update_mobile_email")
                    .withString("INTENT_TYPE", "TYPE_EMAIL")
                    .navigation();

        } else if (i == R.id.text_fourth) {
            EventTracker.logEvent("MineSetBindPhone");
            Router.build("/auth/update_mobile_email")
                    .withString("INTENT_TYPE", "TYPE_PHONE")
                    .navigation();

        } else if (i == R.id.frame_layout_3) {
            EventTracker.logEvent("MineSetBindThirdParty");
            Router.navigate("/auth/three_part");
        } else if (i == R.id.text_first) {
            Router.navigate("/app/account_cancellation");

        }

    }


    public final void showMobile() {
        // Fills the email row, textSecond, from the email account's getAccount value; a null bean
        // or an empty value shows the not-linked text.
        AccountInfoBean bean = UserUtil.getEmailAccountInfo();
        String mobile = bean != null ? bean.getAccount() : null;
        binding.textSecond.setText(!CollectionUtils.isNotEmpty(mobile) ? getString(R.string.not_linked) : mobile);
    }

    public final void showAccountName() {
        // Fills the phone row, textFourth, from the mobile account's getMobile value, with the
        // same not-linked fallback.
        AccountInfoBean bean = UserUtil.getMobileAccountInfo();
        String mobile = bean != null ? bean.getMobile() : null;
        binding.textFourth.setText(!CollectionUtils.isNotEmpty(mobile) ? getString(R.string.not_linked) : mobile);
    }


    public final void showLogoutDialog() {
        TwoButtonDialog.Builder builder = new TwoButtonDialog.Builder(this);
        builder.setMessage("" + getResources().getString(R.string.sign_out_confirm));
        builder.setCancelText(getResources().getString(R.string.dialog_cancel));
        builder.setConfirmButton(getResources().getString(R.string.dialog_confirm), (dialog, which) -> {
            // The dialog is dismissed first; user data is then cleared before the LogoutEvent is
            // posted and the main home is opened.
            dialog.dismiss();
            UserUtil.clearUserData();
            EventBus.getDefault().post(new LogoutEvent());
            Router.navigate("/app/main_home");
        });
        builder.show();
    }

    @Override
    public void onResume() {
        // Runs each time the screen returns to the foreground, not only when it is first created.
        super.onResume();
        showAccountName();
        showMobile();
    }


}
