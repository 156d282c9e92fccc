package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w_2;

import com.obvenex.app.setting.bean.AccountCancellationBean;

import app.account.AccountCancelRepository;

/**
 * Description: 注销账号
 */
public class AccountCancelViewModel extends ViewModel {
    public AccountCancelRepository repository = new AccountCancelRepository();
    public w_2<AccountCancellationBean> cancellationResult =  new w_2<>();

    public w_2<AccountCancellationBean> getCancellationResult() {
        return cancellationResult;
    }

    /**
     * The outcome arrives through cancellationResult, which is handed to the repository. Nothing
     * is returned here.
     */
    public void requestCancellation() {
        this.repository.cancelAccount(cancellationResult);
    }
}
