/*
 * Holds one draft record that Gson can fill from JSON. The keys "data", "paperObj" and "picVo" map
 * to dataUrl, paperBean and picBean, while the other fields match their keys by name. The mirror
 * flag is kept as an int and read back as a boolean.
 */
package com.obvenex.app.history.bean;

import com.obvenex.paper.bean.DraftPaperInfoBean;

import com.google.gson.annotations.SerializedName;

public class DraftBean {
    private String createTime;

    @SerializedName("data")
    private String dataUrl;
    private String fmtTime;
    
    private String id;

    /**
     * Kept as an int so a numeric JSON value maps straight onto it; only 1 counts as mirrored.
     */
    private int isMirror;

    @SerializedName("paperObj")
    private DraftPaperInfoBean paperBean;

    private String pic;
    @SerializedName("picVo")
    private PicBean picBean;

    private String title;

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDataUrl() {
        return this.dataUrl;
    }

    public String getFmtTime() {
        return this.fmtTime;
    }

    public String getId() {
        return this.id;
    }

    public DraftPaperInfoBean getPaperBean() {
        return this.paperBean;
    }

    public String getPic() {
        return this.pic;
    }

    public PicBean getPicBean() {
        return this.picBean;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isMirror() {
        // Any value other than 1 reads as false, so 0, 2 or -1 all mean not mirrored.
        return this.isMirror == 1;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setFmtTime(String fmtTime) {
        this.fmtTime = fmtTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMirror(int mirror) {
        this.isMirror = mirror;
    }

    /**
     * Writes 1 for true and 0 for false, so the value always round-trips through isMirror().
     */
    public void setMirror(boolean mirror) {
        this.isMirror = mirror ? 1 : 0;
    }

    public void setPaperBean(DraftPaperInfoBean bean) {
        this.paperBean = bean;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicBean(PicBean picBean) {
        this.picBean = picBean;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Leaves out title and the mirror flag, so two drafts that differ only in those print
        // alike.
        return "DraftBean{id='" + this.id + "', picBean=" + this.picBean + ", dataUrl='" + this.dataUrl + "', createTime='" + this.createTime + "', paperBean=" + this.paperBean + ", fmtTime='" + this.fmtTime + "', pic='" + this.pic + "'}";
    }
}
