/*
 * Sends the three account requests: a verification code for a mobile number, registration with
 * that code and a password, and sign-in. Each method builds a tagged string request against
 * UrlsFiled.SERVICE_URL, adds form fields and returns the server's answer through the caller's
 * listener. The tags are public, so other code can cancel them too, and cancelRegister cancels all
 * three.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class RegisterModel {
	public static final String FLAG_SEND_CODE_TAG  = "request_verity_code";
	public static final String FLAG_REGISTER_TAG   = "request_register";
	public static final String FLAG_LOGIN_TAG      = "request_login";

	public void sendCodeRequest(String phoneNum,HttpRequest.IRequestListener<String> requestListener){
		String urlAction = "user/send_code";
		MyHttpRequest request = new MyHttpRequest(
				UrlsFiled.SERVICE_URL + urlAction, FLAG_SEND_CODE_TAG);
		request.addParam("mobile", phoneNum);
		// type is always sent as the fixed string "1" from this method.
		request.addParam("type", "1");
		request.setRequestListener(requestListener);
		request.executeStringRequest(true, false);
	}

	/**
	 * The code is sent alongside the mobile number and the password; this method checks none of
	 * them before sending.
	 */
	public void registerRequest(String phoneNum,String code,String password,HttpRequest.IRequestListener<String> requestListener){
		String urlAction = "user/user_register";
		MyHttpRequest request = new MyHttpRequest(
				UrlsFiled.SERVICE_URL + urlAction, FLAG_REGISTER_TAG);
		request.addParam("code", code);
		request.addParam("mobile", phoneNum);
		request.addParam("password", password);
		request.setRequestListener(requestListener);
		request.executeStringRequest(true, false);
	}
	
	public void handleLogin(String userName, String password,HttpRequest.IRequestListener<String> requestListener){
		String urlAction = "user/sign_in";
		MyHttpRequest request = new MyHttpRequest(
				UrlsFiled.SERVICE_URL + urlAction, FLAG_LOGIN_TAG);
		// userName goes out under the key mobile, the same key that sendCodeRequest and
		// registerRequest fill from phoneNum.
		request.addParam("mobile", userName);
		request.addParam("password", password);
		request.setRequestListener(requestListener);
		request.executeStringRequest(true, false);
	}

    public void cancelRegister(){
	    RequestManager.cancelAll(FLAG_SEND_CODE_TAG);
	    RequestManager.cancelAll(FLAG_REGISTER_TAG);
	    RequestManager.cancelAll(FLAG_LOGIN_TAG);
    }
}
