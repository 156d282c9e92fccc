/*
 * Differs from the code page only in its login type and in opening on tab 1, the e-mail form;
 * everything else comes from LoginTabFragment.
 */
package fragment;

import auth.login.fragment.LoginFormFragment;

/**
 * Second page of the login screen (index 1): log in with the phone number or e-mail address and
 * its password, opening on the e-mail form. Its change-type link leads back to the code page.
 */
public class MailLoginFragment extends LoginTabFragment {
    @Override
    public int getLoginType() {
        return LoginFormFragment.TYPE_PASSWORD;
    }

    @Override
    public int getFirstTab() {
        return 1;
    }
}
