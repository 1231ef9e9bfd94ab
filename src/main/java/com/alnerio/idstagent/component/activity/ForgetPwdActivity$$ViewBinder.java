/*
 * Binds ForgetPwdActivity's phone, code, new-password and confirm-password inputs and its
 * send-code button to fields. Each edit to the phone text calls onEditTextChanged, and debounced
 * clicks on the send-code and commit buttons call onSendCodeClick and onCommitClick. unbind nulls
 * the five fields and leaves the listeners on the views.
 */
package com.alnerio.idstagent.component.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.idstagent.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_input_phone_ext, "field 'mPhoneEdt' and method 'onEditTextChanged'");
    target.mPhoneEdt = finder.castView(view, R.id.forget_input_phone_ext, "field 'mPhoneEdt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditTextChanged();
      }
    });
    view = finder.findRequiredView(source, R.id.forget_input_verity_ext, "field 'mVerityEdt'");
    target.mVerityEdt = finder.castView(view, R.id.forget_input_verity_ext, "field 'mVerityEdt'");
    view = finder.findRequiredView(source, R.id.forget_send_code_btn, "field 'mSendCodeBtn' and method 'onSendCodeClick'");
    target.mSendCodeBtn = finder.castView(view, R.id.forget_send_code_btn, "field 'mSendCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSendCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.forget_input_new_pwd_ext, "field 'mNewPwdEdt'");
    target.mNewPwdEdt = finder.castView(view, R.id.forget_input_new_pwd_ext, "field 'mNewPwdEdt'");
    view = finder.findRequiredView(source, R.id.forget_input_confirm_pwd_ext, "field 'mConfirmPwdEdt'");
    target.mConfirmPwdEdt = finder.castView(view, R.id.forget_input_confirm_pwd_ext, "field 'mConfirmPwdEdt'");
    // The commit button is looked up only to attach its listener, so it has no field to clear on
    // unbind.
    view = finder.findRequiredView(source, R.id.forget_pwd_btn, "method 'onCommitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommitClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPhoneEdt = null;
    target.mVerityEdt = null;
    target.mSendCodeBtn = null;
    target.mNewPwdEdt = null;
    target.mConfirmPwdEdt = null;
  }
}
