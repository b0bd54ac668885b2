// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a plain stand-in with
// only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
