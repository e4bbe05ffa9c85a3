// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): written for this app from its calls; only the members the app uses.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the list reaches its end (scroll or pull up at the bottom). */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
