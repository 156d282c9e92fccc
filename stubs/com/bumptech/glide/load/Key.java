// Stand-in for Glide 4 (AAR, not served): Key, identifies loaded data.
package com.bumptech.glide.load;

/**
 * Declares none of Glide's members, such as updateDiskCacheKey(MessageDigest).
 */
public interface Key {
}
