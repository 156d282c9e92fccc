// Stand-in for GSYVideoPlayer's VideoAllCallBack (JitPack AAR, not served): the playback events a
// StandardGSYVideoPlayer reports (url first, then the title).
package com.shuyu.gsyvideoplayer.listener;

/**
 * The library's interface declares many more events, such as onClickStartIcon and
 * onEnterFullscreen.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
