// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.github.CymChad:
// BaseRecyclerViewAdapterHelper, JitPack AAR, not served): a RecyclerView adapter over a list of
// items that inflates one layout per item, wraps it in a BaseViewHolder and lets the subclass bind
// it in convert(holder, item). A click on an item's view goes to the OnItemClickListener.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private final int layoutResId;
    private List<T> data;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    /** The context of the RecyclerView the items were made for (null before the first). */
    public Context getContext() {
        // The library reads the context from the attached RecyclerView and throws before
        // attachment, whereas here it is null until a holder is created.
        return context;
    }

    /** The position of item in the data, or -1. */
    public int getItemPosition(T item) {
        return item == null || data.isEmpty() ? -1 : data.indexOf(item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The library also counts header, footer and empty views; this adapter has none.
        return data.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        VH holder = createBaseViewHolder(view);
        view.setOnClickListener(v -> {
            // The library subtracts the header count from this position; with no headers here the
            // position is used as it stands.
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    /** Every holder type of the app is a plain BaseViewHolder. */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position));
    }
}
