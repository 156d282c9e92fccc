/*
 * User profile that can be written to and rebuilt from a Parcel. The Parcel constructor and
 * writeToParcel handle the six strings in one fixed order, userId through codeId, and CREATOR
 * rebuilds objects through that constructor. Any field may be null, and writeString and readString
 * carry null through.
 */
package com.obvenex.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's profile. Kept in MMKV as a Parcelable and sent to the server as JSON.
 */
public class UserBean implements Parcelable {

    private String userId;
    private String nickName;
    /**
     * A free-form string; nothing here checks its format.
     */
    private String birthDay;
    private String sex;
    private String userPic;
    private String codeId;

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    /**
     * Leaves every field null; values are then filled in through the setters.
     */
    public UserBean() {
    }

    /**
     * The order must match writeToParcel exactly. If fields are reordered or inserted, bytes
     * written under the old order decode into the wrong fields.
     */
    protected UserBean(Parcel in) {
        userId = in.readString();
        nickName = in.readString();
        birthDay = in.readString();
        sex = in.readString();
        userPic = in.readString();
        codeId = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    /** The user's public id code, shown on the profile. */
    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(birthDay);
        dest.writeString(sex);
        dest.writeString(userPic);
        dest.writeString(codeId);
    }
}
