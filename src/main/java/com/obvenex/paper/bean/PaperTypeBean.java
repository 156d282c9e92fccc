/*
 * Named group of papers as delivered by fetchPaperTypes; items starts as an empty list, and
 * setItems replaces the list reference as given, null included.
 */
package com.obvenex.paper.bean;

import java.util.ArrayList;
import java.util.List;

public class PaperTypeBean {
    private String name;//名称
    private List<PaperInfoBean> items = new ArrayList<>();//列表

    public List<PaperInfoBean> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public void setItems(List<PaperInfoBean> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }
}
