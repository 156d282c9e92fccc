// Stand-in for Glide 4 (AAR, not served): DataSource, where loaded data came from.
package com.bumptech.glide.load;

/**
 * Lacks Glide's RESOURCE_DISK_CACHE constant.
 */
public enum DataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, MEMORY_CACHE
}
