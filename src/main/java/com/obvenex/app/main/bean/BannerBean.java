/*
 * Holds one banner's display data (name, pics, share settings) plus a jump target that arrives as
 * a JSON string in paramAndroid. getJumpBean turns that string into a JumpBean the first time it
 * is called and caches the result in jumpBean. Later calls return the cached object without
 * parsing again.
 */
package com.obvenex.app.main.bean;

import common.CollectionUtils;

import annotation.Exclude;

import app.support.JsonUtils;

public class BannerBean {

    public static final String TYPE_HOME = "home";
    public static final String TYPE_KNOWLEDGE = "knowledge";

    @Exclude
    private int bitmapRes;

    private int jumpType;
    private String jumpVal;
    private String name;
    // 安卓端跳转 json
    private String paramAndroid;

    private String pics;

    // 分享内容
    private String shareContent;
    // 是否开启分享  0-否、1-是
    private int shareFlag;
    // 分享标题
    private String shareTitle;
    private JumpBean jumpBean;

    public int getBitmapRes() {
        return bitmapRes;
    }

    /**
     * Returns the cached jumpBean once CollectionUtils.isNotEmpty accepts it. Otherwise it parses
     * paramAndroid, and if that result is empty it substitutes a new JumpBean whose jumpType
     * defaults to 0 (route jump). Because of the cache, a later setParamAndroid call does not
     * change what this method returns.
     */
    public JumpBean getJumpBean() {
        if (CollectionUtils.isNotEmpty(jumpBean)) return jumpBean;
        jumpBean = JsonUtils.fromJson(paramAndroid, JumpBean.class);
        if (CollectionUtils.isEmpty(jumpBean)) jumpBean = new JumpBean();
        return jumpBean;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpVal() {
        return jumpVal;
    }

    public String getName() {
        return name;
    }

    public String getParamAndroid() {
        return paramAndroid;
    }

    public String getPics() {
        return pics;
    }


    public String getShareContent() {
        return shareContent;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * Only a shareFlag of exactly 1 enables sharing; 0 and any other value give false.
     */
    public boolean isShare() {
        return shareFlag == 1;
    }


    public void setBitmapRes(int bitmapRes) {
        this.bitmapRes = bitmapRes;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpVal(String jumpVal) {
        this.jumpVal = jumpVal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParamAndroid(String paramAndroid) {
        this.paramAndroid = paramAndroid;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
