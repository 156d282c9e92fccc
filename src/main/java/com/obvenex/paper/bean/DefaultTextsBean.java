/*
 * Parcelable, cloneable record of where a default text is placed: its center point, its maximum
 * width, a rotation angle kept as a string, and a group string. The only constructor reads from a
 * Parcel, and the getters expose the values without setters.
 */
package com.obvenex.paper.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class DefaultTextsBean implements Parcelable, Cloneable {

    private float centerX;//默认文字中心X坐标
    private float centerY;//默认文字中心Y坐标
    private String textAngle;//旋转角度
    private float maxWidth;//最大宽度
    private String group;


    /**
     * Reads fields in the order writeToParcel writes them, which puts maxWidth before textAngle
     * rather than following declaration order; changing one side alone shifts every later value.
     */
    public DefaultTextsBean(Parcel in) {
        centerX = in.readFloat();
        centerY = in.readFloat();
        maxWidth = in.readFloat();
        textAngle = in.readString();
        group = in.readString();
    }

    public static final Creator<DefaultTextsBean> CREATOR = new Creator<DefaultTextsBean>() {
        @Override
        public DefaultTextsBean createFromParcel(Parcel in) {
            return new DefaultTextsBean(in);
        }

        @Override
        public DefaultTextsBean[] newArray(int size) {
            return new DefaultTextsBean[size];
        }
    };

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public String getGroup() {
        return group;
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    public String getTextAngle() {
        return textAngle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(centerX);
        dest.writeFloat(centerY);
        dest.writeFloat(maxWidth);
        dest.writeString(textAngle);
        dest.writeString(group);
    }

    /**
     * Object.clone copies every field, and the fields are primitives or immutable Strings, so the
     * copy shares no mutable state. The catch branch cannot run because the class implements
     * Cloneable.
     */
    @Nullable
    @Override
    public DefaultTextsBean clone() {
        try {
            DefaultTextsBean item = (DefaultTextsBean) super.clone();
            return item;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
