/*
 * One table cell: its position x,y, how many columns and rows it spans, a selection flag, and a
 * text style created on first use. The constructors and setters keep spans at 1 or more. The cell
 * is parceled and cloned together with its text.
 */
package com.obvenex.sticker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ExcelItemBean implements Parcelable, Cloneable {

    private int x;
    private int y;
    private int col;
    private int row;
    private boolean isSel;

    private ExcelTextBean textBean;

    public ExcelItemBean(int x, int y) {
        this.x = x;
        this.y = y;
        this.col = 1;
        this.row = 1;
        isSel = false;
    }

    public ExcelItemBean(int x, int y, int col, int row) {
        this.x = x;
        this.y = y;
        this.col = col;
        this.row = row;

        // Spans of 0 or less become 1, so (0, 0, 0, -2) gives a 1x1 cell.
        if (col <= 0) this.col = 1;
        if (row <= 0) this.row = 1;

        isSel = false;
    }

    public void changeSel() {
        isSel = !isSel;
    }

    public int getColX() {
        return col;
    }

    public static final Creator<ExcelItemBean> CREATOR = new Creator<ExcelItemBean>() {
        @Override
        public ExcelItemBean createFromParcel(Parcel source) {
            return new ExcelItemBean(source);
        }

        @Override
        public ExcelItemBean[] newArray(int size) {
            return new ExcelItemBean[size];
        }
    };

    public ExcelItemBean(Parcel in) {
        this.col = 1;
        this.row = 1;

        // The order must match writeToParcel; spans read here are not clamped.
        this.x = in.readInt();
        this.y = in.readInt();
        this.col = in.readInt();
        this.row = in.readInt();
        this.isSel = in.readByte() != 0;
        this.textBean = in.readParcelable(ExcelTextBean.class.getClassLoader());
    }

    public int getRowY() {
        return row;
    }

    public ExcelTextBean getTextBean() {
        // Created lazily, so callers always get a non-null bean, and the new one stays attached to
        // this cell.
        if (textBean == null)
            textBean = new ExcelTextBean();
        return textBean;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setColX(int col) {
        this.col = col;
        if (col <= 0) this.col = 1;
    }

    public void setRowY(int row) {
        this.row = row;
        if (row <= 0) this.row = 1;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public void setTextBean(ExcelTextBean textBean) {
        this.textBean = textBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(this.col);
        dest.writeInt(this.row);
        dest.writeByte(this.isSel ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.textBean, flags);
    }

    @Override
    public ExcelItemBean clone() {
        // Goes through the clamping constructor. The copy starts unselected and gets its own copy
        // of the text, or no text if this cell had none yet.
        ExcelItemBean clone = new ExcelItemBean(x, y, col, row);
        clone.setSel(false);
        if (textBean != null)
            clone.setTextBean(textBean.clone());
        return clone;
    }
    
}
