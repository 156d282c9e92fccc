/*
 * Holds one past feedback entry as plain fields with getters and setters: the text, creation time,
 * image list, read flag, printer type, question type codes and names, result and type. printerType
 * and qtypeName can be read but have no setter here, and qTypeHashMap has no accessor at all.
 */
package com.obvenex.app.feedback.bean;

import java.util.List;
import java.util.Map;

public class FeedbackHistoryBean {
    private String content;
    private String createTime;
    private List<String> images;
    /**
     * Read flag kept as an int; isRead() treats only the value 1 as read, so 0 or any other number
     * means unread.
     */
    private int isRead;
    private String printerType;
    private Map<String, String> qTypeHashMap;
    private String qtype;
    private String qtypeName;
    private String result;
    private String type;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImages() {
        return images;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getPrinterType() {
        return printerType;
    }

    public String getQtype() {
        return qtype;
    }

    public String getQtypeName() {
        return qtypeName;
    }

    public String getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    /**
     * Boolean view of the int flag, alongside getIsRead() which returns the raw number.
     */
    public boolean isRead() {
        return isRead == 1;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setType(String type) {
        this.type = type;
    }
}
