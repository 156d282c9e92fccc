/*
 * Float-typed GservicesValue. Its readValue runs the shared initialization check with a null
 * argument and casts the stored default to Float.
 */
package gservices;

import common.GservicesSupport;

public final class GservicesFloatValue extends GservicesValue<Float> {
    @Override
    public final Object readValue(String key) {
        GservicesSupport.checkInitialized(null);
        Float defaultValue = (Float) this.defaultValue;
        throw null;
    }

    public GservicesFloatValue(String key, Float defaultValue) {
        super(key, defaultValue);
    }
}
