/*
 * Holds the path, display name and size text of a spreadsheet file, plus a check flag used in
 * manage mode. Sorting orders files newest first by the last-modified time of the path, read
 * through FileUtils on each comparison. Only the path is written to a Parcel, so a parcelled copy
 * comes back with just its path set.
 */
package com.obvenex.app.excel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.FileUtils;

public class ExcelFileBean implements Comparable<ExcelFileBean>, Parcelable {
    private String path;
    private String name;
    /**
     * Boxed Boolean that starts at false; setCheck accepts null, and the adapter unboxes it when
     * it binds.
     */
    private Boolean check = false;
    private String size;

    public ExcelFileBean(String path, String name, String size) {
        this.path = path;
        this.name = name;
        this.size = size;
    }

    public Boolean getCheck() {
        return check;
    }

    /**
     * Read from storage on every call, not cached, so the value can change between calls.
     */
    public long getFileLastModified() {
        return FileUtils.getLastModified(path);
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public ExcelFileBean(Parcel dest) {
        path = dest.readString();
    }

    @Override
    public int compareTo(ExcelFileBean o) {
        // Newer files sort first; for example, a file modified at 2000 ms comes before one
        // modified at 1000 ms. Equal times return 0.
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

    public static final Creator<ExcelFileBean> CREATOR = new Creator<ExcelFileBean>() {
        @Override
        public ExcelFileBean createFromParcel(Parcel in) {
            return new ExcelFileBean(in);
        }

        @Override
        public ExcelFileBean[] newArray(int size) {
            return new ExcelFileBean[size];
        }
    };
}
