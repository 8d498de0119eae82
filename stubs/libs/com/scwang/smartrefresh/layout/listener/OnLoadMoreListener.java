// Stand-in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.listener.OnLoadMoreListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    /**
     * Called when the list is pulled up at its end.
     */
    void onLoadMore(RefreshLayout refreshLayout);
}
