/*
 * Collects a user's profile from the key-value map returned by a third-party login and derives an
 * account id from it. The constructor fills id, name, gender, avatar, openid and token from the
 * map with fallbacks, while loginway, phone and validatorcode come only from setters. getAccount
 * needs loginway to have been set first.
 */
package com.obvenex.core.bean;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Map;

/**
 * User details obtained from a third-party login.
 */
public class ThirdPartUserInfo {

    private String loginway;
    private String accesstoken;
    private String unionid;
    private String openid;
    private String name;
    private String sex;
    private String headpic;
    private String validatorcode;
    private String phone;

    public ThirdPartUserInfo(Map<String, String> map) {
        // Keys missing from the map leave their fields null, since Map.get returns null for absent
        // keys.
        unionid = map.get("uid");
        name = map.get("name");
        sex = map.get("gender");
        headpic = map.get("iconurl");
        // openid 为空时使用 unionid
        openid = map.get("openid");
        // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to
        // unionid.
        if (TextUtils.isEmpty(openid)) {
            openid = unionid;
        }
        // access_token 为空时读取 accessToken
        accesstoken = map.get("access_token");
        if (TextUtils.isEmpty(accesstoken)) {
            accesstoken = map.get("accessToken");
        }
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    /**
     * Builds "<openid>_sadais_<suffix>": loginway "byweixin" becomes "wx", and any other value
     * keeps its text with every "by" removed, e.g. openid "abc" with loginway "bytest" gives
     * "abc_sadais_test". loginway must be non-null, or equals throws.
     */
    public String getAccount() {
        String account = loginway;
        if (loginway.equals("byweixin")) {
            account = "wx";
        }
        return String.format(Locale.ENGLISH, "%s_sadais_%s", getOpenid(), account.replace("by", ""));
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getLoginway() {
        return loginway;
    }

    public String getName() {
        return name;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getValidatorcode() {
        return validatorcode;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public void setLoginway(String loginway) {
        this.loginway = loginway;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setValidatorcode(String validatorcode) {
        this.validatorcode = validatorcode;
    }
}
