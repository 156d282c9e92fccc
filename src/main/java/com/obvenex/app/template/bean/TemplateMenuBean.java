/*
 * Holds two lists of TemplateTabBean and carries them across Android Parcels. The Parcel
 * constructor, readFromParcel and writeToParcel all handle jxz first and lxz second, and that
 * shared order is what lets a written object be read back intact.
 */
package com.obvenex.app.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TemplateMenuBean implements Parcelable {

    public TemplateMenuBean() {
    }

    public TemplateMenuBean(Parcel in) {
        // Reads must follow the write order in writeToParcel; swapping these two lines would put
        // each list into the other field.
        jxz = in.createTypedArrayList(TemplateTabBean.CREATOR);
        lxz = in.createTypedArrayList(TemplateTabBean.CREATOR);
    }



    public static final Creator<TemplateMenuBean> CREATOR = new Creator<TemplateMenuBean>() {
        @Override
        public TemplateMenuBean createFromParcel(Parcel in) {
            return new TemplateMenuBean(in);
        }

        @Override
        public TemplateMenuBean[] newArray(int size) {
            return new TemplateMenuBean[size];
        }
    };

    public List<TemplateTabBean> getJxz() {
        return jxz;
    }

    public List<TemplateTabBean> getLxz() {
        return lxz;
    }

    private List<TemplateTabBean> jxz;
    private List<TemplateTabBean> lxz;

    public void setJxz(List<TemplateTabBean> jxz) {
        this.jxz = jxz;
    }

    public void setLxz(List<TemplateTabBean> lxz) {
        this.lxz = lxz;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(jxz);
        dest.writeTypedList(lxz);
    }

    public void readFromParcel(Parcel dest) {
        jxz = dest.createTypedArrayList(TemplateTabBean.CREATOR);
        lxz = dest.createTypedArrayList(TemplateTabBean.CREATOR);
    }
}
