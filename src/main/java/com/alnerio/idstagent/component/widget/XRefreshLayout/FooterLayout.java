/*
 * Draws the load-more footer of a pull-up list and animates its height as a small state machine
 * moves through pull-up, release, loading and back states. Callers drive it through setStatus with
 * a pull fraction and read its height and status back. Each status handler sets the title text,
 * swaps the arrow and spinner images and may start a height animation. When that animation reaches
 * its target it writes the final status directly, skipping the handlers, so the footer settles
 * into LOAD or NORMAL. A no-more-data flag overrides most handlers, showing the no-data text and
 * collapsing the footer to zero.
 */
package com.alnerio.idstagent.component.widget.XRefreshLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.idstagent.R;

class FooterLayout extends FrameLayout {

    private View mVFooter, mVFooterContent;
    /**
     * Height last written to the footer root, seeded from the first laid-out height; every height
     * animation starts from this value.
     */
    private int mFooterHeight;//cur footer
    private TextView mTitleTxt;
    private ImageView mImgPullDown, mImgRefreshing;
    /**
     * -1 matches no Status constant, so the first setStatus(NORMAL) in initView runs the NORMAL
     * handler instead of returning early.
     */
    private int mStatus = -1;
    private RefreshLoadMoreLayout.CallBack mCallBack;
    private ValueAnimator mHeightAnim;
    /**
     * Target height for BACK_NORMAL; it stays zero unless setNormalStatusHeight is called.
     */
    private int mNormalStatusHeight = 0;
    private FoorConfig mConfig;

    public FooterLayout(Context context, FoorConfig config) {
        this(context, config, null);
    }

    public FooterLayout(Context context, FoorConfig config, AttributeSet attrs) {
        super(context, attrs);

        initView(context, config);
    }

    private void initView(Context context, FoorConfig config) {
        mConfig = config;
        // One-shot listener: it records the first laid-out height and then removes itself, so
        // later layouts cannot overwrite the height that setFooterHeight manages.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mFooterHeight = getHeight();
            }
        });

        // Zero colours or text size and null drawables in the config keep the layout's own
        // defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.rll_footer_view, this, false);
        if (config.bgColor != 0) {
            view.setBackgroundColor(config.bgColor);
        }
        addView(view);
        mVFooter = view.findViewById(R.id.footer_fl_root);
        mVFooterContent = view.findViewById(R.id.footer_ll_content);

        mTitleTxt = (TextView) view.findViewById(R.id.footer_tv_title);
        if (config.textColor != 0) {
            mTitleTxt.setTextColor(config.textColor);
        }
        if (config.textSize != 0) {
            mTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.textSize);
        }

        mImgPullDown = (ImageView) view.findViewById(R.id.footer_iv_pull_down);
        if (config.pullUpDrawable != null) {
            mImgPullDown.setImageDrawable(config.pullUpDrawable);
        }
        mImgRefreshing = (ImageView) view.findViewById(R.id.footer_iv_refreshing);
        if (config.loadDrawable != null) {
            mImgRefreshing.setImageDrawable(config.loadDrawable);
        }

        mImgPullDown.setVisibility(View.VISIBLE);
        mImgRefreshing.setVisibility(View.GONE);
        setStatus(Status.NORMAL, 0f);
    }

    public void setStatus(int status, float percent) {
        // The rotation is applied before the status check, so the arrow follows the pull even when
        // the status is unchanged: percent 0.5 gives 90 degrees and 1 gives 180.
        mImgPullDown.setRotation(180 * percent);//旋转的箭头
        // A repeated LOAD reapplies the loading text and height without calling onLoadMore again,
        // so the callback fires only on entry into LOAD.
        if (mStatus == status) {
            if (Status.LOAD == mStatus) {
                onLoadStatusNoCallBack();
            }
            return;
        }

        int oldStatus = mStatus;
        mStatus = status;
        switch (mStatus) {
            case Status.LOAD:
                onLoadStatus();
                break;
            case Status.BACK_LOAD:
                onBackLoadStatus();
                break;
            case Status.BACK_NORMAL:
                onBackNormalStatus();
                break;
            case Status.NORMAL:
                onNormalStatus();
                break;
            case Status.CAN_RELEASE:
                onCanReleaseStatus();
                break;
            case Status.PULL_UP:
                onPullUpStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Read by each handler through caseNoMoreData; changing it does not touch the view until the
     * next status change.
     */
    private boolean mNoMoreData = false;

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
    }

    private void onBackLoadStatus() {
        // With no more data the footer collapses to zero, and reaching zero sets NORMAL.
        if (caseNoMoreData()) {
            setHeightAnim(0);
        } else {
            setHeightAnim(getFooterContentHeight());
        }
    }

    private void onBackNormalStatus() {
        if (caseNoMoreData()) {
            setHeightAnim(0);
        } else {
            // A null configured text falls back to the string resource; every handler follows this
            // pattern.
            if(mConfig.pullToLoadText == null){
                mTitleTxt.setText(R.string.rll_footer_hint_normal);
            }else{
                mTitleTxt.setText(mConfig.pullToLoadText);
            }
            mImgPullDown.setVisibility(VISIBLE);
            mImgRefreshing.setVisibility(GONE);
            // With the default normal height of zero, the animation ends by setting NORMAL.
            setHeightAnim(getNormalStatusHeight());
            mImgRefreshing.clearAnimation();
        }
    }

    private void onLoadStatus() {
        if (caseNoMoreData()) {
            setHeightAnim(0);
        } else {
            onLoadStatusNoCallBack();
            startRotateAnim();
            // Runs after the loading text and spinner are already shown.
            if (getCallBack() != null) {
                getCallBack().onLoadMore();
            }
        }
    }

    private void onLoadStatusNoCallBack() {
        if(mConfig.loadingText == null){
            mTitleTxt.setText(R.string.rll_footer_hint_loading);
        }else{
            mTitleTxt.setText(mConfig.loadingText);
        }
        mImgPullDown.setVisibility(GONE);
        mImgRefreshing.setVisibility(VISIBLE);
        setHeightAnim(getFooterContentHeight());
    }

    private void onCanReleaseStatus() {
        // CAN_RELEASE and PULL_UP only change text and icons; they start no height animation.
        if (!caseNoMoreData()) {
            if(mConfig.releaseToLoadText == null){
                mTitleTxt.setText(R.string.rll_footer_hint_ready);
            }else{
                mTitleTxt.setText(mConfig.releaseToLoadText);
            }
            mImgPullDown.setVisibility(VISIBLE);
            mImgRefreshing.setVisibility(GONE);
        }
    }

    private void onPullUpStatus() {
        if (!caseNoMoreData()) {
            if(mConfig.pullToLoadText == null){
                mTitleTxt.setText(R.string.rll_footer_hint_normal);
            }else{
                mTitleTxt.setText(mConfig.pullToLoadText);
            }
            mImgPullDown.setVisibility(VISIBLE);
            mImgRefreshing.setVisibility(GONE);
        }
    }

    private void onNormalStatus() {
        onPullUpStatus();
        // Stops the spinner that onLoadStatus started; the arrow keeps whatever rotation setStatus
        // gave it.
        mImgRefreshing.clearAnimation();
    }

    /**
     * Besides returning the flag, a true flag also writes the no-data text and shows the arrow, so
     * each handler gets the check and the view update in one call.
     */
    private boolean caseNoMoreData() {
        if (mNoMoreData) {
            if(mConfig.noDataText == null){
                mTitleTxt.setText(R.string.rll_footer_no_more_data);
            }else{
                mTitleTxt.setText(mConfig.noDataText);
            }
            mImgPullDown.setVisibility(VISIBLE);
            mImgRefreshing.setVisibility(GONE);
        }
        return mNoMoreData;
    }

    /**
     * Milliseconds for one full spinner turn.
     */
    private final int ROTATE_ANIM_DURATION = 1200;
    /**
     * Milliseconds of animation per 10 pixels of height change.
     */
    private final int DURATION_PER_10_PIXEL = 15;

    private void setHeightAnim(final int toHeight) {
        // A cancelled animation never sets its end status, because its listener acts only when the
        // value equals its own target.
        if (mHeightAnim != null && mHeightAnim.isRunning()) {
            mHeightAnim.cancel();
        }
        // Integer division: going from 250 px to 0 gives 25 * 15 = 375 ms, while a gap under 10 px
        // gives 0 and the height jumps at once.
        int time = (Math.abs(getFooterHeight() - toHeight) / 10) * DURATION_PER_10_PIXEL;
        if (time == 0) {
            setFooterHeight(toHeight);
            if (toHeight == 0) {
                setStatusValue(Status.NORMAL);
            } else if (getFooterContentHeight() == toHeight) {
                if (Status.BACK_NORMAL == getStatus()) {
                    setStatusValue(Status.NORMAL);
                } else {
                    setStatusValue(Status.LOAD);
                }
            }
            return;
        }
        mHeightAnim = ValueAnimator.ofInt(getFooterHeight(), toHeight);
        mHeightAnim.setDuration(time);//根据当前位置计算
        mHeightAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mHeightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame applies its height, but the end status is written only on the frame
                // whose value equals the target.
                Integer value = (Integer) animation.getAnimatedValue();
                setFooterHeight(value);

                if (value == toHeight) {
                    if (toHeight == 0) {
                        setStatusValue(Status.NORMAL);
                    } else if (getFooterContentHeight() == toHeight) {
                        if (Status.BACK_NORMAL == getStatus()) {
                            setStatusValue(Status.NORMAL);
                        } else {
                            setStatusValue(Status.LOAD);
                        }
                    }
                }
            }
        });
        mHeightAnim.start();
    }

    private void startRotateAnim() {
        //需要执行下载更多操作，启动动画
        RotateAnimation mRefreshingRotateAnim = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRefreshingRotateAnim.setInterpolator(new LinearInterpolator());
        mRefreshingRotateAnim.setDuration(ROTATE_ANIM_DURATION);
        mRefreshingRotateAnim.setRepeatCount(Animation.INFINITE);
        mImgRefreshing.startAnimation(mRefreshingRotateAnim);
    }

    public int getFooterHeight() {
        return mFooterHeight;
    }

    public int getFooterContentHeight() {
        // This is 0 before the first measure; a LOAD then animates to 0 and ends as NORMAL.
        return mVFooterContent.getMeasuredHeight();
    }

    public void setFooterHeight(int height) {
        // Negative heights clamp to 0, so -15 becomes 0; only the inner root view's layout params
        // change.
        mFooterHeight = height < 0 ? 0 : height;
        FrameLayout.LayoutParams params = (LayoutParams) mVFooter.getLayoutParams();
        params.height = mFooterHeight;
        mVFooter.setLayoutParams(params);
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatusValue(int status) {
        // A raw write that runs no handler, so the animation end cannot fire onLoadMore again.
        this.mStatus = status;
    }

    public RefreshLoadMoreLayout.CallBack getCallBack() {
        return mCallBack;
    }

    public void setCallBack(RefreshLoadMoreLayout.CallBack callBack) {
        this.mCallBack = callBack;
    }

    public int getNormalStatusHeight() {
        return mNormalStatusHeight;
    }

    public void setNormalStatusHeight(int normalStatusHeight) {
        this.mNormalStatusHeight = normalStatusHeight;
    }

    public boolean isLoadingMore() {
        // BACK_LOAD also counts here, while isLoadingStatus accepts only LOAD.
        return mStatus == Status.LOAD || mStatus == Status.BACK_LOAD;
    }

    public boolean isLoadingStatus() {
        return mStatus == Status.LOAD;
    }

    /**
     * Its fields are set only through the full constructor; the empty one leaves zeros and nulls,
     * which keep every layout default and string resource.
     */
    public static class FoorConfig{
        private int bgColor;
        private int textSize;

        private int textColor;

        private String pullToLoadText;
        private String releaseToLoadText;
        private String noDataText;
        private String loadingText;

        private Drawable pullUpDrawable;
        private Drawable loadDrawable;

        public FoorConfig() {

        }

        public FoorConfig(int bgColor, int textSize, int textColor, String pullToLoadText,
                          String releaseToLoadText, String noDataText, String loadingText,
                          Drawable pullUpDrawable, Drawable loadDrawable) {
            this.bgColor = bgColor;
            this.textSize = textSize;
            this.textColor = textColor;
            this.pullToLoadText = pullToLoadText;
            this.releaseToLoadText = releaseToLoadText;
            this.noDataText = noDataText;
            this.loadingText = loadingText;
            this.pullUpDrawable = pullUpDrawable;
            this.loadDrawable = loadDrawable;
        }
    }

    public static class Status {
        /**
         * Plain int codes; setStatus stores an unknown value but runs no handler for it.
         */
        public static final int NORMAL = 0, PULL_UP = 1, CAN_RELEASE = 2, LOAD = 3, BACK_LOAD = 4, BACK_NORMAL = 5;
    }
}
