// Stand-in for Glide 4 (AAR, not served): ModelLoaderFactory, registered through Registry.
package com.bumptech.glide.load.model;

public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory);

    void teardown();
}
