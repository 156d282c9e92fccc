// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (com.github.CymChad:
// BaseRecyclerViewAdapterHelper, JitPack AAR, not served): a RecyclerView holder that finds the
// views of its item by id, keeping each once found.
package com.chad.library.adapter.base.viewholder;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lacks the library's setter helpers, such as setText, setImageResource and setGone.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    /** The item's view with this id; IllegalStateException when it has none. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view == null) throw new IllegalStateException("No view found with id " + viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
