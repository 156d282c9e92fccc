/*
 * Holds a column title string and its selected flag for the title picker list. Parcelling writes
 * the value and then the flag as one byte, and the Parcel constructor reads them back in that same
 * order. Sorting orders by FileUtils' last-modified time for the value string, newest first.
 */
package com.obvenex.app.excel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.FileUtils;

public class ExcelTitleBean implements Comparable<ExcelTitleBean>, Parcelable {
    /**
     * Starts false in the string constructor.
     */
    private boolean select;
    private String value;

    public ExcelTitleBean(String value) {
        this.value = value;
        this.select = false;
    }

    public long getFileLastModified() {
        return FileUtils.getLastModified(value);
    }

    public boolean getSelect() {
        return select;
    }

    public String getValue() {
        return value;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        // Booleans are stored as a byte, 1 for true and 0 for false; the read side treats any
        // non-zero byte as true.
        dest.writeByte((byte) (select ? 1 : 0));
    }

    public ExcelTitleBean(Parcel dest) {
        value = dest.readString();
        select = dest.readByte() != 0;
    }

    @Override
    public int compareTo(ExcelTitleBean o) {
        if (getFileLastModified() > o.getFileLastModified()) {
            return -1;
        } else if (getFileLastModified() < o.getFileLastModified()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExcelTitleBean> CREATOR = new Creator<ExcelTitleBean>() {
        @Override
        public ExcelTitleBean createFromParcel(Parcel in) {
            return new ExcelTitleBean(in);
        }

        @Override
        public ExcelTitleBean[] newArray(int size) {
            return new ExcelTitleBean[size];
        }
    };
}
