// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout):
// a layout around one list that calls its refresh listener on a pull down at the list's top and
// its load-more listener on a pull up at the list's end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;
    private int state = IDLE;

    private float downY;
    // 1: pulling down (refresh), -1: pulling up (load more), 0: not dragging
    private int dragDirection;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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
     * While refreshing, the list gets no touches.
     */
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
        return this;
    }

    /**
     * While loading more, the list gets no touches.
     */
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
        return this;
    }

    /**
     * Starts a refresh on the next main-loop turn, so a listener set right after this call is
     * the one called.
     */
    public void autoRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == IDLE) {
                    startRefresh();
                }
            }
        });
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING) {
                    state = IDLE;
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == LOADING) {
                    state = IDLE;
                }
            }
        }, delayed);
        return this;
    }

    private void startRefresh() {
        if (refreshListener != null) {
            state = REFRESHING;
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (loadMoreListener != null) {
            state = LOADING;
            loadMoreListener.onLoadMore(this);
        }
    }

    private boolean contentDisabled() {
        return (state == REFRESHING && disableContentWhenRefresh)
                || (state == LOADING && disableContentWhenLoading);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Starts a drag once the finger has moved past the touch slop toward an edge the list has
     * reached.
     */
    private boolean checkDrag(float y) {
        View content = content();
        float dy = y - downY;
        if (dy > touchSlop && refreshListener != null
                && (content == null || !content.canScrollVertically(-1))) {
            dragDirection = 1;
        } else if (dy < -touchSlop && loadMoreListener != null
                && (content == null || !content.canScrollVertically(1))) {
            dragDirection = -1;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentDisabled()) {
            return true;
        }
        if (state != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDrag(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentDisabled()) {
            return true;
        }
        if (state != IDLE) {
            return false;
        }
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when the list did not take the touch itself
                downY = ev.getY();
                dragDirection = 0;
                return refreshListener != null || loadMoreListener != null;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !checkDrag(ev.getY())) {
                    return true;
                }
                // The list follows the finger at half speed, only toward the pulled side
                float offset = (ev.getY() - downY) / 2;
                if (offset * dragDirection < 0) {
                    offset = 0;
                }
                if (content != null) {
                    content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                int direction = dragDirection;
                dragDirection = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (ev.getY() - downY) * direction > touchSlop) {
                    if (direction > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
