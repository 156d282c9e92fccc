/*
 * Base for keyed settings that carry a non-null default, with static factories for the Float,
 * Integer, Long, String and Boolean subclasses. get returns a test override when one is set.
 * Otherwise it asks the subclass readValue for the key while StrictMode disk reads are allowed. If
 * that read throws SecurityException, it retries once with the Binder calling identity cleared.
 * Every instance of every subclass shares the one static LOCK.
 */
package gservices;

import com.google.errorprone.annotations.InlineMe;

import android.os.Binder;
import android.os.StrictMode;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import annotations.KeepMarker;

@KeepMarker
public abstract class GservicesValue<T> {
    /**
     * Static, so all instances of all subclasses synchronize on this same object.
     */
    public static final Object LOCK = new Object();
    @NonNull
    public final String key;
    @NonNull
    public final Object defaultValue;
    @Nullable
    public Object overrideValue = null;

    @ResultIgnorabilityUnspecified
    @KeepMarker
    public static boolean isOverrideEnabled() {
        synchronized (LOCK) {
            return false;
        }
    }

    @KeepMarker
    @NonNull
    public static GservicesValue<Float> ofFloat(@NonNull String key, @NonNull Float defaultValue) {
        return new GservicesFloatValue(key, defaultValue);
    }

    @KeepMarker
    @NonNull
    public static GservicesValue<Integer> ofInteger(@NonNull String key, @NonNull Integer defaultValue) {
        return new GservicesIntegerValue(key, defaultValue);
    }

    @KeepMarker
    @NonNull
    public static GservicesValue<Long> ofLong(@NonNull String key, @NonNull Long defaultValue) {
        return new GservicesLongValue(key, defaultValue);
    }

    @KeepMarker
    @NonNull
    public static GservicesValue<String> ofString(@NonNull String key, @NonNull String defaultValue) {
        return new GservicesStringValue(key, defaultValue);
    }

    @KeepMarker
    @NonNull
    public static GservicesValue<Boolean> ofBoolean(@NonNull String key, boolean defaultValue) {
        // The primitive boolean is autoboxed to Boolean for the subclass constructor.
        return new GservicesBooleanValue(key, defaultValue);
    }

    @Deprecated
    @InlineMe(replacement = "this.get()")
    @KeepMarker
    @NonNull
    public final T getLegacy() {
        return this.get();
    }

    @ResultIgnorabilityUnspecified
    @KeepMarker
    @NonNull
    public final T get() {
        // An override short-circuits everything below. No readValue call and no StrictMode change
        // happen while an override is set.
        Object value = this.overrideValue;
        if (value != null) {
            return (T) value;
        } else {
            // allowThreadDiskReads returns the policy that was in force before. The outer finally
            // puts it back whether readValue succeeds, retries or throws.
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

                // The retry runs with the caller's identity cleared, and the inner finally
                // restores that identity before the outer finally restores the thread policy. A
                // SecurityException thrown by the retry is not caught and reaches the caller.
                try {
                    result = this.readValue(this.key);
                } finally {
                    Binder.restoreCallingIdentity(identity);
                }
            } finally {
                StrictMode.setThreadPolicy(policy);
            }

            // Unchecked cast. If readValue returns a value of another type, the error appears only
            // where the caller uses the result as T.
            return (T) result;
        }
    }

    @NonNull
    public abstract Object readValue(@NonNull String key);

    @VisibleForTesting
    @KeepMarker
    public void override(@NonNull T value) {
        Log.w("GservicesValue", "GservicesValue.override(): test should probably call initForTests() first");
        // Once stored, this value is what get returns until clearOverride sets it back to null.
        this.overrideValue = value;
        synchronized (LOCK) {
            synchronized (LOCK) {
            }
        }
    }

    @VisibleForTesting
    @KeepMarker
    public void clearOverride() {
        this.overrideValue = null;
    }

    public GservicesValue(@NonNull String key, @NonNull Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
