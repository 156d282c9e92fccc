/*
 * Holds three integer codes for a shape: its type, its line type and its line size. It is copied
 * through Parcels as three ints in that order, and by clone.
 */
package com.obvenex.sticker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShapeBean implements Parcelable {
    public static final Parcelable.Creator<ShapeBean> CREATOR = new Parcelable.Creator<ShapeBean>() {
        public ShapeBean createFromParcel(Parcel parcel) {
            return new ShapeBean(parcel);
        }

        public ShapeBean[] newArray(int i) {
            return new ShapeBean[i];
        }
    };
    private int shapeType;
    private int lineType;
    private int lineSize;

    public int describeContents() {
        return 0;
    }

    /**
     * Defaults to 0, 0 and 3; clone starts from these values and then overwrites all three.
     */
    public ShapeBean() {
        this.shapeType = 0;
        this.lineType = 0;
        this.lineSize = 3;
    }

    public ShapeBean(int shapeType, int lineType, int lineSize) {
        this.shapeType = shapeType;
        this.lineType = lineType;
        this.lineSize = lineSize;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.shapeType);
        parcel.writeInt(this.lineType);
        parcel.writeInt(this.lineSize);
    }

    /**
     * Reads the three ints in the order writeToParcel wrote them; changing the order on only one
     * side would shift every value.
     */
    public ShapeBean(Parcel parcel) {
        this.shapeType = parcel.readInt();
        this.lineType = parcel.readInt();
        this.lineSize = parcel.readInt();
    }

    /**
     * Builds a new instance and copies each field into it, so later changes to either object do
     * not affect the other.
     */
    public ShapeBean clone() {
        ShapeBean shapeBean = new ShapeBean();
        shapeBean.setShapeType(this.shapeType);
        shapeBean.setLineType(this.lineType);
        shapeBean.setLineSize(this.lineSize);
        return shapeBean;
    }
}
