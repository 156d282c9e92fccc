// Stand-in for Glide 4 (AAR, not served): Registry; b(model, data, factory) = append, kept in
// order of appending.
package com.bumptech.glide;

import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.util.ArrayList;
import java.util.List;

public class Registry {
    private final List<Object[]> modelLoaders = new ArrayList<>();

    public <Model, Data> Registry b(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<Model, Data> factory) {
        // Kept only; the library's loads use appended loaders.
        modelLoaders.add(new Object[]{modelClass, dataClass, factory});
        return this;
    }
}
