package com.alnerio.idstagent.component.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.widget.loopviewpager.ConvenientBanner;

public class FunctionFragment$$ViewBinder<T extends FunctionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the inflated layout, rather than
        // leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.function_top_banner, "field 'mTopBanner'");
        target.mTopBanner = (ConvenientBanner) finder.castView(view, R.id.function_top_banner, "field 'mTopBanner'");
        view = (View) finder.findRequiredView(source, R.id.function_list_recycle_view, "field 'mFunctionRecycleView'");
        target.mFunctionRecycleView = (RecyclerView) finder.castView(view, R.id.function_list_recycle_view, "field 'mFunctionRecycleView'");
        view = (View) finder.findRequiredView(source, R.id.rl_topbanner, "field 'rl_topbanner'");
        target.rl_topbanner = (RelativeLayout) finder.castView(view, R.id.rl_topbanner, "field 'rl_topbanner'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to the destroyed view hierarchy.
        target.mTopBanner = null;
        target.mFunctionRecycleView = null;
        target.rl_topbanner = null;
    }
}
