/*
 * Groups a login response into three parts: the user's list of AccountInfoBean entries, an account
 * status object and a user info object, each with a plain getter and setter.
 */
package com.obvenex.core.bean;

import java.util.List;

/**
 * User login information: account list, account status and user info.
 */
public class UserLoginBean {

    /**
     * Nothing here initialises this list, so it stays null until it is set.
     */
    private List<AccountInfoBean> accountInfoDto;
    private AccountStatusBean accountStatusDto;
    private UserBean userInfoDto;

    public List<AccountInfoBean> getAccountInfoDto() {
        return accountInfoDto;
    }

    public AccountStatusBean getAccountStatusDto() {
        return accountStatusDto;
    }

    public UserBean getUserInfoDto() {
        return userInfoDto;
    }

    public void setAccountInfoDto(List<AccountInfoBean> accountInfoDto) {
        this.accountInfoDto = accountInfoDto;
    }

    public void setAccountStatusDto(AccountStatusBean accountStatusDto) {
        this.accountStatusDto = accountStatusDto;
    }

    public void setUserInfoDto(UserBean userInfoDto) {
        this.userInfoDto = userInfoDto;
    }
}
