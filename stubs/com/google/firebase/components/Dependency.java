// Stand-in for Firebase's Dependency (firebase-components, AAR, not served): one required instance or a set of a type.
package com.google.firebase.components;

/**
 * Only required and set kinds; the library also has optional, provider and deferred dependencies.
 */
public final class Dependency {
    public final Class<?> type;
    public final boolean set;

    private Dependency(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    public static Dependency required(Class<?> type) {
        return new Dependency(type, false);
    }

    public static Dependency setOf(Class<?> type) {
        return new Dependency(type, true);
    }
}
