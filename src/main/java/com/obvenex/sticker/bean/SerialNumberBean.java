/*
 * Describes a serial number setting: a start string, a prefix, a suffix and an integer step,
 * defaulting to "01", empty prefix, empty suffix and 1. It crosses Parcels as three strings and an
 * int in declaration order, and clone and equals cover the same four fields.
 */
package com.obvenex.sticker.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class SerialNumberBean implements Parcelable {
    public static final Parcelable.Creator<SerialNumberBean> CREATOR = new Parcelable.Creator<SerialNumberBean>() {
        public SerialNumberBean createFromParcel(Parcel parcel) {
            return new SerialNumberBean(parcel);
        }

        public SerialNumberBean[] newArray(int i) {
            return new SerialNumberBean[i];
        }
    };
    /**
     * The start value is kept as a string, so a leading zero such as the one in the default "01"
     * is preserved.
     */
    private String start = "01";
    private String prefix = "";
    private String suffix = "";
    private int increment = 1;

    public int describeContents() {
        return 0;
    }

    public SerialNumberBean() {
    }

    public String getStart() {
        return this.start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getIncrement() {
        return this.increment;
    }

    public void setIncrement(int increment) {
        this.increment = increment;
    }

    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(this.start);
        parcel.writeString(this.prefix);
        parcel.writeString(this.suffix);
        parcel.writeInt(this.increment);
    }

    public SerialNumberBean(Parcel parcel) {
        this.start = parcel.readString();
        this.prefix = parcel.readString();
        this.suffix = parcel.readString();
        this.increment = parcel.readInt();
    }
    /**
     * Makes a new instance through setters. The strings are shared but immutable, so the copy is
     * independent of this object.
     */
    public SerialNumberBean clone() {
        SerialNumberBean item = new SerialNumberBean();
        item.setStart(start);
        item.setPrefix(prefix);
        item.setSuffix(suffix);
        item.setIncrement(increment);
        return item;
    }

    /**
     * Compares the three strings with TextUtils.equals, which treats two nulls as equal, and the
     * step with ==. item must not be null, because its fields are read directly.
     */
    public boolean equals(SerialNumberBean item){
        return TextUtils.equals(start,item.start)
                && TextUtils.equals(prefix,item.prefix)
                && TextUtils.equals(suffix,item.suffix)
                && increment == item.increment;
    }
}
