// Stand-in for DevUtils' ScreenUtils under its obfuscated name (b1_2): n() = screen width, h() = screen height
// (the display's full size, as AndroidUtilCode's ScreenUtils stand-in E0_2 gives it), r() = status bar height,
// f() = navigation bar height (the system's dimensions; 0 where the system defines none).
package dev.utils.app;

import android.content.res.Resources;

import com.blankj.utilcode.util.E0_2;

public final class b1_2 {
    private b1_2() {
    }

    public static int n() {
        return E0_2.i();
    }

    public static int h() {
        return E0_2.g();
    }

    public static int r() {
        return systemDimen("status_bar_height");
    }

    public static int f() {
        return systemDimen("navigation_bar_height");
    }

    private static int systemDimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
