/*
 * Keeps the account-cancellation result across configuration changes; requestCancellation passes
 * this LiveData to AccountCancelRepository.cancelAccount, so whatever that call posts reaches
 * observers of getCancellationResult.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvenex.app.setting.bean.AccountCancellationBean;

import app.account.AccountCancelRepository;

/**
 * Description: 注销账号
 */
public class AccountCancelViewModel extends ViewModel {
    public AccountCancelRepository repository = new AccountCancelRepository();
    public MutableLiveData<AccountCancellationBean> cancellationResult =  new MutableLiveData<>();

    public MutableLiveData<AccountCancellationBean> getCancellationResult() {
        return cancellationResult;
    }

    public void requestCancellation() {
        this.repository.cancelAccount(cancellationResult);
    }
}
