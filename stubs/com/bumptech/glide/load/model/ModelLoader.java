// Stand-in for Glide 4 (AAR, not served): ModelLoader, turns a model into a DataFetcher.
package com.bumptech.glide.load.model;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;

public interface ModelLoader<Model, Data> {
    /**
     * Has no alternateKeys field, which Glide's LoadData carries beside sourceKey.
     */
    class LoadData<Data> {
        public final Key sourceKey;
        public final DataFetcher<Data> fetcher;

        public LoadData(Key sourceKey, DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }

    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

    boolean handles(Model model);
}
