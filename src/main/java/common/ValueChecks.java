/*
 * A generic wrapper that forwards unchanged to CollectionUtils.isEmpty.
 */
package common;

/** Emptiness of a response's data, as CollectionUtils judges it. */
public class ValueChecks {

    public static <T> boolean isEmpty(T value) {
        return CollectionUtils.isEmpty(value);
    }
}
