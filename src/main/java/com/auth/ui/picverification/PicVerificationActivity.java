/*
 * Shows an image captcha that must be answered before an SMS or email code is sent. The intent
 * extras choose the channel: a mobile key brings the source type and nation code, an email key
 * brings only the address, and either one loads the first captcha image at once. The user types
 * the captcha, which enables OK; submitCode sends it with the target to the matching send-code
 * endpoint and closes the screen on success. The refresh button loads a new image through the same
 * requestCaptcha path.
 */
package com.auth.ui.picverification;

import app.binding2.PicVerificationBinding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.ui.ViewClicks;

import app.network.ApiCallback;

import app.support.ImageLoader;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.auth.R;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.constants.CoreConstants;
import com.obvenex.core.function.http.response.CoreResponse;

import api.AccountApi;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Locale;

/**
 * 图片验证码
 *
 */
@Route(path = "/auth/pic_verification")
public class PicVerificationActivity extends BaseActivity implements View.OnClickListener {

    public String mobile;
    public String email;
    /**
     * A Boolean set only in init, true when a mobile extra is present and false when an email
     * extra is present.
     */
    public Boolean isMobile;
    /**
     * The source value from the caller's from extra, passed on unchanged to the SMS send request.
     */
    public int sourceType;
    public String nationCode;
    public PicVerificationBinding binding;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        final Bundle bundle = getIntent().getExtras();
        // When both keys are present, the mobile key wins because it is checked first.
        if (bundle != null && bundle.containsKey("mobile")) {
            isMobile = true;
            mobile = bundle.getString("mobile");
            sourceType = bundle.getInt("from");
            nationCode = bundle.getString("nationCode");
            requestCaptcha();
        } else if (bundle != null && bundle.containsKey("email")) {
            isMobile = false;
            email = bundle.getString("email");
            requestCaptcha();
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_ok) {
            // 提交
            submitCode();
        } else if (i == R.id.btn_change) {
            // 刷新验证码
            requestCaptcha();
        }else if(i==R.id.title_left){
            finish();
        }

    }

    @Override
    public void setListener() {
        // The throttled click subscriptions are handed to the activity's disposables so they are
        // released with the activity.
        addDisposables(ViewClicks.throttleClicksDefault(this,binding.btnChange, binding.btnOk,binding.titleBar.getLeftView()));
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The OK button is enabled only while the field holds at least one character, and
                // it is disabled again when the field is cleared.
                boolean enableSubmit = !StringUtils.isEmpty(s.toString());
                binding.btnOk.setEnabled(enableSubmit);
            }
        });
    }

    /**
     * 验证码提交
     */
    public final void submitCode() {
        String vcode = binding.etCode.getText().toString();
        // Checks again at submit time, so an empty code shows a hint instead of sending a request.
        if (StringUtils.isEmpty(vcode)) {
            ToastUtils.showShort(getResources().getString(R.string.hint_verification_code));
            return;
        }
        if (isMobile) {
            AccountApi.sendMobileCode(sourceType, mobile, vcode, nationCode).subscribe(new ApiCallback<CoreResponse>() {

                @Override
                public void onSuccess(CoreResponse response) {
                    // The server's success flag decides the outcome: success confirms the code was
                    // sent and closes, otherwise the server's message is shown and the user can
                    // retry.
                    if (response.isSuccess()) {
                        ToastUtils.showShort(getResources().getString(R.string.toast_vcode_send));
                        finish();
                    } else {
                        ToastUtils.showShort(response.getHead().getMsg());
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }

                @Override
                public void onFail(int code, String msg) {
                }

            });
        } else {
            // The email route sends only the address and the typed captcha, with no source type or
            // nation code.
            AccountApi.sendEmailCode(email, vcode).subscribe(new ApiCallback<CoreResponse>() {

                @Override
                public void onSuccess(CoreResponse response) {
                    if (response.isSuccess()) {
                        ToastUtils.showShort(getResources().getString(R.string.toast_vcode_send));
                        finish();
                    } else {
                        ToastUtils.showShort(response.getHead().getMsg());
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }

                @Override
                public void onFail(int code, String msg) {
                }

            });
        }

    }

    /**
     * 请求验证码
     */
    public final void requestCaptcha() {
        // Both channels use the SMS captcha path, with the email placed in the phone parameter and
        // an empty nation code. For example, mobile 5550100 with nation code 1 gives
        // ...smscenter/v1/sms/getcaptcha?phone=5550100&t=<current millis>&nationcode=1. The
        // millisecond timestamp makes each URL different, so a refresh fetches a new image rather
        // than reusing the last one.
        String url = isMobile ? CoreConstants.API() + String.format(Locale.ENGLISH, "smscenter/v1/sms/getcaptcha?phone=%s&t=%s&nationcode=%s", mobile, String.valueOf(System.currentTimeMillis()), nationCode)
                : CoreConstants.API() + String.format(Locale.ENGLISH, "smscenter/v1/sms/getcaptcha?phone=%s&t=%s&nationcode=%s", email, String.valueOf(System.currentTimeMillis()), "");
        ImageLoader.loadImage(url, binding.ivCaptcha);
    }

    @Override
    public View viewBinding() {
        // The binding is inflated here; setListener and requestCaptcha read its views.
        binding=PicVerificationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
