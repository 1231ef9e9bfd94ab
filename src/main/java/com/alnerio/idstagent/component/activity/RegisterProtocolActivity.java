/*
 * Shows the registration agreement as a web page inside the activity, with JavaScript enabled. The
 * screen uses no presenter, and both class getters return null. The WebView field is unbound in
 * onDestroy.
 */
package com.alnerio.idstagent.component.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

/**
 * <br> Description : 注册协议页面
 */

public class RegisterProtocolActivity extends BaseActivity {

  @Bind(R.id.register_protocol_wv) WebView mWebView;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register_protocol);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    setBackArrowVisible(View.VISIBLE);
    setBackArrowDrawable(R.mipmap.icon_back_red);
    showTitle(R.string.register_protocol_text);

    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.loadUrl("http://agent-portal.example/api/public/app_info_detail?keyword=REGISTER");
    mWebView.setWebViewClient(new WebViewClient() {
      // Each clicked link loads in the same WebView. Returning true marks the URL as handled here,
      // so it is not passed to another app.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
      }
    });
  }

  @Override protected Class getPresenterClass() {
    return null;
  }

  @Override protected Class getViewClass() {
    return null;
  }

  @Override protected void onDestroy() {
    ButterKnife.unbind(this);
    super.onDestroy();
  }
}
