// Stand-in for AndroidUtilCode's ObjectUtils (AAR, not served here): isEmpty(o) (null, or an empty text,
// collection, map or array), isNotEmpty(o), isNotEmpty(text) for text.
package com.blankj.utilcode.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean isEmpty(Object o) {
        if (o == null) return true;
        if (o instanceof CharSequence) return ((CharSequence) o).length() == 0;
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        if (o.getClass().isArray()) return Array.getLength(o) == 0;
        // Any other type counts as not empty; the library also checks the SparseArray kinds.
        return false;
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
