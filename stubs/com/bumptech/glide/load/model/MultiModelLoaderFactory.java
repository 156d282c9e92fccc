// Stand-in for Glide 4 (AAR, not served): MultiModelLoaderFactory handed to ModelLoaderFactory.build.
package com.bumptech.glide.load.model;

/**
 * Offers none of Glide's build(modelClass, dataClass) lookups.
 */
public class MultiModelLoaderFactory {
}
