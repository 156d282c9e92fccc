// Stand-in for Glide 4 (AAR, not served): Transition, the animation handed to a target with its
// resource; the stand-in does not animate and hands null.
package com.bumptech.glide.request.transition;

/**
 * Declares no transition method, unlike Glide's Transition.
 */
public interface Transition<R> {
}
