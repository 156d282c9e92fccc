/*
 * Stores typed values as files on disk. Each put method turns its value into bytes: text as UTF-8,
 * images as PNG, parcelables by marshalling and serializables through object streams. The bytes
 * are optionally encrypted and written as a data file plus a small info file. Each get method
 * reads back through get, which deletes expired entries as it finds them. The info file acts as
 * the index: getInfo parses it, and getAllInfoList, and through it the count, size, trim, clear
 * and removeByType methods, walk the directory by it, so an entry whose info file is missing or
 * malformed is invisible to them and to every getter.
 */
package app.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import dev.utils.common.cipher.Cipher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Disk cache behind a CacheStore. Each entry is a data file named by its key in the cache
 * directory, with a ".info" file beside it holding "type,timestamp,duration". A duration of zero
 * or less keeps the entry for ever; an expired entry reads as absent. With an encrypt cipher the
 * data bytes are stored encrypted.
 */
public final class SearchHistoryAdapter {

    /** Stores by name or path; the empty name is the default store. */
    public static final Map<String, CacheStore> instances = new HashMap<>();

    /**
     * getAllInfoList recognises entries only by this suffix, so a data file with no info file
     * beside it is never listed.
     */
    private static final String INFO_SUFFIX = ".info";

    /**
     * Directory holding every entry. put creates it when needed; the constructor does not.
     */
    private final File dir;
    /**
     * When non-null, put encrypts the bytes and get decrypts them; when null, bytes are stored as
     * they are. Reading with a different cipher than the one used for writing gives whatever
     * decrypt returns for foreign bytes.
     */
    private final Cipher encrypt;

    /**
     * Nothing is read or created here. A directory that does not exist yet simply reads as an
     * empty cache.
     */
    public SearchHistoryAdapter(String cachePath, Cipher encrypt) {
        this.dir = new File(cachePath);
        this.encrypt = encrypt;
    }

    /** Size in bytes of the data of key in the cache directory tag. */
    public static long getSize(String key, String tag) {
        // Reads the length straight from disk, ignoring the info file, expiry and this instance's
        // directory. A missing file gives 0, and with a cipher the result is the size of the
        // stored, encrypted bytes.
        return new File(tag, key).length();
    }

    /**
     * Absolute path of the cache directory, which getInfo also passes into every CacheInfo it
     * builds.
     */
    public String getCachePath() {
        return dir.getAbsolutePath();
    }

    public int getCount() {
        // Counts only entries with a well-formed info file and an existing data file, expired ones
        // included, because nothing filters on expiry here.
        return getAllInfoList().size();
    }

    public long getTotalSize() {
        // Adds up getSize of every listed entry, expired entries included. Files without a valid
        // info file are not counted.
        long total = 0;
        for (CacheStore.CacheInfo info : getAllInfoList()) {
            total += info.getSize();
        }
        return total;
    }

    public void clear() {
        // Only listed entries are removed, so stray files with no valid info file stay in the
        // directory.
        for (CacheStore.CacheInfo info : getAllInfoList()) {
            remove(info.key);
        }
    }

    /** Removes the expired entries. */
    public void trim() {
        // Expired entries are also deleted lazily by get; this removes them all at once without
        // reading their data.
        for (CacheStore.CacheInfo info : getAllInfoList()) {
            if (info.isExpired()) {
                remove(info.key);
            }
        }
    }

    public void remove(String key) {
        // Deletes both files and ignores the results, so removing a key that does not exist is not
        // an error.
        new File(dir, key).delete();
        new File(dir, key + INFO_SUFFIX).delete();
    }

    public void removeByType(int type) {
        for (CacheStore.CacheInfo info : getAllInfoList()) {
            // type is the first field of the info file. For example,
            // removeByType(CacheStore.TYPE_13) drops every entry written by putString.
            if (info.type == type) {
                remove(info.key);
            }
        }
    }

    public void removeAll(String[] keys) {
        // A null array does nothing. A null element inside it still reaches remove, where new File
        // throws a NullPointerException.
        if (keys == null) {
            return;
        }
        for (String key : keys) {
            remove(key);
        }
    }

    /** Whether the entry is on disk, expired or not. */
    public boolean exists(String key) {
        // Also true for an expired entry that get has not yet cleaned up.
        return getInfo(key) != null;
    }

    /** Whether the entry is on disk and not expired. */
    public boolean contains(String key) {
        CacheStore.CacheInfo info = getInfo(key);
        return info != null && !info.isExpired();
    }

    public CacheStore.CacheInfo getInfo(String key) {
        // A missing or unreadable info file becomes an empty parts array, so the length check
        // below rejects it. For example, the text "7,1000,0" splits into type 7, timestamp 1000
        // and duration 0.
        byte[] line = read(new File(dir, key + INFO_SUFFIX));
        String[] parts = line == null ? new String[0] : new String(line, StandardCharsets.UTF_8).split(",");
        // An entry needs exactly three fields and an existing data file. An info file without its
        // data file returns null, the same as a missing entry.
        if (parts.length != 3 || !new File(dir, key).exists()) {
            return null;
        }
        // A field that is not a number throws a NumberFormatException, which is caught below, so a
        // corrupted info file also reads as absent.
        try {
            return new CacheStore.CacheInfo(key, getCachePath(), Integer.parseInt(parts[0]),
                    Long.parseLong(parts[1]), Long.parseLong(parts[2]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public List<CacheStore.CacheInfo> getAllInfoList() {
        List<CacheStore.CacheInfo> list = new ArrayList<>();
        // dir.list() returns null when the directory does not exist or cannot be read, and that
        // gives an empty list.
        String[] names = dir.list();
        if (names != null) {
            for (String name : names) {
                if (name.endsWith(INFO_SUFFIX)) {
                    // Strips the suffix to get the key, for example "a.info" gives key "a". The
                    // data file itself is skipped because it lacks the suffix.
                    CacheStore.CacheInfo info = getInfo(name.substring(0, name.length() - INFO_SUFFIX.length()));
                    if (info != null) {
                        list.add(info);
                    }
                }
            }
        }
        return list;
    }

    public List<CacheStore.CacheInfo> getPermanentInfoList() {
        List<CacheStore.CacheInfo> list = new ArrayList<>();
        for (CacheStore.CacheInfo info : getAllInfoList()) {
            if (info.isPermanent()) {
                list.add(info);
            }
        }
        return list;
    }

    // put: the types are numbered as CacheStore lists its put methods (TYPE_1 = bitmap ... TYPE_13 = string).

    public boolean putBitmap(String key, Bitmap data, long millis) {
        // A null bitmap is refused before any file is touched.
        if (data == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument. getBitmap decodes the same bytes with
        // BitmapFactory.
        data.compress(Bitmap.CompressFormat.PNG, 100, out);
        return put(key, out.toByteArray(), CacheStore.TYPE_1, millis);
    }

    public boolean putBoolean(String key, boolean data, long millis) {
        // Primitives are stored as their String.valueOf text, for example true as the four bytes
        // "true", and each getter reads them back by parsing that text.
        return putText(key, String.valueOf(data), CacheStore.TYPE_2, millis);
    }

    public boolean putBytes(String key, byte[] data, long millis) {
        // Null data returns false without writing anything.
        return data != null && put(key, data, CacheStore.TYPE_3, millis);
    }

    public boolean putDouble(String key, double data, long millis) {
        return putText(key, String.valueOf(data), CacheStore.TYPE_4, millis);
    }

    public boolean putDrawable(String key, Drawable data, long millis) {
        // A Drawable is rasterised by toBitmap and stored as PNG like a bitmap, but under its own
        // type. getDrawable wraps the decoded bitmap in a BitmapDrawable.
        Bitmap bitmap = toBitmap(data);
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return put(key, out.toByteArray(), CacheStore.TYPE_5, millis);
    }

    public boolean putFloat(String key, float data, long millis) {
        return putText(key, String.valueOf(data), CacheStore.TYPE_6, millis);
    }

    public boolean putInt(String key, int data, long millis) {
        return putText(key, String.valueOf(data), CacheStore.TYPE_7, millis);
    }

    public boolean putJsonArray(String key, JSONArray data, long millis) {
        // JSON is stored as its toString text and parsed again on read.
        return data != null && putText(key, data.toString(), CacheStore.TYPE_8, millis);
    }

    public boolean putJsonObject(String key, JSONObject data, long millis) {
        return data != null && putText(key, data.toString(), CacheStore.TYPE_9, millis);
    }

    public boolean putLong(String key, long data, long millis) {
        return putText(key, String.valueOf(data), CacheStore.TYPE_10, millis);
    }

    public boolean putParcelable(String key, Parcelable data, long millis) {
        if (data == null) {
            return false;
        }
        // obtain is paired with recycle in the finally block, so the pooled Parcel is returned
        // even if writeToParcel throws.
        Parcel parcel = Parcel.obtain();
        try {
            data.writeToParcel(parcel, 0);
            return put(key, parcel.marshall(), CacheStore.TYPE_11, millis);
        } finally {
            parcel.recycle();
        }
    }

    public boolean putSerializable(String key, Serializable data, long millis) {
        // A value that cannot be serialized raises an IOException and returns false. A null value
        // is written as a null reference rather than refused. The stream is closed before
        // toByteArray, so the bytes are complete.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(out)) {
            oos.writeObject(data);
        } catch (IOException e) {
            return false;
        }
        return put(key, out.toByteArray(), CacheStore.TYPE_12, millis);
    }

    public boolean putString(String key, String data, long millis) {
        // A null string returns false without writing.
        return data != null && putText(key, data, CacheStore.TYPE_13, millis);
    }

    // get: absent, expired or unreadable entries give null or the default.

    public Bitmap getBitmap(String key) {
        byte[] data = get(key);
        // decodeByteArray returns null for bytes that are not an image, and getBitmapWithDefault
        // turns that null into the default.
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public Bitmap getBitmapWithDefault(String key, Bitmap defaultValue) {
        Bitmap value = getBitmap(key);
        return value != null ? value : defaultValue;
    }

    public boolean getBoolean(String key) {
        // The typed getters take their defaults from CacheStore, except getInt, which uses 0.
        return getBooleanWithDefault(key, CacheStore.DEFAULT_BOOLEAN);
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        String text = getString(key);
        // Boolean.parseBoolean gives false for any text other than "true" in any letter case, so
        // an entry holding other text reads as false rather than as defaultValue.
        return text != null ? Boolean.parseBoolean(text) : defaultValue;
    }

    public byte[] getBytes(String key) {
        return get(key);
    }

    public byte[] getBytesWithDefault(String key, byte[] defaultValue) {
        byte[] value = get(key);
        return value != null ? value : defaultValue;
    }

    public double getDouble(String key) {
        return getDoubleWithDefault(key, CacheStore.DEFAULT_DOUBLE);
    }

    public double getDoubleWithDefault(String key, double defaultValue) {
        try {
            String text = getString(key);
            // A stored value that does not parse, such as free text from putString, falls back to
            // defaultValue.
            return text != null ? Double.parseDouble(text) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public Drawable getDrawable(String key) {
        Bitmap bitmap = getBitmap(key);
        return bitmap == null ? null : new BitmapDrawable(null, bitmap);
    }

    public Drawable getDrawableWithDefault(String key, Drawable defaultValue) {
        Drawable value = getDrawable(key);
        return value != null ? value : defaultValue;
    }

    public float getFloat(String key) {
        return getFloatWithDefault(key, CacheStore.DEFAULT_FLOAT);
    }

    public float getFloatWithDefault(String key, float defaultValue) {
        try {
            String text = getString(key);
            return text != null ? Float.parseFloat(text) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int getInt(String key) {
        return getIntWithDefault(key, 0);
    }

    public int getIntWithDefault(String key, int defaultValue) {
        try {
            String text = getString(key);
            // Integer.parseInt rejects decimals, so an entry written by putDouble or putFloat, for
            // example "2.0", returns defaultValue here.
            return text != null ? Integer.parseInt(text) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long getLong(String key) {
        return getLongWithDefault(key, CacheStore.DEFAULT_LONG);
    }

    public long getLongWithDefault(String key, long defaultValue) {
        try {
            String text = getString(key);
            return text != null ? Long.parseLong(text) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public <T> T getParcelable(String key, Parcelable.Creator<T> creator) {
        byte[] data = get(key);
        if (data == null) {
            return null;
        }
        // The bytes are unmarshalled into a fresh Parcel and rewound to position 0 before the
        // creator reads them. Without setDataPosition the creator would start reading at the end
        // of the data.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            // The creator must match the class that wrote the entry. Anything createFromParcel
            // throws is not caught here, but the Parcel is still recycled.
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    public <T> T getParcelableWithDefault(String key, Parcelable.Creator<T> creator, T defaultValue) {
        T value = getParcelable(key, creator);
        return value != null ? value : defaultValue;
    }

    public Object getObject(String key) {
        byte[] data = get(key);
        if (data == null) {
            return null;
        }
        // Bytes that are not a serialized object stream, or that name a class this process cannot
        // load, give null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public Object getObjectWithDefault(String key, Object defaultValue) {
        Object value = getObject(key);
        return value != null ? value : defaultValue;
    }

    public String getString(String key) {
        byte[] data = get(key);
        // Every text-based getter goes through here, so expiry handling and decryption apply to
        // all of them.
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public String getStringWithDefault(String key, String defaultValue) {
        String value = getString(key);
        return value != null ? value : defaultValue;
    }

    public JSONArray getJsonArray(String key) {
        try {
            String text = getString(key);
            // Any parse failure gives null. For example, an entry written by putJsonObject read
            // through getJsonArray fails and returns null.
            return text == null ? null : new JSONArray(text);
        } catch (Exception e) {
            return null;
        }
    }

    public JSONArray getJsonArrayWithDefault(String key, JSONArray defaultValue) {
        JSONArray value = getJsonArray(key);
        return value != null ? value : defaultValue;
    }

    public JSONObject getJsonObject(String key) {
        try {
            String text = getString(key);
            return text == null ? null : new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    public JSONObject getJsonObjectWithDefault(String key, JSONObject defaultValue) {
        JSONObject value = getJsonObject(key);
        return value != null ? value : defaultValue;
    }

    private boolean putText(String key, String text, int type, long millis) {
        // All text types are encoded as UTF-8, matching the decoding in getString.
        return put(key, text.getBytes(StandardCharsets.UTF_8), type, millis);
    }

    private boolean put(String key, byte[] data, int type, long millis) {
        // A null key is refused, because new File(dir, null) would otherwise throw.
        if (key == null) {
            return false;
        }
        // Creates the cache directory on demand. The result is not checked; if creation fails,
        // write returns false.
        dir.mkdirs();
        // A cipher that returns null makes the put fail before any file is written.
        byte[] stored = encrypt != null ? encrypt.encrypt(data) : data;
        // The timestamp is taken at write time, so every put restarts the entry's lifetime. For
        // example, putInt(k, 5, 60000) at time T writes "7,T,60000".
        String info = type + "," + System.currentTimeMillis() + "," + millis;
        // The data file is written first and the info file second. The && stops at the first
        // failed step and returns false.
        return stored != null && write(new File(dir, key), stored)
                && write(new File(dir, key + INFO_SUFFIX), info.getBytes(StandardCharsets.UTF_8));
    }

    private byte[] get(String key) {
        // An absent or malformed entry reads as null. An expired one is deleted on the spot, so
        // reads also clean up the cache.
        CacheStore.CacheInfo info = getInfo(key);
        if (info == null) {
            return null;
        }
        if (info.isExpired()) {
            remove(key);
            return null;
        }
        byte[] data = read(new File(dir, key));
        // Decryption runs only on bytes that were actually read. If decrypt returns null, the
        // caller sees a missing value.
        return data != null && encrypt != null ? encrypt.decrypt(data) : data;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is returned directly rather than redrawn.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1. Math.max keeps the bitmap at least 1x1 so
        // createBitmap accepts it, which turns a ColorDrawable into a single pixel.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private static boolean write(File file, byte[] data) {
        // FileOutputStream truncates an existing file, so a put replaces the old bytes completely.
        // try-with-resources closes the stream on every path.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static byte[] read(File file) {
        // Directories and missing files give null without anything being opened.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read returns -1. A zero-length file yields an empty
            // array, not null.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
