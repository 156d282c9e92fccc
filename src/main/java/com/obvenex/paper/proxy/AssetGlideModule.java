/*
 * Hands an AssetUriLoader.AssetUriLoaderFactory, built on the context's AssetManager, to the
 * registry's b method for the Uri-to-InputStream pair, and opts out of manifest module parsing.
 */
package com.obvenex.paper.proxy;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

@GlideModule
public class AssetGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // 注册 file:///android_asset/ 资源的加载器
        registry.b(Uri.class, InputStream.class, new AssetUriLoader.AssetUriLoaderFactory(context.getAssets()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also reading modules declared in the manifest.
        return false;
    }
}
