// Stand-in for Glide 4 (com.github.bumptech.glide:glide, AAR, not served): Glide, under the real
// names and the obfuscated ones called: e(context) = get, b() = clearDiskCache. Downloaded images
// are kept in the photo cache folder (cache/image_manager_disk_cache).
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import java.io.File;

public class Glide {
    private static volatile Glide glide;
    private final Context context;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide e(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    Context app = context.getApplicationContext();
                    glide = new Glide(app != null ? app : context);
                }
            }
        }
        return glide;
    }

    public static RequestManager with(Context context) {
        // A new manager each call with no lifecycle, unlike the library.
        return new RequestManager(context);
    }

    public static RequestManager with(androidx.fragment.app.Fragment fragment) {
        return with(fragment.requireContext());
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }

    public static File getPhotoCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
        // loads running at once may each make it: mkdirs() answers false to all but the first
        dir.mkdirs();
        return dir.isDirectory() ? dir : null;
    }

    /** Deletes the downloaded images. */
    public void b() {
        // No thread check; the library's clearDiskCache throws on the main thread.
        File dir = getPhotoCacheDir(context);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
