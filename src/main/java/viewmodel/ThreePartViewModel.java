/*
 * Sends a third-party account's details to the account API, either as a login or as a binding to
 * the signed-in user, and posts each answer into its own LiveData for a screen to observe. Both
 * calls share one callback factory, so loginResult and bindResult are filled the same way: success
 * carries the UserLoginBean, and failure carries the error code with null data after the server's
 * message shows as a toast.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import api.AccountApi;

import app.network.ApiCallback;

import com.obvenex.core.bean.ThirdPartUserInfo;
import com.obvenex.core.bean.UserLoginBean;
import com.obvenex.core.function.http.response.CoreCallBackValue;

import toast.ToastUtils2;

/**
 * Third-party accounts of the signed-in user: logging in with a platform's account, or binding it
 * to the user. Each result arrives as a CoreCallBackValue (success with the user's login data, or
 * the error code); a failure also shows the server's message.
 */
public class ThreePartViewModel extends ViewModel {
    /**
     * Public and also returned by its getter; postValue hands values to the main thread, so the
     * callbacks may post from any thread, and an observer sees only the latest of several values
     * posted before it runs.
     */
    public MutableLiveData<CoreCallBackValue<UserLoginBean>> loginResult = new MutableLiveData<>();
    public MutableLiveData<CoreCallBackValue<UserLoginBean>> bindResult = new MutableLiveData<>();

    public MutableLiveData<CoreCallBackValue<UserLoginBean>> getLoginResult() {
        return loginResult;
    }

    public MutableLiveData<CoreCallBackValue<UserLoginBean>> getBindResult() {
        return bindResult;
    }

    /** phone, when not null, is the phone number to tie to the platform's account. */
    public void login(ThirdPartUserInfo info, String phone) {
        // Sets the phone on the caller's own info object, so the phone stays set on that object
        // for any later call with it.
        if (phone != null) info.setPhone(phone);
        AccountApi.loginWithThirdPart(info).subscribe(resultCallback(loginResult));
    }

    public void bind(ThirdPartUserInfo info) {
        // The two empty strings fill the API's other parameters; only account, loginway, name,
        // unionid and openid come from the info.
        AccountApi.bindAccount(info.getAccount(), info.getLoginway(), "", info.getName(),
                info.getUnionid(), info.getOpenid(), "").subscribe(resultCallback(bindResult));
    }

    /**
     * Takes the target LiveData as a parameter so one implementation serves both results; being
     * static, the callback holds only the LiveData it was given.
     */
    private static ApiCallback<UserLoginBean> resultCallback(MutableLiveData<CoreCallBackValue<UserLoginBean>> result) {
        return new ApiCallback<UserLoginBean>() {
            @Override
            public void onSuccess(UserLoginBean data) {
                result.postValue(new CoreCallBackValue<>(data));
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils2.show(message);
                // The failure path still posts a value, built from the code and null, so every
                // call ends in one posted answer that an observer can tell apart by its code.
                result.postValue(new CoreCallBackValue<>(code, null));
            }
        };
    }
}
