// Stand-in for ObjectBox (io.objectbox:objectbox-java, needs a native library): Transaction, the
// store a cursor writes to (each put is written at once).
package io.objectbox;

/**
 * Unlike ObjectBox's Transaction, which wraps a native transaction with commit, abort and close,
 * this one holds only the store.
 */
public class Transaction {
    private final BoxStore store;

    public Transaction(BoxStore store) {
        this.store = store;
    }

    public BoxStore getStore() {
        return store;
    }
}
