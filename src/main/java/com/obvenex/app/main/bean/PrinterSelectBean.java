/*
 * Plain data holder for one selectable printer model: three string fields with matching getters
 * and setters and no validation, so each field stays null until set.
 */
package com.obvenex.app.main.bean;

/** A printer model offered for selection: its type name, model name and picture. */
public class PrinterSelectBean {

    private String printerType;
    private String name;
    private String pic;

    public String getPrinterType() {
        return printerType;
    }

    public void setPrinterType(String printerType) {
        this.printerType = printerType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
