/*
 * Displays a user agreement page whose address comes from the launching intent under protocol_url.
 * processIntent runs after binding because it configures the bound WebView. With no intent, or an
 * empty URL, the WebView is left unconfigured and blank.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class UserProtocolActivity extends BaseActivity {

  @Bind(R.id.user_protocol_wv) WebView mWebView;

  private String mProtocolUrl;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_protocol);
    ButterKnife.bind(this);
    processIntent();
    setToolbarStyle();
  }

  private void setToolbarStyle() {
    setBackArrowVisible(View.VISIBLE);
    setBackArrowDrawable(R.mipmap.icon_back_red);
    showTitle("示例代理用户（合伙人）协议");
  }

  private void processIntent() {
    Intent intent = getIntent();
    if(intent != null) {
      mProtocolUrl = intent.getStringExtra("protocol_url");
    }

    // JavaScript and the link handler are set up only when a URL is present. A missing extra
    // leaves the page with neither.
    if(!TextUtils.isEmpty(mProtocolUrl)) {
      mWebView.getSettings().setJavaScriptEnabled(true);
      mWebView.loadUrl(mProtocolUrl);
      mWebView.setWebViewClient(new WebViewClient() {
        // Each clicked link is loaded into this WebView, and the method then returns the base
        // class result.
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
          view.loadUrl(url);
          return super.shouldOverrideUrlLoading(view, url);
        }
      });
    }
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
