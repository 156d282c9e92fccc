// Stand-in for ObjectBox's Box under its obfuscated name (lc.a_2): G(entity) = put (through the
// entity's generated cursor; returns the id, also written back to the entity), T(id) = remove,
// L() = query.
package lc;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;
import io.objectbox.Transaction;
import io.objectbox.query.QueryBuilder;

public class a_2<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    public a_2(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public long G(T entity) {
        return info.y().a(new Transaction(store), 0, store).J(entity);
    }

    public boolean T(long id) {
        return store.remove(info, id);
    }

    public QueryBuilder<T> L() {
        return new QueryBuilder<>(store, info);
    }
}
