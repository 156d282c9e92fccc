/*
 * Runs the forgot-password screen: a two-page ViewPager holds an email form and a phone form, each
 * a LoginFormFragment that enables the OK button through a callback. The tab strip and the pager
 * keep each other in sync through their listeners, and both write the shared currentPosition. On
 * OK, submitReset reads code, new password and account from the page at currentPosition and calls
 * the phone or the email reset endpoint depending on that fragment's own mode. A successful reset
 * closes the screen, and a server rejection shows the server's message.
 */
package com.auth.ui.password;

import app.binding2.ResetPasswordActivityBinding;

import auth.login.fragment.LoginFormFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.ViewClicks;

import app.network.ApiCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.auth.R;
import com.blankj.utilcode.util.ToastUtils;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.base.FragmentPagerTabAdapter;
import com.obvenex.core.bean.TabEntity;
import com.obvenex.core.function.http.response.CoreResponse;

import api.AccountApi;

import java.util.ArrayList;
import java.util.List;

import m4.a_2;
import m4.b_2;

/**
 * 忘记密码
 */
@Route(path = "/auth/reset_password")
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Two slots passed to the pager adapter as page titles; they are never filled here, so both
     * stay null.
     */
    public String[] fieldValues=new String[2];
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Index into fragments: 0 is the email page and 1 is the phone page. Both listeners and
     * submitReset use it.
     */
    public int currentPosition = 0;
    public ResetPasswordActivityBinding binding;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        final Intent loginIntent = getIntent();
        // Maps the caller's flag to a page index: isPhone true gives 1 (phone page), and false or
        // absent gives 0 (email page).
        currentPosition = loginIntent.getBooleanExtra("isPhone", false) ? 1 : 0;

        setupViewPager();
    }

    private void setupViewPager() {
        LoginFormFragment mobileFragment = new LoginFormFragment();
        // Both forms share the one OK button, so whichever fragment reports last decides whether
        // it is enabled.
        mobileFragment.configure(true,3, (enable) -> {
                    binding.btnOk.setEnabled(enable);
                });
        LoginFormFragment emailFragment = new LoginFormFragment();
        emailFragment.configure(false,3, (enable) -> binding.btnOk.setEnabled(enable));
        // Email is added first and phone second; this order must match the tab list below and the
        // index mapping in init.
        fragments.add(emailFragment);
        fragments.add(mobileFragment);

        // fieldValues has one entry per page, matching the two fragments.
        binding.viewPager.setAdapter(new FragmentPagerTabAdapter(getSupportFragmentManager(), fragments,fieldValues));

        final ArrayList<a_2> tabList = new ArrayList<>();
        // Tabs carry only icons, no titles, and are added in the same email-then-phone order as
        // the pages.
        tabList.add(new TabEntity(null, R.mipmap.ic_login_email_1, R.mipmap.ic_login_email_0));
        tabList.add(new TabEntity(null, R.mipmap.ic_login_phone_1, R.mipmap.ic_login_phone_0));
        binding.tabs.setTabData(tabList);
        binding.tabs.setOnTabSelectListener(createTabSelectListener());

        // A limit equal to the page count (2) keeps both fragments alive, so text typed on one
        // page survives switching to the other.
        binding.viewPager.setOffscreenPageLimit(fragments.size());// 预加载
        binding.viewPager.addOnPageChangeListener(createPageChangeListener());
        // Waits 200 ms before selecting the initial page, then lets the page-change listener
        // update the tab and notify the fragment.
        binding.viewPager.postDelayed(() -> binding.viewPager.setCurrentItem(currentPosition), 200);
    }


    /**
     * 切换菜单监听器
     */
    public final b_2 createTabSelectListener() {

        // In this listener, a receives the tapped position, stores it and moves the pager to it; b
        // is left empty.
        return new b_2() {
            @Override
            public void a(int position) {
                currentPosition = position;
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void b(int position) {
            }
        };
    }

    /**
     * 页面切换监听器
     */
    private ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager can also be swiped, so this path updates currentPosition and the tab
                // strip as well and tells the newly shown form it is visible.
                currentPosition = position;
                binding.tabs.setCurrentTab(position);
                ((LoginFormFragment) fragments.get(position)).onPageShown();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The OK button submits the form on the current page; the title bar's back view closes the
        // screen.
        if (id == R.id.mBtnOk) {
            submitReset();
        }else if(id==binding.titleBar.getTitleLeftId()){
            finish();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Only the OK button is throttled against repeated taps, while the back view gets a plain
        // click listener.
        ViewClicks.throttleClicksDefault(this, binding.btnOk);
        ViewClicks.setClickListeners(this,binding.titleBar.getLeftView());
    }

    @Override
    public void setStatusBar() {
        setStatusBar(getResources().getColor(R.color.white));
    }

    /**
     * 提交重设密码
     */
    public final void submitReset() {
        // The cast holds because every entry in fragments is a LoginFormFragment.
        LoginFormFragment currentFragment=(LoginFormFragment)fragments.get(currentPosition);
        String phone=currentFragment.getPhone();
        String email=currentFragment.getEmail();
        String code=currentFragment.getCode();
        String password=currentFragment.getSecondPassword();
        String countryCode=currentFragment.getCountryCode();
        // The endpoint is chosen from the fragment's configured mode rather than from the index,
        // so the phone page always resets by phone.
        Boolean isMobile=currentFragment.isPhoneMode();

        showProgress(getResources().getString(R.string.limt_wait));
        if (isMobile){
            // Only the phone route sends the country code; the email route below takes just email,
            // password and code.
            AccountApi.resetPasswordByPhone(phone, password, code,countryCode).subscribe(new ApiCallback<CoreResponse>() {

                @Override
                public void onSuccess(CoreResponse response) {
                    dismissProgress();
                    if (response.isSuccess()) {
                        showProgress(getResources().getString(R.string.limt_wait));
                        finish();
                    } else {
                        ToastUtils.showShort(response.getHead().getMsg());
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    // A transport failure only removes the wait dialog and leaves the form as it
                    // was.
                    dismissProgress();
                }
            });
        }else{
            AccountApi.resetPasswordByEmail(email, password, code).subscribe(new ApiCallback<CoreResponse>() {

                @Override
                public void onSuccess(CoreResponse response) {
                    dismissProgress();
                    if (response.isSuccess()) {
                        showProgress(getResources().getString(R.string.limt_wait));
                        finish();
                    } else {
                        ToastUtils.showShort(response.getHead().getMsg());
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    dismissProgress();
                }
            });
        }

    }

    @Override
    public View viewBinding() {
        // The binding is inflated here, before init and setListener use it.
        binding=ResetPasswordActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
