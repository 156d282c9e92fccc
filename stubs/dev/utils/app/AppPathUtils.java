// Stand-in for DevUtils' AppPathUtils (AAR, not served here): getInstance().getFontDir() = the app's font
// directory, "font" under the app's files dir, created when asked for.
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

    static String dir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
