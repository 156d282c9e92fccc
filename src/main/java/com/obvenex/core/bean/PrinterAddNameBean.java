package com.obvenex.core.bean;

/**
 * Printer name resource: url and md5.
 */
public class PrinterAddNameBean {

    /**
     * Read-only; both fields stay null unless set reflectively.
     */
    private String url;
    private String md5;

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }
}
