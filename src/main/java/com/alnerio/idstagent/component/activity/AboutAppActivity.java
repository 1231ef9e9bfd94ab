/*
 * Shows the About screen. On create it asks the presenter for app info, and updateAppInfo stores
 * the returned bean and shows its introduction text. The two tap areas open UserProtocolActivity
 * with the agreement or number URL taken from that stored bean, so taps made before the data
 * arrives do nothing.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IAboutAppView;
import com.alnerio.idstagent.model.bean.AboutAppBean;
import com.alnerio.idstagent.presenter.AboutAppPresenter;

/**
 * 关于我们：应用介绍，用户协议和服务号码页面在UserProtocolActivity中打开
 */
public class AboutAppActivity extends BaseActivity<AboutAppPresenter, IAboutAppView> implements IAboutAppView {

    @Bind(R.id.about_introduction_txt)
    TextView mIntroductionTxt;

    private AboutAppBean mAppInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        ButterKnife.bind(this);
        setBackArrowVisible(View.VISIBLE);
        setBackArrowDrawable(R.mipmap.icon_back_red);
        showTitle(R.string.mine_about);
        // Requested after ButterKnife.bind, so mIntroductionTxt is already bound whenever the
        // result reaches updateAppInfo.
        mPresenter.getAppInfo();
    }

    @Override
    public void updateAppInfo(AboutAppBean aboutAppBean) {
        mAppInfo = aboutAppBean;
        mIntroductionTxt.setText(aboutAppBean.getIntroduction());
    }

    @OnClick(R.id.about_agreement_area)
    public void showAgreement() {
        if (mAppInfo != null) {
            showPage(mAppInfo.getAgreementUrl());
        }
    }

    @OnClick(R.id.about_number_area)
    public void showNumber() {
        if (mAppInfo != null) {
            showPage(mAppInfo.getNumberUrl());
        }
    }

    private void showPage(String url) {
        Intent intent = new Intent(this, UserProtocolActivity.class);
        // The extra key must match the one the target screen reads; the URL may be null if the
        // bean carries none.
        intent.putExtra("protocol_url", url);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected Class<AboutAppPresenter> getPresenterClass() {
        return AboutAppPresenter.class;
    }

    @Override
    protected Class<IAboutAppView> getViewClass() {
        return IAboutAppView.class;
    }
}
