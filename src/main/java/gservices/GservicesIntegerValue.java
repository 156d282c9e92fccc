/*
 * Integer-typed GservicesValue. Its readValue runs the shared initialization check with a null
 * argument and casts the stored default to Integer.
 */
package gservices;

import common.GservicesSupport;

public final class GservicesIntegerValue extends GservicesValue<Integer> {
    @Override
    public final Object readValue(String key) {
        GservicesSupport.checkInitialized(null);
        Integer defaultValue = (Integer) this.defaultValue;
        throw null;
    }

    public GservicesIntegerValue(String key, Integer defaultValue) {
        super(key, defaultValue);
    }
}
