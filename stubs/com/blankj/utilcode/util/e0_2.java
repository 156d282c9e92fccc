// Stand-in for AndroidUtilCode's ObjectUtils under its obfuscated name (e0_2): l(o) = isEmpty (null, or an
// empty text, collection, map or array), w(o) = isNotEmpty, v(text) = isNotEmpty for text.
package com.blankj.utilcode.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class e0_2 {
    private e0_2() {
    }

    public static boolean l(Object o) {
        if (o == null) return true;
        if (o instanceof CharSequence) return ((CharSequence) o).length() == 0;
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        if (o.getClass().isArray()) return Array.getLength(o) == 0;
        return false;
    }

    public static boolean w(Object o) {
        return !l(o);
    }

    public static boolean v(CharSequence text) {
        return !l(text);
    }
}
