/*
 * Runs a two-step screen for changing the account's phone number or email, or a one-step screen
 * for binding one when none is stored. init picks phone or email mode from the intent, embeds a
 * LoginFormFragment that enables the OK button through a callback, and pre-fills the stored
 * account. While needBind is false, OK requests a verification code for the current account, and
 * success flips needBind and clears the field. While it is true, OK submits the new account, saves
 * the returned account info and closes. The shared needBind flag is what moves the screen from the
 * first step to the second.
 */
package com.auth.ui.mobile;

import app.binding2.UpdateAccountActivityBinding;

import auth.login.fragment.LoginFormFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.ui.ViewClicks;

import app.network.ApiCallback;

import app.support.FragmentUtils;
import app.support.UserUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.auth.R;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.bean.UserLoginBean;
import com.obvenex.core.function.http.response.CoreResponse;

import api.AccountApi;

import io.reactivex.rxjava3.disposables.Disposable;

@Route(path = "/auth/update_mobile_email")
public class UpdateAccountActivity extends BaseActivity implements View.OnClickListener {

    public static final String INTENT_TYPE_KEY = "INTENT_TYPE";
    public static final String TYPE_PHONE_VALUE = "TYPE_PHONE";
    public static final String TYPE_EMAIL_VALUE = "TYPE_EMAIL";

    public boolean isPhoneMode = false;

    public boolean needBind = false;

    public LoginFormFragment verifyFragment;
    public UpdateAccountActivityBinding binding;

    @Override
    public void init(Bundle savedInstanceState) {
        // Only the exact TYPE_PHONE value selects phone mode; a missing extra or any other value
        // falls through to email mode.
        isPhoneMode = TextUtils.equals(getIntent().getStringExtra(INTENT_TYPE_KEY), TYPE_PHONE_VALUE);

        verifyFragment=new LoginFormFragment();

        // The callback writes to binding, so binding must already be inflated by viewBinding
        // before the fragment reports its input state.
        verifyFragment.configure(isPhoneMode,2, (enable) -> {
            binding.btnOk.setEnabled(enable);
        });
        // Pushes the fragment's initial input state through the callback, so the OK button starts
        // enabled or disabled to match the empty form.
        verifyFragment.updateSubmitState();
        verifyFragment.setUserVisibleHint(true);
        FragmentUtils.add(getSupportFragmentManager(),verifyFragment, R.id.mLayoutEdit);
        if (isPhoneMode) {
            String account = UserUtil.getPhone();
            // no phone yet: bind a new one instead of verifying the current one
            if (!ObjectUtils.isNotEmpty(account)) {
                needBind = true;
                binding.tvTitle.setText(getString(R.string.txt_phone_bind));
                account = "";
            } else {
                needBind = false;
                binding.tvTitle.setText(getString(R.string.txt_phone_ver));
            }

            verifyFragment.fillAccount(account,needBind);
        } else {
            String account = UserUtil.getEmail();
            // Same rule for email: a null or empty stored address means bind directly.
            if (!ObjectUtils.isNotEmpty(account)) {
                needBind = true;
                binding.tvTitle.setText(getString(R.string.txt_email_bind));
                account = "";
            } else {
                needBind = false;
                binding.tvTitle.setText(getString(R.string.txt_email_ver));
            }
            verifyFragment.fillAccount(account,needBind);

        }
        // One step, binding, reads as confirm; two steps, verify then change, reads as next step.
        binding.btnOk.setText(StringUtils.getString(needBind ? R.string.limt_confirm : R.string.txt_next_step));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mBtnOK) {
            // needBind decides which request OK sends: false requests a code for the current
            // account, true submits the new one.
            if (needBind) {
                submitAccount();
            }else{
                sendVerifyCode();
            }
        }else if(id==binding.titleBar.getTitleLeftId()){
            finish();
        }
    }

    /**
     * 发送验证码
     */
    public final void sendVerifyCode() {
        showProgress(getResources().getString(R.string.limt_wait));
        String phone=verifyFragment.getPhone();
        String email=verifyFragment.getEmail();
        String code=verifyFragment.getCode();
        // The server tells the two channels apart by this type string; the same values are sent
        // again in submitAccount.
        String type=isPhoneMode?"bymobile":"bymail";
        String authStr=isPhoneMode?phone:email;
        AccountApi.requestVerifyCode(authStr,code,type).subscribe(new ApiCallback<CoreResponse>() {

            @Override
            public void onSuccess(CoreResponse response) {

                if (response.isSuccess()) {
                    if (isPhoneMode){
                        binding.tvTitle.setText(getString(R.string.txt_phone_change));
                    }else{
                        binding.tvTitle.setText(getString(R.string.txt_email_change));
                    }
                    // Setting needBind here is what moves the next OK click from sendVerifyCode to
                    // submitAccount, and the field is cleared so the user types the new account.
                    needBind = true;
                    verifyFragment.fillAccount("",needBind);
                    binding.btnOk.setText(StringUtils.getString(R.string.limt_confirm));
                    dismissProgress();
                } else {
                    dismissProgress();
                    ToastUtils.showShort(response.getHead().getMsg());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the request with the activity's disposable collection so it can be
                // disposed together with the activity's other subscriptions.
                addDisposable(d);
            }

            @Override
            public void onFail(int code, String msg) {
                // On a transport failure only the wait dialog is removed; the screen stays on the
                // current step with no message.
                dismissProgress();
            }
        });
    }

    /**
     * 提交绑定信息
     */
    public final void submitAccount() {
        showProgress(getResources().getString(R.string.limt_wait));
        String phone=verifyFragment.getPhone();
        String email=verifyFragment.getEmail();
        String code=verifyFragment.getCode();
        String countryCode=verifyFragment.getCountryCode();
        // The fragment's phone value is always passed as the fourth argument, even in email mode,
        // and the country code is only used for the phone channel.
        AccountApi.bindAccount(isPhoneMode?phone:email, isPhoneMode?
                "bymobile":"bymail", code,phone,"","",String.valueOf(countryCode)).subscribe(new ApiCallback<UserLoginBean>() {

            @Override
            public void onSuccess(UserLoginBean bean) {
                dismissProgress();

                // The returned account list is saved before finishing, so screens opened
                // afterwards read the new phone or email from UserUtil.
                UserUtil.saveAccountInfoList(bean.getAccountInfoDto());
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissProgress();
                ToastUtils.showShort(msg);
            }

        });
    }

    @Override
    public void setListener() {
        super.setListener();
        // Both the OK button and the title bar's back view are routed to onClick through throttled
        // clicks, so rapid taps do not send duplicate requests.
        ViewClicks.throttleClicksDefault(this, binding.btnOk,binding.titleBar.getLeftView());
    }

    @Override
    public View viewBinding() {
        // The binding created here is used by init, setListener and the fragment callback.
        binding = UpdateAccountActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
