/*
 * Forwards isNotEmpty for any object to CollectionUtils.
 */
package util;

import common.CollectionUtils;

public class ObjectUtil {

    public static boolean isNotEmpty(Object object) {
        return CollectionUtils.isNotEmpty(object);
    }
}
