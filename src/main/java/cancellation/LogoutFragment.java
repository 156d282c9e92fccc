/*
 * Runs the first step of account deletion. A checkbox gates the delete button. A click on the
 * button shows progress and asks AccountCancelViewModel to cancel the account. The view model's
 * result is then observed to clear local user data and move the hosting
 * AccountCancellationActivity on. initView must run before initListener, because the observer is
 * registered on the view model that initView creates.
 */
package cancellation;

import android.view.View;
import android.widget.CheckBox;

import androidx.lifecycle.ViewModelProvider;

import app.support.UserUtil;
import app.ui.ViewClicks;
import app.viewmodel2.AccountCancelViewModel;

import com.obvenex.app.R;
import com.obvenex.app.setting.AccountCancellationActivity;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.constants.CoreConstants;

import router.Router;

/**
 * First step of deleting the account: what deletion removes, a link to the deletion terms and a
 * box to tick before the delete button works. Once the server has deleted the account, the user's
 * data is cleared and the screen goes on to its second step.
 */
public class LogoutFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Null until initView creates it.
     */
    public AccountCancelViewModel viewModel;

    public static LogoutFragment newInstance() {
        return new LogoutFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_logout;
    }

    @Override
    public void initView() {
        // NewInstanceFactory calls the constructor directly, so the view model is not kept in a
        // ViewModelStore and does not survive the fragment being recreated.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(AccountCancelViewModel.class);
        CheckBox agree = findView(R.id.box_cancel_agree);
        // The delete button's enabled state follows the box on each change. Before the first
        // change, its state comes from the layout.
        agree.setOnCheckedChangeListener((box, checked) -> findView(R.id.btn_cancel_account).setEnabled(checked));
    }

    @Override
    public void initListener() {
        addDisposables(ViewClicks.throttleClicksDefault(this, findView(R.id.tv_cancel_terms),
                findView(R.id.btn_cancel_account)));
        // Observed with this fragment as lifecycle owner, so results arrive only while it is
        // active.
        viewModel.getCancellationResult().observe(this, bean -> {
            // Progress is dismissed on every result, a null bean included. Only a non-null bean
            // clears user data.
            dismissProgress();
            if (bean == null) return;
            UserUtil.clearUserData();
            // In any other host the data is cleared, but the screen does not move on.
            if (getActivity() instanceof AccountCancellationActivity) {
                ((AccountCancellationActivity) getActivity()).logOff();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel_terms) {
            // The terms open in the common web screen. The URL is the H5 base with the agreement
            // path appended.
            Router.build("/app/common_web")
                    .withString("url", CoreConstants.H5() + CoreConstants.getAccountCancellationAgreement())
                    .navigation();
        } else if (v.getId() == R.id.btn_cancel_account) {
            // Progress is shown before the request and dismissed by the result observer set in
            // initListener.
            showProgress();
            viewModel.requestCancellation();
        }
    }
}
