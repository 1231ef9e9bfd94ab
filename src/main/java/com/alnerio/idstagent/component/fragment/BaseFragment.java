/*
 * Base for fragments that own a presenter. onCreate builds the presenter by reflection, passing
 * the fragment itself as the view, and onDestroyView dismisses the loading dialog and calls the
 * presenter's clear. Subclasses name the presenter class and the view interface through the two
 * abstract getters. The navigation, loading and toast helpers reach the host activity only while
 * isAdded() is true, so calls that arrive after the fragment is detached do nothing.
 */
package com.alnerio.idstagent.component.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.activity.LoginActivity;
import com.alnerio.idstagent.component.widget.progressflower.ACProgressFlower;
import com.alnerio.idstagent.presenter.IPresenter;
import com.alnerio.idstagent.utils.StringUtils;
import com.alnerio.idstagent.utils.dialog.DialogUtils;

import java.lang.reflect.Constructor;

/**
 * T is the presenter type and K the view interface that this fragment must implement; the
 * presenter needs a public constructor that takes a K.
 */
public abstract class BaseFragment<T extends IPresenter, K> extends Fragment {

    protected T mPresenter;
    /**
     * One loading dialog per fragment, created on the first showLoadView call and reused after
     * that.
     */
    private ACProgressFlower mLoadProgress;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs in onCreate, before any view exists, so mPresenter is ready by the time subclasses
        // build their views.
        initPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        if(mLoadProgress != null && mLoadProgress.isShowing()){
            mLoadProgress.dismiss();
        }
        // mPresenter stays null when initPresenter could not build it, so this check is required.
        if (mPresenter != null) {
            mPresenter.clear();
        }
    }

    private void initPresenter() {

        try {
            // getConstructor finds only a public constructor whose single parameter is exactly the
            // K class. If there is none, or this fragment is not a K, the exception is printed and
            // mPresenter stays null.
            Constructor<T> constructor = getPresenterClass()
                    .getConstructor(getViewClass());
            mPresenter = constructor.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Launches through the host activity so that the slide transition can be applied right after
     * the start.
     */
    public void startActivity(Intent intent) {
        if (isAdded()) {
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.side_right_in,R.anim.side_left_out);
        }
    }

    public void finish() {
        if (isAdded()) {
            getActivity().finish();
        }
    }

    public void onRequestFail() {
        if (isAdded()) {
            getActivity().onBackPressed();
        }
    }

    public void finishSelf() {
        if (isAdded()) {
            getActivity().finish();
        }
    }

    public Context getComponentContext(){
        return getContext();
    }

    public void showLoadView(int content){
        if(isAdded()){
            if(mLoadProgress == null){
                // The dialog is built only once, so its text comes from the content given on that
                // first call.
                mLoadProgress = DialogUtils.flowerDialog(getActivity(),content,false);
            }
            if(!mLoadProgress.isShowing()){
                mLoadProgress.show();
            }
        }
    }
    public void showLoadView(String content){
        if(isAdded()){
            if(mLoadProgress == null){
                mLoadProgress = DialogUtils.flowerDialog(getActivity(),content,false);
            }
            if(!mLoadProgress.isShowing()){
                mLoadProgress.show();
            }
        }
    }

    public void finishLoadView(){
        if(isAdded() && mLoadProgress != null && isAdded()){
            mLoadProgress.dismiss();
        }
    }
    /**
     * startActivity and finish each check isAdded, so on a detached fragment this call does
     * nothing.
     */
    public void transferToLogin() {
        Intent startIntent = new Intent(getActivity(), LoginActivity.class);
        startActivity(startIntent);
        finish();
    }

    protected abstract Class<T> getPresenterClass();

    protected abstract Class<K> getViewClass();

    public void showToast(String toastInfo) {
        // No toast is shown for text that StringUtils.isNull rejects; the resource-id overload
        // below has no such check.
        if (!StringUtils.isNull(toastInfo)) {
            DialogUtils.toast(toastInfo).show();
        }
    }

    public void showToast(int resId) {
        DialogUtils.toast(resId).show();
    }

    public void showNetworkErrorTip(){
        showToast(R.string.no_network_error);
    }

}
