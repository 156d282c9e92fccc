/*
 * Describes a printer by type, name, alias, kind, supported paper and print direction, and can be
 * passed between Android components as a Parcelable. Values are set only through the two
 * constructors, because there are no setters. writeToParcel and the Parcel constructor share one
 * fixed field order: three strings, then three ints.
 */
package com.obvenex.printer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class DeviceBean implements Parcelable {
    /**
     * 打印机类型
     */
    private String deviceType;
    /**
     * 打印机名字
     */
    private String deviceName;
    /**
     * 打印机别名
     */
    private String deviceAlias;
    /**
     * 打印类型
     */
    private int deviceKind;

    /**
     * 打印机支持纸张
     */
    private int devicePaper;
    /**
     * 打印方向
     */
    private int printDirection;


    public DeviceBean(String deviceType, String deviceName, String deviceAlias, int deviceKind, int devicePaper, int printDirection) {
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.deviceAlias = deviceAlias;
        this.deviceKind = deviceKind;
        this.devicePaper = devicePaper;
        this.printDirection = printDirection;
    }


    public String getDeviceAlias() {
        return deviceAlias;
    }

    public int getDeviceKind() {
        return deviceKind;
    }


    public String getDeviceName() {
        return deviceName;
    }

    public int getDevicePaper() {
        return devicePaper;
    }

    public String getDeviceType() {
        return deviceType;
    }


    public int getPrintDirection() {
        return printDirection;
    }

    /**
     * Two beans with the same type, name, kind, paper and direction are equal even if their
     * deviceAlias values differ, because the alias is not compared here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceBean that = (DeviceBean) o;
        // Objects.equals on the int fields boxes them and compares values, so for these fields it
        // behaves like ==.
        return Objects.equals(deviceType, that.deviceType) &&
                Objects.equals(deviceName, that.deviceName) &&
                Objects.equals(deviceKind, that.deviceKind) &&
                Objects.equals(devicePaper, that.devicePaper) &&
                Objects.equals(printDirection, that.printDirection);
    }

    @Override
    public int hashCode() {
        // Objects.hash combines all six fields in this order into a single value.
        return Objects.hash(deviceType, deviceName, deviceAlias, deviceKind, devicePaper, printDirection);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceType);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceAlias);
        dest.writeInt(this.deviceKind);
        dest.writeInt(this.devicePaper);
        dest.writeInt(this.printDirection);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping a readString and a readInt on
     * either side would misalign every field that follows.
     */
    public DeviceBean(Parcel in) {
        this.deviceType = in.readString();
        this.deviceName = in.readString();
        this.deviceAlias = in.readString();
        this.deviceKind = in.readInt();
        this.devicePaper = in.readInt();
        this.printDirection = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel looks up this static CREATOR field to rebuild DeviceBean instances.
     * newArray supplies typed arrays for parcelled lists.
     */
    public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel source) {
            return new DeviceBean(source);
        }

        @Override
        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
        }
    };
}
