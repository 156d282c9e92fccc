package list;

/**
 * 文件描述: 分页刷新拦截，用于RecyclerPager 数据加载是否继续 是否已经到结尾
 */
public interface PagingState {
    /**
     * 获取RecyclerView span count
     */
    int getSpanCount();
    /**
     * 是否已经加载最后一页
     */
    boolean isNoMoreData();
    /**
     * 当前是否正在加载中
     */
    boolean isLoading();
    /**
     * 加载更多
     */
    void loadMore();
}
