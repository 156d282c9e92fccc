/*
 * Holds a picture string with its width and height. The getters turn a zero size into 1, while the
 * fields and toString keep the raw value.
 */
package com.obvenex.app.history.bean;

public class PicBean {
    private int height;

    private String pic;

    private int width;

    public PicBean(String pic, int width, int height) {
        this.pic = pic;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        int height = this.height;
        // A stored 0 returns 1 and a stored 300 returns 300, so a width/height ratio never divides
        // by zero; negatives pass through unchanged.
        return height == 0 ? 1 : height;
    }

    public String getPic() {
        return this.pic;
    }

    public int getWidth() {
        int width = this.width;
        return width == 0 ? 1 : width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "PicBean{pic='" + this.pic + "', height=" + this.height + ", width=" + this.width + '}';
    }
}
