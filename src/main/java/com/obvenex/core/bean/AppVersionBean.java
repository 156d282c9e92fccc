/*
 * Plain holder for app version details: channel, url, version string, remark, an extra param, and
 * two int flags for forced update and index display.
 */
package com.obvenex.core.bean;

/**
 * App version details.
 */
public class AppVersionBean {

    private String channel;
    /**
     * An int flag, not a boolean; nothing here fixes which values mean yes or no, so callers must
     * agree on that themselves.
     */
    private int needForceUpdate;
    private int needIndexShow;
    private String param;
    private String remark;
    private String url;
    private String version;
    private String title;

    public String getChannel() {
        return channel;
    }

    public int getNeedForceUpdate() {
        return needForceUpdate;
    }

    public int getNeedIndexShow() {
        return needIndexShow;
    }

    public String getParam() {
        return param;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setNeedForceUpdate(int needForceUpdate) {
        this.needForceUpdate = needForceUpdate;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
