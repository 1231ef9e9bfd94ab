/*
 * Shows one selected policy as a web page with contact, like, share and agent actions. onCreate
 * sets the toolbar from the intent's request code, then takes the policy chosen app-wide and asks
 * the presenter for its detail. updatePolicyDetailView then loads the page and stores the phone,
 * QQ and like values that the click handlers read. Taps forward to the presenter (apply record,
 * like) or start other activities. updateLove bumps the shown count locally. The back key and the
 * toolbar arrow step back through the WebView history before leaving.
 */
package com.alnerio.idstagent.component.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IPolicyDetailView;
import com.alnerio.idstagent.model.bean.PolicyBean;
import com.alnerio.idstagent.model.bean.PolicyDetailBean;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.presenter.PolicyDetailPresenter;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.dialog.DialogCallBack;
import com.alnerio.idstagent.utils.dialog.DialogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

public class PolicyDetailActivity extends BaseActivity<PolicyDetailPresenter, IPolicyDetailView> implements IPolicyDetailView {

    /**
     * Filled by processData from the selected policy. mPolicyId is the key passed to every
     * presenter request below.
     */
    private String mProductBrand;
    private String mProductCategory;
    private String mPolicyId;

    //联系电话号码
    private String mPhoneNumber;
    //联系QQ号码
    private String mQQNumber;
    /**
     * Set by ButterKnife.bind in onCreate and set to null again by unbind in onDestroy.
     */
    @Bind(R.id.policy_detail_wv)
    WebView mPolicyWebView;
    //点赞
    @Bind(R.id.love_num)
    TextView lovenum;

    /**
     * The like count as received with the detail, and counted on by updateLove.
     */
    String Lovenum;
/**
 * Set to -1 when the intent carries no "request_code" extra.
 */
private int mRequestCode;
    private String url;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because the bound views exist only once
        // the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_detail);
        ButterKnife.bind(this);
        setToolbarStyle();
        // processData runs last so the views are bound before any detail comes back.
        processData();
    }

    private void setToolbarStyle() {
        Intent intent = getIntent();
        if (intent != null){
            mRequestCode = intent.getIntExtra("request_code",-1);
        }
        setBackArrowDrawable(R.mipmap.icon_back_red);
        setBackArrowVisible(View.VISIBLE);
        setMenuDrawable(0,R.mipmap.icon_share);
        // A code that matches neither constant, -1 included, leaves the title unset.
        if (mRequestCode == ResourceUtils.POLICY_CODE){
            showTitle(R.string.preferential_policy_title);
        }else if (mRequestCode == ResourceUtils.MY_PRODUCT_CODE){
            showTitle(R.string.function_item_my_product);
        }

    }
    @Override
    public void onMenuClick(){
        super.onMenuClick();
        // The share card uses the app logo and the category name. That name stays null if no
        // policy was selected.
        UMImage image = new UMImage(this,R.mipmap.app_logo);

        new ShareAction(this).withText(mProductCategory)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener).open();
    }

    private void processData() {
        PolicyBean policy = ISApplicationInfo.getInstance().getSelectedPolicy();
        // With no selected policy, no detail is requested and the policy fields stay null.
        if (policy != null) {
            mPolicyId = policy.getId();
            mProductBrand = policy.getBrandName();
            mProductCategory = policy.getCategName();

            mPresenter.requestPolicyDetail(mPolicyId);
        }
    }

    /**
     * 代理商举报
     */
    @OnClick(R.id.agent_report_btn)
    public void onAgentReportClick() {
        UserInfoBean info = ISApplicationInfo.getInstance().getUserInfo();
        if (info != null) {
            String status = info.getStatus();
            // Status "1" or "2" opens the agent application with request_type 0. Status "3" opens
            // ImproveAgentInfoActivity only if the dialog is confirmed. Any other status shows a
            // notice whose callback does nothing.
            if (status.equals("1") || status.equals("2") ){
                Intent intent = new Intent(this,ApplyAgentActivity.class);
                intent.putExtra("request_type",0);
                startActivity(intent);

            }else if (status.equals("3")){

                DialogUtils.dialogBuilder(this, null, getString(R.string.company_report_status_tip), new DialogCallBack() {
                    @Override
                    public void callBack(boolean selected) {
                        if (selected) {
                            Intent intent = new Intent(PolicyDetailActivity.this, ImproveAgentInfoActivity.class);
                            startActivity(intent);
                        }

                    }
                });

            }else{

                DialogUtils.dialogBuilder(this, getString(R.string.company_report_review_tip), new DialogCallBack() {
                    @Override
                    public void callBack(boolean selected) {
                    }
                });

            }
        }
    }

    /**
     * 记录代理申请
     */
    @OnClick(R.id.agent_product_btn)
    public void onAgentProductClick() {
        // The id is null if processData found no selected policy.
        mPresenter.recordApplyAgent(mPolicyId);
    }

    /*
   点赞
    */
    @OnClick(R.id.agent_love)
    public void love() {

        mPresenter.requestLove(mPolicyId);

    }












    @Override
    public void updateLove() {
        // Example: a loaded "12" shows "13", and a second like "14". A count not loaded yet counts
        // from 0.
        Lovenum = "" + ((TextUtils.isEmpty(Lovenum) ? 0 : Integer.parseInt(Lovenum)) + 1);
        // Lovenum holds the number as text and lovenum is the TextView that shows it, so both must
        // change together.
        lovenum.setText(Lovenum);
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform){

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat","platform"+platform);

            // Each share outcome is reported with a short toast naming the platform.
            Toast.makeText(PolicyDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PolicyDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PolicyDetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the platform screens opened by ShareAction are handed to the Umeng SDK,
        // which then fires umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击电话号码
     */
    @OnClick(R.id.contact_phone_area)
    public void onPhoneClick() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhoneNumber));
        // Without the CALL_PHONE permission the tap does nothing, and no permission request is
        // made.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }

    /**
     * 点击QQ号码
     */
    @OnClick(R.id.contact_qq_area)
    public void onQQClick() {
        // The stored QQ number is passed as the uin parameter of the mqqwpa chat URI.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mQQNumber;//uin是发送过去的qq号码
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    protected Class getPresenterClass() {
        // Handed to BaseActivity together with getViewClass.
        return PolicyDetailPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IPolicyDetailView.class;
    }

    @Override
    public void updatePolicyDetailView(PolicyDetailBean detail) {
        mPhoneNumber = detail.getTel();
        mQQNumber = detail.getQq();
        url = detail.getUrl();
        // JavaScript is turned on before loadUrl so the first page already runs with it.
        mPolicyWebView.getSettings().setJavaScriptEnabled(true);
        mPolicyWebView.loadUrl(detail.getUrl());
        // Returning true after loading the link in this same view keeps navigation inside the app
        // instead of opening a browser, and builds the history that onKeyDown walks back.
        mPolicyWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The raw count string is kept so updateLove can increment it.
        Lovenum = detail.getFabulous();
        lovenum.setText(detail.getFabulous());
    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // When the page has no history, default key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mPolicyWebView.canGoBack()){
            mPolicyWebView.goBack();
            isHandled = true;
        }else{
            isHandled = super.onKeyDown(keyCode, event);
        }

        return isHandled;
    }

    @Override
    public void onNavigationClick() {
        // The toolbar arrow behaves like the back key: page history first, then BaseActivity's
        // handling.
        if (mPolicyWebView.canGoBack()){
            mPolicyWebView.goBack();
        }else{
            super.onNavigationClick();
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding happens before super.onDestroy, which drops the references to mPolicyWebView
        // and lovenum.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
