/*
 * Each call sends one unregister request and reports its outcome only through the LiveData the
 * caller passes and observes.
 */
package app.account;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiCallback;

import com.obvenex.app.api.AppApiService;
import com.obvenex.app.setting.bean.AccountCancellationBean;

import toast.ToastUtils2;

/**
 * Deletes the signed-in account on the server (account/v1/login/unregister). The result goes to
 * the given LiveData: the server's answer, or null after a failure, whose message is shown.
 */
public class AccountCancelRepository {

    public void cancelAccount(MutableLiveData<AccountCancellationBean> liveData) {
        AppApiService.unregisterByMobile2().subscribe(new ApiCallback<AccountCancellationBean>() {
            @Override
            public void onSuccess(AccountCancellationBean data) {
                // postValue may be called from any thread, so it doesn't matter which thread
                // ApiCallback calls back on; if several values are posted before the main thread
                // runs, observers get only the last.
                liveData.postValue(data);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils2.show(message);
                // Null tells observers the request failed, so they must check for it before
                // reading the bean.
                liveData.postValue(null);
            }
        });
    }
}
