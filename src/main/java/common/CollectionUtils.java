/*
 * Static helpers only. Every emptiness test goes through isEmpty, while the other checks are plain
 * null or equality tests.
 */
package common;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Null and empty checks for any value: null is empty; a CharSequence, Collection, Map or array is
 * empty when it has no elements; any other non-null object is not empty.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        // Reflection covers primitive arrays too, so new int[0] counts as empty.
        if (object.getClass().isArray()) {
            return Array.getLength(object) == 0;
        }
        // Any other object counts as non-empty, whatever it holds.
        return false;
    }

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static boolean isPresent(Object object) {
        return object != null;
    }

    public static boolean isEqual(Object a, Object b) {
        // Null-safe: two nulls are equal; otherwise a.equals(b) decides, so a custom equals
        // applies.
        return a == null ? b == null : a.equals(b);
    }
}
