package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Wraps one scrolling view (its child in the layout) under a PullToRefreshHeader. Pulling the view
 * down while it is at its top shows the header; released past the header's height it refreshes.
 */
public class PullToRefreshBase extends LinearLayout {
    /**
     * Told when a pull is released far enough to refresh.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;
    /**
     * The header moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;

    private final PullToRefreshHeader header;
    private final int headerHeight;
    private final int touchSlop;
    private final Handler handler = new Handler();
    private HeaderScroller scroller;
    private OnRefreshListener listener;
    private int state = PULL_TO_REFRESH;
    private boolean isBeingDragged;
    private float initialMotionY;
    private float lastMotionX;
    private float lastMotionY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Resources res = context.getResources();
        // Mode 1 is the pull-down header with the down arrow.
        header = new PullToRefreshHeader(context, 1, res.getString(R.string.rss_release_label),
                res.getString(R.string.rss_pull_label), res.getString(R.string.rss_refreshing_label));
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        // The header sits above the top edge until the content is pulled down.
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Scrolls the whole layout; a negative y shows that much of the header.
     */
    protected final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    private void smoothScrollTo(int y) {
        if (scroller != null) {
            scroller.stop();
        }
        if (getScrollY() != y) {
            scroller = new HeaderScroller(this, handler, getScrollY(), y);
            handler.post(scroller);
        }
    }

    /**
     * Shows the refreshing header, as when a pull is released; the listener is not called.
     */
    public final void setRefreshing() {
        state = REFRESHING;
        header.showRefreshingState();
        smoothScrollTo(-headerHeight);
    }

    /**
     * Ends the refreshing state and hides the header again.
     */
    public final void onRefreshComplete() {
        if (state != PULL_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            isBeingDragged = false;
            header.showPullState();
            smoothScrollTo(0);
        }
    }

    /**
     * A pull may start only when not refreshing and the wrapped view shows its top.
     */
    private boolean isReadyForPull() {
        if (state == REFRESHING || getChildCount() < 2) {
            return false;
        }
        View content = getChildAt(1);
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            if (list.getCount() == 0) {
                return true;
            }
            if (list.getFirstVisiblePosition() == 0) {
                View first = list.getChildAt(0);
                return first != null && first.getTop() >= list.getPaddingTop();
            }
            return false;
        }
        return content.getScrollY() == 0;
    }

    private void startPull(MotionEvent event) {
        initialMotionY = lastMotionY = event.getY();
        lastMotionX = event.getX();
        isBeingDragged = false;
    }

    /**
     * A move down past the touch slop, more down than sideways, starts the drag.
     */
    private void checkDrag(MotionEvent event) {
        if (isReadyForPull()) {
            float y = event.getY();
            float dy = y - lastMotionY;
            if (dy > touchSlop && dy > Math.abs(event.getX() - lastMotionX)) {
                lastMotionY = y;
                isBeingDragged = true;
            }
        }
    }

    /**
     * Moves the header with the finger and switches between the pull and release states at the
     * header's height.
     */
    private void pullEvent() {
        int newHeight = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
        setHeaderScroll(newHeight);
        if (state == PULL_TO_REFRESH && Math.abs(newHeight) > headerHeight) {
            state = RELEASE_TO_REFRESH;
            header.showReleaseState();
        } else if (state == RELEASE_TO_REFRESH && Math.abs(newHeight) <= headerHeight) {
            state = PULL_TO_REFRESH;
            header.showPullState();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            if (isReadyForPull()) {
                startPull(event);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            checkDrag(event);
        }
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch, e.g. an empty grid.
                if (isReadyForPull()) {
                    startPull(event);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    checkDrag(event);
                }
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == RELEASE_TO_REFRESH && listener != null) {
                        setRefreshing();
                        listener.onRefresh();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
}
