// Stand-in for Glide 4 (AAR, not served): AppGlideModule, the app's hook to add loaders. The
// stand-in loader reads file:///android_asset/ URIs itself, and no module is looked up.
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Lacks Glide's applyOptions(Context, GlideBuilder) hook.
 */
public abstract class AppGlideModule {
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    public boolean isManifestParsingEnabled() {
        return true;
    }
}
