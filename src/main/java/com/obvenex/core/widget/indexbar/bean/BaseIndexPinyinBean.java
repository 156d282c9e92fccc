/*
 * Abstract entry that stores a pinyin string alongside the text that subclasses return from
 * getTarget; the setter returns this, so calls can be chained.
 */
package com.obvenex.core.widget.indexbar.bean;

/**
 * Index-bar entry sorted by the pinyin of its target text.
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** The text the entry is indexed and sorted by. */
    public abstract String getTarget();
}
