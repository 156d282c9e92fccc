/*
 * Download state for an app package with an added force-update flag. The flag stays false unless
 * the boolean constructor sets it, and the progress constructor stores progress through the
 * inherited setter.
 */
package com.obvenex.core.function.http.response;

public class AppDownloadStateBean extends DownloadStateBean{

    private boolean needForceUpdate;

    public AppDownloadStateBean(int state, boolean needForceUpdate) {
        super(state);
        this.needForceUpdate = needForceUpdate;
    }

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }

    public AppDownloadStateBean(int state) {
        super(state);
    }

    public AppDownloadStateBean(int state, int progress) {
        super(state);
        setProgress(progress);
    }
}
