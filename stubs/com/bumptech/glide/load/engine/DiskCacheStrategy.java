// Stand-in for Glide 4 (AAR, not served): DiskCacheStrategy, under the real names and the
// obfuscated ones called (a = ALL, b = NONE). Only NONE changes anything here: downloaded images
// are then not kept in the photo cache folder.
package com.bumptech.glide.load.engine;

/**
 * Lacks Glide's methods such as isDataCacheable, so these constants differ only by identity.
 */
public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy();
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy();
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy();
    public static final DiskCacheStrategy a = ALL;
    public static final DiskCacheStrategy b = NONE;

    private DiskCacheStrategy() {
    }
}
