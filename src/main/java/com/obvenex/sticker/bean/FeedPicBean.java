/*
 * Holds one picture's metadata (a pic string, an id, pixel width and height, a size value, and
 * start and end point strings) plus an optional in-memory Bitmap, and carries it across Android
 * Parcels. writeToParcel emits the fields in a fixed order. The Parcel constructor and
 * readFromParcel both read them back in that same order, so adding or reordering a field means
 * changing all three together. Equality and hashing cover the seven metadata fields but not the
 * bitmap.
 */
package com.obvenex.sticker.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class FeedPicBean implements Parcelable {
    public static final Parcelable.Creator<FeedPicBean> CREATOR = new Parcelable.Creator<FeedPicBean>() {
        public FeedPicBean createFromParcel(Parcel parcel) {
            return new FeedPicBean(parcel);
        }

        public FeedPicBean[] newArray(int i) {
            return new FeedPicBean[i];
        }
    };
    /**
     * Marked transient, so Java serialization skips it, but writeToParcel still writes it as a
     * Parcelable. It may be null, and the Parcel round trip keeps it null.
     */
    private transient Bitmap bitmap;
    private String pic;
    private String id;
    private int width;
    private int height;
    private double size;
    private String startPoint;
    private String endPoint;

    public int describeContents() {
        return 0;
    }

    public FeedPicBean() {
    }

    public FeedPicBean(String pic) {
        this.pic = pic;
    }

    /**
     * Hashes the same seven fields that equals compares, boxing the primitives, so equal beans
     * produce equal hashes; the bitmap is left out of both.
     */
    public int hashCode() {
        return Objects.hash(this.pic, this.id, Integer.valueOf(this.width), Integer.valueOf(this.height), Double.valueOf(this.size), this.startPoint, this.endPoint);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FeedPicBean feedPicBean = (FeedPicBean) obj;
        // size is compared with Double.compare rather than ==, so two NaN sizes count as equal and
        // 0.0 differs from -0.0, which matches how Double.valueOf hashes them.
        return this.width == feedPicBean.width && this.height == feedPicBean.height && Double.compare(feedPicBean.size, this.size) == 0 && Objects.equals(this.pic, feedPicBean.pic) && Objects.equals(this.id, feedPicBean.id) && Objects.equals(this.startPoint, feedPicBean.startPoint) && Objects.equals(this.endPoint, feedPicBean.endPoint);
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getEndPoint() {
        return this.endPoint;
    }

    public int getHeight() {
        return this.height;
    }

    public String getId() {
        return this.id;
    }

    public String getPic() {
        return this.pic;
    }

    public double getSize() {
        return this.size;
    }

    public String getStartPoint() {
        return this.startPoint;
    }

    public int getWidth() {
        return this.width;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.pic);
        parcel.writeString(this.id);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeDouble(this.size);
        parcel.writeString(this.startPoint);
        parcel.writeString(this.endPoint);
        // Written last, so both readers pull it after the two point strings; the flags pass
        // through to the Bitmap's own writer.
        parcel.writeParcelable(this.bitmap, i);
    }

    public FeedPicBean(Parcel parcel) {
        this.pic = parcel.readString();
        this.id = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.size = parcel.readDouble();
        this.startPoint = parcel.readString();
        this.endPoint = parcel.readString();
        this.bitmap = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Overwrites every field of an existing instance from a parcel positioned at the start of a
     * record that writeToParcel wrote, repeating the constructor's read order step for step.
     */
    public void readFromParcel(Parcel parcel) {
        this.pic = parcel.readString();
        this.id = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.size = parcel.readDouble();
        this.startPoint = parcel.readString();
        this.endPoint = parcel.readString();
        this.bitmap = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
    }
}
