/*
 * Carries the firmware record that the upgrade-info request returns, with setters for filling it
 * and getters for reading it. Three int flags are exposed as booleans: the getters for
 * needCheckPower, needForceUpdate and needIndexShow return true only when the stored value is
 * exactly 1, so 0, 2 or -1 all read as false. Their setters still take the raw int. usedFlag and
 * powerValue are returned unchanged as ints.
 */
package com.obvenex.printer.bean;

public class FirmwareInfoBean {

    //驱动描述
    private String describe;
    //Md5
    private String md5;
    //是否支持电池充足检测 0否1是
    private int needCheckPower;
    //是否强制更新 0否1是
    private int needForceUpdate;

    private int needIndexShow;

    private String param;

    private int powerValue;
    //打印机型号
    private String printerModel;
    //更新描述
    private String remark;
    //标题
    private String title;
    //驱动下载地址
    private String url;
    //是否启用
    private int usedFlag;
    //版本号
    private String versionCode;
    //版本名
    private String versionName;

    public String getDescribe() {
        return describe;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Only a stored 1 maps to true. An int that was never set stays 0 and therefore reads as
     * false.
     */
    public boolean getNeedCheckPower() {
        return needCheckPower == 1;
    }

    /**
     * Follows the same rule: true only for exactly 1, so for example a stored 2 does not force an
     * update.
     */
    public boolean getNeedForceUpdate() {
        return needForceUpdate == 1;
    }

    /**
     * Follows the same exactly-1 rule as the other two flag getters.
     */
    public boolean getNeedIndexShow() {
        return needIndexShow == 1;
    }

    public String getParam() {
        return param;
    }

    public int getPowerValue() {
        return powerValue;
    }

    public String getPrinterModel() {
        return printerModel;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Unlike the three flags above, usedFlag is returned as the raw int, so callers must compare
     * it themselves.
     */
    public int getUsedFlag() {
        return usedFlag;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setNeedCheckPower(int needCheckPower) {
        this.needCheckPower = needCheckPower;
    }

    public void setNeedForceUpdate(int needForceUpdate) {
        this.needForceUpdate = needForceUpdate;
    }

    public void setNeedIndexShow(int needIndexShow) {
        this.needIndexShow = needIndexShow;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPowerValue(int powerValue) {
        this.powerValue = powerValue;
    }

    public void setPrinterModel(String printerModel) {
        this.printerModel = printerModel;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsedFlag(int usedFlag) {
        this.usedFlag = usedFlag;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
