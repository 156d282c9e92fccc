// Stand-in for ObjectBox's CursorFactory under its obfuscated name (rc.b_2): a(tx, cursor, store)
// = createCursor, made by the generated *Cursor classes.
package rc;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface b_2<T> {
    Cursor<T> a(Transaction tx, long cursorHandle, BoxStore boxStore);
}
