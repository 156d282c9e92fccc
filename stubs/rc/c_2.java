// Stand-in for ObjectBox's IdGetter under its obfuscated name (rc.c_2): a(object) = getId, 0 for
// an object never put.
package rc;

public interface c_2<T> {
    long a(T object);
}
