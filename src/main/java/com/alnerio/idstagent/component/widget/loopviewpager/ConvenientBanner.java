package com.alnerio.idstagent.component.widget.loopviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnerio.idstagent.component.widget.loopviewpager.holder.CBViewHolderCreator;
import com.alnerio.idstagent.component.widget.loopviewpager.holder.Holder;
import com.alnerio.idstagent.component.widget.loopviewpager.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner: a ViewPager whose pages come from Holders, with optional looping, automatic turning
 * and a row of indicator dots at the bottom.
 * <p>
 * Every position given to or reported by this class (setcurrentitem, the page change listener,
 * the item click listener) is the index in the data list given to setPages.
 */
public class ConvenientBanner<T> extends FrameLayout {

    /** When looping, the pager gets this many copies of the pages and starts in the middle. */
    private static final int LOOP_COPIES = 400;

    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    private final List<ImageView> mDots = new ArrayList<>();
    private int[] mIndicatorIds;

    private final List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator<? extends Holder<T>> mHolderCreator;
    /**
     * One adapter for the banner's whole life; resetPager sets it again so the pager reads the new
     * count.
     */
    private final BannerAdapter mAdapter = new BannerAdapter();

    private boolean mCanLoop = true;
    private OnItemClickListener mOnItemClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /** Set while the pager is moved internally, so that the caller's listener is not told. */
    private boolean mSilentMove;

    /** Whether turning was asked for (startTurning), and the delay between two pages. */
    private boolean mTurning;
    private long mTurningTime;

    /**
     * While turning, the task posts itself again on every run. Without looping it stays on the
     * last page but keeps being posted.
     */
    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (!mTurning) {
                return;
            }
            int count = mAdapter.getCount();
            if (count > 1) {
                // next < count keeps a non-looping pager on its last page.
                int next = mViewPager.getCurrentItem() + 1;
                if (next < count) {
                    mViewPager.setCurrentItem(next, true);
                }
            }
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp2px(8);
        addView(mIndicatorLayout, indicatorParams);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An empty banner reports nothing, since every page index would map to 0.
                if (mOnPageChangeListener != null && !mSilentMove && !mDatas.isEmpty()) {
                    mOnPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset,
                            positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mDatas.isEmpty()) {
                    return;
                }
                int real = toRealPosition(position);
                updateDots(real);
                if (mOnPageChangeListener != null && !mSilentMove) {
                    mOnPageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Recentring waits until the pager is idle, so a running scroll is never cut
                    // off by a jump.
                    recenterIfNeeded();
                }
                if (mOnPageChangeListener != null && !mSilentMove) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Sets the pages: one Holder (from the creator) per page, bound to the item of the same index.
     * Shows the first page.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        // The items are copied, so later changes to the caller's list are not shown.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // The pager is reset before the dots are built, so the new dots mark page 0.
        resetPager(0);
        buildDots();
        return this;
    }

    /**
     * Shows one dot per page: ids[0] for the other pages, ids[1] for the current page.
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        // ids needs at least two entries; with fewer, or null, no dots are shown.
        mIndicatorIds = ids;
        buildDots();
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
        return this;
    }

    /**
     * Moves to the next page every turningTime ms until stopTurning. Without looping it stays on
     * the last page. A touch on the banner pauses the turning until the finger is lifted.
     */
    public ConvenientBanner<T> startTurning(long turningTime) {
        mTurningTime = turningTime;
        mTurning = true;
        // Removing first leaves exactly one pending task when startTurning is called again.
        removeCallbacks(mTurnTask);
        postDelayed(mTurnTask, mTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurnTask);
    }

    /**
     * Shows the page of the given data index.
     */
    public void setcurrentitem(int position) {
        int size = mDatas.size();
        if (position < 0 || position >= size) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        // With looping, the target stays in the current copy. Example: size 5, current 1003 (data
        // index 3), position 1 gives 1000 + 1 = 1001.
        int target = isLooping() ? current - current % size + position : position;
        mViewPager.setCurrentItem(target);
    }

    /**
     * With looping (the default) the page after the last one is the first one again.
     */
    public void setCanLoop(boolean canLoop) {
        if (mCanLoop == canLoop) {
            return;
        }
        // The data index is read before the loop setting changes, then kept across the reset.
        int real = mDatas.isEmpty() ? 0 : toRealPosition(mViewPager.getCurrentItem());
        mCanLoop = canLoop;
        resetPager(real);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The finger on the banner pauses the turning; lifting it starts a fresh delay.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Pending turns are removed on every down, even when turning is off.
            removeCallbacks(mTurnTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mTurning) {
                removeCallbacks(mTurnTask);
                postDelayed(mTurnTask, mTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the task, so turning resumes here if it is still wanted.
        if (mTurning) {
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    private boolean isLooping() {
        // A single page never loops, so the count equals the page count.
        return mCanLoop && mDatas.size() > 1;
    }

    private int toRealPosition(int position) {
        int size = mDatas.size();
        return size == 0 ? 0 : position % size;
    }

    /** Pager index of the given data index, in the middle copy when looping. */
    private int toPagerPosition(int real) {
        // Example: 5 pages loop over 2000 pager items, and data index 2 maps to 5 * 200 + 2 =
        // 1002.
        return isLooping() ? mDatas.size() * (LOOP_COPIES / 2) + real : real;
    }

    /** Gives the pager the adapter again (new count) and shows the given data index. */
    private void resetPager(int real) {
        // setAdapter and setCurrentItem report page changes; the flag keeps the caller's listener
        // from hearing about them.
        mSilentMove = true;
        mViewPager.setAdapter(mAdapter);
        if (!mDatas.isEmpty()) {
            mViewPager.setCurrentItem(toPagerPosition(real), false);
            updateDots(real);
        }
        mSilentMove = false;
    }

    /** Near either end of the copies, jump back to the same page in the middle copy. */
    private void recenterIfNeeded() {
        if (!isLooping()) {
            return;
        }
        int size = mDatas.size();
        int current = mViewPager.getCurrentItem();
        // Example: 5 pages and 2000 items. A pager index below 5 or at 1995 and above jumps to the
        // same page near 1000.
        if (current < size || current >= mAdapter.getCount() - size) {
            mSilentMove = true;
            mViewPager.setCurrentItem(toPagerPosition(current % size), false);
            mSilentMove = false;
        }
    }

    private void buildDots() {
        // The dots are rebuilt on every call, one per item, then the current page is marked.
        mIndicatorLayout.removeAllViews();
        mDots.clear();
        if (mIndicatorIds == null || mIndicatorIds.length < 2) {
            return;
        }
        int margin = dp2px(4);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            mIndicatorLayout.addView(dot, params);
            mDots.add(dot);
        }
        if (!mDatas.isEmpty()) {
            updateDots(toRealPosition(mViewPager.getCurrentItem()));
        }
    }

    private void updateDots(int real) {
        if (mIndicatorIds == null || mIndicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setImageResource(i == real ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Builds each page from a new Holder; pages are not reused.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? mDatas.size() * LOOP_COPIES : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = toRealPosition(position);
            // A new Holder for each page; the holder is not kept after its view is built.
            Holder<T> holder = mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), real, mDatas.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Reports the data index fixed when the page was built, not the pager
                        // index.
                        mOnItemClickListener.onItemClick(real);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the data set changes.
            return POSITION_NONE;
        }
    }
}
