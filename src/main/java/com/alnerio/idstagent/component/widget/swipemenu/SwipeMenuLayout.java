/*
 * The content child fills the view and the buttons are laid out past its edge, outside the visible
 * area. Opening scrolls the whole view, so getScrollX() is the open state: 0 is closed and
 * ±mMenuWidth is fully open. Touches pass through dispatchTouchEvent (the iOS-mode swallowing),
 * then onInterceptTouchEvent, which takes the gesture from children once a horizontal drag starts,
 * then onTouchEvent, which scrolls with the finger. On lift, a ValueAnimator settles the menu open
 * or closed. A static weak reference shared by all instances records the menu left open in iOS
 * mode.
 */
package com.alnerio.idstagent.component.widget.swipemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.lang.ref.WeakReference;

/**
 * Swipe menu: the first child is the row's content, the following children are menu buttons that sit
 * beside it (to its right with left swipe, the default; to its left otherwise) and are revealed by a
 * horizontal swipe. Taps still reach the children's own click listeners.
 * <p>
 * iOS mode: only one menu is open at a time; while one is open, a touch on any row (or on the
 * open row's content) just closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    private static final int ANIM_DURATION = 200;

    /** The menu left open in iOS mode. */
    private static WeakReference<SwipeMenuLayout> sOpenMenu;

    private boolean mSwipeEnable = true;
    private boolean mIos = true;
    private boolean mLeftSwipe = true;

    private final int mTouchSlop;
    /**
     * Four times the system's minimum fling speed, in pixels per second, so only a clear flick
     * overrides the half-way rule in settle.
     */
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;

    /**
     * Sum of the visible buttons' widths plus their horizontal margins, set in onMeasure. Both
     * scroll limits and the open offset come from it.
     */
    private int mMenuWidth;
    /**
     * The down point is used only to test the slop before a drag starts. mLastX instead follows
     * the finger so each move scrolls by the change since the last event.
     */
    private float mDownX;
    private float mDownY;
    private float mLastX;
    /** The current gesture moves the menu. */
    private boolean mDragging;
    /** The current gesture only closed a menu and is swallowed. */
    private boolean mSwallowing;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    /**
     * Turning swiping off snaps an open menu shut without animation.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        if (!swipeEnable) {
            quickClose();
        }
    }

    public SwipeMenuLayout setIos(boolean ios) {
        mIos = ios;
        return this;
    }

    /**
     * true: swipe left to show a menu on the right; false: swipe right to show it on the left.
     */
    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        // The buttons move to the other side of the content, so the menu is closed at once and
        // layout is redone.
        if (mLeftSwipe != leftSwipe) {
            mLeftSwipe = leftSwipe;
            quickClose();
            requestLayout();
        }
        return this;
    }

    // ---- measure / layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the content decides this view's size. With no children, the default measure is
        // used.
        int count = getChildCount();
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams contentParams = (MarginLayoutParams) content.getLayoutParams();
        int width = resolveSize(content.getMeasuredWidth() + contentParams.leftMargin + contentParams.rightMargin
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + contentParams.topMargin + contentParams.bottomMargin
                + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);

        // Menu buttons are as tall as the content, and as wide as they ask for.
        int menuHeight = content.getMeasuredHeight();
        // Each button may be at most as wide as this view. Its height is forced to the content's
        // height minus its vertical margins, never below 0.
        int maxWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        mMenuWidth = 0;
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) menu.getLayoutParams();
            int menuWidthSpec = getChildMeasureSpec(maxWidth, params.leftMargin + params.rightMargin, params.width);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(
                    Math.max(0, menuHeight - params.topMargin - params.bottomMargin), MeasureSpec.EXACTLY));
            // For example, two buttons 80 and 60 px wide with no margins give mMenuWidth 140.
            mMenuWidth += menu.getMeasuredWidth() + params.leftMargin + params.rightMargin;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        View content = getChildAt(0);
        MarginLayoutParams contentParams = (MarginLayoutParams) content.getLayoutParams();
        int contentLeft = getPaddingLeft() + contentParams.leftMargin;
        int contentTop = getPaddingTop() + contentParams.topMargin;
        content.layout(contentLeft, contentTop, contentLeft + content.getMeasuredWidth(),
                contentTop + content.getMeasuredHeight());

        // Buttons chain outward from the content's margin edge. With left swipe, each starts after
        // the previous one's right margin; otherwise, each ends before the previous one's left
        // margin. Either way they stay outside the content's box until scrolled in.
        int right = content.getRight() + contentParams.rightMargin;
        int left = content.getLeft() - contentParams.leftMargin;
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) menu.getLayoutParams();
            int top = contentTop + params.topMargin;
            if (mLeftSwipe) {
                int menuLeft = right + params.leftMargin;
                menu.layout(menuLeft, top, menuLeft + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
                right = menu.getRight() + params.rightMargin;
            } else {
                int menuRight = left - params.rightMargin;
                menu.layout(menuRight - menu.getMeasuredWidth(), top, menuRight, top + menu.getMeasuredHeight());
                left = menu.getLeft() - params.leftMargin;
            }
        }
        // Keep an open menu fully open if the buttons changed size.
        if (getScrollX() != 0) {
            scrollTo(openScrollX(), 0);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get full width and wrapped height.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p)
                : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Only margin params pass, so the casts in onMeasure and onLayout cannot fail. Other
        // params are converted by generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Each new gesture starts with both flags cleared, so state from a gesture that never
        // ended does not carry over.
        if (action == MotionEvent.ACTION_DOWN) {
            mSwallowing = false;
            mDragging = false;
            if (mIos) {
                SwipeMenuLayout open = sOpenMenu == null ? null : sOpenMenu.get();
                // The open != this test lets a touch on the open row itself go on to normal
                // handling, where a content tap closes the menu and the buttons stay clickable.
                if (open != null && open != this && open.isMenuOpen()) {
                    // A touch elsewhere closes the open menu and does nothing else.
                    open.smoothClose();
                    mSwallowing = true;
                    // Returning true for ACTION_DOWN makes this view the target for the rest of
                    // the gesture. The block below then consumes every event up to the lift or
                    // cancel, reaching neither children nor onTouchEvent.
                    return true;
                }
            }
        }
        if (mSwallowing) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mSwallowing = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Swiping needs the content plus at least one button; otherwise children get every touch.
        if (!mSwipeEnable || getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                // With the menu open, a touch on the content closes the menu instead of clicking.
                return isMenuOpen() && isOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                // Once a drag starts this returns true, so the child under the finger receives
                // ACTION_CANCEL and later events go to onTouchEvent.
                return checkStartDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // startGesture already ran in onInterceptTouchEvent for this ACTION_DOWN, so it is
                // not called again here.
                if (isMenuOpen() && isOnContent(ev.getX())) {
                    // Intercepted in onInterceptTouchEvent: wait for the lift, then close.
                    return true;
                }
                // The intercept may already have started this gesture; running startGesture again
                // just resets the same down point.
                startGesture(ev);
                // Lets View record the press for this view's own click handling.
                super.onTouchEvent(ev);
                // Keep the gesture even when this view is not clickable, to be able to swipe.
                return true;

            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                if (!mDragging && checkStartDrag(ev)) {
                    // Drop the pressed state of this view's own click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    float x = ev.getX();
                    // A finger moving left raises the scroll: going from mLastX 300 to x 280 adds
                    // 20 and pulls a right-side menu in. scrollToClamped keeps the result in
                    // range.
                    scrollToClamped(getScrollX() + Math.round(mLastX - x));
                    mLastX = x;
                    return true;
                }
                return super.onTouchEvent(ev);

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Adding the final event before settle lets the lift point count in the fling
                // speed. ACTION_CANCEL settles the same way as a lift.
                trackVelocity(ev);
                if (mDragging) {
                    mDragging = false;
                    settle();
                    releaseVelocity();
                    return true;
                }
                releaseVelocity();
                // A tap on an open row's content, intercepted at ACTION_DOWN, ends here and closes
                // the menu instead of clicking.
                if (isMenuOpen() && isOnContent(ev.getX())) {
                    smoothClose();
                    return true;
                }
                return super.onTouchEvent(ev);

            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startGesture(MotionEvent ev) {
        // Grabbing a moving menu stops the animation, so the drag continues from the current
        // scroll.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        mDownX = ev.getX();
        mDownY = ev.getY();
        mLastX = mDownX;
        mDragging = false;
        releaseVelocity();
        trackVelocity(ev);
    }

    /** A mostly horizontal move past the touch slop starts a drag. */
    private boolean checkStartDrag(MotionEvent ev) {
        if (mDragging) {
            return true;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            mLastX = ev.getX();
            // Stops a scrolling parent, such as a list, from taking over the now horizontal
            // gesture.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // In iOS mode, starting to drag one row starts closing any other open row.
            if (mIos) {
                closeOtherMenu();
            }
            return true;
        }
        return false;
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void releaseVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /** After a drag: a fling opens or closes, otherwise the nearer end wins. */
    private void settle() {
        float velocityX = 0;
        if (mVelocityTracker != null) {
            // A unit of 1000 gives pixels per second, the same unit as mMinFlingVelocity.
            mVelocityTracker.computeCurrentVelocity(1000);
            velocityX = mVelocityTracker.getXVelocity();
        }
        boolean open;
        if (Math.abs(velocityX) > mMinFlingVelocity) {
            // Moving the finger towards the menu side's opposite opens it.
            open = mLeftSwipe ? velocityX < 0 : velocityX > 0;
        } else {
            // With mMenuWidth 140, a scroll of 71 opens and 70 closes, because 140 / 2 is 70 and
            // the test is strict.
            open = Math.abs(getScrollX()) > mMenuWidth / 2;
        }
        if (open) {
            smoothOpen();
        } else {
            smoothClose();
        }
    }

    private boolean isOnContent(float x) {
        View content = getChildAt(0);
        // Children sit in scrolled coordinates, so the touch x is shifted by the scroll. With a
        // left-swipe menu open at 140 and content spanning 0..400, a touch at 300 maps to 440,
        // which is a button, not the content.
        float contentX = x + getScrollX();
        return contentX >= content.getLeft() && contentX < content.getRight();
    }

    private int openScrollX() {
        return mLeftSwipe ? mMenuWidth : -mMenuWidth;
    }

    private void scrollToClamped(int x) {
        // Left swipe allows 0..mMenuWidth and right swipe allows -mMenuWidth..0; 0 is closed in
        // both.
        int min = mLeftSwipe ? 0 : -mMenuWidth;
        int max = mLeftSwipe ? mMenuWidth : 0;
        scrollTo(Math.max(min, Math.min(max, x)), 0);
    }

    private boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    private void smoothOpen() {
        if (mIos) {
            closeOtherMenu();
            // The record is kept only in iOS mode, so otherwise closeOtherMenu and the check in
            // dispatchTouchEvent find nothing.
            sOpenMenu = new WeakReference<>(this);
        }
        animateScrollTo(openScrollX());
    }

    private void smoothClose() {
        // Clearing the shared record before animating makes this row count as closed at once for
        // other rows.
        forgetIfOpenMenu();
        animateScrollTo(0);
    }

    /**
     * Closes with no animation; used when swiping is disabled, when the side changes and on
     * detach.
     */
    private void quickClose() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        forgetIfOpenMenu();
        scrollTo(0, 0);
    }

    private void closeOtherMenu() {
        SwipeMenuLayout open = sOpenMenu == null ? null : sOpenMenu.get();
        if (open != null && open != this) {
            open.smoothClose();
        }
    }

    private void forgetIfOpenMenu() {
        if (sOpenMenu != null && sOpenMenu.get() == this) {
            sOpenMenu = null;
        }
    }

    private void animateScrollTo(int target) {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        // Nothing is animated when the scroll is already at target. Cancelling first means a new
        // run starts from the present scroll.
        if (getScrollX() == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(getScrollX(), target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row must come back closed.
        quickClose();
        super.onDetachedFromWindow();
    }
}
