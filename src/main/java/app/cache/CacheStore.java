/*
 * Gives named access to disk-backed caches. Static factories hand out one CacheStore per name from
 * the shared SearchHistoryAdapter.instances map. Each store forwards every count, removal, put and
 * get call unchanged to its own SearchHistoryAdapter delegate, which is built from a cache path
 * and an optional Cipher. Values of many kinds go in with a millis argument and come back by key,
 * with or without a fallback value: bitmaps, drawables, primitives, byte arrays, JSON, Parcelable
 * and Serializable objects. CacheInfo carries per-entry metadata and works out expiry from its
 * timestamp and duration.
 */
package app.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;

import dev.utils.app.AppPathUtils;

import dev.utils.common.cipher.Cipher;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * detail: 缓存 Delegate 辅助类
 */
public final class CacheStore {

    /**
     * Name handed to AppPathUtils.getInstance().h to form the default store's cache path; changing it points the
     * default store at a different location.
     */
    public final static String DEFAULT_NAME = "a";

    // 数据类型
    public final static int TYPE_NONE = 0;

    /**
     * Entry type codes held in CacheInfo.type and tested by its isTypeN methods; TYPE_NONE (0)
     * matches none of those checks.
     */
    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;
    public final static int TYPE_3 = 3;
    public final static int TYPE_4 = 4;
    public final static int TYPE_5 = 5;
    public final static int TYPE_6 = 6;
    public final static int TYPE_7 = 7;
    public final static int TYPE_8 = 8;
    public final static int TYPE_9 = 9;
    public final static int TYPE_10 = 10;
    public final static int TYPE_11 = 11;
    public final static int TYPE_12 = 12;
    public final static int TYPE_13 = 13;

    public final static long DEFAULT_LONG = 0;
    public final static float DEFAULT_FLOAT = 0f;
    public final static double DEFAULT_DOUBLE = 0;
    public final static boolean DEFAULT_BOOLEAN = false;

    /**
     * Builds the default store lazily. The map's "" slot is checked first, and on a miss a store
     * with no Cipher is created at the path AppPathUtils derives from DEFAULT_NAME. It is
     * registered under both "" and that path, so a later getInstance call naming the same path
     * returns this same object instead of a second store over that path.
     */
    public static CacheStore defaultInstance() {
        Map<String, CacheStore> instances = SearchHistoryAdapter.instances;
        CacheStore ds = instances.get("");
        if (ds == null) {
            String cachePath = AppPathUtils.getInstance().h(DEFAULT_NAME);
            ds = new CacheStore(cachePath, null);
            // 添加缓存
            instances.put("", ds);
            instances.put(cachePath, ds);
        }
        return ds;
    }

    public static CacheStore getInstance(final String name) {
        return CacheStore.getInstance(name, null);
    }

    /**
     * A null or empty name (TextUtils.isEmpty) falls back to the default store; otherwise the name
     * is both the map key and the cache path. The Cipher is used only when the store is first
     * created, so getInstance("x", c1) followed by getInstance("x", c2) returns the store built
     * with c1 both times.
     */
    public static CacheStore getInstance(final String name, final Cipher encrypt) {
        if (TextUtils.isEmpty(name)) return defaultInstance();
        Map<String, CacheStore> instances = SearchHistoryAdapter.instances;
        CacheStore ds = instances.get(name);
        if (ds == null) {
            ds = new CacheStore(name, encrypt);
            // 添加缓存
            instances.put(name, ds);
        }
        return ds;
    }

    /**
     * Every instance method below forwards here, so behavior on missing keys, expiry and failed
     * writes is whatever SearchHistoryAdapter does.
     */
    public final SearchHistoryAdapter delegate;

    /**
     * The public constructor bypasses the instances map, so a store built directly is not shared
     * with the factory methods and can coexist with another store over the same path.
     */
    public CacheStore(final String cachePath, final Cipher encrypt) {
        delegate = new SearchHistoryAdapter(cachePath, encrypt);
    }

    public int getCount() {
        return delegate.getCount();
    }

    public long getTotalSize() {
        return delegate.getTotalSize();
    }

    public String getCachePath() {
        return delegate.getCachePath();
    }

    public void clear() {
        delegate.clear();
    }

    public void trim() {
        delegate.trim();
    }

    public void remove(final String key) {
        delegate.remove(key);
    }

    public void removeByType(final int type) {
        delegate.removeByType(type);
    }

    public void removeAll(final String[] keys) {
        delegate.removeAll(keys);
    }

    public boolean exists(final String key) {
        return delegate.exists(key);
    }

    public boolean contains(final String key) {
        return delegate.contains(key);
    }

    /**
     * Each put forwards key, value and millis unchanged and returns the delegate's boolean, so a
     * false result comes from SearchHistoryAdapter, not from this class.
     */
    public boolean putBitmap(final String key, final Bitmap data, final long millis) {
        return delegate.putBitmap(key, data, millis);
    }

    public boolean putBoolean(final String key, final boolean data, final long millis) {
        return delegate.putBoolean(key, data, millis);
    }

    public boolean putBytes(final String key, final byte[] data, final long millis) {
        return delegate.putBytes(key, data, millis);
    }

    public boolean putDouble(final String key, final double data, final long millis) {
        return delegate.putDouble(key, data, millis);
    }

    public boolean putDrawable(final String key, final Drawable data, final long millis) {
        return delegate.putDrawable(key, data, millis);
    }

    public boolean putFloat(final String key, final float data, final long millis) {
        return delegate.putFloat(key, data, millis);
    }

    public boolean putInt(final String key, final int data, final long millis) {
        return delegate.putInt(key, data, millis);
    }

    public boolean putJsonArray(final String key, final JSONArray data, final long millis) {
        return delegate.putJsonArray(key, data, millis);
    }

    public boolean putJsonObject(final String key, final JSONObject data, final long millis) {
        return delegate.putJsonObject(key, data, millis);
    }

    public boolean putLong(final String key, final long data, final long millis) {
        return delegate.putLong(key, data, millis);
    }

    public boolean putParcelable(final String key, final Parcelable data, final long millis) {
        return delegate.putParcelable(key, data, millis);
    }

    public boolean putSerializable(final String key, final Serializable data, final long millis) {
        return delegate.putSerializable(key, data, millis);
    }

    public boolean putString(final String key, final String data, final long millis) {
        return delegate.putString(key, data, millis);
    }

    /**
     * The plain getters and their WithDefault forms differ only in which delegate method runs;
     * what the plain form returns for a missing entry is decided by the delegate.
     */
    public Bitmap getBitmap(final String key) {
        return delegate.getBitmap(key);
    }

    public Bitmap getBitmapWithDefault(final String key, final Bitmap defaultValue) {
        return delegate.getBitmapWithDefault(key, defaultValue);
    }

    public boolean getBoolean(final String key) {
        return delegate.getBoolean(key);
    }

    public boolean getBooleanWithDefault(final String key, final boolean defaultValue) {
        return delegate.getBooleanWithDefault(key, defaultValue);
    }

    public byte[] getBytes(final String key) {
        return delegate.getBytes(key);
    }

    public byte[] getBytesWithDefault(final String key, final byte[] defaultValue) {
        return delegate.getBytesWithDefault(key, defaultValue);
    }

    public double getDouble(final String key) {
        return delegate.getDouble(key);
    }

    public double getDoubleWithDefault(final String key, final double defaultValue) {
        return delegate.getDoubleWithDefault(key, defaultValue);
    }

    public Drawable getDrawable(final String key) {
        return delegate.getDrawable(key);
    }

    public Drawable getDrawableWithDefault(final String key, final Drawable defaultValue) {
        return delegate.getDrawableWithDefault(key, defaultValue);
    }

    public float getFloat(final String key) {
        return delegate.getFloat(key);
    }

    public float getFloatWithDefault(final String key, final float defaultValue) {
        return delegate.getFloatWithDefault(key, defaultValue);
    }

    public int getInt(final String key) {
        return delegate.getInt(key);
    }

    public int getIntWithDefault(final String key, final int defaultValue) {
        return delegate.getIntWithDefault(key, defaultValue);
    }

    public long getLong(final String key) {
        return delegate.getLong(key);
    }

    public long getLongWithDefault(final String key, final long defaultValue) {
        return delegate.getLongWithDefault(key, defaultValue);
    }

    public <T> T getParcelable(
            final String key, final Parcelable.Creator<T> creator) {
        return delegate.getParcelable(key, creator);
    }

    public <T> T getParcelableWithDefault(
            final String key, final Parcelable.Creator<T> creator, final T defaultValue) {
        return delegate.getParcelableWithDefault(key, creator, defaultValue);
    }

    public Object getObject(final String key) {
        return delegate.getObject(key);
    }

    public Object getObjectWithDefault(final String key, final Object defaultValue) {
        return delegate.getObjectWithDefault(key, defaultValue);
    }

    public String getString(final String key) {
        return delegate.getString(key);
    }

    public String getStringWithDefault(final String key, final String defaultValue) {
        return delegate.getStringWithDefault(key, defaultValue);
    }

    public JSONArray getJsonArray(final String key) {
        return delegate.getJsonArray(key);
    }

    public JSONArray getJsonArrayWithDefault(final String key, final JSONArray defaultValue) {
        return delegate.getJsonArrayWithDefault(key, defaultValue);
    }

    public JSONObject getJsonObject(final String key) {
        return delegate.getJsonObject(key);
    }

    public JSONObject getJsonObjectWithDefault(final String key, final JSONObject defaultValue) {
        return delegate.getJsonObjectWithDefault(key, defaultValue);
    }

    /**
     * Metadata lookups come back as CacheInfo records built by the delegate.
     */
    public CacheInfo getInfo(final String key) {
        return delegate.getInfo(key);
    }

    public List<CacheInfo> getAllInfoList() {
        return delegate.getAllInfoList();
    }

    public List<CacheInfo> getPermanentInfoList() {
        return delegate.getPermanentInfoList();
    }

    /**
     * Metadata for one cached entry. Key and tag are fixed at construction, while type, timestamp
     * and duration stay mutable so the withX methods can update a record in place.
     */
    public static final class CacheInfo {
        public final String key;
        public final String tag;
        public int type;
        public long timestamp;
        public long duration;

        public CacheInfo(
                final String key, final String tag, final int type,
                final long timestamp, final long duration
        ) {
            this.key = key;
            this.tag = tag;
            this.type = type;
            this.timestamp = timestamp;
            this.duration = duration;
        }

        /**
         * Mutates this object and returns it rather than a copy, so chained calls like
         * info.withType(TYPE_2).withDuration(0) change the same record that any other holder sees.
         */
        public CacheInfo withType(final int type) {
            this.type = type;
            return this;
        }

        public CacheInfo withTimestamp(final long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public CacheInfo withDuration(final long duration) {
            this.duration = duration;
            return this;
        }

        public String getTag() {
            return tag;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Size is not stored: each call asks SearchHistoryAdapter.getSize with this record's key
         * and tag, so the result reflects current state rather than the state when the record was
         * made.
         */
        public long getSize() {
            return SearchHistoryAdapter.getSize(key, tag);
        }

        public int getType() {
            return type;
        }

        public long getDuration() {
            return duration;
        }

        /**
         * Expiry applies only when duration is positive, and the entry expires once the current
         * time reaches timestamp + duration. With timestamp 1000 and duration 500, a check at 1499
         * gives -1 (live) and one at 1500 gives 0 (expired). A zero or negative duration never
         * expires.
         */
        public boolean isExpired() {
            return duration > 0 && (System.currentTimeMillis() - (timestamp + duration)) >= 0;
        }

        /**
         * The exact complement of the duration test in isExpired: a duration of 0 or below means
         * permanent, so a permanent record never reports expired.
         */
        public boolean isPermanent() {
            return duration <= 0L;
        }

        /**
         * Each isTypeN compares the mutable type field, so the answer follows any later withType
         * call.
         */
        public boolean isType1() {
            return type == TYPE_1;
        }

        public boolean isType2() {
            return type == TYPE_2;
        }

        public boolean isType3() {
            return type == TYPE_3;
        }

        public boolean isType4() {
            return type == TYPE_4;
        }

        public boolean isType5() {
            return type == TYPE_5;
        }

        public boolean isType6() {
            return type == TYPE_6;
        }

        public boolean isType7() {
            return type == TYPE_7;
        }

        public boolean isType8() {
            return type == TYPE_8;
        }

        public boolean isType9() {
            return type == TYPE_9;
        }

        public boolean isType10() {
            return type == TYPE_10;
        }

        public boolean isType11() {
            return type == TYPE_11;
        }

        public boolean isType12() {
            return type == TYPE_12;
        }

        public boolean isType13() {
            return type == TYPE_13;
        }
    }
}
