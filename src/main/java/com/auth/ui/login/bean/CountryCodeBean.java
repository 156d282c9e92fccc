/*
 * Holds one country entry for an indexed country-code list: a display name, a numeric dialling
 * code and a sort key, with getTarget overridden to hand the base class the sort key rather than
 * the name.
 */
package com.auth.ui.login.bean;

import com.obvenex.core.widget.indexbar.bean.BaseIndexPinyinBean;

public class CountryCodeBean extends BaseIndexPinyinBean {
    private String name;
    /**
     * Stored as an int, so it carries digits only, with no plus sign and no leading zeros.
     */
    private int phoneCode;
    private String sort;
    public String getName() {
        return name;
    }
    public int getPhoneCode() {
        return phoneCode;
    }
    public String getSort() {
        return sort;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPhoneCode(int phoneCode) {
        this.phoneCode = phoneCode;
    }
    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    public String getTarget() {
        return sort;
    }
}
