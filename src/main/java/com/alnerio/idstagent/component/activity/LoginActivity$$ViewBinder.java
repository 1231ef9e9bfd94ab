/*
 * Wires the login screen's views to a LoginActivity instance. bind looks up each required view in
 * source and stores the name field, the password field and the login button on the target. It then
 * attaches listeners that pass user actions to the target's handler methods. Both text fields
 * share one handler, so any edit to either field runs the target's input check again. The other
 * five clickable views are looked up only to attach click forwarding and are not stored.
 */
package com.alnerio.idstagent.component.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source; the quoted text only names the
    // field and method for that error message.
    view = finder.findRequiredView(source, R.id.login_input_name_ext, "field 'mNameEdt' and method 'onEditTextChanged'");
    target.mNameEdt = finder.castView(view, R.id.login_input_name_ext, "field 'mNameEdt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditTextChanged();
      }
    });
    view = finder.findRequiredView(source, R.id.login_input_password_ext, "field 'mPwdEdt' and method 'onEditTextChanged'");
    target.mPwdEdt = finder.castView(view, R.id.login_input_password_ext, "field 'mPwdEdt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditTextChanged();
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onLoginBtnClick'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    // DebouncingOnClickListener drops further clicks on any such bound view until the main thread
    // runs its next posted task, so a fast double tap calls onLoginBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget_pwd_txt, "method 'onForgetPwdClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onForgetPwdClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_register_txt, "method 'onRegisterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_by_qq, "method 'onLoginByQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginByQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.login_by_wb, "method 'onLoginByWB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginByWB();
      }
    });
    view = finder.findRequiredView(source, R.id.login_by_wx, "method 'onLoginByWX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginByWX();
      }
    });
    // The background gets a click listener so that a tap outside the fields goes to
    // cancelSoftKeyboard.
    view = finder.findRequiredView(source, R.id.login_bg, "method 'cancelSoftKeyboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelSoftKeyboard();
      }
    });
  }

  /**
   * Only the stored fields are cleared; the listeners set in bind stay attached to their views and
   * keep their reference to target.
   */
  @Override public void unbind(T target) {
    target.mNameEdt = null;
    target.mPwdEdt = null;
    target.mLoginBtn = null;
  }
}
