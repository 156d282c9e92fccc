/*
 * Carries a text style: bold, italic, underline, strike-through and vertical flags, an integer
 * size and color, a font URL string, word and row spacing, and an alignment code. The style can be
 * copied through Parcels, by clone, or from a StickerBean. The four style flags can be set
 * directly or flipped with the change methods. writeToParcel and the Parcel constructor must keep
 * the same field order, and the booleans travel as single bytes.
 */
package com.obvenex.sticker.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public class FontBean implements Parcelable,Cloneable {
    public static final Parcelable.Creator<FontBean> CREATOR = new Parcelable.Creator<FontBean>() {
        public FontBean createFromParcel(Parcel parcel) {
            return new FontBean(parcel);
        }

        public FontBean[] newArray(int i) {
            return new FontBean[i];
        }
    };
    private boolean isBold = false;
    private boolean isItalic = false;
    private boolean isUnderline = false;
    private boolean isStrike = false;
    private boolean isVertical;
    /**
     * Starts at 30 for a bean built with the no-argument constructor; the StickerBean and Parcel
     * constructors replace it.
     */
    private int textSize = 30;
    /**
     * Left at 0 by the no-argument constructor, which differs from the opaque black that the
     * StickerBean constructor assigns.
     */
    private int textColor;
    private String fontUrl;
    private float wordSpace;
    private float rowSpace;
    private int textAlignType = 0;

    public int describeContents() {
        return 0;
    }
    public FontBean() {
    }

    public int getTextAlignType() {
        return this.textAlignType;
    }

    public void setTextAlignType(int textAlignType) {
        this.textAlignType = textAlignType;
    }

    public boolean isBold() {
        return this.isBold;
    }

    public boolean isUnderline() {
        return this.isUnderline;
    }

    public boolean isStrike() {
        return this.isStrike;
    }

    /**
     * Flips the flag on each call, so two calls restore the starting value; changeUnderline,
     * changeStrike and changeItalic work the same way.
     */
    public void changeBold() {
        this.isBold = !this.isBold;
    }

    public void setBold(boolean isBold) {
        this.isBold = isBold;
    }

    public boolean isItalic() {
        return this.isItalic;
    }

    public void setItalic(boolean isItalic) {
        this.isItalic = isItalic;
    }

    public void setUnderline(boolean isUnderline) {
        this.isUnderline = isUnderline;
    }

    public void changeUnderline() {
        this.isUnderline = !this.isUnderline;
    }

    public void setStrike(boolean isStrike) {
        this.isStrike = isStrike;
    }

    public void changeStrike() {
        this.isStrike = !this.isStrike;
    }

    public void changeItalic() {
        this.isItalic = !this.isItalic;
    }

    public int getTextSize() {
        return this.textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getFontUrl() {
        return this.fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public boolean isVertical() {
        return this.isVertical;
    }

    public void setVertical(boolean isVertical) {
        this.isVertical = isVertical;
    }

    public float getWordSpace() {
        return this.wordSpace;
    }

    public void setWordSpace(float wordSpace) {
        this.wordSpace = wordSpace;
    }

    public float getRowSpace() {
        return this.rowSpace;
    }

    public void setRowSpace(float rowSpace) {
        this.rowSpace = rowSpace;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Each flag is written as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        parcel.writeByte(this.isBold ? (byte) 1 : 0);
        parcel.writeByte(this.isItalic ? (byte) 1 : 0);
        parcel.writeByte(this.isUnderline ? (byte) 1 : 0);
        parcel.writeByte(this.isStrike ? (byte) 1 : 0);
        parcel.writeByte(this.isVertical ? (byte) 1 : 0);
        parcel.writeInt(this.textSize);
        parcel.writeInt(this.textColor);
        parcel.writeString(this.fontUrl);
        parcel.writeFloat(this.wordSpace);
        parcel.writeFloat(this.rowSpace);
        parcel.writeInt(this.textAlignType);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. The strike flag passes through a local
     * variable first but ends up decoded the same way as the other flags.
     */
    public FontBean(Parcel parcel) {
        boolean strike = false;
        this.isBold = parcel.readByte() != 0;
        this.isItalic = parcel.readByte() != 0;
        this.isUnderline = parcel.readByte() != 0;
        if (parcel.readByte() != 0) {
            strike = true;
        }
        this.isStrike = strike;
        this.isVertical = parcel.readByte() != 0;
        this.textSize = parcel.readInt();
        this.textColor = parcel.readInt();
        this.fontUrl = parcel.readString();
        this.wordSpace = parcel.readFloat();
        this.rowSpace = parcel.readFloat();
        this.textAlignType = parcel.readInt();
    }

    /**
     * Copies every style field from the sticker except color, which this constructor always sets
     * to opaque black parsed from "#000000", whatever color the sticker holds.
     */
    public FontBean(StickerBean stickerBean) {
        this.isBold = stickerBean.isBold();
        this.isItalic = stickerBean.isItalic();
        this.isUnderline = stickerBean.isUnderline();
        this.isStrike = stickerBean.isStrike();
        this.textSize = stickerBean.getTextSize();
        this.textColor = Color.parseColor("#000000");
        this.fontUrl = stickerBean.getFontUrl();
        this.isVertical = stickerBean.isVertical();
        this.wordSpace = stickerBean.getWordSpace();
        this.rowSpace = stickerBean.getRowSpace();
        this.textAlignType = stickerBean.getTextAlignType();
    }

    public String toString() {
        return "FontBean{isBold=" + this.isBold + ", isItalic=" + this.isItalic + ", isUnderline=" + this.isUnderline + ", isStrike=" + this.isStrike + ", textSize=" + this.textSize + ", textColor=" + this.textColor + ", fontUrl='" + this.fontUrl + '\'' + ", isVertical=" + this.isVertical + ", wordSpace=" + this.wordSpace + ", rowSpace=" + this.rowSpace + ", textAlignType=" + this.textAlignType + '}';
    }

    /**
     * Builds a new instance through setters instead of Object.clone, so every primitive is copied
     * by value; fontUrl is shared as the same String, which is immutable, so the copy stays
     * independent.
     */
    public FontBean clone() {
        FontBean fontBean = new FontBean();
        fontBean.setBold(this.isBold);
        fontBean.setItalic(this.isItalic);
        fontBean.setUnderline(this.isUnderline);
        fontBean.setStrike(this.isStrike);
        fontBean.setTextSize(this.textSize);
        fontBean.setTextColor(this.textColor);
        fontBean.setFontUrl(this.fontUrl);
        fontBean.setVertical(this.isVertical);
        fontBean.setWordSpace(this.wordSpace);
        fontBean.setRowSpace(this.rowSpace);
        fontBean.setTextAlignType(this.textAlignType);
        return fontBean;
    }
}
