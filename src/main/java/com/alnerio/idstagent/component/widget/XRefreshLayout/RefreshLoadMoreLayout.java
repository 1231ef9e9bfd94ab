package com.alnerio.idstagent.component.widget.XRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-up to load more: holds one content view (a RecyclerView) and, once init enables load-more,
 * a FooterLayout under it. When the content is scrolled to its end, dragging further up pulls the
 * footer out (the content moves up with it); releasing it after the footer's content height has
 * shown switches the footer to LOAD, which calls CallBack.onLoadMore once. stopLoadMore slides
 * the footer back.
 * <p>
 * Only load-more is implemented. No screen turns pull-to-refresh on, so there is no header:
 * canRefresh(true) is accepted but has no effect, and stopRefresh does nothing.
 */
public class RefreshLoadMoreLayout extends ViewGroup {

    /** The footer grows by this part of the finger's distance. */
    private static final float PULL_RATIO = 0.5f;

    private View mContentView;
    private FooterLayout mFooterLayout;

    /**
     * A pull starts only after the finger has gone up more than this distance from where it went
     * down.
     */
    private final int mTouchSlop;
    private int mActivePointerId;
    private float mDownY;
    private float mLastY;
    /** True while a drag is moving the footer instead of the content. */
    private boolean mPulling;
    /** The current drag started while the footer was loading (it then only grows above its height). */
    private boolean mPullingWhileLoading;

    public RefreshLoadMoreLayout(Context context) {
        this(context, null);
    }

    public RefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLoadMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * init may be called again. The footer is built once and then reused, the callback is replaced
     * on every call, and canLoadMore false removes the footer.
     */
    public void init(Config config) {
        if (config.canLoadMore) {
            if (mFooterLayout == null) {
                mFooterLayout = new FooterLayout(getContext(), new FooterLayout.FoorConfig());
                addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            mFooterLayout.setCallBack(config.callBack);
        } else if (mFooterLayout != null) {
            removeView(mFooterLayout);
            mFooterLayout = null;
        }
    }

    /**
     * Ends a load-more: the footer slides back out of sight. Does nothing when not loading.
     */
    public void stopLoadMore() {
        if (mFooterLayout != null && mFooterLayout.isLoadingMore()) {
            mFooterLayout.setStatus(FooterLayout.Status.BACK_NORMAL, 0f);
        }
    }

    /**
     * Pull-to-refresh is not implemented (see the class comment), so there is nothing to stop.
     */
    public void stopRefresh() {
    }

    private View getContentView() {
        // The cached content is looked up again if it was removed. The first child that is not the
        // footer is the content; any further children are neither measured nor laid out.
        if (mContentView == null || mContentView.getParent() != this) {
            mContentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mFooterLayout) {
                    mContentView = child;
                    break;
                }
            }
        }
        return mContentView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }
        // The layout's own size comes from the content and padding only; the footer adds nothing.
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        if (mFooterLayout != null) {
            // The footer is as tall as its root view's height, which FooterLayout sets.
            int footerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
            // The UNSPECIFIED height lets the footer report the height it wants.
            mFooterLayout.measure(MeasureSpec.makeMeasureSpec(footerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int footerHeight = mFooterLayout == null ? 0 : mFooterLayout.getMeasuredHeight();
        int contentBottom = top;
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            // The content moves up by the footer's height, so the footer shows at the bottom.
            content.layout(left, top - footerHeight, left + content.getMeasuredWidth(),
                    top + content.getMeasuredHeight() - footerHeight);
            contentBottom = content.getBottom();
        }
        if (mFooterLayout != null) {
            mFooterLayout.layout(left, contentBottom, left + mFooterLayout.getMeasuredWidth(),
                    contentBottom + footerHeight);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContentView();
        // Without a footer, a content view or enabled state, touches are dispatched as in any
        // ViewGroup.
        if (mFooterLayout == null || content == null || !isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mDownY = ev.getY();
                mLastY = mDownY;
                mPulling = false;
                // The content sees the down first, so taps and ordinary scrolls still reach it.
                super.dispatchTouchEvent(ev);
                // Keep the gesture even if the content does not want it, so a drag can still pull.
                return true;

            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    // If the tracked pointer is not in this event, an active pull swallows the
                    // move; otherwise the move passes on.
                    return mPulling || super.dispatchTouchEvent(ev);
                }
                float y = ev.getY(index);
                float dy = y - mLastY;
                mLastY = y;
                if (!mPulling) {
                    // dy < 0 means the finger moves up. The travel is measured from the down
                    // point, so a slow drag also passes the slop.
                    if (dy < 0 && mDownY - y > mTouchSlop && canStartPull(content)) {
                        mPulling = true;
                        // Fixed for the whole drag: a pull begun during loading only stretches the
                        // footer and never starts a new load.
                        mPullingWhileLoading = mFooterLayout.isLoadingStatus();
                        // The content gets no more of this gesture.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else {
                        return super.dispatchTouchEvent(ev);
                    }
                }
                // dy is negated, so an upward move gives a positive distance.
                if (!pull(-dy)) {
                    // Pushed back to where it started: the content takes the gesture again.
                    mPulling = false;
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    super.dispatchTouchEvent(down);
                    down.recycle();
                    // Moving the down point here means the content must be dragged past the slop
                    // again before another pull starts.
                    mDownY = y;
                }
                return true;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                // The newest finger leads.
                int index = ev.getActionIndex();
                mActivePointerId = ev.getPointerId(index);
                // mDownY shifts by the jump between fingers, so the travel counted from the down
                // point does not jump. Example: down 600, last y 500, new finger at 300; mDownY
                // becomes 400 and the travel stays 100.
                mDownY += ev.getY(index) - mLastY;
                mLastY = ev.getY(index);
                return mPulling || super.dispatchTouchEvent(ev);
            }

            case MotionEvent.ACTION_POINTER_UP: {
                int index = ev.getActionIndex();
                if (ev.getPointerId(index) == mActivePointerId) {
                    // Takes over the other of the first two pointers: index 1 if pointer 0 was
                    // lifted, otherwise index 0.
                    int newIndex = index == 0 ? 1 : 0;
                    mActivePointerId = ev.getPointerId(newIndex);
                    mDownY += ev.getY(newIndex) - mLastY;
                    mLastY = ev.getY(newIndex);
                }
                return mPulling || super.dispatchTouchEvent(ev);
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The content already got a cancel when the pull began, so a pull's up or cancel
                // is handled here and not passed on.
                if (mPulling) {
                    mPulling = false;
                    release();
                    return true;
                }
                return super.dispatchTouchEvent(ev);

            default:
                return mPulling || super.dispatchTouchEvent(ev);
        }
    }

    /**
     * A pull starts only when the content cannot scroll further down and the footer is at rest:
     * hidden (NORMAL), or fully shown while loading.
     */
    private boolean canStartPull(View content) {
        // canScrollVertically(1) is true while the content can still scroll toward its end.
        if (content.canScrollVertically(1)) {
            return false;
        }
        int status = mFooterLayout.getStatus();
        if (status == FooterLayout.Status.NORMAL) {
            return true;
        }
        // While loading, a pull starts only after the footer has settled at exactly its content
        // height, not while it is still animating.
        return status == FooterLayout.Status.LOAD
                && mFooterLayout.getFooterHeight() == mFooterLayout.getFooterContentHeight();
    }

    /**
     * Moves the footer by the finger's distance (positive = up). Returns false when the footer is
     * back at its starting height, which ends the pull.
     */
    private boolean pull(float distance) {
        // At least 1, so the percent below never divides by zero when the footer's content is 0 px
        // tall.
        int threshold = Math.max(1, mFooterLayout.getFooterContentHeight());
        if (mPullingWhileLoading) {
            if (!mFooterLayout.isLoadingStatus()) {
                // stopLoadMore came during the drag; leave the footer to its own animation.
                return false;
            }
            // The footer grows by half the finger's distance: a 40 px drag adds 20 px.
            int height = mFooterLayout.getFooterHeight() + Math.round(distance * PULL_RATIO);
            // While loading, the footer never shrinks below its content height; pushing it back to
            // that height ends the pull.
            if (height <= threshold) {
                mFooterLayout.setFooterHeight(threshold);
                return false;
            }
            mFooterLayout.setFooterHeight(height);
            return true;
        }

        int height = mFooterLayout.getFooterHeight() + Math.round(distance * PULL_RATIO);
        if (height <= 0) {
            mFooterLayout.setFooterHeight(0);
            mFooterLayout.setStatus(FooterLayout.Status.NORMAL, 0f);
            return false;
        }
        mFooterLayout.setFooterHeight(height);
        // Example: threshold 80. A 40 px footer gives 0.5 and PULL_UP; 100 px gives 1 and
        // CAN_RELEASE.
        float percent = Math.min(1f, (float) height / threshold);
        mFooterLayout.setStatus(height >= threshold ? FooterLayout.Status.CAN_RELEASE
                : FooterLayout.Status.PULL_UP, percent);
        return true;
    }

    private void release() {
        // A drag begun while loading never starts a new load. It only springs back to the loading
        // height, and only if the load is still running.
        if (mPullingWhileLoading) {
            if (mFooterLayout.isLoadingStatus()) {
                mFooterLayout.setStatus(FooterLayout.Status.BACK_LOAD, 1f);
            }
            return;
        }
        if (mFooterLayout.getStatus() == FooterLayout.Status.CAN_RELEASE) {
            mFooterLayout.setStatus(FooterLayout.Status.LOAD, 1f);
        } else {
            mFooterLayout.setStatus(FooterLayout.Status.BACK_NORMAL, 0f);
        }
    }

    /**
     * What the layout may do, and who is told.
     */
    public static class Config {
        private final CallBack callBack;
        private boolean canLoadMore;
        /**
         * Stored but never read.
         */
        private boolean canRefresh;

        public Config(CallBack callBack) {
            this.callBack = callBack;
        }

        public Config canLoadMore(boolean canLoadMore) {
            this.canLoadMore = canLoadMore;
            return this;
        }

        /**
         * Kept for the callers; pull-to-refresh is not implemented.
         */
        public Config canRefresh(boolean canRefresh) {
            this.canRefresh = canRefresh;
            return this;
        }
    }

    public interface CallBack {
        void onRefresh();

        void onLoadMore();
    }
}
