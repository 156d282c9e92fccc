/*
 * Lets Glide load Uri models that point into the app's assets. The factory builds loaders that
 * share one AssetManager, and a loader accepts only file URIs under the android_asset prefix. For
 * each accepted URI it returns load data keyed by the URI, with a fetcher attached. The fetcher
 * turns the URI into an asset path, opens it through the AssetManager and hands Glide's callback
 * either the stream or the IOException.
 */
package com.obvenex.paper.proxy;

import android.content.res.AssetManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.io.InputStream;

public class AssetUriLoader implements ModelLoader<Uri, InputStream> {
    public final AssetManager assetManager;

    public AssetUriLoader(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Width, height and options are ignored, so every size request for one URI gets the same
        // ObjectKey built from that URI.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), new AssetUriFetcher(assetManager, uri));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return "file".equals(uri.getScheme()) && uri.toString().startsWith("file:///android_asset/");
    }

    public static class AssetUriFetcher implements DataFetcher<InputStream> {
        public final AssetManager assetManager;
        public final Uri uri;

        public AssetUriFetcher(AssetManager assetManager, Uri uri) {
            this.assetManager = assetManager;
            this.uri = uri;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
            try {
                String assetPath = uri.toString().replace("file:///android_asset/", "");
                InputStream inputStream = assetManager.open(assetPath);
                callback.onDataReady(inputStream);
            } catch (IOException e) {
                // A missing asset arrives here as an IOException and is reported to Glide as a
                // load failure instead of being thrown.
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // 无需清理
        }

        @Override
        public void cancel() {
            // 无需取消
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static class AssetUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final AssetManager assetManager;

        public AssetUriLoaderFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new AssetUriLoader(assetManager);
        }

        @Override
        public void teardown() {
            // 无需清理
        }
    }
}
