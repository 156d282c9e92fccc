/*
 * Download state stored as one of the STATE codes, plus a progress value that starts at 0 and
 * changes only through setProgress. No range is enforced on either value here.
 */
package com.obvenex.core.function.http.response;

public class DownloadStateBean {
    public interface STATE{
        /**开始下载*/
        int START = 0;
        /**下载中*/
        int DOWNLOADING = 1;
        /**下载成功*/
        int SUCCESS = 2;
        /**下载失败*/
        int FAILURE = 3;
    }
    private int progress;
    private int state;

    public DownloadStateBean(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
