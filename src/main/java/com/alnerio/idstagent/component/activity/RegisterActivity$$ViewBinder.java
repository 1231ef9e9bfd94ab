/*
 * Wires RegisterActivity's registration form to its layout. bind looks up each required view by id
 * and stores the typed views in the activity's fields. It also attaches listeners that forward
 * clicks, phone-text edits and the password switch to the activity's handler methods. unbind nulls
 * the seven stored fields and leaves the listeners on the views.
 */
package com.alnerio.idstagent.component.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_down_arrow_iv, "field 'mDropdownArrow' and method 'onDownArrowClick'");
    target.mDropdownArrow = finder.castView(view, R.id.register_down_arrow_iv, "field 'mDropdownArrow'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession. A double tap on
    // the arrow, send-code, register or protocol view therefore calls its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownArrowClick();
      }
    });
    view = finder.findRequiredView(source, R.id.register_input_phone_ext, "field 'mPhoneEdt' and method 'onEditTextChanged'");
    target.mPhoneEdt = finder.castView(view, R.id.register_input_phone_ext, "field 'mPhoneEdt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.register_input_verity_ext, "field 'mVerityEdt'");
    target.mVerityEdt = finder.castView(view, R.id.register_input_verity_ext, "field 'mVerityEdt'");
    view = finder.findRequiredView(source, R.id.send_verity_code_btn, "field 'mSendCodeBtn' and method 'onSendCodeClick'");
    target.mSendCodeBtn = finder.castView(view, R.id.send_verity_code_btn, "field 'mSendCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.register_input_login_pwd_ext, "field 'mPwdEdt'");
    target.mPwdEdt = finder.castView(view, R.id.register_input_login_pwd_ext, "field 'mPwdEdt'");
    view = finder.findRequiredView(source, R.id.register_hide_show_pwd, "field 'mShowOrHidePwd' and method 'onShowHidePwdChanged'");
    target.mShowOrHidePwd = finder.castView(view, R.id.register_hide_show_pwd, "field 'mShowOrHidePwd'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onShowHidePwdChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onRegisterClick'");
    target.mRegisterBtn = finder.castView(view, R.id.register_btn, "field 'mRegisterBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    // The protocol text gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.register_protocol_txt, "method 'onProtocolClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mDropdownArrow = null;
    target.mPhoneEdt = null;
    target.mVerityEdt = null;
    target.mSendCodeBtn = null;
    target.mPwdEdt = null;
    target.mShowOrHidePwd = null;
    target.mRegisterBtn = null;
  }
}
