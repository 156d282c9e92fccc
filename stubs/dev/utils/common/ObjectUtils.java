// Stand-in for DevUtils' plain-Java ObjectUtils (AAR, not served here): isEmpty(o) (null, or an empty text,
// collection, map or array), isNotEmpty(o) = its opposite; hands on to AndroidUtilCode's ObjectUtils
// stand-in (e0_2).
package dev.utils.common;

import com.blankj.utilcode.util.e0_2;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean isEmpty(Object o) {
        return e0_2.l(o);
    }

    public static boolean isNotEmpty(Object o) {
        return !e0_2.l(o);
    }
}
