/*
 * Plain data holder for one template: string fields for its id, name, type, picture, content and
 * recommendation text, integer flags and a sort number, and an attached DraftBean. Each field has
 * a getter and setter with no checks, so nulls and any integer pass straight through. isCollection
 * is the only derived value, computed from the collected flag.
 */
package com.obvenex.app.template.bean;

import com.obvenex.app.history.bean.DraftBean;

public class TemplateBean {
    /**
     * Any non-zero hadCollected counts as collected: 1 or -1 give true, and only 0 gives false,
     * which is also the value before setHadCollected is ever called.
     */
    public boolean isCollection() {
        return  hadCollected != 0;
    }

    private String content;

    private int hadCollected;
    private String id;
    private int isHot;
    private String name;
    private String pic;
    private String recommend;
    private int sortNum;
    private String type;
    private DraftBean draftsDto;


    public String getContent() {
        return content;
    }

    public DraftBean getDraftsDto() {
        return draftsDto;
    }

    public int getHadCollected() {
        return hadCollected;
    }

    public String getId() {
        return id;
    }

    public int getIsHot() {
        return isHot;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getRecommend() {
        return recommend;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDraftsDto(DraftBean draftsDto) {
        this.draftsDto = draftsDto;
    }

    public void setHadCollected(int hadCollected) {
        this.hadCollected = hadCollected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
