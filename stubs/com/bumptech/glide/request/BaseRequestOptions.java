// Stand-in for Glide 4 (AAR, not served): BaseRequestOptions, the options of a load, under the
// real names and the obfuscated ones called: D0 = placeholder, C = error, e = centerCrop,
// x = dontAnimate, N0 = skipMemoryCache, T0 = apply. Placeholder and error are drawable (or
// colour) resource ids; the override size is the size to scale to (Target.SIZE_ORIGINAL: none).
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    protected int placeholderId;
    protected int errorId;
    protected int overrideWidth;
    protected int overrideHeight;
    protected List<BitmapTransformation> transformations = new ArrayList<>();
    protected DiskCacheStrategy diskCacheStrategy;
    protected boolean skipMemoryCache;
    protected boolean dontAnimate;

    @SuppressWarnings("unchecked")
    protected final T self() {
        return (T) this;
    }

    public T D0(int resourceId) {
        placeholderId = resourceId;
        return self();
    }

    public T C(int resourceId) {
        errorId = resourceId;
        return self();
    }

    public T e() {
        return transform(new CenterCrop());
    }

    public T x() {
        dontAnimate = true;
        return self();
    }

    public T N0(boolean skip) {
        skipMemoryCache = skip;
        return self();
    }

    public T override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return self();
    }

    /** Replaces the transformations; they run in the order given. */
    public T transform(BitmapTransformation... transformations) {
        this.transformations = new ArrayList<>(Arrays.asList(transformations));
        return self();
    }

    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return self();
    }

    /** Takes over the options that o sets; its transformations replace these. */
    public T apply(BaseRequestOptions<?> o) {
        // A zero id in o is skipped here, while Glide copies every field that o set explicitly,
        // zero included.
        if (o.placeholderId != 0) placeholderId = o.placeholderId;
        if (o.errorId != 0) errorId = o.errorId;
        if (o.overrideWidth != 0 || o.overrideHeight != 0) override(o.overrideWidth, o.overrideHeight);
        if (!o.transformations.isEmpty()) transformations = new ArrayList<>(o.transformations);
        if (o.diskCacheStrategy != null) diskCacheStrategy = o.diskCacheStrategy;
        // With OR, o can never turn skipMemoryCache back off, whereas in Glide
        // o.skipMemoryCache(false) overrides an earlier true.
        skipMemoryCache |= o.skipMemoryCache;
        dontAnimate |= o.dontAnimate;
        return self();
    }

    public T T0(BaseRequestOptions<?> o) {
        return apply(o);
    }
}
