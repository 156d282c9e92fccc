/*
 * Wraps MMKV key-value stores, one wrapper per store id, cached in a static map so repeated
 * lookups of an id return the same object. Typed getters forward to MMKV decode calls, and the
 * one-argument overloads supply fixed fallbacks: false for booleans, -1 for numbers and an empty
 * string for text. Lists and arbitrary objects travel as JSON strings through JsonUtils, so
 * putObject and getList pair up over the same key.
 */
package app.support;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MmkvStorage {

    public final static String DEFAULT_ID = "";
    /**
     * Keyed by store id. Entries are added by getInstance and are never removed in this class.
     */
    public static Map<String, MmkvStorage> instances = new HashMap<>();
    public MMKV kv;

    public static MmkvStorage getDefault() {
        return getInstance(DEFAULT_ID);
    }

    public static MmkvStorage getInstance() {
        return getDefault();
    }

    @androidx.annotation.NonNull
    public static MmkvStorage getInstance(@androidx.annotation.NonNull String id) {
        // A null id is replaced so that the equals call and the map lookups below always get a
        // non-null key.
        if (id == null) {
            id = "";
        }
        // A wrapper is created only when the map has no entry for id. DEFAULT_ID opens MMKV's
        // default store; any other id opens the store named by that id.
        if (instances.get(id) == null) {
            synchronized (MmkvStorage.class) {
                MmkvStorage mmkvStorage = new MmkvStorage();
                if (id.equals(DEFAULT_ID)) {
                    mmkvStorage.setKv(MMKV.defaultMMKV());
                } else {
                    mmkvStorage.setKv(MMKV.mmkvWithID(id));
                }
                instances.put(id, mmkvStorage);
            }
        }
        return instances.get(id);
    }

    public void setKv(MMKV kv) {
        this.kv = kv;
    }

    public boolean getBoolean(String key) {
        return kv.decodeBool(key, false);
    }

    public boolean getBoolean(String key, boolean v) {
        return kv.decodeBool(key, v);
    }

    public byte[] getBytes(String key) {
        return kv.decodeBytes(key);
    }

    public byte[] getBytes(String key, byte[] v) {
        return kv.decodeBytes(key, v);
    }

    public double getDouble(String key) {
        return kv.decodeDouble(key, -1.0);
    }

    public double getDouble(String key, double v) {
        return kv.decodeDouble(key, v);
    }

    public float getFloat(String key) {
        return kv.decodeFloat(key, -1.0f);
    }

    public float getFloat(String key, float v) {
        return kv.decodeFloat(key, v);
    }

    /**
     * With this overload, a stored -1 cannot be told apart from a missing key, and the same holds
     * for getDouble, getFloat and getLong. Pass an explicit default when -1 is a real value.
     */
    public int getInt(String key) {
        return kv.decodeInt(key, -1);
    }

    public int getInt(String key, int v) {
        return kv.decodeInt(key, v);
    }

    /**
     * Reads the key through getString, so a missing key hands an empty string to
     * JsonUtils.parseList rather than null.
     */
    public <T> List<T> getList(String key, Class<T> clazz) {
        return JsonUtils.parseList(getString(key), clazz);
    }

    public long getLong(String key) {
        return kv.decodeLong(key, -1L);
    }

    public long getLong(String key, long v) {
        return kv.decodeLong(key, v);
    }

    public <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return kv.decodeParcelable(key, tClass);
    }

    public <T extends Parcelable> T getParcelable(String key, Class<T> tClass, T defaultValue) {
        return kv.decodeParcelable(key, tClass, defaultValue);
    }

    public Set<String> getStringSet(String key) {
        return kv.decodeStringSet(key);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return kv.decodeStringSet(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue, Class<? extends Set> cls) {
        return kv.decodeStringSet(key, defaultValue, cls);
    }

    public String getString(String key) {
        return kv.decodeString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return kv.decodeString(key, defaultValue);
    }

    public boolean putBoolean(String key, boolean b) {
        return kv.encode(key, b);
    }

    public boolean putBytes(String key, byte[] b) {
        return kv.encode(key, b);
    }

    public boolean putDouble(String key, double d) {
        return kv.encode(key, d);
    }

    public boolean putFloat(String key, float f){
        return kv.encode(key, f);
    }

    public boolean putInt(String key, int i){
        return kv.encode(key, i);
    }

    public boolean putLong(String key, long l) {
        return kv.encode(key, l);
    }

    public boolean putParcelable(String key, Parcelable o){
        return kv.encode(key, o);
    }
    public boolean putString(String key, String value) {
        return kv.encode(key, value);
    }

    public boolean putStringSet(String key, Set<String> value) {
        return kv.encode(key, value);
    }

    /**
     * When ObjectUtils.isNotEmpty is false, the key is overwritten with an empty string rather
     * than removed. Unlike the typed put methods, no success flag is returned.
     */
    public void putObject(String key, Object object) {
        if (dev.utils.common.ObjectUtils.isNotEmpty(object)) {
            putString(key, JsonUtils.toJson(object));
        } else {
            putString(key, "");
        }
    }
}
