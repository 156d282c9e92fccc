// Stand-in for ObjectBox (io.objectbox:objectbox-java, needs a native library): QueryBuilder under
// the obfuscated member names called: t(property, value, order) = equal, g() = build.
package io.objectbox.query;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class QueryBuilder<T> {
    public enum StringOrder {
        CASE_INSENSITIVE, CASE_SENSITIVE
    }

    private final BoxStore store;
    private final EntityInfo<T> info;
    private final List<Predicate<JsonObject>> conditions = new ArrayList<>();

    public QueryBuilder(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    /** Objects whose string property equals value; an object without the value does not match. */
    public QueryBuilder<T> t(Property<T> property, String value, StringOrder order) {
        conditions.add(row -> {
            JsonElement stored = row.get(property.name);
            if (stored == null || stored.isJsonNull()) {
                return false;
            }
            return order == StringOrder.CASE_SENSITIVE ? stored.getAsString().equals(value) : stored.getAsString().equalsIgnoreCase(value);
        });
        return this;
    }

    /**
     * Building copies the conditions and leaves this builder usable for more calls, unlike
     * ObjectBox's QueryBuilder, whose build() closes the builder.
     */
    public Query<T> g() {
        return new Query<>(store, info, new ArrayList<>(conditions));
    }
}
