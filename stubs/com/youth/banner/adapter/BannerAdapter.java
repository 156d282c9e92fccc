// Stand-in for youth Banner's BannerAdapter (io.github.youth5201314:banner, AAR, not served): a
// RecyclerView adapter over the banner's items: onCreateHolder makes a page's holder, onBindView
// binds item `data` at `position` of `size` items; getData(position) reads the item list.
package com.youth.banner.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mDatas = new ArrayList<>();

    public BannerAdapter(List<T> datas) {
        setDatas(datas);
    }

    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    public int getRealCount() {
        return mDatas.size();
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, T data, int position, int size);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindView(holder, getData(position), position, getRealCount());
    }

    /**
     * In this stub, getItemCount is just the real item count. The library's BannerAdapter adds two
     * extra items when there is more than one, to make its endless loop.
     */
    @Override
    public int getItemCount() {
        return getRealCount();
    }
}
