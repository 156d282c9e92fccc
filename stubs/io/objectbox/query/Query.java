// Stand-in for ObjectBox (io.objectbox:objectbox-java, needs a native library): Query under the
// obfuscated member names called: J() = find, Q(offset, limit) = find(offset, limit); results in
// ascending id order.
package io.objectbox.query;

import com.google.gson.JsonObject;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Query<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final List<Predicate<JsonObject>> conditions;

    Query(BoxStore store, EntityInfo<T> info, List<Predicate<JsonObject>> conditions) {
        this.store = store;
        this.info = info;
        this.conditions = conditions;
    }

    public List<T> J() {
        return Q(0, 0);
    }

    /** limit 0 means no limit. */
    public List<T> Q(long offset, long limit) {
        List<T> result = new ArrayList<>();
        long skipped = 0;
        for (JsonObject row : store.rows(info)) {
            if (conditions.stream().allMatch(c -> c.test(row))) {
                if (skipped++ < offset) {
                    continue;
                }
                if (limit > 0 && result.size() >= limit) {
                    break;
                }
                result.add(store.read(info, row));
            }
        }
        return result;
    }
}
