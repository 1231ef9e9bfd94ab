/*
 * Shows a guide of three images in a banner with looping turned off, and lets the user leave it
 * for MainActivity. onCreate binds the views, gives the banner a holder factory and the image
 * list, and ties page changes to the start text's visibility, so the text is shown only on the
 * last image. Tapping the text starts MainActivity and then calls finishSelf. onDestroy releases
 * the bindings.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IGuideView;
import com.alnerio.idstagent.component.widget.loopviewpager.ConvenientBanner;
import com.alnerio.idstagent.component.widget.loopviewpager.GuideViewHolder;
import com.alnerio.idstagent.component.widget.loopviewpager.holder.CBViewHolderCreator;
import com.alnerio.idstagent.presenter.GuidePresenter;

import java.util.Arrays;
import java.util.List;

/**
 * 导航页：首次运行时展示，最后一页点击进入主页
 */
public class GuideActivity extends BaseActivity<GuidePresenter, IGuideView> implements IGuideView {

    @Bind(R.id.guide_banner)
    ConvenientBanner<Integer> mGuideBanner;
    @Bind(R.id.guide_start_txt)
    TextView mStartTxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Final so the page listener can read its size; with three images the last index is 2.
        final List<Integer> pages = Arrays.asList(R.mipmap.guide_img1, R.mipmap.guide_img2, R.mipmap.guide_img3);
        mGuideBanner.setPages(new CBViewHolderCreator<GuideViewHolder>() {
            @Override
            public GuideViewHolder createHolder() {
                return new GuideViewHolder();
            }
        }, pages).setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // For example, selecting position 2 of 3 shows the start text, and going back to 1
            // hides it again with GONE, so it takes no space.
            @Override
            public void onPageSelected(int position) {
                // 最后一页才显示进入按钮
                mStartTxt.setVisibility(position == pages.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        mGuideBanner.setCanLoop(false);
    }

    @OnClick(R.id.guide_start_txt)
    public void onStartClick() {
        startActivity(new Intent(this, MainActivity.class));
        finishSelf();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected Class<GuidePresenter> getPresenterClass() {
        return GuidePresenter.class;
    }

    @Override
    protected Class<IGuideView> getViewClass() {
        return IGuideView.class;
    }
}
