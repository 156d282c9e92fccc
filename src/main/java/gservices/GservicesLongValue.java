/*
 * Long-typed GservicesValue. Its readValue runs the shared initialization check with a null
 * argument and casts the stored default to Long.
 */
package gservices;

import common.GservicesSupport;

public final class GservicesLongValue extends GservicesValue<Long> {
    @Override
    public final Object readValue(String key) {
        GservicesSupport.checkInitialized(null);
        Long defaultValue = (Long) this.defaultValue;
        throw null;
    }

    public GservicesLongValue(String key, Long defaultValue) {
        super(key, defaultValue);
    }
}
