// Stand-in for SmartRefreshLayout 1.x OnRefreshListener (com.scwang.smartrefresh.layout.listener): told when a pull starts a refresh; not the real library.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface OnRefreshListener {
    /**
     * The library passes its RefreshLayout interface here, not the layout class.
     */
    void onRefresh(SmartRefreshLayout refreshLayout);
}
