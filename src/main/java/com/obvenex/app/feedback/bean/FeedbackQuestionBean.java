/*
 * Plain holder for a help entry: id, title, cover image URL and content URL. Each is null until
 * set, and the setters store values without validation.
 */
package com.obvenex.app.feedback.bean;

/** A help entry (text or video) of the feedback pages. */
public class FeedbackQuestionBean {

    private String id;
    private String title;
    private String coverUrl;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
