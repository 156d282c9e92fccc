// Stand-in for Glide 4 (AAR, not served): CustomTarget, the base of the app's own targets.
package com.bumptech.glide.request.target;

/**
 * Glide's CustomTarget stores a target size and requires subclasses to implement onLoadCleared.
 */
public abstract class CustomTarget<Z> implements Target<Z> {
}
