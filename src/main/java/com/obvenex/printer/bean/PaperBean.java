/*
 * Describes one paper option by size type, display name, width, description and type text, and can
 * be passed between Android components as a Parcelable. There are no setters, so every value is
 * fixed when the object is built.
 */
package com.obvenex.printer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PaperBean implements Parcelable {
    /**
     * 纸张展示名称
     */
    private String paperName;
    /**
     * 纸张宽度
     */
    private int paperWidth;

    /**
     * Both public constructors overwrite this empty-string default, and the Parcel constructor
     * replaces it with whatever string was written, which may be null.
     */
    private String paperDescribe = "";

    private String paperTypeText;

    private int paperSizeType;

    public PaperBean(int paperSizeType, String paperName, int paperWidth, String paperDescribe, String paperTypeText) {
        this.paperSizeType = paperSizeType;
        this.paperName = paperName;
        this.paperWidth = paperWidth;
        this.paperDescribe = paperDescribe;
        this.paperTypeText = paperTypeText;
    }

    /**
     * Short form for callers that only need a size type and a width. The three strings become
     * empty rather than null, so new PaperBean(1, 50) has paperName "".
     */
    public PaperBean(int paperSizeType, int paperWidth) {
        this(paperSizeType, "", paperWidth, "", "");
    }

    public String getPaperDescribe() {
        return paperDescribe;
    }

    public String getPaperName() {
        return paperName;
    }

    public int getPaperSizeType() {
        return paperSizeType;
    }

    public String getPaperTypeText() {
        return paperTypeText;
    }

    public int getPaperWidth() {
        return paperWidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here differs from the constructor's argument order. The Parcel
        // constructor must mirror this order, not the argument order.
        dest.writeString(this.paperName);
        dest.writeInt(this.paperWidth);
        dest.writeString(this.paperDescribe);
        dest.writeString(this.paperTypeText);
        dest.writeInt(this.paperSizeType);
    }

    public PaperBean(Parcel in) {
        this.paperName = in.readString();
        this.paperWidth = in.readInt();
        this.paperDescribe = in.readString();
        this.paperTypeText = in.readString();
        this.paperSizeType = in.readInt();
    }

    public static final Creator<PaperBean> CREATOR = new Creator<PaperBean>() {
        @Override
        public PaperBean createFromParcel(Parcel source) {
            return new PaperBean(source);
        }

        @Override
        public PaperBean[] newArray(int size) {
            return new PaperBean[size];
        }
    };
}
