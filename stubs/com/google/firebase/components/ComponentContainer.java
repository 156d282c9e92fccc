// Stand-in for Firebase's ComponentContainer (firebase-components, AAR, not served): what a component factory reads
// its dependencies from.
package com.google.firebase.components;

import java.util.Set;

/**
 * Only get and setOf exist; the library's container also gives providers and deferred instances.
 */
public interface ComponentContainer {
    <T> T get(Class<T> type);

    <T> Set<T> setOf(Class<T> type);
}
