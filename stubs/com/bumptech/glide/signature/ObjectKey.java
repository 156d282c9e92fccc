// Stand-in for Glide 4 (AAR, not served): ObjectKey, a Key made from any object.
package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

/**
 * Has no equals or hashCode here, so keys compare by identity, unlike Glide's ObjectKey.
 */
public final class ObjectKey implements Key {
    private final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }
}
