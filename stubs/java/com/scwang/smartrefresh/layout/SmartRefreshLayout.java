// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): written for this app from its calls; only the members the app uses.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout around one scrolling child (declared in XML, or added in code). Pulling down while the child is at its
 * top, or {@link #autoRefresh()}, runs the refresh listener; scrolling the list to its last item,
 * or pulling up at its bottom, runs the load-more listener (only once one is set, and not after
 * {@code setNoMoreData(true)}). Listeners run synchronously on the calling thread. A small spinner
 * (top) and a "loading" bar (bottom) show the two states until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    private final ProgressBar header;
    private final TextView footer;
    private final int touchSlop;
    private final int triggerDistance;

    private RecyclerView hookedList;
    private boolean listAtEnd;
    private float downY;
    /** 1 while pulling down at the top, -1 while pulling up at the bottom, 0 otherwise. */
    private int drag;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = Math.max(touchSlop * 2, (int) (40 * density));

        header = new ProgressBar(context);
        header.setIndeterminate(true);
        header.setVisibility(GONE);

        footer = new TextView(context);
        footer.setText("正在加载...");
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.WHITE);
        footer.setBackgroundColor(0x99000000);
        int pad = (int) (8 * density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setVisibility(GONE);

        int size = (int) (36 * density);
        LayoutParams hp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        hp.topMargin = size / 3;
        addView(header, hp);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** The app's child (from XML or code) goes below the spinner and footer, which stay on top. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == header || child == footer) {
            super.addView(child, index, params);
            return;
        }
        int below = indexOfChild(header) < 0 ? getChildCount() : Math.min(indexOfChild(header), indexOfChild(footer));
        super.addView(child, index < 0 || index > below ? below : index, params);
        hookContent();
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /**
     * Marks the layout refreshing and runs the refresh listener at once, whether or not the view
     * is shown or attached. Returns false (and changes nothing) while a refresh is already
     * running, or when no refresh listener is set.
     */
    public boolean autoRefresh() {
        // This stub calls onRefresh before autoRefresh returns and draws no pull. The library
        // first animates its header open and only then calls the listener, so there the call comes
        // later.
        return startRefresh();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public RefreshLayout finishRefresh() {
        // The spinner disappears at once in this stub. The library instead closes its header with
        // an animation, so the content slides back rather than snapping.
        refreshing = false;
        header.setVisibility(GONE);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    private boolean startRefresh() {
        if (refreshing || refreshListener == null) {
            return false;
        }
        refreshing = true;
        loading = false;
        footer.setVisibility(GONE);
        header.setVisibility(VISIBLE);
        refreshListener.onRefresh(this);
        return true;
    }

    private void startLoadMore() {
        if (loadMoreListener == null || noMoreData || loading || refreshing) {
            return;
        }
        loading = true;
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }

    /** The app's child: the first child that is not the spinner or the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** The view whose scroll position decides whether a pull is allowed. */
    private View scrollTarget() {
        View content = content();
        if (content instanceof RecyclerView || content instanceof NestedScrollView
                || content instanceof android.widget.ScrollView
                || content instanceof android.widget.AbsListView) {
            return content;
        }
        return hookedList != null ? hookedList : content;
    }

    private void hookContent() {
        View content = content();
        if (content instanceof NestedScrollView) {
            ((NestedScrollView) content).setOnScrollChangeListener(
                    (NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
                        if (y > oldY && !v.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    });
        }
        RecyclerView list = findList(content);
        if (list == null || list == hookedList) {
            return;
        }
        hookedList = list;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                boolean atEnd = isAtEnd(rv);
                // Only on arriving at the end of a list longer than the screen; short lists load
                // more by a pull up instead.
                if (atEnd && !listAtEnd && rv.canScrollVertically(-1)) {
                    startLoadMore();
                }
                listAtEnd = atEnd;
            }
        });
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean isAtEnd(RecyclerView rv) {
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
        }
        return !rv.canScrollVertically(1);
    }

    /** Which pull a vertical move of dy allows: 1 refresh, -1 load more, 0 none. */
    private int pullFor(float dy) {
        if (refreshing || loading) {
            return 0;
        }
        View target = scrollTarget();
        if (target == null) {
            return 0;
        }
        if (dy > touchSlop && refreshListener != null && !target.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && loadMoreListener != null && !noMoreData && !target.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == 0) {
                    drag = pullFor(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drag = 0;
                break;
            default:
                break;
        }
        return drag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == 0) {
                    drag = pullFor(dy);
                }
                if (drag != 0 && content != null) {
                    float shift = drag > 0 ? Math.max(0, dy) : Math.min(0, dy);
                    content.setTranslationY(shift / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                int pulled = drag;
                drag = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (pulled > 0 && dy >= triggerDistance) {
                        startRefresh();
                    } else if (pulled < 0 && -dy >= triggerDistance) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
