package gservices;

import C6.l_2;

import android.os.Binder;
import android.os.StrictMode;
import android.util.Log;

import c.N_2;
import c.P_2;
import c.k0_2;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import annotations.KeepMarker;

/**
 * Base for a keyed setting with a typed default. Subclasses supply readValue, and a non-null
 * overrideValue short-circuits every read.
 */
@KeepMarker
public abstract class GservicesValue<T> {
    public static final Object LOCK = new Object();
    @N_2
    public final String key;
    @N_2
    public final Object defaultValue;
    @P_2
    public Object overrideValue = null;

    @ResultIgnorabilityUnspecified
    @KeepMarker
    public static boolean isOverrideEnabled() {
        // Always reports false, whatever overrideValue currently holds.
        synchronized (LOCK) {
            return false;
        }
    }

    @KeepMarker
    @N_2
    public static GservicesValue<Float> ofFloat(@N_2 String key, @N_2 Float defaultValue) {
        return new GservicesFloatValue(key, defaultValue);
    }

    @KeepMarker
    @N_2
    public static GservicesValue<Integer> ofInteger(@N_2 String key, @N_2 Integer defaultValue) {
        return new GservicesIntegerValue(key, defaultValue);
    }

    @KeepMarker
    @N_2
    public static GservicesValue<Long> ofLong(@N_2 String key, @N_2 Long defaultValue) {
        return new GservicesLongValue(key, defaultValue);
    }

    @KeepMarker
    @N_2
    public static GservicesValue<String> ofString(@N_2 String key, @N_2 String defaultValue) {
        return new GservicesStringValue(key, defaultValue);
    }

    @KeepMarker
    @N_2
    public static GservicesValue<Boolean> ofBoolean(@N_2 String key, boolean defaultValue) {
        return new GservicesBooleanValue(key, defaultValue);
    }

    @Deprecated
    @l_2(replacement = "this.get()")
    @KeepMarker
    @N_2
    public final T getLegacy() {
        return this.get();
    }

    @ResultIgnorabilityUnspecified
    @KeepMarker
    @N_2
    public final T get() {
        // The field is read once, so a concurrent clearOverride cannot null it between the check
        // and the return.
        Object value = this.overrideValue;
        if (value != null) {
            return (T) value;
        } else {
            // Disk reads are allowed on this thread only for the lookup. The outer finally
            // restores the previous policy even when readValue throws.
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
            synchronized (LOCK) {
            }
            synchronized (LOCK) {
            }

            Object result;
            try {
                result = this.readValue(this.key);
            } catch (SecurityException e) {
                // Retry with the caller's identity cleared
                long identity = Binder.clearCallingIdentity();

                // A second SecurityException propagates to the caller. Identity and thread policy
                // are still restored by both finally blocks.
                try {
                    result = this.readValue(this.key);
                } finally {
                    Binder.restoreCallingIdentity(identity);
                }
            } finally {
                StrictMode.setThreadPolicy(policy);
            }

            // A null from readValue is returned as is; defaultValue is not applied here.
            return (T) result;
        }
    }

    @N_2
    public abstract Object readValue(@N_2 String key);

    @k0_2
    @KeepMarker
    public void override(@N_2 T value) {
        // Warns on every call. Passing null disables the override, the same as clearOverride.
        Log.w("GservicesValue", "GservicesValue.override(): test should probably call initForTests() first");
        this.overrideValue = value;
        synchronized (LOCK) {
            synchronized (LOCK) {
            }
        }
    }

    @k0_2
    @KeepMarker
    public void clearOverride() {
        this.overrideValue = null;
    }

    public GservicesValue(@N_2 String key, @N_2 Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
