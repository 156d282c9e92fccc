// Stand-in for GSYVideoPlayer's GSYVideoType (JitPack AAR, not served): the global show type
// (0 = default, keep the video's aspect inside the view) and render type (0 texture, 1 surface,
// 2 GL) the render views are made with.
package com.shuyu.gsyvideoplayer.utils;

/**
 * Keeps both types in static fields that every view shares. The setters store any int without
 * checking it.
 */
public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int TEXTURE = 0;
    public static final int SUFRACE = 1;
    public static final int GLSURFACE = 2;

    private static int showType = SCREEN_TYPE_DEFAULT;
    private static int renderType = TEXTURE;

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getRenderType() {
        return renderType;
    }

    public static void setRenderType(int type) {
        renderType = type;
    }
}
