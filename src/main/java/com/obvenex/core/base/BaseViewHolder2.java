/*
 * RecyclerView holder base that calls initView and initListener once at construction, and on each
 * bind stores the position and data before running onBindData.
 */
package com.obvenex.core.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * detail: base_viewholder
 *
 */
public class BaseViewHolder2<T> extends RecyclerView.ViewHolder {

    /**
     * 当前布局
     */
    public View itemView;
    /**
     * 对应集合的 下标
     */
    public int position;
    /**
     * 对应数据集合
     */
    public T data;

    /**
     * 构造函数
     *
     * @param itemView View
     */
    public BaseViewHolder2(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // These hooks run inside the constructor, before any subclass field initializers, so
        // overrides cannot rely on fields declared in the subclass.
        initView();
        this.initListener();
    }

    /**
     * 初始化View
     */
    public void initView() {
    }

    /**
     * 绑定数据
     *
     * @param data     数据T
     * @param position 对应集合 下标位置
     */
    public void bind(final int position, final T data) {
        this.data = data;
        // Data and position are stored first so onBindData can read them.
        this.position = position;
        onBindData();
    }

    /**
     * 绑定数据处理
     */
    public void onBindData() {
    }

    /**
     * 初始化监听器
     */
    public void initListener() {
    }

    /**
     * 获取View的上下文
     */
    public Context getContext() {
        return itemView != null ? itemView.getContext() : null;
    }

    /**
     * 查找View
     */
    public final <T extends View> T findView(int id) {
        return itemView.findViewById(id);
    }

    public void onViewRecycled() {
    }
}
