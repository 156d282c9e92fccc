/*
 * Plain holder with getters and setters for one home function entry: a code, a display name, a
 * newFlag int, and the raw strings languageCodes, params and printerTypes, none of which are
 * parsed here.
 */
package com.obvenex.app.main.bean;

public class HomeFuncListBean {
    private String code;
    private String languageCodes;
    private String name;
    private int newFlag;
    /**
     * Kept as the raw string supplied; this class applies no format or validation to it.
     */
    private String params;
    private String printerTypes;

    public String getCode() {
        return code;
    }

    public String getLanguageCodes() {
        return languageCodes;
    }

    public String getName() {
        return name;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public String getParams() {
        return params;
    }

    public String getPrinterTypes() {
        return printerTypes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLanguageCodes(String languageCodes) {
        this.languageCodes = languageCodes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPrinterTypes(String printerTypes) {
        this.printerTypes = printerTypes;
    }
}
