/*
 * Shows the confirmation page after account deletion. Its only control is the back-home button:
 * its clicks reach onClick, which sends the user to the main home through UserUtil.
 */
package cancellation;

import android.view.View;

import app.support.UserUtil;
import app.ui.ViewClicks;

import com.obvenex.app.R;
import com.obvenex.core.base.BaseFragment;

/**
 * Second step of deleting the account: says the account is gone and leads back to the main
 * home.
 */
public class CancelFragment extends BaseFragment implements View.OnClickListener {

    public static CancelFragment newInstance() {
        return new CancelFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_cancel;
    }

    @Override
    public void initListener() {
        // ViewClicks makes this fragment the button's click handler. The value it returns is
        // passed to addDisposables.
        addDisposables(ViewClicks.throttleClicksDefault(this, findView(R.id.btn_back_home)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back_home) {
            // onClick compares ids, so only the back-home button navigates.
            UserUtil.navigateToMainHome();
        }
    }
}
