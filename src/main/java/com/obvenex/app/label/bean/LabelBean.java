/*
 * Holds the state of one label (count, chosen frame material, paper, stickers, app version, client
 * tag and auto-length flag) and moves it through a Parcel. equals compares only frame, paper and
 * stickers; hashCode uses frame, paper and the sticker count, so beans that compare equal also
 * hash alike. writeToParcel, the Parcel constructor and readFromParcel must keep the same field
 * order.
 */
package com.obvenex.app.label.bean;

import common.CollectionUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvenex.app.main.bean.MaterialBean;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.sticker.bean.StickerBean;

import dev.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LabelBean implements Parcelable {
    private int index = 0;//标签数量
    private MaterialBean frameBean;//当前选择的框模板
    private PaperInfoBean paperBean;//当前选择的纸张
    private List<StickerBean> stickerBeans;

    /**
     * Set from AppUtils.getAppVersionName() when the object is created, and replaced by the parcelled value when
     * unparcelled.
     */
    private String version = AppUtils.getAppVersionName();

    private String client = "ANDROID";

    /**
     * Not written to the Parcel, so an unparcelled copy always has false here.
     */
    private boolean isAutoLength = false;;//是否可自动裁剪

    /**
     * Null and empty lists count as the same. Otherwise sizes must match and each old sticker must
     * have an equal sticker somewhere in the new list, so order is ignored. Duplicates are not
     * counted: [A, A] against [A, B] returns true.
     */
    private boolean equalsStickerBeans(List<StickerBean> oldData, List<StickerBean> newData) {
        if (CollectionUtils.isEmpty(oldData) && CollectionUtils.isEmpty(newData)) {
            return true;
        } else if (CollectionUtils.isNotEmpty(oldData) && CollectionUtils.isNotEmpty(newData)) {
            if (oldData.size() != newData.size()) return false;
            for (StickerBean oldBean : oldData) {
                boolean checked = false;
                for (StickerBean newBean : newData) {
                    if (oldBean.equals(newBean)) {
                        checked = true;
                        break;
                    }
                }
                if (!checked) return false;
            }
            return true;
        } else
            return false;

    }

    public boolean isAutoLength() {
        return isAutoLength;
    }

    public void setAutoLength(boolean autoLength) {
        isAutoLength = autoLength;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public MaterialBean getMaterialBean() {
        return frameBean;
    }

    public void setMaterialBean(MaterialBean materialBean) {
        this.frameBean = materialBean;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LabelBean labelBean = (LabelBean) o;
        // index, version, client and isAutoLength play no part in equality.
        return Objects.equals(frameBean, labelBean.frameBean) && Objects.equals(paperBean, labelBean.paperBean) && equalsStickerBeans(stickerBeans, labelBean.stickerBeans);
    }

    @Override
    public int hashCode() {
        // Hashing the count instead of the contents matches the order-insensitive comparison:
        // lists that compare equal have the same size, and null and empty both give 0.
        int stickerCount = stickerBeans == null ? 0 : stickerBeans.size();
        return Objects.hash(frameBean, paperBean, stickerCount);
    }

    public PaperInfoBean getPaperBean() {
        return paperBean;
    }

    public void setPaperBean(PaperInfoBean paperBean) {
        this.paperBean = paperBean;
    }

    public List<StickerBean> getStickerBeans() {
        return stickerBeans;
    }

    public void setStickerBeans(List<StickerBean> stickerBeans) {
        this.stickerBeans = stickerBeans;
    }

    public String getVersion() {
        return version;
    }


    public LabelBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeParcelable(this.frameBean, flags);
        dest.writeParcelable(this.paperBean, flags);
        dest.writeList(this.stickerBeans);
        // Replaces the version taken at construction with the one carried in the Parcel.
        dest.writeString(this.version);
        dest.writeString(this.client);
    }

    /**
     * Reads in the same order that writeToParcel writes. stickerBeans is always a fresh ArrayList,
     * which readList then fills.
     */
    public void readFromParcel(Parcel source) {
        this.index = source.readInt();
        this.frameBean = source.readParcelable(MaterialBean.class.getClassLoader());
        this.paperBean = source.readParcelable(PaperInfoBean.class.getClassLoader());
        this.stickerBeans = new ArrayList<StickerBean>();
        source.readList(this.stickerBeans, StickerBean.class.getClassLoader());
        this.version = source.readString();
        this.client = source.readString();
    }

    public LabelBean(Parcel in) {
        this.index = in.readInt();
        this.frameBean = in.readParcelable(MaterialBean.class.getClassLoader());
        this.paperBean = in.readParcelable(PaperInfoBean.class.getClassLoader());
        this.stickerBeans = new ArrayList<StickerBean>();
        in.readList(this.stickerBeans, StickerBean.class.getClassLoader());
        this.version = in.readString();
        this.client = in.readString();
    }

    /**
     * Builds instances through the Parcel constructor, which reads the same fields as
     * readFromParcel.
     */
    public static final Creator<LabelBean> CREATOR = new Creator<LabelBean>() {
        @Override
        public LabelBean createFromParcel(Parcel source) {
            return new LabelBean(source);
        }

        @Override
        public LabelBean[] newArray(int size) {
            return new LabelBean[size];
        }
    };
}
