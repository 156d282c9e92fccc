// Stand-in for Glide 4 (AAR, not served): FutureTarget, what submit() returns; get() waits for the
// resource (an ExecutionException carries the GlideException of a failed load).
package com.bumptech.glide.request;

import java.util.concurrent.Future;

/**
 * Unlike Glide's FutureTarget, it is not also a Target.
 */
public interface FutureTarget<R> extends Future<R> {
}
