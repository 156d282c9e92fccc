/*
 * Holds one account's login details, filled either by Gson from JSON or from a Parcel when passed
 * between Android components. Parcel writing and reading go field by field in one fixed order, so
 * those two methods must change together.
 */
package com.obvenex.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Account details of a user.
 */
public class AccountInfoBean implements Parcelable {

    private int isSetupPwd;
    /**
     * Gson maps the JSON key "loginway" onto this field; the other fields use their own names as
     * keys.
     */
    @SerializedName("loginway")
    private String loginWay;
    private String name;
    private String account;
    private String nationCode;
    private String mobile;

    /**
     * Android calls this to rebuild instances from a Parcel; newArray only allocates an array of
     * the given size with every slot null.
     */
    public static final Creator<AccountInfoBean> CREATOR = new Creator<AccountInfoBean>() {

        @Override
        public AccountInfoBean createFromParcel(Parcel source) {
            return new AccountInfoBean(source);
        }

        @Override
        public AccountInfoBean[] newArray(int size) {
            return new AccountInfoBean[size];
        }
    };

    public AccountInfoBean() {
    }

    public String getAccount() {
        return account;
    }

    public int getIsSetupPwd() {
        return isSetupPwd;
    }

    public String getLoginWay() {
        return loginWay;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setIsSetupPwd(int isSetupPwd) {
        this.isSetupPwd = isSetupPwd;
    }

    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is isSetupPwd, loginWay, name, account, nationCode, mobile; the Parcel
        // constructor reads in exactly this order, and any mismatch would put values into the
        // wrong fields.
        dest.writeInt(this.isSetupPwd);
        dest.writeString(this.loginWay);
        dest.writeString(this.name);
        dest.writeString(this.account);
        dest.writeString(this.nationCode);
        dest.writeString(this.mobile);
    }


    /**
     * Reads back what writeToParcel wrote, in the same order; strings that were written as null
     * come back as null.
     */
    public AccountInfoBean(Parcel in) {
        this.isSetupPwd = in.readInt();
        this.loginWay = in.readString();
        this.name = in.readString();
        this.account = in.readString();
        this.nationCode = in.readString();
        this.mobile = in.readString();
    }
}
