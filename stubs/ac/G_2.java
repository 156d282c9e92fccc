// Stand-in for DevUtils' plain-Java object checks under an obfuscated name (ac.G_2): f(o) = isEmpty (null, or
// an empty text, collection, map or array), g(o) = its opposite; hands on to AndroidUtilCode's ObjectUtils
// stand-in (e0_2).
package ac;

import com.blankj.utilcode.util.e0_2;

public final class G_2 {
    private G_2() {
    }

    public static boolean f(Object o) {
        return e0_2.l(o);
    }

    public static boolean g(Object o) {
        return !e0_2.l(o);
    }
}
