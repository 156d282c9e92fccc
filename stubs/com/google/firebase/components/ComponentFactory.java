// Stand-in for Firebase's ComponentFactory (firebase-components, AAR, not served): makes a component's instance from
// its container. The tree calls it as a() (obfuscated create).
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T a(ComponentContainer container);
}
