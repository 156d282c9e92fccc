package com.obvenex.core.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：RecyclerView.Adapter监听器
 *
 */
public interface OnItemClickListener {

    /**
     * item 点击回调
     */
    void onItemClick(RecyclerView.ViewHolder viewHolder, int position);
}
