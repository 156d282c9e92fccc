// Stand-in for DevUtils' AppPathUtils (AAR, not served here), directories under the app's files and cache dirs,
// created when asked for: getInstance(), getFontDir() = the app's font directory, "font" under the app's files
// dir (where FontListFragment lists the fonts, also the download dir), u() = the image dir, h(name) = a cache
// dir of that name (u and h under their obfuscated names; their real names are not known).
package dev.utils.app;

import java.io.File;

import dev.utils.DevUtils;

public final class AppPathUtils {
    private static final AppPathUtils INSTANCE = new AppPathUtils();

    private AppPathUtils() {
    }

    public static AppPathUtils getInstance() {
        return INSTANCE;
    }

    public String getFontDir() {
        return dir(DevUtils.j().getFilesDir(), "font");
    }

    public String u() {
        return dir(DevUtils.j().getFilesDir(), "image");
    }

    public String h(String name) {
        return dir(DevUtils.j().getCacheDir(), name);
    }

    static String dir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
