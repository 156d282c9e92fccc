/*
 * Plain data holder for one downloadable font, with a getter and setter per field and no checks,
 * so any string field may be null.
 */
package com.obvenex.app.main.bean;

/** A downloadable font: preview picture, file url, size and file name. */
public class FontDtoBean {

    private String pic;
    private String url;
    /**
     * Kept as a double, so a fractional size stays as sent; it is zero until set.
     */
    private double size;
    private String name;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
