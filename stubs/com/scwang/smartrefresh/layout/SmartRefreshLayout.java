// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a plain stand-in with
// only the members this app calls. It wraps one content view: a drag of 50dp or more, released,
// calls onRefresh when it went down from the content's top, onLoadMore when up from its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Draws no header or footer and lays out only its first child, whereas the library adds and
 * animates both around the content.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading;
    private final int touchSlop;
    private final float trigger;
    private float downY;
    /** The pull of the current gesture: 1 down (refresh), -1 up (load more), 0 none yet. */
    private int pull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 50 * context.getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        // Only clears the flag after the delay; the library also closes the header with its
        // finishing animation.
        postDelayed(() -> refreshing = false, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> loading = false, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildAt(0);
        if (child == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        int w = resolveSize(child.getMeasuredWidth(), widthMeasureSpec);
        int h = resolveSize(child.getMeasuredHeight(), heightMeasureSpec);
        setMeasuredDimension(w, h);
        child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        if (child != null) {
            child.layout(0, 0, r - l, b - t);
        }
    }

    /** Decides the pull once the finger has moved past the touch slop; 0 while undecided. */
    private int startPull(float dy) {
        View child = getChildAt(0);
        if (pull == 0 && child != null) {
            // Load more starts only from a drag here; by default the library also loads more when
            // the content is scrolled to its end.
            if (dy > touchSlop && !child.canScrollVertically(-1) && refreshListener != null && !refreshing) {
                pull = 1;
            } else if (dy < -touchSlop && !child.canScrollVertically(1) && loadMoreListener != null && !loading) {
                pull = -1;
            }
        }
        return pull;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // DOWN went through onInterceptTouchEvent first, which noted downY.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (startPull(dy) != 0) {
                    getChildAt(0).setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    getChildAt(0).setTranslationY(0);
                }
                int p = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= trigger ? startPull(dy) : 0;
                if (p == 1 && dy > 0) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (p == -1 && dy < 0) {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
                pull = 0;
                break;
        }
        return true;
    }
}
