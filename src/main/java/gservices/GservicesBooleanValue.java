/*
 * Boolean-typed GservicesValue. Its readValue runs the shared initialization check with a null
 * argument and casts the stored default to Boolean.
 */
package gservices;

import common.GservicesSupport;

public final class GservicesBooleanValue extends GservicesValue<Boolean> {
    @Override
    public final Object readValue(String key) {
        GservicesSupport.checkInitialized(null);
        Boolean defaultValue = (Boolean) this.defaultValue;
        throw null;
    }

    public GservicesBooleanValue(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }
}
