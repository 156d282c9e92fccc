/*
 * Holds two FormPage children in a ViewPager, index 0 the phone form and index 1 the e-mail form,
 * both of the subclass's login type. Two tab texts are kept in step with the page: tab clicks move
 * the pager, and page changes recolour the tabs. Platform buttons go to the hosting LoginActivity,
 * but only while enabledFlag is 1. setEnabled writes that flag and pushes it to every form, and a
 * form that initialises later reads it from its parent.
 */
package fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.support.UserUtil;
import app.ui.ViewClicks;

import auth.login.fragment.BaseLoginFragment;

import com.auth.R;
import com.auth.ui.login.LoginActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.base.FragmentPagerTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the login screen: one login way (a code or a password, by the subclass's login
 * type) for a phone number or an e-mail address, chosen by two tabs, and the other platforms to
 * sign in with. The enabled flag is the agreement box (1 ticked, 0 not), which the login screen
 * keeps alike on every form of both pages.
 */
public abstract class LoginTabFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Filled in initView, in tab order; before that, setEnabled only stores the flag.
     */
    public List<Fragment> forms = new ArrayList<>();
    public ViewPager formPager;
    /**
     * Starts at 0, so platform sign-in is refused until the login screen ticks the box through
     * setEnabled or setEnabledFlag.
     */
    public int enabledFlag;

    /** LoginFormFragment.TYPE_PASSWORD or TYPE_CODE. */
    public abstract int getLoginType();

    /** The tab that the page opens on: 0 phone, 1 e-mail. */
    public int getFirstTab() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_tab;
    }

    @Override
    public void initView() {
        forms.add(FormPage.newInstance(true, getLoginType()));
        forms.add(FormPage.newInstance(false, getLoginType()));
        formPager = findView(R.id.login_form_pager);
        // The adapter gets the two forms and a title array of two nulls. Using the child fragment
        // manager makes this page the parent fragment of each form, which FormPage.initView relies
        // on.
        formPager.setAdapter(new FragmentPagerTabAdapter(getChildFragmentManager(), forms, new String[2]));
        formPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        formPager.setCurrentItem(getFirstTab());
        // ViewPager does not report selecting the page it is already on, so for tab 0 the listener
        // would not fire; the tab colours are therefore set directly here.
        selectTab(getFirstTab());
        // Channel builds for China offer QQ, WeChat and Weibo; Google builds Facebook, Google and
        // Twitter, as the third-party accounts screen does.
        boolean google = UserUtil.isGoogleChannel();
        findView(R.id.layout_platforms_cn).setVisibility(google ? View.GONE : View.VISIBLE);
        findView(R.id.layout_platforms_global).setVisibility(google ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        // All eight views are throttled by ViewClicks and routed to onClick below.
        addDisposables(ViewClicks.throttleClicksDefault(this, findView(R.id.tab_phone), findView(R.id.tab_email),
                findView(R.id.login_qq), findView(R.id.login_wx), findView(R.id.login_sina),
                findView(R.id.login_facebook), findView(R.id.login_google), findView(R.id.login_twitter)));
    }

    public final void selectTab(int position) {
        // The selected position is blue and the other grey; a position other than 0 or 1 leaves
        // both grey.
        int on = getResources().getColor(R.color.color_3598E3);
        int off = getResources().getColor(R.color.color_999999);
        ((TextView) findView(R.id.tab_phone)).setTextColor(position == 0 ? on : off);
        ((TextView) findView(R.id.tab_email)).setTextColor(position == 1 ? on : off);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_phone || id == R.id.tab_email) {
            // Moving the pager fires onPageSelected, which recolours the tabs.
            formPager.setCurrentItem(id == R.id.tab_phone ? 0 : 1);
            return;
        }
        // Platform sign-in runs through LoginActivity's methods; in any other host the click does
        // nothing.
        if (!(getActivity() instanceof LoginActivity)) return;
        LoginActivity activity = (LoginActivity) getActivity();
        // Signing in with another platform needs the agreement too.
        if (getEnabledFlag() != 1) {
            ToastUtils.showShort(R.string.toast_user_agree);
            return;
        }
        if (id == R.id.login_qq) {
            activity.loginWithQq();
        } else if (id == R.id.login_wx) {
            activity.loginWithWeixin();
        } else if (id == R.id.login_sina) {
            activity.loginWithSina();
        } else if (id == R.id.login_facebook) {
            activity.loginWithFacebook();
        } else if (id == R.id.login_google) {
            activity.loginWithGoogle();
        } else if (id == R.id.login_twitter) {
            activity.loginWithTwitter();
        }
    }

    public void setEnabledFlag(int enabledFlag) {
        // Any value other than 1 clears the box.
        setEnabled(enabledFlag == 1);
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    /** Ticks or clears the agreement box of both forms; a form made later takes it on. */
    public void setEnabled(boolean enabled) {
        enabledFlag = enabled ? 1 : 0;
        // Every form is cast to BaseLoginFragment; the list only ever holds the FormPage instances
        // made in initView.
        for (Fragment form : forms) {
            ((BaseLoginFragment) form).setAgreed(enabled);
        }
    }

    /** The form of one tab: phone or e-mail, with the page's login type. */
    public static class FormPage extends BaseLoginFragment {

        /**
         * The side and login type go into the arguments bundle rather than fields, so the fragment
         * keeps them when it is recreated.
         */
        public static FormPage newInstance(boolean phone, int loginType) {
            FormPage page = new FormPage();
            Bundle args = new Bundle();
            args.putBoolean("phone", phone);
            args.putInt("loginType", loginType);
            page.setArguments(args);
            return page;
        }

        @Override
        public void initView() {
            super.initView();
            // The parent is this page because the pager uses the child fragment manager. A form
            // made after setEnabled picks up the current flag here.
            if (getParentFragment() instanceof LoginTabFragment) {
                setAgreed(((LoginTabFragment) getParentFragment()).getEnabledFlag() == 1);
            }
        }

        @Override
        public boolean isPhoneLogin() {
            // requireArguments throws if the page was built without newInstance.
            return requireArguments().getBoolean("phone");
        }

        @Override
        public int getLoginType() {
            return requireArguments().getInt("loginType");
        }
    }
}
