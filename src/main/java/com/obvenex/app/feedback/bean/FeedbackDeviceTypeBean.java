/*
 * Plain holder for a device type option in feedback: an id and a display name, each null until
 * set, with getters and setters that do no checks.
 */
package com.obvenex.app.feedback.bean;

/** A device type the user can file feedback for. */
public class FeedbackDeviceTypeBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
