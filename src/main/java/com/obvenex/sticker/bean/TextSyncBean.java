/*
 * Records which text-sync group a text sticker belongs to, whether it leads that group, and
 * whether the user has modified it. StickerBean.setTextParam builds one from a sticker's numeric
 * Excel key and Excel flag, and the bean travels inside StickerBean's parcel.
 */
package com.obvenex.sticker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * @desc 文本同步 相关 TextSyncBean
 **/
public class TextSyncBean implements Parcelable {

    private int groupId;
    private boolean isGroupLeader;
    private boolean isModifiedByUser;

    public TextSyncBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The Parcel constructor must read the same three values in this order: group id, leader
        // flag, modified flag.
        dest.writeInt(this.groupId);
        // Each flag is written as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(isGroupLeader ? (byte) 1 : (byte) 0);
        dest.writeByte(isModifiedByUser ? (byte) 1 : (byte) 0);
    }

    public TextSyncBean(Parcel in) {
        this.groupId = in.readInt();
        this.isGroupLeader = in.readByte() != 0;
        this.isModifiedByUser = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TextSyncBean> CREATOR = new Parcelable.Creator<TextSyncBean>() {
        @Override
        public TextSyncBean createFromParcel(Parcel source) {
            return new TextSyncBean(source);
        }

        @Override
        public TextSyncBean[] newArray(int size) {
            return new TextSyncBean[size];
        }
    };

    public int getGroupId() {
        return groupId;
    }

    public boolean isGroupLeader() {
        return isGroupLeader;
    }

    public boolean isModifiedByUser() {
        return isModifiedByUser;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupLeader(boolean groupLeader) {
        isGroupLeader = groupLeader;
    }

    public void setModifiedByUser(boolean modifiedByUser) {
        isModifiedByUser = modifiedByUser;
    }
}
