// Part of the GSYVideoPlayer stand-in (JitPack AAR, not served): what the render views share:
// adding a view to its container (the container's old views removed) and saving a frame.
package com.shuyu.gsyvideoplayer.render.view;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Gives the render views one placement rule. Old children are cleared, the view is centred, and it
 * fills the parent only for the default show type. Frames are written as PNG.
 */
final class RenderViews {
    private RenderViews() {
    }

    static void addTo(ViewGroup parent, View view, int rotate) {
        if (parent.getChildCount() > 0) parent.removeAllViews();
        view.setRotation(rotate);
        int size = GSYVideoType.getShowType() != 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : ViewGroup.LayoutParams.MATCH_PARENT;
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            parent.addView(view, params);
        } else if (parent instanceof FrameLayout) {
            parent.addView(view, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        } else {
            parent.addView(view, new ViewGroup.LayoutParams(size, size));
        }
    }

    /** Writes the frame as PNG; a null frame (nothing to read back) reports failure. */
    static void save(Bitmap frame, File file, GSYVideoShotSaveListener listener) {
        boolean ok = false;
        if (frame != null) {
            try (OutputStream out = new FileOutputStream(file)) {
                ok = frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                ok = false;
            }
        }
        if (listener != null) listener.result(ok, file);
    }
}
