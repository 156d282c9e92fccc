/*
 * Pairs one page of search results with the total count of matches across all pages; comparing
 * that total with the items already loaded shows whether more remain. The result list is null
 * until set.
 */
package com.obvenex.app.template.bean;

import java.util.List;

/** One page of template search results and the total number of matches. */
public class TemplateSearchBean {

    private List<TemplateBean> result;
    private int totalCount;

    public List<TemplateBean> getResult() {
        return result;
    }

    public void setResult(List<TemplateBean> result) {
        this.result = result;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
