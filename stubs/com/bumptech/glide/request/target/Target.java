// Stand-in for Glide 4 (AAR, not served): Target, what a load delivers to: the placeholder when it
// starts, then the resource, or the error drawable (else the placeholder) when it fails.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Glide's Target declares every method abstract, and also declares getSize, setRequest and
 * getRequest.
 */
public interface Target<R> {
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    default void onLoadStarted(Drawable placeholder) {
    }

    default void onLoadFailed(Drawable errorDrawable) {
    }

    void onResourceReady(R resource, Transition<? super R> transition);

    default void onLoadCleared(Drawable placeholder) {
    }
}
