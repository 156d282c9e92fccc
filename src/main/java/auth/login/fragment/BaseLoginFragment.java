/*
 * Builds a login page that hosts one input form in a ViewPager and adds the login button, the
 * forgot-password link, the switch to the other login type and the agreement checkbox with its
 * clickable links. Subclasses choose the mode through isPhoneLogin and getLoginType, where 1 means
 * password and any other value means code. initView sets the labels and then setupPager creates
 * the form. The form reports whether its input is valid, and that decides whether the login button
 * is enabled. On login the agreement box is checked, values are read from the form and the
 * LoginActivity host is called to log in or register.
 */
package auth.login.fragment;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;

import app.binding2.PasswordLoginsBinding;
import app.ui.ViewClicks;

import com.auth.R;
import com.auth.ui.login.LoginActivity;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.base.FragmentPagerTabAdapter;
import com.obvenex.core.constants.CoreConstants;

import router.Router;
import tracking.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录表单类型
 * 包含：手机密码、手机验证码、邮箱密码、邮箱验证码
 * 这里面初始化各种输入组件
 */
public abstract class BaseLoginFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in createContentView; it stays null until then, which is why isAgreed and setAgreed test
     * it.
     */
    public PasswordLoginsBinding binding;
    /**
     * One title for the single page that setupPager adds.
     */
    public String [] pageTitles = new String[1];
    /**
     * doLogin casts index 0 back to LoginFormFragment, so setupPager must have run first.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_password_logins;
    }

    @Override
    public View createContentView() {
        binding = PasswordLoginsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        // Clicks on these views are throttled and then delivered to onClick; the subscriptions are
        // kept so the base class can dispose of them.
        addDisposables(ViewClicks.throttleClicksDefault(this, binding.tvForget,
                binding.btnLogin, binding.tvChangeType, binding.boxAgree));
        setupAgreementText();
    }

    /**
     * 设置用户协议和隐私政策的点击文本
     */
    public final void setupAgreementText() {
        // Each start offset is read before its text is appended, so every span covers exactly the
        // text appended after it.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // 正常文本
        spannableStringBuilder.append(StringUtils.getString(R.string.txt_read_and_agree));
        spannableStringBuilder.append(" ");

        // 用户协议部分
        int userAgreementStart = spannableStringBuilder.length();
        // The separator is part of this text, so it shares the agreement link's colour and tap
        // target.
        String userAgreementText = StringUtils.getString(R.string.txt_user_agreement) + "、";
        spannableStringBuilder.append(userAgreementText);


        // 隐私政策部分
        int privacyStart = spannableStringBuilder.length();
        String privacyText = StringUtils.getString(R.string.txt_privacy_policy);
        spannableStringBuilder.append(privacyText);

        // 应用颜色到用户协议文本
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_3598E3)),
                userAgreementStart, userAgreementStart + userAgreementText.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // 应用颜色到隐私政策文本
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_3598E3)),
                privacyStart, privacyStart + privacyText.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // 设置点击事件
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The web page URL is the H5 base joined to the agreement path.
                Router.build("/app/common_web")
                        .withString("url", CoreConstants.H5()+CoreConstants.getAgreement())
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The underline is turned off, so the colour alone marks the link.
                ds.setUnderlineText(false);
            }
        }, userAgreementStart, userAgreementStart + userAgreementText.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Same route as the agreement link, but with the policy path.
                Router.build("/app/common_web")
                        .withString("url", CoreConstants.H5()+CoreConstants.getPolicy())
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyStart + privacyText.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // A transparent highlight stops the TextView from tinting a link while it is pressed.
        binding.tvAgreement.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        binding.tvAgreement.setText(spannableStringBuilder);
        // Without LinkMovementMethod the ClickableSpan objects never receive taps.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData() {
        binding.tvForget.setText(StringUtils.getString(R.string.txt_forget) + "?");
    }

    @Override
    public void initView() {
        // Password login offers a switch to code login and shows the forgot link; code login hides
        // that link.
        if (getLoginType() == 1) {
            binding.tvChangeType.setText(StringUtils.getString(R.string.txt_code_login));
            binding.tvForget.setVisibility(View.VISIBLE);
        }else {
            binding.tvChangeType.setText(StringUtils.getString(R.string.txt_pass_login));
            binding.tvForget.setVisibility(View.GONE);

        }
        setupPager();
    }

    /**
     * 初始化ViewPager适配器
     */
    public void setupPager() {
        // configure is called before the form has a view; the form applies these settings from its
        // own initView.
        LoginFormFragment formFragment = LoginFormFragment.newInstance();
        formFragment.setUserVisibleHint(true);

        formFragment.configure(isPhoneLogin(),getLoginType(), valid -> {
            // The form calls this after every input change, so the login button follows the form's
            // validity.
            binding.btnLogin.setEnabled(valid);
        });
        fragments.add(formFragment);

        FragmentPagerTabAdapter pagerAdapter = new FragmentPagerTabAdapter(
                getChildFragmentManager(), fragments, pageTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(0);
    }

    /**
     * 检查用户是否同意协议
     */
    public final boolean checkAgreement() {
        // Shows a toast and returns false while the box is unchecked.
        if (!binding.boxAgree.isChecked()) {
            ToastUtils.showShort(R.string.toast_user_agree);
            return false;
        }
        return true;
    }

    public boolean isAgreed() {
        // With no view yet this returns true.
        return binding != null ? binding.boxAgree.isChecked() : true;
    }

    public void setAgreed(boolean agreed) {
        // Ignored until the view exists.
        if (binding != null) {
            binding.boxAgree.setChecked(agreed);
        }
    }

    /**
     * 执行登录操作
     */
    public final void doLogin() {
        // Nothing is read or sent until the agreement is accepted.
        if (!checkAgreement()) {
            return;
        }
        if (getActivity() instanceof LoginActivity) {
           // This assumes setupPager added the form at index 0.
           LoginFormFragment formFragment = (LoginFormFragment) fragments.get(0);
           String password = formFragment.getPassword();
           String countryCode = formFragment.getCountryCode();
           String code = formFragment.getCode();


            Boolean isPhone = formFragment.isPhoneMode();
            // Code login goes to registerAccount with the trimmed code, and any other type goes to
            // loginAccount with the trimmed password; both also pass the country code and the
            // mode.
            if (getLoginType() == 2){

                if(isPhone){
                    EventTracker.logEvent("LoginPhoneCode");
                }else{
                    EventTracker.logEvent("LoginEmailCode");
                }
                ((LoginActivity) getActivity()).registerAccount(code.trim(), countryCode,isPhone);
            } else {
                if(isPhone){
                    EventTracker.logEvent("LoginPhonePass");
                }else{
                    EventTracker.logEvent("LoginEmailPass");
                }
                ((LoginActivity) getActivity()).loginAccount(password.trim(), countryCode,isPhone);


            }

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the IDs below are handled, so any other clicked view does nothing.
        if (id == R.id.mBtnLogin) {
            doLogin();
        } else if (id == R.id.mTvForget) {
            EventTracker.logEvent("LoginForget");
            // The reset page receives the phone/email mode.
            Router.build("/auth/reset_password").withBoolean("isPhone",isPhoneLogin()).navigation();
        }else if (id == R.id.mTvChangeType) {
            if (getActivity() instanceof LoginActivity){
                // Code login (2) selects tab 1, and anything else selects tab 0.
                int mCurrentTab = getLoginType() == 2 ? 1 : 0;
                ((LoginActivity) getActivity()).setCurrentTab(mCurrentTab);
            }
        }else if (id == R.id.mBoxAgree) {
            // The checkbox state is passed to the host activity.
            if (getActivity() instanceof LoginActivity){
                ((LoginActivity) getActivity()).setAllFragmentsEnabled(binding.boxAgree.isChecked());
            }
        }
    }

    /**
     * True for the phone form, false for the email form.
     */
    public abstract boolean isPhoneLogin();

    /**
     * 1 selects password login, and any other value takes the code login paths in initView and
     * doLogin.
     */
    public abstract int getLoginType();
}
