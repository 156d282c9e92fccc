/*
 * Sends the bean through AppApiService.updateUserInfo2 and handles the reply in an ApiCallback.
 * The LiveData is written only on an accepted reply; every other outcome ends in a toast.
 */
package app.user;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiCallback;

import com.obvenex.app.api.AppApiService;
import com.obvenex.core.bean.UserBean;
import com.obvenex.core.function.http.response.CoreResponse;

import toast.ToastUtils2;

/**
 * Saves the user's profile on the server (account/v1/user/updateuserinfo). The bean that was sent
 * goes to the given LiveData once the server accepts it; a refusal or a failure shows its message
 * and posts nothing.
 */
public class UserRepository {

    public void updateUser(UserBean userBean, MutableLiveData<UserBean> liveData) {
        AppApiService.updateUserInfo2(userBean).subscribe(new ApiCallback<CoreResponse>() {
            @Override
            public void onSuccess(CoreResponse response) {
                if (response.isSuccess()) {
                    // Posts the bean that was sent, not anything read from the response. postValue
                    // lets this callback run off the main thread.
                    liveData.postValue(userBean);
                } else {
                    // A refusal that carries no head shows an empty toast.
                    ToastUtils2.show(response.getHead() == null ? "" : response.getHead().getMsg());
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }
}
