/*
 * Builds one account-input form used by the login pages. configure (or initView) sets phone or
 * email mode and the type: 1 for password, 2 for code, 3 for code plus new password.
 * applyViewState then shows the matching fields and attaches text watchers. Every change runs
 * updateSubmitState, which reports validity to the listener and enables the send-code button.
 * countdown, changed by sendCode, countdownTask, emptyWatcher and fillAccount, controls when a
 * code can be requested again. Values set before the view exists (pendingAccount, inputsEnabled,
 * darkTheme, type and mode) are stored in fields and applied once the view is created.
 */
package auth.login.fragment;

import api.AccountApi;

import app.network.ApiCallback;

import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.binding2.LoginEditBinding;
import app.ui.ViewClicks;

import com.auth.R;
import com.auth.ui.login.LoginActivity;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.function.http.response.CoreResponse;

import router.Router;
import dialog.CountryPickerDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录表单碎片
 * 处理不同类型的登录输入（手机密码、手机验证码、邮箱密码、邮箱验证码）
 */
public class LoginFormFragment extends BaseFragment implements View.OnClickListener {
    public static final int TYPE_PASSWORD = 1;      // 密码登录
    public static final int TYPE_CODE = 2;          // 验证码登录

    /**
     * Receives true only when an account is entered and the fields required by the current type
     * are valid.
     */
    public interface ValidityListener {
        void onValidityChanged(boolean valid);
    }

    public static final int TYPE_CODE_AND_PASSWORD = 3;      // 验证码和新密码
    public LoginEditBinding binding;

    public ValidityListener listener;
    public Boolean phoneMode = true;
    /**
     * -1 until configure runs; with this value updateSubmitState never reports valid.
     */
    public int loginType = -1;

    public static final int COUNTDOWN_SECONDS = 60;
    /**
     * Equal to COUNTDOWN_SECONDS when idle; 1 to 59 while counting; 0 or below means the countdown
     * ended and the next tick resets it.
     */
    public int countdown = COUNTDOWN_SECONDS;
    public Handler handler = new Handler();
    /**
     * Sent with phone code requests and shown as "+86" by updateCountryCode; the country picker
     * replaces it.
     */
    public String countryCode = "86";
    public boolean firstPasswordHidden = true;
    public boolean secondPasswordHidden = true;
    public Boolean inputsEnabled = true;
    public Boolean darkTheme = false;
    /**
     * Holds an account given to fillAccount before the view exists; applyViewState copies it into
     * both account fields.
     */
    public String pendingAccount = "";

    /**
     * 工厂方法创建新实例
     */
    public static LoginFormFragment newInstance() {
        return new LoginFormFragment();
    }

    /**
     * Attached only to the new-password field for type 3.
     */
    public TextWatcher lengthLimitWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Validity is checked before truncating; setText then fires this watcher again with 16
            // characters, which re-checks and stops.
            updateSubmitState();

            if (s.length() > 16) {
                // For example, 18 pasted characters become the first 16, and the cursor moves to
                // the end.
                String str = s.toString().substring(0, 16);
                binding.edPassNew.setText(str);
                binding.edPassNew.setSelection(binding.edPassNew.length());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    };

    public TextWatcher validationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateSubmitState();
        }
    };
    public TextWatcher emptyWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Clearing the account during a countdown sets it to 0, so the next tick goes to the
            // reset branch and the button can be used at once.
            if (TextUtils.isEmpty(editable)){
                if (countdown != 0 && countdown != COUNTDOWN_SECONDS){
                    countdown = 0;
                }
            }
            updateSubmitState();
        }
    };

    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // A tick can arrive after the view is gone, so it returns without touching views.
            if (binding == null) return;

            // Starting from 60, each second lowers the value and shows it, for example "...(59s)".
            // After the tick that reaches 0, the next tick restores the label and sets the count
            // back to 60.
            if (countdown > 0) {
                countdown--;
                binding.tvCode.setEnabled(false);
                binding.tvCode.setText(String.format(Locale.ENGLISH, "%s(%ss)", StringUtils.getString(R.string.limt_send),
                        String.valueOf(countdown)));
                handler.postDelayed(this, 1000);
            } else {
                binding.tvCode.setText(getResources().getString(R.string.limt_send));
                countdown = COUNTDOWN_SECONDS;

                // The countdown now equals COUNTDOWN_SECONDS, so this re-enables the send button
                // if an account is entered.
                updateSubmitState();
                handler.removeCallbacks(this);
            }
        }
    };

    @Override
    public View createContentView() {
        binding = LoginEditBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        // Send-code and country clicks are throttled against double taps; the two eye icons use
        // plain listeners.
        ViewClicks.throttleClicksDefault(this, binding.tvCode, binding.tvCountry);
        ViewClicks.setClickListeners(this, binding.ivType, binding.ivTypeNew);
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // In both modes the countdown starts before the request is sent, so the button is disabled
        // at once.
        if (phoneMode) {
            String mobile = binding.edMobile.getText().toString();
            countdown = COUNTDOWN_SECONDS;
            handler.post(countdownTask);

            AccountApi.requestCode(0, mobile, "", String.valueOf(countryCode))
                    .subscribe(new ApiCallback<CoreResponse>() {
                        @Override
                        public void onSuccess(CoreResponse response) {
                            // Success ends the handler and the countdown keeps running.
                            if (response.isSuccess()) return;
                            int code = response.getHead().getRet();
                            // Results 15 and 16 open the picture check instead of a toast.
                            if ((16 == code) || (15 == code)) {
                                openPicVerification(response.getHead().getRet(), binding.edMobile.getText().toString());
                            } else {
                                ToastUtils.showShort(response.getHead().getMsg());
                            }
                            //ret为13或1时重置倒计时
                            if (13 == code || 1 == code) {
                                countdown = 0;
                            }
                        }

                        @Override
                        public void onFail(int e, String errorMsg) {
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // The subscription is kept with the fragment's disposables.
                            addDisposable(d);
                        }
                    });
        } else {
            String email = binding.edEmail.getText().toString();
            countdown = COUNTDOWN_SECONDS;
            handler.post(countdownTask);

           AccountApi.requestEmailCode(email, "")
                   .subscribe(new ApiCallback<CoreResponse>() {
                       @Override
                       public void onSuccess(CoreResponse response) {
                           // The email branch uses the same result handling as the phone branch.
                           if (!response.isSuccess()) {
                               int code = response.getHead().getRet();
                               if ((16 == code) || (15 == code)) {
                                   openPicVerification(response.getHead().getRet(), binding.edEmail.getText().toString());
                               } else {
                                   ToastUtils.showShort(response.getHead().getMsg());
                               }
                               //ret为13或1时重置倒计时
                               if (13 == code || 1 == code) {
                                   countdown = 0;
                               }
                           }
                       }

                       @Override
                       public void onFail(int code, String message) {
                       }

                       @Override
                       public void onSubscribe(Disposable d) {
                           super.onSubscribe(d);
                           addDisposable(d);
                       }
                   });
        }
    }

    /**
     * 更新国家代码显示
     */
    public final void updateCountryCode() {
        binding.tvCountry.setText("+" + countryCode);
    }

    public final void openPicVerification(int code, String account) {
        // With no account entered this does nothing.
        if (StringUtils.isEmpty(account)) return;
        if (phoneMode) {
            // Phone mode passes the number, country code and source 0; email mode passes only the
            // address.
            Router.build("/auth/pic_verification")
                    .withString("mobile", account)
                    .withString("nationCode", countryCode).withInt("from", 0)
                    .navigation();

        } else {
            Router.build("/auth/pic_verification")
                    .withString("email", account).navigation();
        }
    }

    public String getEmail() {
        return binding.edEmail.getText().toString();
    }

    public String getCode() {
        return binding.edCode.getText().toString();
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPassword() {
        return binding.edPass.getText().toString();
    }

    public String getSecondPassword() {
        return binding.edPassNew.getText().toString();
    }

    public String getPhone() {
        return binding.edMobile.getText().toString();
    }

    public Boolean isPhoneMode() {
        return phoneMode;
    }

    public void enableDarkTheme() {
        this.darkTheme = true;
    }

    /**
     * Runs from every watcher, after a countdown ends and when the page is shown. With no view it
     * does nothing.
     */
    public void updateSubmitState() {
        if (binding == null) return;
        String phone = binding.edMobile.getText().toString();
        String email = binding.edEmail.getText().toString();
        String code = binding.edCode.getText().toString();
        String pass = binding.edPass.getText().toString();
        String pass2 = binding.edPassNew.getText().toString();
        if (phoneMode) {
            // The current phone number (or email) is handed to the activity; applyViewState reads
            // it back when a form is built.
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).setCountryCode(phone);
            }
        } else {
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).setEmail(email);
            }
        }
        boolean phoneFilled = !StringUtils.isEmpty(phone);
        boolean emailFilled = !StringUtils.isEmpty(email);
        // Code and passwords need at least 6 characters, so "12345" is invalid and "123456" is
        // valid.
        boolean codeValid = !StringUtils.isEmpty(code) && code.length() >= 6;
        boolean passwordValid = !StringUtils.isEmpty(pass) && pass.length() >= 6;
        boolean passwordValid2 = !StringUtils.isEmpty(pass2) && pass2.length() >= 6;
        // Only the field for the current mode counts: a filled email field does not satisfy phone
        // mode.
        boolean accountProvided = phoneMode ? phoneFilled : emailFilled;
        boolean isValid = false;
        switch (loginType) {
            case 1:
                // 密码登录方式：需要手机号/邮箱和密码
                isValid = passwordValid;
                break;
            case 2:
                isValid = codeValid;
                // 控制发送验证码按钮状态
                binding.tvCode.setEnabled(accountProvided && (countdown == COUNTDOWN_SECONDS || countdown <= 0));
                break;
            case 3:
                // Type 3 needs both the code and the new password; the first password field is not
                // checked here.
                if (passwordValid2 && codeValid) {
                    isValid = true;
                } else {
                    isValid = false;
                }
                // 控制发送验证码按钮状态
                binding.tvCode.setEnabled(accountProvided && (countdown == COUNTDOWN_SECONDS || countdown <= 0));
                break;
        }
        if (listener != null) {
            // For example, phone mode with type 1, a phone number and "abc123" reports true; an
            // empty phone field reports false whatever the password.
            listener.onValidityChanged(accountProvided && isValid);
        }
    }

    public final void applyInputFilters(EditText editText) {
        // Input is dropped only when the inserted text is exactly one space; returning null keeps
        // the input unchanged.
        InputFilter spaceFilter = (source, start, end, dest, dstart, dend) -> {
            if (source.equals(" ")) return "";
            return null;
        };

        InputFilter disallowedCharsFilter = (source, start, end, dest, dstart, dend) -> {
            String disallowedPattern = "[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]";
            Pattern pattern = Pattern.compile(disallowedPattern);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) return "";
            return null;
        };

        // 只应用空格过滤
        editText.setFilters(new InputFilter[]{spaceFilter});
    }

    /**
     * 填充账号并设置可编辑状态
     */
    public void fillAccount(String account, boolean enabled) {
        // Before the view exists, the values are stored and applied later by applyViewState.
        final LoginEditBinding binding = this.binding;
        if (binding == null) {
            this.inputsEnabled = enabled;
            this.pendingAccount = account;
        } else {
            // -1 counts as ended in updateSubmitState's check, and a pending tick would take the
            // reset branch.
            this.countdown = -1;
            binding.edCode.setText("");
            binding.edMobile.setText(account);
            binding.edMobile.setEnabled(enabled);
            // Both account fields get the account, so it shows whichever mode is visible.
            binding.edEmail.setText(account);
            binding.tvCode.setEnabled(false);
            binding.edEmail.setEnabled(enabled);
            // Once locked, the clear icons are hidden so the account can't be erased.
            if (!enabled) {
                binding.edMobile.setClearIconVisible(enabled);
                binding.edEmail.setClearIconVisible(enabled);
            }

        }
    }

    /**
     * 配置碎片参数
     */
    public void configure(boolean isPhone, int loginType, ValidityListener listener) {
        this.phoneMode = isPhone;
        this.loginType = loginType;
        this.listener = listener;
        // Safe to call before the view exists, because applyViewState returns early and initView
        // calls it again.
        applyViewState();
    }

    /**
     * Watchers are added on each call that has a view, so the expected order is configure then
     * initView, with one pass that has a binding.
     */
    public final void applyViewState() {
        if (binding == null) {
            return;
        }

        // 配置手机或邮箱输入框
        if (phoneMode) {
            binding.layoutMobile.setVisibility(View.VISIBLE);
            binding.edCode.addTextChangedListener(validationWatcher);
            binding.edMobile.addTextChangedListener(emptyWatcher);
            updateCountryCode();
            if (getActivity() instanceof LoginActivity){
                // The phone field is filled with the value the activity stored through
                // setCountryCode in updateSubmitState.
                String countryCode =  ((LoginActivity) getActivity()).getCountryCode();
                binding.edMobile.setText(countryCode);
                binding.edMobile.setSelection(binding.edMobile.length());
            }
        } else {
            binding.edEmail.setVisibility(View.VISIBLE);
            binding.edCode.addTextChangedListener(validationWatcher);
            binding.edEmail.addTextChangedListener(emptyWatcher);

            if (getActivity() instanceof LoginActivity){
                String email =  ((LoginActivity) getActivity()).getEmail();
                binding.edEmail.setText(email);
                binding.edEmail.setSelection(binding.edEmail.length());
            }

        }

        // 根据登录类型显示相应UI
        if (loginType == TYPE_PASSWORD) {
            binding.layoutPass.setVisibility(View.VISIBLE);
            binding.edPass.addTextChangedListener(validationWatcher);
            applyInputFilters(binding.edPass);
        } else if (loginType == TYPE_CODE) {
            binding.layoutCode.setVisibility(View.VISIBLE);
            binding.edCode.addTextChangedListener(validationWatcher);
        } else if (loginType == TYPE_CODE_AND_PASSWORD) {
            binding.layoutCode.setVisibility(View.VISIBLE);
            binding.layoutPassNew.setVisibility(View.VISIBLE);
            binding.edPassNew.addTextChangedListener(lengthLimitWatcher);
            applyInputFilters(binding.edPassNew);
        }

        // 应用预填充的账号和可编辑状态
        if (!TextUtils.isEmpty(pendingAccount)) {
            binding.edMobile.setText(pendingAccount);
            binding.edEmail.setText(pendingAccount);
        }
        binding.edMobile.setEnabled(inputsEnabled);
        binding.edEmail.setEnabled(inputsEnabled);
        if (!inputsEnabled) {
            binding.edMobile.setClearIconVisible(inputsEnabled);
            binding.edEmail.setClearIconVisible(inputsEnabled);
        }

        // enableDarkTheme must be called before this runs to take effect; later calls only set the
        // flag.
        if (darkTheme) {
            binding.layoutMobile.setBackgroundResource(R.drawable.shape_login_edit_corner);
            binding.edMobile.setClearDrawable(R.mipmap.ic_edit_clear_drak);
            binding.edEmail.setBackgroundResource(R.drawable.shape_login_edit_corner);
            binding.edEmail.setClearDrawable(R.mipmap.ic_edit_clear_drak);
            binding.layoutCode.setBackgroundResource(R.drawable.shape_login_edit_corner);
            binding.edCode.setClearDrawable(R.mipmap.ic_edit_clear_drak);
            binding.layoutPass.setBackgroundResource(R.drawable.shape_login_edit_corner);
            binding.edPass.setClearDrawable(R.mipmap.ic_edit_clear_drak);
            binding.layoutPassNew.setBackgroundResource(R.drawable.shape_login_edit_corner);
            binding.edPassNew.setClearDrawable(R.mipmap.ic_edit_clear_drak);
            binding.lineVer.setBackgroundColor(getResources().getColor(R.color.color_222222));
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.mTvCode) {
            sendCode();
        } else if (id == R.id.mTvCountry) {
            showCountryPicker();
        } else if (id == R.id.mIvType) {
            togglePasswordVisibility();
        } else if (id == R.id.mIvTypeNew) {
            toggleSecondPasswordVisibility();
        }
    }

    @Override
    public void onDestroy() {
        // Removes pending countdown ticks so the Runnable stops posting after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initView() {
        applyViewState();
    }

    /** The page has come into view: the submit button follows this form again. */
    public void onPageShown() {
        // The form re-sends its validity so the host's button matches this page again.
        updateSubmitState();
    }

    /**
     * 显示国家选择弹窗
     */
    public final void showCountryPicker() {
        CountryPickerDialog pickerFragment = new CountryPickerDialog(getActivity());
        pickerFragment.setProgressCallback(new CountryPickerDialog.ProgressCallback() {
            @Override
            public void onShowProgress() {
              // The dialog's progress events are shown with this fragment's progress indicator.
              showProgress();
            }

            @Override
            public void onDismissProgress() {
               dismissProgress();
            }
        });
        pickerFragment.setOnCountrySelectedListener(code -> {
            // The new code is used by later code requests and getCountryCode.
            countryCode = code;
            updateCountryCode();
        });
        pickerFragment.show();
    }

    /**
     * 切换第一个密码框可见性
     */
    public final void togglePasswordVisibility() {
        // The flag starts true and flips on each tap. The transformation and icon are chosen from
        // the value before the flip: the password mask with icon 0 when it was true, and plain
        // text with icon 1 when it was false.
        boolean previousState = firstPasswordHidden;
        firstPasswordHidden = !previousState;

        if (!previousState) {
            // 显示密码
            binding.edPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivType.setImageResource(R.mipmap.ic_show_pass_1);
        } else {
            // 隐藏密码
            binding.edPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivType.setImageResource(R.mipmap.ic_show_pass_0);
        }

        // 移动光标到文本末尾
        binding.edPass.setSelection(binding.edPass.length());
    }

    /**
     * 切换第二个密码框可见性
     */
    public final void toggleSecondPasswordVisibility() {
        // Same steps as togglePasswordVisibility, applied to the new-password field and its icon.
        boolean previousState = secondPasswordHidden;
        secondPasswordHidden = !previousState;

        if (!previousState) {
            // 显示密码
            binding.edPassNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivTypeNew.setImageResource(R.mipmap.ic_show_pass_1);
        } else {
            // 隐藏密码
            binding.edPassNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivTypeNew.setImageResource(R.mipmap.ic_show_pass_0);
        }

        // 移动光标到文本末尾
        binding.edPassNew.setSelection(binding.edPassNew.length());
    }
}
