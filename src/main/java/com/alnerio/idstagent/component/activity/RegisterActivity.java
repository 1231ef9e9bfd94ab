/*
 * Registration screen that collects a phone number, verification code and password.
 * RegisterPresenter does the checks and requests, and calls back through the IRegisterView methods
 * here. Each edit of the phone field asks the presenter whether the send-code button should be
 * enabled. startTimer locks that button for a 60-second countdown. startMainActivity opens
 * MainActivity, flagged as coming from registration, and closes this screen.
 */
package com.alnerio.idstagent.component.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IRegisterView;
import com.alnerio.idstagent.presenter.RegisterPresenter;

public class RegisterActivity extends BaseActivity<RegisterPresenter, IRegisterView>
    implements IRegisterView {

  @Bind(R.id.register_down_arrow_iv) ImageView mDropdownArrow;
  @Bind(R.id.register_input_phone_ext) EditText mPhoneEdt;
  @Bind(R.id.register_input_verity_ext) EditText mVerityEdt;
  @Bind(R.id.send_verity_code_btn) TextView mSendCodeBtn;
  @Bind(R.id.register_input_login_pwd_ext) EditText mPwdEdt;
  @Bind(R.id.register_hide_show_pwd) Switch mShowOrHidePwd;
  @Bind(R.id.register_btn) TextView mRegisterBtn;

  /**
   * Counts down 60000 ms in 1000 ms ticks. Each tick disables the button and shows the whole
   * seconds left: 59500 ms left gives 59 followed by the tip string. The null check skips the
   * update once unbind has cleared the button field.
   */
  private CountDownTimer mDownTimer = new CountDownTimer(60000, 1000) {
    @Override public void onTick(long millisUntilFinished) {
      if (mSendCodeBtn != null) {
        mSendCodeBtn.setEnabled(false);
        mSendCodeBtn.setText(
            millisUntilFinished / 1000 + getString(R.string.send_btn_tip));
      }
    }

    // After the full minute the button is re-enabled and its label restored, whatever the phone
    // field now holds.
    @Override public void onFinish() {
      if (mSendCodeBtn != null) {
        mSendCodeBtn.setEnabled(true);
        mSendCodeBtn.setText(R.string.send_verification_btn_text);
      }
    }
  };

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);
    ButterKnife.bind(this);
    setToolbarStyle();
    initRegisterView();
  }

  private void setToolbarStyle() {
    setBackArrowVisible(View.VISIBLE);
    setBackArrowDrawable(R.mipmap.icon_back_red);
    showTitle(R.string.register_title_text);
  }

  private void initRegisterView() {
    // Starts disabled. Later it is enabled through setSendCodeBtnEnabled, driven by phone-field
    // edits, or when the countdown finishes.
    mSendCodeBtn.setEnabled(false);
  }

  @OnClick(R.id.register_down_arrow_iv)
  public void onDownArrowClick() {
  }

  @OnTextChanged(R.id.register_input_phone_ext)
  public void onEditTextChanged() {
    // Fires on every change to the phone field, so the button state follows the current text.
    mPresenter.checkCodeBtnEnabled(mPhoneEdt.getText().toString());
  }

  @OnClick(R.id.send_verity_code_btn)
  public void onSendCodeClick() {
    cancelSoftKeyboard(mPhoneEdt, mVerityEdt, mPwdEdt);
    mPresenter.handleSendCode(mPhoneEdt.getText().toString());
  }

  @OnClick(R.id.register_btn)
  public void onRegisterClick() {
    cancelSoftKeyboard(mPhoneEdt, mVerityEdt, mPwdEdt);
    mPresenter.handleRegister(mPhoneEdt.getText().toString(), mVerityEdt.getText().toString(), mPwdEdt.getText().toString());
  }

  @OnClick(R.id.register_protocol_txt)
  public void onProtocolClick() {
    Intent intent = new Intent(this, RegisterProtocolActivity.class);
    startActivity(intent);
  }

  @OnCheckedChanged(R.id.register_hide_show_pwd)
  public void onShowHidePwdChanged (boolean checked) {

    // The text class is combined with a password variation. Checked shows the password as plain
    // text; unchecked masks it.
    if(checked) {
      mPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }
    else {
      mPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
  }

  /**
   * Acts only when one of the three fields has focus, then passes each field's window token in
   * turn to hideSoftInputFromWindow.
   */
  public void cancelSoftKeyboard(EditText edit1, EditText edit2, EditText edit3) {

    if (edit1.hasFocus() || edit2.hasFocus() || edit3.hasFocus()) {
      InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
      imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
      imm.hideSoftInputFromWindow(edit3.getWindowToken(), 0);
    }
  }

  @Override public void setSendCodeBtnEnabled(boolean flag) {
    mSendCodeBtn.setEnabled(flag);
  }

  @Override public void showInvalidPhoneTip() {
    showToast(R.string.invalid_phone_tip);
  }

  @Override public void showInvalidPwdTip() {
    showToast(R.string.invalid_password_tip);
  }

  @Override public void startTimer() {
    mDownTimer.start();
  }

  @Override public void startMainActivity() {
    Intent intent = new Intent(this, MainActivity.class);
    // The fromRegister extra tells MainActivity it came from registration. finish removes this
    // screen so back does not return to it.
    intent.putExtra("fromRegister", true);
    startActivity(intent);
    finish();
  }

  @Override protected void onDestroy() {
    // The timer is cancelled before unbinding, so no further tick touches the button after it is
    // cleared.
    mDownTimer.cancel();
    ButterKnife.unbind(this);
    super.onDestroy();
  }

  @Override protected Class<RegisterPresenter> getPresenterClass() {
    return RegisterPresenter.class;
  }

  @Override protected Class<IRegisterView> getViewClass() {
    return IRegisterView.class;
  }
}
