// Stand-in for Glide 4 (AAR, not served): RequestManager, starts loads for a context, under the
// real names and the obfuscated ones called: x() = asDrawable, w() = asBitmap, y() and D() = asFile
// (the model's file; other models are first copied into the photo cache folder).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Builds a File request with no options set, whereas Glide's asFile() also applies
 * skipMemoryCache(true).
 */
public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(context, Drawable.class);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context, Bitmap.class);
    }

    public RequestBuilder<Drawable> x() {
        return asDrawable();
    }

    public RequestBuilder<Bitmap> w() {
        return asBitmap();
    }

    public RequestBuilder<File> y() {
        return new RequestBuilder<>(context, File.class);
    }

    public RequestBuilder<File> D() {
        return y();
    }

    /** A String (path, file:, content:, android.resource:, file:///android_asset/ or http(s) URL), Uri, File, Integer (resource id), Bitmap or byte[]. */
    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }
}
