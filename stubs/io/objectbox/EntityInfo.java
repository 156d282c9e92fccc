// Stand-in for ObjectBox (io.objectbox:objectbox-java, needs a native library): EntityInfo, the
// generated description of an entity, under the obfuscated method names the generated *_ classes
// implement: A0 = getAllProperties, C = getEntityId, E0 = getIdGetter, T = getIdProperty,
// Y0 = getEntityName, f1 = getDbName, r = getEntityClass, y = getCursorFactory.
package io.objectbox;

public interface EntityInfo<T> {
    Property<T>[] A0();

    int C();

    rc.c_2<T> E0();

    Property<T> T();

    String Y0();

    String f1();

    Class<T> r();

    rc.b_2<T> y();
}
