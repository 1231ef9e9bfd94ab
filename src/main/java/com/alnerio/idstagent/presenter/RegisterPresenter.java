/*
 * Runs phone sign-up in three steps. First it sends a verification code, then it registers with
 * the password hashed by MD5Util.SHA1, and on success it logs in at once with the same phone
 * number and password. A successful login stores the returned user data in ISApplicationInfo and
 * caches it under "user" before the view opens the main screen. Every non-OK code becomes a toast
 * through ResourceUtils.getErrorTipByName, and transport errors show the view's network error tip.
 */
package com.alnerio.idstagent.presenter;

import android.text.TextUtils;

import cn.memedai.cache.CacheManager;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IRegisterView;
import com.alnerio.idstagent.model.RegisterModel;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.MD5Util;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.StringUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册处理类
 */
public class RegisterPresenter implements IPresenter {
	private IRegisterView mRegisterView; // 注册View
	private RegisterModel mRegisterModel; // 注册Model

	public RegisterPresenter(IRegisterView registerView) {
		this.mRegisterView = registerView;
		mRegisterModel = new RegisterModel();
	}

	@Override
	public void clear() {
		mRegisterModel.cancelRegister();
	}

	/**
	 * 根据手机号判断获取验证码按钮是否可用
	 */
	public void checkCodeBtnEnabled(String phoneNumber) {
		// Only null, empty and length are checked: "13800138000" has 11 characters and enables the
		// button, while "1380013800" has 10 and disables it.
		mRegisterView.setSendCodeBtnEnabled(null != phoneNumber
				&& !TextUtils.isEmpty(phoneNumber)
				&& phoneNumber.length() == 11);
	}
	
	/**
	 * 处理获取验证码的网络请求
	 */
	public void handleSendCode(final String phoneNumber) {
		// This request shows no loading view, because both OnPreExecute and OnPostExecute are
		// empty.
		mRegisterModel.sendCodeRequest(phoneNumber, new HttpRequest.IRequestListener<String>() {

			@Override
			public void OnPreExecute() {

			}

			@Override
			public void OnResponse(String response) throws JSONException {

				JSONObject object = new JSONObject(response);
				int code = object.optInt("code");
				if (UrlsFiled.RESPONSE_CODE_OK == code) {
					// startTimer is called only after the server answers OK.
					mRegisterView.startTimer();
				} else {
					// The error tip is looked up by code name, e.g. -3 becomes
					// "error_tip_minus_3"; the toast text is null if no such string exists.
					mRegisterView.showToast(ResourceUtils.getErrorTipByName(mRegisterView.getComponentContext(), code));
				}
			}

			@Override
			public void OnErrorResponse(VolleyError error) {
				mRegisterView.showNetworkErrorTip();
			}

			@Override
			public void OnPostExecute() {

			}
		});
	}

	/**
	 * 处理注册请求
	 */
	public void handleRegister(final String phoneNumber, String code,
			final String password) {
		// The password is checked on the device first, so an invalid one makes no request and only
		// shows the tip.
		if (StringUtils.isPwdValid(password)) {
			// Only the password is hashed; the phone number and verification code are sent as
			// given.
			mRegisterModel.registerRequest(phoneNumber, code, MD5Util.SHA1(password),
					new HttpRequest.IRequestListener<String>() {
						
						@Override
						public void OnResponse(String response) throws JSONException {
							JSONObject object = new JSONObject(response);
							// This local code hides the verification-code parameter; inside the
							// listener it is the server's response code.
							int code = object.optInt("code");
							switch (code) {
								case UrlsFiled.RESPONSE_CODE_OK:
									//注册成功
									handleLogin(phoneNumber, password);
									break;
									
								default:
									mRegisterView.showToast(ResourceUtils.getErrorTipByName(mRegisterView.getComponentContext(), code));
									break;
							}
						}
						
						@Override
						public void OnPreExecute () {
							mRegisterView.showLoadView(R.string.register_in_process);
						}
						
						@Override
						public void OnPostExecute() {
							mRegisterView.finishLoadView();
						}
						
						@Override
						public void OnErrorResponse(VolleyError error) {
							mRegisterView.showNetworkErrorTip();
						}
			});
		} else if (!StringUtils.isPwdValid(password)) {
			mRegisterView.showInvalidPwdTip();
		}
	}
	
	/**
	 * 执行登陆请求
	 */
	private void handleLogin(String userName, String password) {
		// The password is hashed here in the same way as in registration.
		mRegisterModel.handleLogin(userName, MD5Util.SHA1(password), new HttpRequest.IRequestListener<String>() {
			
			@Override
			public void OnResponse(String response) throws JSONException {
				JSONObject object = new JSONObject(response);
				int code = object.optInt("code");
				switch (code) {
					case UrlsFiled.RESPONSE_CODE_OK:
						//登陆成功
						JSONObject content = new JSONObject(object.optString("data"));
						UserInfoBean userInfoBean = new UserInfoBean(content.optString("uid"), 
								content.optString("nickname"), content.optString("truename"), 
								content.optString("phone"), content.optString("status"), 
								content.optString("introduction"), content.optString("checking_in"), 
								content.optString("role"), content.optString("avatar"),
								content.optString("access_token"), content.optLong("token_expiry"),
								content.optString("hx_id"), content.optString("parse_id"), 
								content.optInt("info_status"));
						//将数据保存在应用的实例中
						ISApplicationInfo.getInstance().setUserInfo(userInfoBean);
						// The access token is stored on its own as well as inside the bean.
						ISApplicationInfo.getInstance().setAccessToken(userInfoBean.getAccessToken());
						// The bean is saved under the key "user", and any later read must use the
						// same key.
						CacheManager.getsInstance().saveSerializable("user", userInfoBean);
						// 执行跳转逻辑
						mRegisterView.startMainActivity();
						break;
						
					default:
						mRegisterView.showToast(ResourceUtils.getErrorTipByName(mRegisterView.getComponentContext(), code));
						break;
				}
			}

			@Override
			public void OnErrorResponse(VolleyError error) {
				mRegisterView.showNetworkErrorTip();
			}

			@Override
			public void OnPreExecute() {
				mRegisterView.showLoadView(R.string.login_in_process);
			}

			@Override
			public void OnPostExecute() {
				mRegisterView.finishLoadView();
			}
		});
	}
}
