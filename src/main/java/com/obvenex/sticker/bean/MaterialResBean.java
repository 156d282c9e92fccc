/*
 * Groups twelve FeedPicBean slots into one value that travels through Parcels as nested
 * Parcelables: resource, top, down, add-left, left, right, four corners, download and list. Any
 * slot may be null. writeToParcel and both readers use an order that differs from the field
 * declarations, with the four corner slots placed before downloadUrl and listUrl, so the three
 * methods must be kept in step by hand. Equality delegates to FeedPicBean.equals for each slot, so
 * the pictures' bitmaps play no part in it.
 */
package com.obvenex.sticker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class MaterialResBean implements Parcelable {
    public static final Parcelable.Creator<MaterialResBean> CREATOR = new Parcelable.Creator<MaterialResBean>() {
        public MaterialResBean createFromParcel(Parcel parcel) {
            return new MaterialResBean(parcel);
        }

        public MaterialResBean[] newArray(int i) {
            return new MaterialResBean[i];
        }
    };
    /**
     * Every slot starts null. The getters return the stored FeedPicBean itself, so changes made
     * through a returned bean show up in this object.
     */
    private FeedPicBean addLeftUrl;
    private FeedPicBean downUrl;
    private FeedPicBean downloadUrl;
    private FeedPicBean leftDownUrl;
    private FeedPicBean leftTopUrl;
    private FeedPicBean leftUrl;
    private FeedPicBean listUrl;
    private FeedPicBean resUrl;
    private FeedPicBean rightDownUrl;
    private FeedPicBean rightTopUrl;
    private FeedPicBean rightUrl;
    private FeedPicBean topUrl;

    public int describeContents() {
        return 0;
    }

    public MaterialResBean() {
    }

    /**
     * Hashes all twelve slots with Objects.hash, which counts a null slot as 0, so any two beans
     * that equals accepts get the same value.
     */
    public int hashCode() {
        return Objects.hash(this.resUrl, this.topUrl, this.downUrl, this.addLeftUrl, this.leftUrl, this.rightUrl, this.downloadUrl, this.listUrl, this.leftTopUrl, this.rightTopUrl, this.leftDownUrl, this.rightDownUrl);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MaterialResBean materialResBean = (MaterialResBean) obj;
        // Compares slot by slot with Objects.equals: two null slots match, a null slot against a
        // non-null slot fails, and each non-null pair is compared with FeedPicBean.equals.
        return Objects.equals(this.resUrl, materialResBean.resUrl) && Objects.equals(this.topUrl, materialResBean.topUrl) && Objects.equals(this.downUrl, materialResBean.downUrl) && Objects.equals(this.addLeftUrl, materialResBean.addLeftUrl) && Objects.equals(this.leftUrl, materialResBean.leftUrl) && Objects.equals(this.rightUrl, materialResBean.rightUrl) && Objects.equals(this.downloadUrl, materialResBean.downloadUrl) && Objects.equals(this.listUrl, materialResBean.listUrl) && Objects.equals(this.leftTopUrl, materialResBean.leftTopUrl) && Objects.equals(this.rightTopUrl, materialResBean.rightTopUrl) && Objects.equals(this.leftDownUrl, materialResBean.leftDownUrl) && Objects.equals(this.rightDownUrl, materialResBean.rightDownUrl);
    }

    public FeedPicBean getAddLeftUrl() {
        return this.addLeftUrl;
    }

    public FeedPicBean getDownUrl() {
        return this.downUrl;
    }

    public FeedPicBean getDownloadUrl() {
        return this.downloadUrl;
    }

    public FeedPicBean getLeftDownUrl() {
        return this.leftDownUrl;
    }

    public FeedPicBean getLeftTopUrl() {
        return this.leftTopUrl;
    }

    public FeedPicBean getLeftUrl() {
        return this.leftUrl;
    }

    public FeedPicBean getListUrl() {
        return this.listUrl;
    }

    public FeedPicBean getResUrl() {
        return this.resUrl;
    }

    public FeedPicBean getRightDownUrl() {
        return this.rightDownUrl;
    }

    public FeedPicBean getRightTopUrl() {
        return this.rightTopUrl;
    }

    public FeedPicBean getRightUrl() {
        return this.rightUrl;
    }

    public FeedPicBean getTopUrl() {
        return this.topUrl;
    }

    /**
     * Each setter stores the given reference without copying it, and passing null clears the slot.
     */
    public void setAddLeftUrl(FeedPicBean feedPicBean) {
        this.addLeftUrl = feedPicBean;
    }

    public void setDownUrl(FeedPicBean feedPicBean) {
        this.downUrl = feedPicBean;
    }

    public void setDownloadUrl(FeedPicBean feedPicBean) {
        this.downloadUrl = feedPicBean;
    }

    public void setLeftDownUrl(FeedPicBean feedPicBean) {
        this.leftDownUrl = feedPicBean;
    }

    public void setLeftTopUrl(FeedPicBean feedPicBean) {
        this.leftTopUrl = feedPicBean;
    }

    public void setLeftUrl(FeedPicBean feedPicBean) {
        this.leftUrl = feedPicBean;
    }

    public void setListUrl(FeedPicBean feedPicBean) {
        this.listUrl = feedPicBean;
    }

    public void setResUrl(FeedPicBean feedPicBean) {
        this.resUrl = feedPicBean;
    }

    public void setRightDownUrl(FeedPicBean feedPicBean) {
        this.rightDownUrl = feedPicBean;
    }

    public void setRightTopUrl(FeedPicBean feedPicBean) {
        this.rightTopUrl = feedPicBean;
    }

    public void setRightUrl(FeedPicBean feedPicBean) {
        this.rightUrl = feedPicBean;
    }

    public void setTopUrl(FeedPicBean feedPicBean) {
        this.topUrl = feedPicBean;
    }

    /**
     * Each slot is written with writeParcelable, which records the FeedPicBean class name ahead of
     * its fields, or a null marker for an empty slot. The flags reach each
     * FeedPicBean.writeToParcel and, from there, its bitmap.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.resUrl, i);
        parcel.writeParcelable(this.topUrl, i);
        parcel.writeParcelable(this.downUrl, i);
        parcel.writeParcelable(this.addLeftUrl, i);
        parcel.writeParcelable(this.leftUrl, i);
        parcel.writeParcelable(this.rightUrl, i);
        parcel.writeParcelable(this.leftTopUrl, i);
        parcel.writeParcelable(this.rightTopUrl, i);
        parcel.writeParcelable(this.leftDownUrl, i);
        parcel.writeParcelable(this.rightDownUrl, i);
        // downloadUrl and listUrl go last here even though they sit earlier in the field list, and
        // both readers expect them in exactly this position.
        parcel.writeParcelable(this.downloadUrl, i);
        parcel.writeParcelable(this.listUrl, i);
    }

    /**
     * Reads the slots back in writeToParcel's order, using FeedPicBean's class loader to resolve
     * each recorded class name; a null marker leaves the slot null.
     */
    public MaterialResBean(Parcel parcel) {
        this.resUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.topUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.downUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.addLeftUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.leftUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.rightUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.leftTopUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.rightTopUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.leftDownUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.rightDownUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.downloadUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.listUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
    }

    /**
     * Refills an existing instance the same way the Parcel constructor builds one, replacing every
     * slot, including slots the parcel records as null.
     */
    public void readFromParcel(Parcel parcel) {
        this.resUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.topUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.downUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.addLeftUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.leftUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.rightUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.leftTopUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.rightTopUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.leftDownUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.rightDownUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.downloadUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
        this.listUrl = (FeedPicBean) parcel.readParcelable(FeedPicBean.class.getClassLoader());
    }
}
