/*
 * String-typed GservicesValue. Its readValue runs the shared initialization check with a null
 * argument and casts the stored default to String.
 */
package gservices;

import common.GservicesSupport;

public final class GservicesStringValue extends GservicesValue<String> {
    @Override
    public final Object readValue(String key) {
        GservicesSupport.checkInitialized(null);
        String defaultValue = (String) this.defaultValue;
        throw null;
    }

    public GservicesStringValue(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
