/*
 * Drives the reset-password screen in three steps. It gates the send-code button on the typed
 * number, asks ForgetPwdModel to send a verification code, then submits that code with a new
 * password. Each request opens the loading view before it starts and closes it afterwards. A
 * non-OK server code becomes a tip looked up by ResourceUtils, and a network failure shows the
 * view's network error tip. clear() cancels outstanding requests.
 */
package com.alnerio.idstagent.presenter;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IForgetPwdView;
import com.alnerio.idstagent.model.ForgetPwdModel;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.MD5Util;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.StringUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdPresenter implements IPresenter{

    private IForgetPwdView mForgetPwdView;
    private ForgetPwdModel mForgetPwdModel;

    public ForgetPwdPresenter(IForgetPwdView forgetPwdView) {
        mForgetPwdView = forgetPwdView;
        mForgetPwdModel = new ForgetPwdModel();
    }

    public void checkCodeBtnEnabled(String mobile) {
        // The button is enabled only for a string of exactly 11 characters; null or empty input
        // disables it.
        mForgetPwdView.setSendCodeBtnEnabled(mobile != null && !TextUtils.isEmpty(mobile) && mobile.length() == 11);
    }

    public void handleSendCode(String mobile) {
        mForgetPwdModel.sendCodeRequest(mobile, new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
                mForgetPwdView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                int code = object.optInt("code");
                if(UrlsFiled.RESPONSE_CODE_OK == code) {
                    // Only an OK code starts the view's timer; any other code just shows the
                    // matching tip.
                    mForgetPwdView.startTimer();
                } else {
                    mForgetPwdView.showToast(ResourceUtils.getErrorTipByName(mForgetPwdView.getComponentContext(), code));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                mForgetPwdView.showNetworkErrorTip();
            }

            @Override
            public void OnPostExecute() {
                mForgetPwdView.finishLoadView();
            }
        });
    }

    public void handleForgetPwd(String mobile, String code, String newPwd, String confirmPwd) {
        // The request goes out only when the password passes StringUtils.isPwdValid and both
        // entries match. The model receives the result of MD5Util.SHA1 on the password, not the
        // raw text.
        if(StringUtils.isPwdValid(newPwd) && newPwd.equals(confirmPwd)) {
            mForgetPwdModel.forgetPwdRequest(mobile, code, MD5Util.SHA1(newPwd), new HttpRequest.IRequestListener<String>() {

                @Override
                public void OnPreExecute() {
                    mForgetPwdView.showLoadView(null);
                }

                @Override
                public void OnResponse(String response) throws JSONException {
                    JSONObject object = new JSONObject(response);
                    // This local code shadows the verification code parameter of the enclosing
                    // method.
                    int code = object.optInt("code");
                    if(UrlsFiled.RESPONSE_CODE_OK == code) {
                        mForgetPwdView.showToast(R.string.modify_pwd_success_tip);
                        // On success the tip is shown first and then the screen closes itself.
                        mForgetPwdView.finishSelf();
                    } else {
                        mForgetPwdView.showToast(ResourceUtils.getErrorTipByName(mForgetPwdView.getComponentContext(), code));
                    }
                }

                @Override
                public void OnErrorResponse(VolleyError error) {
                    mForgetPwdView.showNetworkErrorTip();
                }

                @Override
                public void OnPostExecute() {
                    mForgetPwdView.finishLoadView();
                }
            });
        } else {
            // The two checks run independently, so a password that is invalid and also mismatched
            // shows both tips.
            if(!StringUtils.isPwdValid(newPwd)) {
                mForgetPwdView.showInvalidPwdTip();
            }
            if(!newPwd.equals(confirmPwd)) {
                mForgetPwdView.showConfirmPwdTip();
            }
        }
    }

    @Override
    public void clear() {
        mForgetPwdModel.cancelAllRequest();
    }
}
