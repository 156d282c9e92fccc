// Stand-in for DevUtils' app-path helper under its obfuscated name (O0_2), directories under the app's files
// and cache dirs, created when asked for: c() = the instance, r() = the font/download dir (the same as
// AppPathUtils.getFontDir(), where FontListFragment lists the fonts), u() = the image dir, h(name) = a cache
// dir of that name.
package dev.utils.app;

import dev.utils.DevUtils;

public final class O0_2 {
    private static final O0_2 INSTANCE = new O0_2();

    private O0_2() {
    }

    public static O0_2 c() {
        return INSTANCE;
    }

    public String r() {
        return AppPathUtils.getInstance().getFontDir();
    }

    public String u() {
        return AppPathUtils.dir(DevUtils.j().getFilesDir(), "image");
    }

    public String h(String name) {
        return AppPathUtils.dir(DevUtils.j().getCacheDir(), name);
    }
}
