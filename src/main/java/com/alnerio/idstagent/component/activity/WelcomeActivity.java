/*
 * Runs a full-screen welcome banner of two images with a start text and a timed jump onward.
 * Selecting page 1 stops the banner's turning and queues a jump on mHandler 5000 ms later, and
 * tapping the start text jumps at once and drops the queued one. If the stored flag is still true,
 * the jump goes to GuideActivity and records that the first run is over; otherwise it goes to
 * MainActivity.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IWelcomeView;
import com.alnerio.idstagent.component.widget.loopviewpager.ConvenientBanner;
import com.alnerio.idstagent.component.widget.loopviewpager.GuideViewHolder;
import com.alnerio.idstagent.component.widget.loopviewpager.holder.CBViewHolderCreator;
import com.alnerio.idstagent.presenter.WelcomePresenter;
import com.alnerio.idstagent.utils.SharePref;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity<WelcomePresenter, IWelcomeView> {

    @Bind(R.id.start_main_txt)
    TextView mStartTxt;

    @Bind(R.id.welcome_banner)
    ConvenientBanner<Integer> mWelcomeBanner;
    /**
     * Read once in initGuideData; it decides both when the start text may show and where
     * handleActivityJump goes.
     */
    boolean isFirstRun;

    private static final String PREF_IS_FIRST_RUN = "is_first_run";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        // Binding needs the inflated layout, and initGuideData uses mWelcomeBanner, so this order
        // must hold.
        ButterKnife.bind(this);
        initGuideData();
    }

    private void initGuideData() {
        // With no stored value the default true applies, so a fresh install counts as a first run.
        isFirstRun = SharePref.getBooleanInfoFromPref(this, PREF_IS_FIRST_RUN, true);
        List<Integer> list = new ArrayList<>();
        // List order is page order: img1 is page 0 and img2 is page 1, the last page.
        list.add(R.mipmap.newwelcome_img1);
        list.add(R.mipmap.newwelcome_img2);
        setUpBanner(list);
    }

    private void setUpBanner(final List<Integer> list) {
        mWelcomeBanner.setPages(new CBViewHolderCreator<GuideViewHolder>() {
            @Override
            public GuideViewHolder createHolder() {
                return new GuideViewHolder();
            }
        }, list).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 1 is the second of the two images, so reaching it starts the wait in
                // handleLastPage.
                if (position == 1) {
                    handleLastPage();
                }
                // On a first run the start text stays hidden on every page, so only the delayed
                // jump leaves; otherwise the text shows only at index list.size() - 1, which is 1
                // for two images.
                if (isFirstRun) {
                    mStartTxt.setVisibility(View.GONE);
                } else {
                    if (position == list.size() - 1) {
                        mStartTxt.setVisibility(View.VISIBLE);
                    } else {
                        mStartTxt.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mWelcomeBanner.setcurrentitem(0);
        mWelcomeBanner.setCanLoop(false);
        mWelcomeBanner.startTurning(5000);
    }

    // Leaves the welcome screen once the delayed message arrives.
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            handleActivityJump();
        }
    };


    /**
     * Each selection of page 1 restarts the wait, so swiping back and forth queues one jump only.
     */
    private void handleLastPage() {
        if (mWelcomeBanner != null) {
            mWelcomeBanner.stopTurning();
        }
        // Example: page 1 is selected at 0 s, then swiped away and back at 3 s; the first message
        // is dropped and the jump fires at 8 s.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 5000);
    }

    /** The start text skips the wait for the delayed jump. */
    @OnClick(R.id.start_main_txt)
    public void onStartClick() {
        // Removing the queued message first keeps it from firing a second jump after this one.
        mHandler.removeMessages(0);
        handleActivityJump();
    }

    private void handleActivityJump() {
        if (isFirstRun) {
            mStartTxt.setVisibility(View.GONE);
            startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
            // Once it is stored as false, every later launch takes the MainActivity branch.
            SharePref.saveBooleanInfoToPref(this, PREF_IS_FIRST_RUN, false);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finishSelf();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finishSelf();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen closed before its wait ends jumps nowhere.
        mHandler.removeMessages(0);
        // unbind sets mStartTxt and mWelcomeBanner back to null through the view binder.
        ButterKnife.unbind(this);
    }

    /**
     * The presenter and view types returned here match the BaseActivity type arguments.
     */
    @Override
    protected Class<WelcomePresenter> getPresenterClass() {
        return WelcomePresenter.class;
    }

    @Override
    protected Class<IWelcomeView> getViewClass() {
        return IWelcomeView.class;
    }
}
