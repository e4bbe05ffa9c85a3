// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): written for this app from its calls; only the members the app uses.
package com.scwang.smartrefresh.layout.api;

/** What a refresh / load-more listener receives: the layout that called it. */
public interface RefreshLayout {
    /** true: scrolling to the end no longer asks for more; false: it does again. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
