// Stand-in for Glide 4 (AAR, not served): GlideException, why a load failed.
package com.bumptech.glide.load.engine;

/**
 * Lacks Glide's getRootCauses() and logRootCauses().
 */
public final class GlideException extends Exception {
    public GlideException(String message) {
        super(message);
    }

    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
