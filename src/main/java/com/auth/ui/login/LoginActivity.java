/*
 * A login screen with two pages that cannot be swiped: an account-login fragment and a mail-login
 * fragment, plus a helper for third-party login. Each login path (account, mobile or mail
 * registration, social login, token) ends in an AccountApi call that is subscribed with a callback
 * from createLoginCallback. On success the callback saves the user data, posts a LoginEvent and,
 * after 500 ms, finishes with RESULT_OK; on failure it hides progress and shows a toast. The
 * fragments call back through public setters for the country code, the email and their enabled
 * flags.
 */
package com.auth.ui.login;

import fragment.AccountLoginFragment;
import fragment.LoginTabFragment;
import fragment.MailLoginFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import databinding.ActivityLoginBinding;
import app.ui.ViewClicks;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.auth.R;
import com.blankj.utilcode.util.ToastUtils;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.base.FragmentPagerTabAdapter;
import com.obvenex.core.bean.TabEntity;
import com.obvenex.core.bean.ThirdPartUserInfo;
import com.obvenex.core.bean.UserBean;
import com.obvenex.core.bean.UserLoginBean;

import app.support.MmkvStorage;
import app.support.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;

import app.network.ApiCallback;
import api.AccountApi;

import event.LoginEvent;
import router.Router;
import thirdpart.ThirdPartLogin;
import thirdpart.ThirdPartLoginHelper;
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener;
import org.greenrobot.eventbus.EventBus;

/**
 * This screen can be opened through the router at /auth/login, and its own helper callbacks
 * navigate to that same path.
 */
@Route(path = "/auth/login")
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    public ActivityLoginBinding binding;
    /**
     * Index 0 holds the account fragment and index 1 the mail fragment. The casts and the tab
     * logic below depend on this order.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public String[] tabTitles = new String[2];
    public ThirdPartLoginHelper loginHelper;
    /**
     * Both start empty and are used by loginAccount and registerAccount only after a fragment sets
     * them.
     */
    public String countryCode = "";
    public String email = "";

    @Override
    public View viewBinding() {
        // The binding is created here, and init and setListener rely on it already existing.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setStatusBar() {
        setStatusBar(getResources().getColor(R.color.white));
    }

    @Override
    public boolean swipeBackEnable() {
        return false;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Both page titles are empty strings, and they are passed to the adapter as they are.
        tabTitles[0] = "";
        tabTitles[1] = "";

        List<TabEntity> tabEntities =new ArrayList<>();
        for (String title : tabTitles) {
            tabEntities.add(new TabEntity(title,0,0));
        }
        // The order of these two adds fixes the index of each page.
        fragments.add(new AccountLoginFragment());
        BaseFragment mailLoginFragment = new MailLoginFragment();
        mailLoginFragment.setUserVisibleHint(true);
        fragments.add(mailLoginFragment);
        binding.viewPager.setScroll(false);
        binding.viewPager.setAdapter(new FragmentPagerTabAdapter(getSupportFragmentManager(), fragments, tabTitles));
        binding.viewPager.addOnPageChangeListener(createPageChangeListener());
        // With only two pages, a limit of 2 keeps both fragments alive while switching pages.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setCurrentItem(0);

        // The helper's callbacks use the pager, so it is created after the pager is set up. start
        // runs only after the callback is registered, so no event is missed.
        loginHelper = new ThirdPartLoginHelper(this);
        loginHelper.setCallback(new ThirdPartLoginHelper.Listener() {
            @Override
            public void onFinish() {
                // Shows the title bar only if third-party login is available, returns to the first
                // page and closes the screen.
                updateThirdPartyVisibility();
                binding.viewPager.setCurrentItem(0);
                binding.viewPager.setVisibility(View.VISIBLE);
                finish();
            }

            @Override
            public void onToken(String token) {
                updateThirdPartyVisibility();
                // The token from the helper goes straight to the server login.
                loginWithYyToken(token);
            }

            @Override
            public void onShowAccountLogin() {
                updateThirdPartyVisibility();
                binding.viewPager.setCurrentItem(0);
                binding.viewPager.setVisibility(View.VISIBLE);
                // Selects the account page and then navigates to this same route.
                Router.build("/auth/login").navigation();

            }

            @Override
            public void onShowMailLogin() {
                updateThirdPartyVisibility();
                // Selects the mail page at index 1.
                binding.viewPager.setCurrentItem(1);
                binding.viewPager.setVisibility(View.VISIBLE);
                Router.build("/auth/login").navigation();
            }

        });
        loginHelper.start();
    }

    public final void updateThirdPartyVisibility() {
        // The title bar is shown only when the helper reports third-party login as available;
        // otherwise it is GONE.
        boolean isAvailable = loginHelper.isThirdPartyAvailable();
        binding.titleBar.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
    }

    public final ViewPager.OnPageChangeListener createPageChangeListener() {
        return new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                //Nothing
            }
        };
    }
    private Fragment getCurrentFragment() {
        // Uses the pager's current index as the position in the fragments list.
        return fragments.get(binding.viewPager.getCurrentItem());
    }


    public void setEmail(String email) {
        this.email = email;
    }
    public String getEmail() {
        return email;
    }
    /**
     * Type 2 sets the flag on the account fragment at index 0, and any other type sets it on the
     * mail fragment. The flag is 1 for enabled and 0 for disabled.
     */
    public void setFragmentEnabled(boolean enabled,int type) {
        LoginTabFragment login_fragment = (LoginTabFragment) fragments.get(0);
        LoginTabFragment mail_fragment = (LoginTabFragment) fragments.get(1);
        if(type == 2){
            login_fragment.setEnabledFlag(enabled ? 1 : 0);
        }else{
            mail_fragment.setEnabledFlag(enabled ? 1 : 0);
        }

    }
    public void setAllFragmentsEnabled(boolean enabled) {
        LoginTabFragment login_fragment = (LoginTabFragment) fragments.get(0);
        LoginTabFragment mail_fragment = (LoginTabFragment) fragments.get(1);
        mail_fragment.setEnabled(enabled);
        login_fragment.setEnabled(enabled);
    }
    /**
     * After switching, the selected page takes the other page's flag. Index 0 copies the flag from
     * the mail fragment, and any other index copies it from the account fragment.
     */
    public void setCurrentTab(int index) {
        binding.viewPager.setCurrentItem(index);
        LoginTabFragment first = (LoginTabFragment) fragments.get(0);
        LoginTabFragment second = (LoginTabFragment) fragments.get(1);
        if(index == 0){
            first.setEnabledFlag(second.getEnabledFlag());
        }else{
            second.setEnabledFlag(first.getEnabledFlag());
        }
    }

    public String getCountryCode() {
        return countryCode;
    }
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
    /**
     * The callback captures loginway so the success path can store it. onSubscribe gives the
     * Disposable to addDisposable so it is kept with the activity's other subscriptions.
     */
    public final ApiCallback<UserLoginBean> createLoginCallback(String loginway) {
        return new ApiCallback<UserLoginBean>() {

                @Override
                public void onSuccess(UserLoginBean userLoginBean) {
                    handleLoginSuccess(userLoginBean,loginway);
                }

                @Override
                public void onFail(int ret, String msg) {
                    handleLoginFail(ret, msg);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }
            };
        }

    /**
     * Steps in order: store the login way under sp_user_login_way, post LoginEvent, then save the
     * account list, user id and user info. A null getUserInfoDto throws when getUserId is called.
     */
    public final void handleLoginSuccess(UserLoginBean userLoginBean,String loginway) {
        UserBean userBean = userLoginBean.getUserInfoDto();
        MmkvStorage.getDefault().putString("sp_user_login_way", loginway);
        EventBus.getDefault().post(new LoginEvent());
        UserUtil.saveAccountInfoList(userLoginBean.getAccountInfoDto());
        UserUtil.saveUserId(userBean.getUserId());
        UserUtil.saveUserInfo(userBean);
        // After a 500 ms delay the progress is hidden, and the result Intent copies every extra
        // from the Intent that started this screen.
        getWindow().getDecorView().postDelayed(() -> {
            dismissProgress();
            setResult(RESULT_OK, new Intent().putExtras(getIntent()));
            finish();
        }, 500);
    }

    public final void handleLoginFail(int ret, String msg) {
        // The server message is shown as a toast, and the screen stays open so the user can try
        // again.
        dismissProgress();
        ToastUtils.showShort(msg);
    }


    public void loginWithQq() {
        // Progress callbacks from the QQ flow are passed to this screen's progress dialog. The
        // result goes on with the tag byqq.
        ThirdPartLogin.qq(this, new ThirdPartLogin.Callback() {
            @Override
            public void onDismissProgress() {
                dismissProgress();
            }

            @Override
            public void onShowProgress() {
                showProgress();
            }

            @Override
            public void onResult(Map<String, String> thirdPartUserInfo) {
                loginByThirdParty("byqq", thirdPartUserInfo);
            }
        });
    }

    public void loginWithWeixin() {
        // Same flow as QQ, with the tag byweixin.
        ThirdPartLogin.weixin(this, new ThirdPartLogin.Callback() {
            @Override
            public void onDismissProgress() {
            dismissProgress();
            }

            @Override
            public void onShowProgress() {
            showProgress();
            }

            @Override
            public void onResult(Map<String, String> thirdPartUserInfo) {
                loginByThirdParty("byweixin", thirdPartUserInfo);
            }
        });
    }

    /**
     * The token is wrapped in a map under access_token. No progress dialog is shown here, but both
     * result paths still call dismissProgress.
     */
    public void loginWithYyToken(String token) {
        Map<String, String> userInfo = new HashMap<>();
        userInfo.put("access_token", token);
        ThirdPartUserInfo thirdPartUserInfo = new ThirdPartUserInfo(userInfo);
        thirdPartUserInfo.setLoginway("byymonekey");
        AccountApi.loginWithThirdPart(thirdPartUserInfo).subscribe(createLoginCallback("byymonekey"));
    }

    public void loginWithSina() {
        // Same flow as QQ, with the tag bysina.
        ThirdPartLogin.sina(this, new ThirdPartLogin.Callback() {
            @Override
            public void onDismissProgress() {
                dismissProgress();
            }

            @Override
            public void onShowProgress() {
                showProgress();
            }

            @Override
            public void onResult(Map<String, String> thirdPartUserInfo) {
                loginByThirdParty("bysina", thirdPartUserInfo);
            }
        });
    }

    public void loginWithFacebook() {
        // The progress callbacks do nothing here, so the only progress shown is the wait dialog
        // from loginByThirdParty.
        ThirdPartLogin.facebook(this, new ThirdPartLogin.Callback() {
            @Override
            public void onDismissProgress() {
            }

            @Override
            public void onShowProgress() {
            }

            @Override
            public void onResult(Map<String, String> thirdPartUserInfo) {
                loginByThirdParty("byfacebook", thirdPartUserInfo);
            }
        });
    }

    public void loginWithGoogle() {
        // Same as the Facebook flow, with the tag bygoogle.
        ThirdPartLogin.google(this, new ThirdPartLogin.Callback() {
            @Override
            public void onDismissProgress() {
            }

            @Override
            public void onShowProgress() {
            }
            @Override
            public void onResult(Map<String, String> thirdPartUserInfo) {
                loginByThirdParty("bygoogle", thirdPartUserInfo);
            }
        });
    }

    public void loginWithTwitter() {
        // Same as the Facebook flow, with the tag bytwitter.
        ThirdPartLogin.twitter(this, new ThirdPartLogin.Callback() {
            @Override
            public void onDismissProgress() {
            }

            @Override
            public void onShowProgress() {
            }

            @Override
            public void onResult(Map<String, String> thirdPartUserInfo) {
                loginByThirdParty("bytwitter", thirdPartUserInfo);
            }
        });
    }

    /**
     * The loginway tag is set on the user info and also given to the callback, so the same tag is
     * stored when login succeeds.
     */
    public final void loginByThirdParty(String loginway, Map<String, String> thirdPartUserInfo) {
        ThirdPartUserInfo userInfo = new ThirdPartUserInfo(thirdPartUserInfo);
        userInfo.setLoginway(loginway);
        showProgress(getResources().getString(R.string.limt_wait));
        AccountApi.loginWithThirdPart(userInfo).subscribe(createLoginCallback(loginway));
    }
    private boolean isAgreed() {
        // Returns true on every call, so loginAccount and registerAccount always send the request.
        return true;
    }

    /**
     * For mobile, the stored country code, the account and the password are sent. For email, the
     * stored email comes first, an empty string second and the account third. A null ismobile
     * throws when it is unboxed.
     */
    public void loginAccount(String account, String pwd,Boolean ismobile) {
        if (isAgreed()) {
            showProgress(getResources().getString(R.string.limt_wait));
            if(ismobile){
                AccountApi.loginByMobile(getCountryCode(), account, pwd).subscribe(createLoginCallback("bymobile"));
            }else{
                AccountApi.loginByEmail(getEmail(), "", account).subscribe(createLoginCallback("bymail"));
            }
        } else {
            ToastUtils.showShort(R.string.toast_user_agree);
        }
    }
    /**
     * For mobile, the code is sent as the third argument. For email, the same loginByEmail call is
     * used with the account second and an empty string third, the mirror of loginAccount.
     */
    public void registerAccount(String account, String code,Boolean ismobile) {
        if (isAgreed()) {
            showProgress(getResources().getString(R.string.limt_wait));
            if(ismobile){
                AccountApi.registerByMobile(getCountryCode(), account, code).subscribe(createLoginCallback("bymobile"));
            }else{
                AccountApi.loginByEmail(getEmail(), account, "").subscribe(createLoginCallback("bymail"));
            }
        } else {
            ToastUtils.showShort(R.string.toast_user_agree);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed to ThirdPartLogin before super, so the social login flows get their
        // callbacks.
        ThirdPartLogin.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void setListener() {
        // Clicks on the title bar's left view are throttled, and the Disposable that comes back is
        // kept with the activity's subscriptions.
        addDisposables(ViewClicks.throttleClicksDefault(this, binding.titleBar.getLeftView()));
    }

    @Override
    public void onClick(View v) {
        // Only the view with the title_left id closes the screen; clicks on any other view are
        // ignored.
        if (v.getId()==R.id.title_left) {
            finish();
        }
    }
}
