/*
 * Plain holder for one feedback problem type: a description plus qtype and type codes, with
 * package-visible fields and a getter and setter for each.
 */
package com.obvenex.app.feedback.bean;

public class FeedbackProblemTypeBean {
    String desc;
    String qtype;
    String type;

    public String getDesc() {
        return desc;
    }

    public String getQtype() {
        return qtype;
    }

    public String getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public void setType(String type) {
        this.type = type;
    }
}
