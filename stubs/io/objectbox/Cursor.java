// Stand-in for ObjectBox (io.objectbox:objectbox-java, needs a native library): Cursor, which the
// generated *Cursor classes extend: J(entity) = put, k(entity) = getId. Their put hands the values
// over in collect* calls (property id 0 = no value); the first call carries flag 1, the last flag
// 2 and the object's id (0 = new), and that call stores the collected values under the id it
// returns.
package io.objectbox;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final Transaction tx;
    /** The cursor handle the generated code passes back in its collect calls. */
    protected final long b;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private JsonObject pending;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.b = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    public abstract long k(T entity);

    public abstract long J(T entity);

    /**
     * ObjectBox declares the collect calls as static native methods that write into the database
     * through the cursor handle. Here they are instance methods that ignore the handle and gather
     * the values into a JSON object, which is stored only by the call flagged complete.
     */
    protected long collect400000(long cursor, long keyIfComplete, int flags, int idStr1, String valueStr1,
                                 int idStr2, String valueStr2, int idStr3, String valueStr3, int idStr4, String valueStr4) {
        begin(flags);
        set(idStr1, valueStr1);
        set(idStr2, valueStr2);
        set(idStr3, valueStr3);
        set(idStr4, valueStr4);
        return end(keyIfComplete, flags);
    }

    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
                                 int idBA1, byte[] valueBA1,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
                                 int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
                                 int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        begin(flags);
        set(idStr1, valueStr1);
        set(idStr2, valueStr2);
        set(idStr3, valueStr3);
        set(idBA1, valueBA1);
        set(idLong1, valueLong1);
        set(idLong2, valueLong2);
        set(idLong3, valueLong3);
        set(idInt1, valueInt1);
        set(idInt2, valueInt2);
        set(idInt3, valueInt3);
        set(idFloat1, valueFloat1);
        set(idDouble1, valueDouble1);
        return end(keyIfComplete, flags);
    }

    private void begin(int flags) {
        if ((flags & PUT_FLAG_FIRST) != 0 || pending == null) {
            pending = new JsonObject();
        }
    }

    private void set(int propertyId, Object value) {
        if (propertyId == 0 || value == null) {
            return;
        }
        for (Property<T> property : entityInfo.A0()) {
            if (property.c == propertyId) {
                pending.add(property.name, new Gson().toJsonTree(value));
                return;
            }
        }
        throw new IllegalArgumentException("No property with id " + propertyId + " in " + entityInfo.Y0());
    }

    private long end(long keyIfComplete, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        JsonObject record = pending;
        pending = null;
        return boxStoreForEntities.put(entityInfo, keyIfComplete, record);
    }
}
