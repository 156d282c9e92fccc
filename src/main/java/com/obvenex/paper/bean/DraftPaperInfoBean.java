/*
 * Holds a draft's paper settings: width, length, a composite type code, color, name and two 0/1
 * flags. The type code packs two parts into its decimal digits: getMatirial takes the ones digit,
 * getPaperType the leading part, and getPaperTypeAll the raw value. The flags are stored as ints
 * and offered through boolean getters and through both boolean and int setters. Parcelling carries
 * only width, length, type and color.
 */
package com.obvenex.paper.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 模板数据类
 */
public class DraftPaperInfoBean implements Parcelable {
    private float paperWidth;   // 打印纸宽
    private float paperLength; // 打印纸高
    private int paperType;  //  纸张类型
    private int paperColor;   // 纸张颜色
    private String paperName;   // 纸张名称
    private int paperIsCustom;  //  是否是自定义纸：0：否；1:是；
    private int paperIsBlackFlag;   // 是否黑标纸 1:是；0:否；

    public DraftPaperInfoBean(float paperWidth, float paperLength, int paperType, int paperColor, String paperName, int paperIsCustom, int paperIsBlackFlag) {
        this.paperWidth = paperWidth;
        this.paperLength = paperLength;
        this.paperType = paperType;
        this.paperColor = paperColor;
        this.paperName = paperName;
        this.paperIsCustom = paperIsCustom;
        this.paperIsBlackFlag = paperIsBlackFlag;
    }

    /**
     * 获取材质类型（纸张类型的个位）
     */
    public int getMatirial() {
        // Ones digit of the raw code: 23 gives 3, and 7 gives 7.
        return paperType % 10;
    }

    public int getPaperColor() {
        return paperColor;
    }

    public boolean getPaperIsBlackFlag() {
        // Only the value 1 reads as true; 0, 2 or any other value reads as false.
        return paperIsBlackFlag == 1;
    }

    public boolean getPaperIsCustom() {
        return paperIsCustom == 1;
    }

    public float getPaperLength() {
        return paperLength;
    }

    public String getPaperName() {
        return paperName;
    }

    /**
     * 获取纸张类型，两位数时取十位
     */
    public int getPaperType() {
        // Codes below 10 are returned whole; otherwise integer division drops the ones digit, so
        // 23 gives 2 and 123 gives 12. A negative code falls into the first branch and comes back
        // unchanged.
        if (paperType < 10) {
            return paperType;
        } else {
            return paperType / 10;
        }

    }

    public int getPaperTypeAll() {
        return paperType;
    }

    public float getPaperWidth() {
        return paperWidth;
    }

    public void setPaperColor(int paperColor) {
        this.paperColor = paperColor;
    }

    public void setPaperIsBlackFlag(boolean paperIsBlackFlag) {
        // Maps true to 1 and false to 0; the int overload below stores its argument as given.
        this.paperIsBlackFlag = paperIsBlackFlag ? 1 : 0;
    }

    public void setPaperIsBlackFlag(int paperIsBlackFlag) {
        this.paperIsBlackFlag = paperIsBlackFlag;
    }

    public void setPaperIsCustom(boolean paperIsCustom) {
        this.paperIsCustom = paperIsCustom ? 1 : 0;
    }

    public void setPaperIsCustom(int paperIsCustom) {
        this.paperIsCustom = paperIsCustom;
    }

    public void setPaperLength(float paperLength) {
        this.paperLength = paperLength;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setPaperWidth(float paperWidth) {
        this.paperWidth = paperWidth;
    }


    @Override
    public String toString() {
        // The name and the two flags are left out of the text.
        return "DraftPaperInfoBean{" +
                "paperWidth=" + paperWidth +
                ", paperLength=" + paperLength +
                ", paperType=" + paperType +
                ", paperColor=" + paperColor +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only four fields are written; paperName and the two flags do not travel through a
        // Parcel.
        dest.writeFloat(paperWidth);
        dest.writeFloat(paperLength);
        dest.writeInt(paperType);
        dest.writeInt(paperColor);
    }

    public static final Parcelable.Creator<DraftPaperInfoBean> CREATOR = new Parcelable.Creator<DraftPaperInfoBean>() {
        public DraftPaperInfoBean createFromParcel(Parcel in) {
            return new DraftPaperInfoBean(in);
        }

        public DraftPaperInfoBean[] newArray(int size) {
            return new DraftPaperInfoBean[size];
        }
    };

    /**
     * Reads the four values in the order writeToParcel wrote them; paperName stays null and both
     * flags stay 0, so the boolean getters report false.
     */
    public DraftPaperInfoBean(Parcel in) {
        paperWidth = in.readFloat();
        paperLength = in.readFloat();
        paperType = in.readInt();
        paperColor = in.readInt();
    }
}
