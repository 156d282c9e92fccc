/*
 * Base bean whose stored index tag also serves as its suspension tag, and which always reports
 * that a suspension header should be shown.
 */
package com.obvenex.core.widget.indexbar.bean;

import suspension.ISuspension;

/**
 * detail: 继承ISuspension实现的基类
 */
public abstract class BaseIndexBean implements ISuspension {
    private String baseIndexTag;

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    /**
     * Returns this so calls can be chained.
     */
    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }
}
