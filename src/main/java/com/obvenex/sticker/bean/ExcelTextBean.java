/*
 * Holds the text and style of one table cell: the string, size, letter and line spacing,
 * alignment, vertical, bold, italic, underline and strike flags, and a font URL. New beans start
 * with empty text, size 14, zero spacing, alignment 0, all flags off and no font URL. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and clone copies every
 * field into a fresh bean, so a new field has to be added in all three places.
 */
package com.obvenex.sticker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExcelTextBean implements Parcelable, Cloneable {

    /**
     * These defaults apply to beans made with the no-argument constructor; the parcel constructor
     * overwrites all of them.
     */
    private String text = "";
    private int textSize = 14;
    private float wordSpace = 0;
    private float rowSpace = 0;
    private int textAlignType = 0;
    private boolean isVertical = false;
    private boolean isBold = false;
    private boolean isItalic = false;
    private boolean isUnderline = false;
    private boolean isStrike = false;

    /**
     * Stays null until set, unlike text, which starts as an empty string.
     */
    private String fontUrl;

    public ExcelTextBean() {
    }
    
    public ExcelTextBean(Parcel in) {
        text = in.readString();
        textSize = in.readInt();
        wordSpace = in.readFloat();
        rowSpace = in.readFloat();
        textAlignType = in.readInt();
        // Each flag is one byte: the writer uses 1 and 0, and any non-zero byte reads as true.
        isVertical = in.readByte() != 0;
        isBold = in.readByte() != 0;
        isItalic = in.readByte() != 0;
        isUnderline = in.readByte() != 0;
        isStrike = in.readByte() != 0;

        fontUrl = in.readString();
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public float getRowSpace() {
        return rowSpace;
    }

    public String getText() {
        return text;
    }

    public int getTextAlignType() {
        return textAlignType;
    }

    public int getTextSize() {
        return textSize;
    }

    public float getWordSpace() {
        return wordSpace;
    }

    public boolean isBold() {
        return isBold;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public boolean isStrike() {
        return isStrike;
    }

    public boolean isUnderline() {
        return isUnderline;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    /**
     * Copies only the style from the FontBean; text and fontUrl keep their current values.
     */
    public void setFontBean(FontBean fontBean) {
        this.isBold = fontBean.isBold();
        this.isItalic = fontBean.isItalic();
        this.isStrike = fontBean.isStrike();
        this.isUnderline = fontBean.isUnderline();
        this.rowSpace = fontBean.getRowSpace();
        this.wordSpace = fontBean.getWordSpace();
        this.isVertical = fontBean.isVertical();
        this.textSize = fontBean.getTextSize();
        this.textAlignType = fontBean.getTextAlignType();
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public void setItalic(boolean italic) {
        isItalic = italic;
    }

    public void setRowSpace(float rowSpace) {
        this.rowSpace = rowSpace;
    }

    public void setStrike(boolean strike) {
        isStrike = strike;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlignType(int textAlignType) {
        this.textAlignType = textAlignType;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setUnderline(boolean underline) {
        isUnderline = underline;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    public void setWordSpace(float wordSpace) {
        this.wordSpace = wordSpace;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the format that ExcelTextBean(Parcel) reads. Changing only one side
        // shifts every later field.
        dest.writeString(this.text);
        dest.writeInt(this.textSize);
        dest.writeFloat(this.wordSpace);
        dest.writeFloat(this.rowSpace);
        dest.writeInt(this.textAlignType);
        dest.writeByte(this.isVertical ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBold ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isItalic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUnderline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isStrike ? (byte) 1 : (byte) 0);

        dest.writeString(this.fontUrl);
    }

    public static final Creator<ExcelTextBean> CREATOR = new Creator<ExcelTextBean>() {
        @Override
        public ExcelTextBean createFromParcel(Parcel source) {
            return new ExcelTextBean(source);
        }

        @Override
        public ExcelTextBean[] newArray(int size) {
            return new ExcelTextBean[size];
        }
    };

    @Override
    public ExcelTextBean clone() {

        // Strings are shared rather than copied, since String is immutable. Every other field is a
        // primitive, so the copy does not change when this bean does.
        ExcelTextBean textBean = new ExcelTextBean();

        textBean.setText(this.text);
        textBean.setTextSize(this.textSize);
        textBean.setWordSpace(this.wordSpace);
        textBean.setRowSpace(this.rowSpace);
        textBean.setTextAlignType(this.textAlignType);
        textBean.setVertical(this.isVertical);
        textBean.setBold(this.isBold);
        textBean.setItalic(this.isItalic);
        textBean.setUnderline(this.isUnderline);
        textBean.setStrike(this.isStrike);

        textBean.setFontUrl(this.fontUrl);
        return textBean;
    }
    
}
