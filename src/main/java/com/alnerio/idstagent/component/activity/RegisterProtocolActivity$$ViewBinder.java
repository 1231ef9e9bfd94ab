/*
 * During bind, looks up the protocol page's WebView by id and stores it in the activity's mWebView
 * field. unbind clears that field.
 */
package com.alnerio.idstagent.component.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.idstagent.R;

public class RegisterProtocolActivity$$ViewBinder<T extends RegisterProtocolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_protocol_wv, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.register_protocol_wv, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
