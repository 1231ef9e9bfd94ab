/*
 * Looks up the three views FunctionFragment uses by resource id, casts them and stores them in its
 * package-visible fields, and sets those fields back to null when unbinding.
 */
package com.alnerio.idstagent.component.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class FunctionFragment$$ViewBinder<T extends FunctionFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout without any of the three ids fails here rather than
     * leaving a field null; the string names the field in that failure message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.function_top_banner, "field 'mTopBanner'");
        target.mTopBanner = finder.castView(view, R.id.function_top_banner, "field 'mTopBanner'");
        view = finder.findRequiredView(source, R.id.function_list_recycle_view, "field 'mFunctionRecycleView'");
        target.mFunctionRecycleView = finder.castView(view, R.id.function_list_recycle_view, "field 'mFunctionRecycleView'");
        view = finder.findRequiredView(source, R.id.rl_topbanner, "field 'rl_topbanner'");
        target.rl_topbanner = finder.castView(view, R.id.rl_topbanner, "field 'rl_topbanner'");
    }

    /**
     * Only clears the references so the fragment stops holding the old view tree; the views
     * themselves are left untouched.
     */
    @Override
    public void unbind(T target) {
        target.mTopBanner = null;
        target.mFunctionRecycleView = null;
        target.rl_topbanner = null;
    }
}
