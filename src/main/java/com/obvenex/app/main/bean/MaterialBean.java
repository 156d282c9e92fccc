/*
 * Material item with a nested list of child materials (materialDto) and a resource object (resDto)
 * holding eight edge and corner URLs. isEmpty and isFrameEmpty report whether all eight URLs are
 * absent. The object is Parcelable: writeToParcel, the Parcel constructor and readFromParcel use
 * one fixed field order: id, materialColumnId, name, the four ints, resDto, itemId. materialDto is
 * not written, so a copy rebuilt from a parcel has it null. equals and hashCode cover the same
 * nine fields and leave out itemId.
 */
package com.obvenex.app.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvenex.sticker.bean.MaterialResBean;

import java.util.List;
import java.util.Objects;

public class MaterialBean implements Parcelable {

    private int isChoose;

    /**
     * True when resDto is null or all eight URLs are null; a single non-null URL, such as topUrl
     * only, gives false.
     */
    public boolean isEmpty() {
        if (resDto == null) return true;
        return (resDto.getTopUrl() == null && resDto.getDownUrl() == null && resDto.getLeftUrl() == null
                && resDto.getRightUrl() == null && resDto.getLeftDownUrl() == null && resDto.getLeftTopUrl() == null
                && resDto.getRightDownUrl() == null && resDto.getRightTopUrl() == null);
    }

    /**
     * Checks the same eight URLs as isEmpty in a different order, so both methods always return
     * the same result.
     */
    public boolean isFrameEmpty() {
        if (resDto == null) return true;
        return (resDto.getLeftTopUrl() == null && resDto.getRightTopUrl() == null && resDto.getLeftDownUrl() == null
                && resDto.getRightDownUrl() == null && resDto.getLeftUrl() == null && resDto.getRightUrl() == null
                && resDto.getTopUrl() == null && resDto.getDownUrl() == null);
    }

    public int getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }

    public MaterialBean() {

    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    private int subType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;

    /**
     * Only the value 1 counts as new; 0 and any other value give false.
     */
    public boolean isNew() {
        return isNew == 1;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    private int isNew;

    /**
     * itemId has no setter and is only filled when the object is read from a parcel.
     */
    public String getItemId() {
        return itemId;
    }

    private String itemId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;


    public String getMaterialColumnId() {
        return materialColumnId;
    }

    /**
     * materialDto is compared with List equality, which calls equals on each child bean in order;
     * itemId is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MaterialBean that = (MaterialBean) o;
        return isChoose == that.isChoose &&
                subType == that.subType &&
                type == that.type &&
                isNew == that.isNew &&
                Objects.equals(id, that.id) &&
                Objects.equals(materialColumnId, that.materialColumnId) &&
                Objects.equals(name, that.name) &&
                Objects.equals(resDto, that.resDto) &&
                Objects.equals(materialDto, that.materialDto);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal beans produce equal hash codes.
        return Objects.hash(id, materialColumnId, name, isChoose, subType, type, isNew, resDto, materialDto);
    }

    public void setMaterialColumnId(String materialColumnId) {
        this.materialColumnId = materialColumnId;
    }

    private String materialColumnId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public MaterialResBean getResDto() {
        return resDto;
    }

    public void setResDto(MaterialResBean resDto) {
        this.resDto = resDto;
    }

    private MaterialResBean resDto;


    public List<MaterialBean> getMaterialDto() {
        return materialDto;
    }

    public void setMaterialDto(List<MaterialBean> materialDto) {
        this.materialDto = materialDto;
    }

    private List<MaterialBean> materialDto;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads must follow the exact order used by writeToParcel; a change to one must be mirrored in
     * the other and in readFromParcel.
     */
    public MaterialBean(Parcel in) {
        id = in.readString();
        materialColumnId = in.readString();
        name = in.readString();
        isChoose = in.readInt();
        subType = in.readInt();
        type = in.readInt();
        isNew = in.readInt();

        // Uses MaterialResBean's class loader so the nested Parcelable can be rebuilt.
        resDto = in.readParcelable(MaterialResBean.class.getClassLoader());
        itemId = in.readString();
    }

    /**
     * Overwrites this instance's fields in place, in the same order as the constructor, and leaves
     * materialDto as it was.
     */
    public void readFromParcel(Parcel in) {
        id = in.readString();
        materialColumnId = in.readString();
        name = in.readString();
        isChoose = in.readInt();
        subType = in.readInt();
        type = in.readInt();
        isNew = in.readInt();
        resDto = in.readParcelable(MaterialResBean.class.getClassLoader());
        itemId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(materialColumnId);
        dest.writeString(name);
        dest.writeInt(isChoose);
        dest.writeInt(subType);
        dest.writeInt(type);
        dest.writeInt(isNew);

        // A null resDto is written as null and read back as null.
        dest.writeParcelable(resDto, flags);
        dest.writeString(itemId);
    }

    /**
     * Parcelable requires this static CREATOR field; it rebuilds instances through the Parcel
     * constructor.
     */
    public static final Creator<MaterialBean> CREATOR = new Creator<MaterialBean>() {
        @Override
        public MaterialBean createFromParcel(Parcel in) {
            return new MaterialBean(in);
        }

        @Override
        public MaterialBean[] newArray(int size) {
            return new MaterialBean[size];
        }
    };


}
