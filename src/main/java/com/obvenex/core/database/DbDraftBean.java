/*
 * Holds one draft record stored through ObjectBox: a picture and its pixel size, paper settings,
 * print options, a title and two time strings. The fields are package-private because
 * DbDraftBeanCursor, in the same package, reads them directly on put and writes the stored id back
 * into id. The getters and setters serve all other code. The String fields may be null, while the
 * int and float fields always hold a number.
 */
package com.obvenex.core.database;

import io.objectbox.annotation.Entity;

import nc.i_2;
import nc.s_2;

/**
 * The number on the annotation below is the same uid that DbSchema.defineDraftBeanSchema passes
 * for this entity, next to entity id 1, which DbDraftBean_ also returns.
 */
@Entity
@s_2(6574347851666771002L)
public class DbDraftBean {
    /**
     * Null on a bean that has never been put; DbDraftBean_'s id getter reads null as 0, and
     * DbDraftBeanCursor.J overwrites this field with the value its last collect call returns.
     */
    @i_2
    Long id;
    /**
     * Like every String field here, it is sent on put only when non-null; a null value passes 0 in
     * place of its property number.
     */
    String picBean;
    int height;//图片高度
    int width;//图片宽度
    float paperWidth;//纸张宽度
    float paperLength;//纸张长度
    int paperIsCustom;//纸张是否自定义
    /**
     * An int here, while DbPaperBean.paperType is a String, so values cannot be copied between the
     * two without conversion.
     */
    int paperType;//纸张类型
    int paperColor;//纸张颜色
    String dataUrl;
    String createTime;//创建时间
    String fmtTime;//创建时间格式化
    String pic;//图片
    String printType;
    /**
     * Starts non-null, so unlike the other strings it is sent on put even when setTitle is never
     * called, unless it is set to null.
     */
    String title = "";//标签名称
    int isMirror = 0; //是否镜像打印
    String paperName;//纸张名称
    /**
     * An int like the other flags; it goes out with height, width, paperType, paperColor and
     * isMirror in the cursor's third collect call.
     */
    int paperIsBlackFlag;
    /**
     * Leaves every field at its default: id and the other strings null except title, and all
     * numbers 0.
     */
    public DbDraftBean() {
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

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicBean(String picBean) {
        this.picBean = picBean;
    }

    public void setPrintType(String printType) {
        this.printType = printType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public String getFmtTime() {
        return fmtTime;
    }

    public int getHeight() {
        return height;
    }

    public Long getId() {
        return id;
    }

    public int getIsMirror() {
        return isMirror;
    }

    public int getPaperColor() {
        return paperColor;
    }

    public int getPaperIsBlackFlag() {
        return paperIsBlackFlag;
    }

    public int getPaperIsCustom() {
        return paperIsCustom;
    }

    public float getPaperLength() {
        return paperLength;
    }

    public String getPaperName() {
        return paperName;
    }

    public int getPaperType() {
        return paperType;
    }

    public float getPaperWidth() {
        return paperWidth;
    }

    public String getPic() {
        return pic;
    }

    public String getPicBean() {
        return picBean;
    }

    public String getPrintType() {
        return printType;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    /**
     * Joins most fields into one line, quoting the strings; a null field prints as null.
     */
    @Override
    public String toString() {
        return "DbDraftBean{" +
                "id=" + id +
                ", picBean='" + picBean + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", paperWidth=" + paperWidth +
                ", paperLength=" + paperLength +
                ", paperType=" + paperType +
                ", paperColor=" + paperColor +
                ", dataUrl='" + dataUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                ", fmtTime='" + fmtTime + '\'' +
                ", pic='" + pic + '\'' +
                ", printType='" + printType + '\'' +
                '}';
    }


    public void setFmtTime(String fmtTime) {
        this.fmtTime = fmtTime;
    }
    public void setHeight(int height) {
        this.height = height;
    }
    /**
     * An id set here before a put is what DbDraftBeanCursor.J passes to the store; left null, it
     * passes 0 instead.
     */
    public void setId(Long id) {
        this.id = id;
    }
    public void setIsMirror(int isMirror) {
        this.isMirror = isMirror;
    }
    public void setPaperColor(int paperColor) {
        this.paperColor = paperColor;
    }
    public void setPaperIsBlackFlag(int paperIsBlackFlag) {
        this.paperIsBlackFlag = paperIsBlackFlag;
    }
}
