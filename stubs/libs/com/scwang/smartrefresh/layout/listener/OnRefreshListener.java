// Stand-in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.listener.OnRefreshListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /**
     * Called when the list is pulled down at its top, or by autoRefresh().
     */
    void onRefresh(RefreshLayout refreshLayout);
}
