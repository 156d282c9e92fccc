/*
 * Data holder for one printable resource: its content, flag, id, two URLs, the owning userid and a
 * resType code. The code takes one of the RESTYPE values: 0 for rich-text note, 1 for picture, 2
 * for voice recording.
 */
package com.obvenex.app.main.bean;

public class PrintResBean {

    /**
     * These constants are the expected values of resType; setResType does not check its argument
     * against them.
     */
    public static class RESTYPE{
        public static final int NOTE_EDIT = 0; // 富文本编辑
        public static final int PICTURE = 1;// 图片
        public static final int VOICE = 2;// 录音
    }

    private String content;
    private String flag;
    private String id;
    private int resType; // 0:富文本 1:图片 2:录音
    private String resUrl;
    private String url;

    /**
     * userid has its own getter and setter and is not tied to any of the other fields.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    private String userid;

    public String getContent() {
        return content;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public int getResType() {
        return resType;
    }

    public String getResUrl() {
        return resUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
