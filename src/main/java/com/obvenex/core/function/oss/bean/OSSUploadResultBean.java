/*
 * Outcome of one upload: the remote URL, the local file path, a success flag and a message.
 */
package com.obvenex.core.function.oss.bean;

public class OSSUploadResultBean {

    private String url;
    private String localPath;
    private boolean isSuccess;
    private String message;

    public OSSUploadResultBean(String url, String localPath, boolean isSuccess) {
        // Uses an empty message rather than null, so results built this way start with a non-null
        // message.
        this(url, localPath, isSuccess, "");
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public OSSUploadResultBean(String url, String localPath, boolean isSuccess, String message) {
        this.url = url;
        this.localPath = localPath;
        this.isSuccess = isSuccess;
        this.message = message;
    }
}
