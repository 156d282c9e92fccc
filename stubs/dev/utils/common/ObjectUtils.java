// Stand-in for DevUtils' plain-Java ObjectUtils (AAR, not served here): isEmpty(o) (null, or an empty text,
// collection, map or array), isNotEmpty(o) = its opposite; hands on to AndroidUtilCode's ObjectUtils
// stand-in (ObjectUtils).
package dev.utils.common;


public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean isEmpty(Object o) {
        return com.blankj.utilcode.util.ObjectUtils.isEmpty(o);
    }

    public static boolean isNotEmpty(Object o) {
        return !com.blankj.utilcode.util.ObjectUtils.isEmpty(o);
    }
}
