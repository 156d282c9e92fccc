/*
 * Only sets the login type. Tabs, forms, agreement handling and platform buttons all come from
 * LoginTabFragment, which opens on the phone tab.
 */
package fragment;

import auth.login.fragment.LoginFormFragment;

/**
 * First page of the login screen (index 0): log in with a code sent to the phone or e-mail
 * address; the first login by code registers the account. Its change-type link leads to the
 * password page.
 */
public class AccountLoginFragment extends LoginTabFragment {
    @Override
    public int getLoginType() {
        return LoginFormFragment.TYPE_CODE;
    }
}
