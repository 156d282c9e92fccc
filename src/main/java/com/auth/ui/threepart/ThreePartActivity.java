/*
 * Shows which third-party platforms are linked to the signed-in account and starts a platform's
 * login flow so it can be linked or used to log in again. refreshBindings reads the saved account
 * list and sets the per-platform bound flags and status texts. A tap goes through authorize, which
 * checks that the platform's app is installed and reads the flag, then to loginByPlatform, whose
 * ThirdPartLogin callback sends the platform user info to the view model through bindThirdPart or
 * loginThirdPart. The LiveData observers registered in setListener save the returned account list
 * and call refreshBindings again, and onActivityResult passes activity results on to
 * ThirdPartLogin.
 */
package com.auth.ui.threepart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.Nullable;

import app.ui.ViewClicks;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.auth.R;
import com.blankj.utilcode.util.StringUtils;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.bean.AccountInfoBean;
import com.obvenex.core.bean.ThirdPartUserInfo;
import com.obvenex.core.bean.UserLoginBean;

import app.binding2.ThreePartBinding;
import app.support.UserUtil;
import thirdpart.ThirdPartLogin;
import toast.ToastUtils2;
import viewmodel.ThreePartViewModel;

import dev.utils.app.ResourceUtils;

import java.util.List;
import java.util.Map;

/**
 * detail: 三方登录绑定
 *
 */
@Route(path = "/auth/three_part")
public class ThreePartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Per-platform bound flags, written only by refreshBindings from the saved account list and
     * read by authorize to choose between binding and logging in again.
     */
    public boolean weixinBound;
    public boolean sinaBound;
    public boolean facebookBound;
    public boolean qqBound;
    public boolean twitterBound;
    public boolean googleBound;

    /**
     * Replaced on each refreshBindings call with the list from UserUtil; it is not changed
     * anywhere else in this class.
     */
    public List<AccountInfoBean> accountInfos;

    public ThreePartBinding binding;
    public ThreePartViewModel viewModel;

    @Override
    public View viewBinding() {
        binding = ThreePartBinding.inflate(getLayoutInflater());
        // NewInstanceFactory builds a plain instance outside the activity's ViewModelStore, so
        // each call of viewBinding gets a new view model that is not retained when the activity is
        // recreated.
        viewModel = new  ViewModelProvider.NewInstanceFactory().create(ThreePartViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Fills the flags and status texts from the stored accounts first, then shows or hides the
        // rows for the install channel.
        refreshBindings();
        updateLoginViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Passes the result on before the base class handles it, so the platform flows started in
        // loginByPlatform can finish and call their LoginCallback.
        ThirdPartLogin.handleActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Maps each view id to a platform key; these strings must match the cases in authorize,
        // loginByPlatform and refreshBindings, or the tap or the stored account is silently
        // ignored.
        int id = v.getId();
        if (id == R.id.title_left) {
            finish();
        } else if (id == R.id.mTvFacebook) {
            authorize("byfacebook");
        } else if (id == R.id.mTvTwitter) {
            authorize("bytwitter");
        } else if (id == R.id.mTvGoogle) {
            authorize("bygoogle");
        } else if (id == R.id.mTvQQ) {
            authorize("byqq");
        } else if (id == R.id.mTvWx) {
            authorize("byweixin");
        } else if (id == R.id.mTvSina) {
            authorize("bysina");
        }
    }

    @Override
    public void setListener() {
        // Passes this activity, the title bar's left view and the six status views to the
        // throttled click helper.
        ViewClicks.throttleClicksDefault(this, binding.titleBar.getLeftView(), binding.tvFacebookStatus, binding.tvTwitterStatus,
                binding.tvGoogleStatus, binding.tvQqStatus, binding.tvWxStatus, binding.tvSinaStatus);
        // dismissProgress runs before the success check, so the dialog opened by loginThirdPart
        // closes even on failure; only a successful result replaces the saved account list and
        // redraws the statuses.
        viewModel.getLoginResult().observe(this, userloginBeanCoreCallBackValue -> {
            dismissProgress();
            if (userloginBeanCoreCallBackValue.isSuccess()) {
                UserUtil.saveAccountInfoList(userloginBeanCoreCallBackValue.getData().getAccountInfoDto());
                refreshBindings();
            }
        });
        // Same as the login observer, but a successful bind also shows the bind-success toast
        // before saving the returned accounts and redrawing.
        viewModel.getBindResult().observe(this, userloginBeanCoreCallBackValue -> {
            dismissProgress();
            if (userloginBeanCoreCallBackValue.isSuccess()) {
                UserLoginBean data = userloginBeanCoreCallBackValue.getData();
                ToastUtils2.show(getResources().getString(R.string.toast_bind_suc));
                UserUtil.saveAccountInfoList(data.getAccountInfoDto());
                refreshBindings();
            }
        });
    }

    /**
     * Reads the bound flag before the install check; if the platform's app is missing it shows the
     * not-installed toast and returns, so no login flow starts.
     */
    public final void authorize(final String OnlineConfig) {
        boolean isBinded = false;
        switch (OnlineConfig) {
            case "byweixin":
                isBinded = weixinBound;
                if (!UserUtil.isWechatInstalled(this)) {
                    ToastUtils2.show(StringUtils.getString(R.string.txt_none_install));
                    return;
                }
                break;
            case "byqq":
                isBinded = qqBound;
                if (!UserUtil.isQqInstalled(this)) {
                    ToastUtils2.show(StringUtils.getString(R.string.txt_none_install));
                    return;
                }
                break;
            case "bysina":
                isBinded = sinaBound;
                if (!UserUtil.isWeiboInstalled(this)) {
                    ToastUtils2.show(StringUtils.getString(R.string.txt_none_install));
                    return;
                }
                break;
            case "byfacebook":
                isBinded = facebookBound;
                if (!UserUtil.isFacebookInstalled(this)) {
                    ToastUtils2.show(StringUtils.getString(R.string.txt_none_install));
                    return;
                }
                break;
            case "bygoogle":
                isBinded = googleBound;
                // The Google case checks for Google Play rather than a separate app.
                if (!UserUtil.isGooglePlayInstalled(this)) {
                    ToastUtils2.show(StringUtils.getString(R.string.txt_none_install));
                    return;
                }
                break;
            case "bytwitter":
                isBinded = twitterBound;
                if (!UserUtil.isTwitterInstalled(this)) {
                    ToastUtils2.show(StringUtils.getString(R.string.txt_none_install));
                    return;
                }
                break;
        }
        // An unknown value leaves isBinded false and matches no case in loginByPlatform. A platform
        // not bound yet is bound to this account; a bound one logs in again.
        loginByPlatform(OnlineConfig, !isBinded);
    }

    /**
     * Shows the wait dialog and asks the view model to log in with a null second argument; the
     * outcome arrives through the getLoginResult observer, which closes the dialog.
     */
    public final void loginThirdPart(ThirdPartUserInfo tpUser) {
        showProgress(getResources().getString(R.string.limt_wait));
        viewModel.login(tpUser, null);
    }

    /**
     * isBounded is the negation of the bound flag passed by authorize, so true means the platform
     * is not linked yet and the callback binds it. For example, weixinBound false gives isBounded
     * true, which leads to startBind and then the getBindResult observer. A key that matches no
     * case does nothing.
     */
    public final void loginByPlatform(final String loginWay, final boolean isBounded) {
        switch (loginWay) {
            case "byweixin": {
                ThirdPartLogin.loginWeixin(this, new ThirdPartLogin.LoginCallback() {
                    @Override
                    public void onResult(Map<String, String> userinfo) {
                        // Builds the user info from the map the platform returned and records the
                        // platform key on it, so the view model gets both the profile and which
                        // platform it came from.
                        ThirdPartUserInfo thirdPartUserInfo = new ThirdPartUserInfo(userinfo);
                        thirdPartUserInfo.setLoginway(loginWay);
                        if (isBounded) {
                            startBind(ThreePartActivity.this, thirdPartUserInfo);
                        } else {
                            startLogin(ThreePartActivity.this, thirdPartUserInfo);
                        }
                    }

                    // The WeChat, QQ and Sina callbacks pass show and dismiss progress on to the
                    // activity.
                    @Override
                    public void onDismissProgress() {
                        dismissProgress();
                    }

                    @Override
                    public void onShowProgress() {
                        showProgress();
                    }
                });
                break;
            }
            case "byqq": {
                ThirdPartLogin.loginQq(this, new ThirdPartLogin.LoginCallback() {
                    @Override
                    public void onResult(Map<String, String> userinfo) {
                        ThirdPartUserInfo thirdPartUserInfo = new ThirdPartUserInfo(userinfo);
                        thirdPartUserInfo.setLoginway(loginWay);
                        if (isBounded) {
                            startBind(ThreePartActivity.this, thirdPartUserInfo);
                        } else {
                            startLogin(ThreePartActivity.this, thirdPartUserInfo);
                        }
                    }

                    @Override
                    public void onDismissProgress() {
                        dismissProgress();
                    }

                    @Override
                    public void onShowProgress() {
                        showProgress();
                    }
                });
                break;
            }
            case "bysina": {
                ThirdPartLogin.loginSina(this, new ThirdPartLogin.LoginCallback() {
                    @Override
                    public void onResult(Map<String, String> userinfo) {
                        ThirdPartUserInfo thirdPartUserInfo = new ThirdPartUserInfo(userinfo);
                        thirdPartUserInfo.setLoginway(loginWay);
                        if (isBounded) {
                            startBind(ThreePartActivity.this, thirdPartUserInfo);
                        } else {
                            startLogin(ThreePartActivity.this, thirdPartUserInfo);
                        }
                    }

                    @Override
                    public void onDismissProgress() {
                        dismissProgress();
                    }

                    @Override
                    public void onShowProgress() {
                        showProgress();
                    }
                });
                break;
            }
            case "byfacebook": {
                ThirdPartLogin.loginFacebook(this, new ThirdPartLogin.LoginCallback() {
                    @Override
                    public void onResult(Map<String, String> userinfo) {
                        ThirdPartUserInfo thirdPartUserInfo = new ThirdPartUserInfo(userinfo);
                        thirdPartUserInfo.setLoginway(loginWay);
                        if (isBounded) {
                            startBind(ThreePartActivity.this, thirdPartUserInfo);
                        } else {
                            startLogin(ThreePartActivity.this, thirdPartUserInfo);
                        }
                    }

                    // Facebook, Google and Twitter leave these callbacks empty, so no dialog is
                    // shown during their platform step; one appears only once bind or login
                    // starts.
                    @Override
                    public void onDismissProgress() {
                    }

                    @Override
                    public void onShowProgress() {
                    }
                });
                break;
            }
            case "bygoogle": {
                ThirdPartLogin.loginGoogle(this, new ThirdPartLogin.LoginCallback() {
                    @Override
                    public void onResult(Map<String, String> userinfo) {
                        ThirdPartUserInfo thirdPartUserInfo = new ThirdPartUserInfo(userinfo);
                        thirdPartUserInfo.setLoginway(loginWay);
                        if (isBounded) {
                            startBind(ThreePartActivity.this, thirdPartUserInfo);
                        } else {
                            startLogin(ThreePartActivity.this, thirdPartUserInfo);
                        }
                    }

                    @Override
                    public void onDismissProgress() {
                    }

                    @Override
                    public void onShowProgress() {
                    }
                });
                break;
            }
            case "bytwitter": {
                ThirdPartLogin.loginTwitter(this, new ThirdPartLogin.LoginCallback() {
                    @Override
                    public void onResult(Map<String, String> userinfo) {
                        ThirdPartUserInfo thirdPartUserInfo = new ThirdPartUserInfo(userinfo);
                        thirdPartUserInfo.setLoginway(loginWay);
                        if (isBounded) {
                            startBind(ThreePartActivity.this, thirdPartUserInfo);
                        } else {
                            startLogin(ThreePartActivity.this, thirdPartUserInfo);
                        }
                    }

                    @Override
                    public void onDismissProgress() {
                    }

                    @Override
                    public void onShowProgress() {
                    }
                });
                break;
            }
        }
    }

    /**
     * 刷新绑定状态
     */
    public final void refreshBindings() {
        // Rebuilds all six flags and labels from the saved list each time, so calling it after any
        // save keeps the screen in line with storage.
        accountInfos = UserUtil.getAccountInfoList();
        AccountInfoBean weixinInfo = null;
        AccountInfoBean sinaInfo = null;
        AccountInfoBean qqInfo = null;
        AccountInfoBean facebookInfo = null;
        AccountInfoBean twitterInfo = null;
        AccountInfoBean googleInfo = null;

        // If two entries share a login way, the later one wins; an unknown login way is skipped,
        // and a null one makes the string switch throw NullPointerException. An empty list leaves
        // every flag false and every label showing the unbound text.
        for (AccountInfoBean item : accountInfos) {
            switch (item.getLoginWay()) {
                case "byweixin": {
                    weixinInfo = item;
                    break;
                }
                case "byqq": {
                    qqInfo = item;
                    break;
                }
                case "bysina": {
                    sinaInfo = item;
                    break;
                }
                case "byfacebook": {
                    facebookInfo = item;
                    break;
                }
                case "bytwitter": {
                    twitterInfo = item;
                    break;
                }
                case "bygoogle": {
                    googleInfo = item;
                    break;
                }
            }
        }

        // Each platform is bound only if an entry was found; its label shows that entry's name,
        // otherwise the unbound string.
        googleBound = googleInfo != null;
        binding.tvGoogleStatus.setText(googleInfo == null ? ResourceUtils.getString(R.string.txt_unbound) : googleInfo.getName());
        facebookBound = facebookInfo != null;
        binding.tvFacebookStatus.setText(facebookInfo == null ? ResourceUtils.getString(R.string.txt_unbound) : facebookInfo.getName());
        twitterBound = twitterInfo != null;
        binding.tvTwitterStatus.setText(twitterInfo == null ? ResourceUtils.getString(R.string.txt_unbound) : twitterInfo.getName());
        qqBound = qqInfo != null;
        binding.tvQqStatus.setText(qqInfo == null ? ResourceUtils.getString(R.string.txt_unbound) : qqInfo.getName());
        weixinBound = weixinInfo != null;
        binding.tvWxStatus.setText(weixinInfo == null ? ResourceUtils.getString(R.string.txt_unbound) : weixinInfo.getName());
        sinaBound = sinaInfo != null;
        binding.tvSinaStatus.setText(sinaInfo == null ? ResourceUtils.getString(R.string.txt_unbound) : sinaInfo.getName());
    }

    /**
     * 按渠道切换可见的登录方式
     */
    public final void updateLoginViews() {
        // On the Google channel the three logged-in rows are shown and the three logged-out rows
        // hidden; on other channels the reverse.
        boolean isGooglechannel = UserUtil.isGoogleChannel();
        binding.loggedOutRowA.setVisibility(isGooglechannel ? View.GONE : View.VISIBLE);
        binding.loggedOutRowB.setVisibility(isGooglechannel ? View.GONE : View.VISIBLE);
        binding.loggedOutRowC.setVisibility(isGooglechannel ? View.GONE : View.VISIBLE);
        binding.loggedInRowA.setVisibility(isGooglechannel ? View.VISIBLE : View.GONE);
        binding.loggedInRowB.setVisibility(isGooglechannel ? View.VISIBLE : View.GONE);
        binding.loggedInRowB.setVisibility(isGooglechannel ? View.VISIBLE : View.GONE);
        binding.loggedInRowC.setVisibility(isGooglechannel ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the wait dialog and starts the bind request; the getBindResult observer closes it and
     * refreshes the statuses on success.
     */
    public final void bindThirdPart(ThirdPartUserInfo tpUser) {
        showProgress(getResources().getString(R.string.limt_wait));
        viewModel.bind(tpUser);
    }

    /**
     * Static helper called from the anonymous callbacks in loginByPlatform; it forwards to the
     * given activity's loginThirdPart.
     */
    public static void startLogin(ThreePartActivity activity, ThirdPartUserInfo tpUser) {
        activity.loginThirdPart(tpUser);
    }

    /**
     * Static counterpart for binding, forwarding to the given activity's bindThirdPart.
     */
    public static void startBind(ThreePartActivity activity, ThirdPartUserInfo tpUser) {
        activity.bindThirdPart(tpUser);
    }
}
