/*
 * Runs the login screen. It enables the login button only for non-empty credentials, sends
 * password or third-party logins through LoginModel, and turns a successful reply into the
 * signed-in session. On code OK both login paths build the same UserInfoBean from "data". They
 * store it and its access token in ISApplicationInfo, cache it under "user", then call login on
 * the view. Other codes become a toast, and the third-party path can instead route to phone
 * binding. clear cancels the login through the model.
 */
package com.alnerio.idstagent.presenter;

import cn.memedai.cache.CacheManager;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.ILoginView;
import com.alnerio.idstagent.model.LoginModel;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter implements IPresenter {

    private ILoginView mLoginView;
    private LoginModel mLoginModel;

    public LoginPresenter (ILoginView view) {
        mLoginView = view;
        mLoginModel = new LoginModel();
    }

    /**
     * Enables the login button only when both strings are non-null and non-empty. Whitespace is
     * not trimmed, so a single space counts as filled.
     */
    public void checkLoginBtnClickOrNot (String userName, String password) {
        boolean checkResult = userName != null && !"".equals(userName) && password != null && !"".equals(password);
        mLoginView.setLoginBtnEnable(checkResult);
    }

    /**
     * Password login. OnPreExecute shows login_in_process and OnPostExecute hides it. A transport
     * failure shows the network tip, since there is no parsed code.
     */
    public void handleLogin(final String userName, final String password) {
        mLoginModel.handleLogin(userName, password, new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
                mLoginView.showLoadView(R.string.login_in_process);

            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    // The "data" payload is parsed again from its string form; a missing "data"
                    // ends in a JSONException from the constructor.
                    JSONObject object = new JSONObject(responseObject.optString("data"));
                    // Missing text fields become empty strings, and token_expiry and info_status
                    // become 0 when absent or not numeric.
                    UserInfoBean bean = new UserInfoBean(object.optString("uid"),
                            object.optString("nickname"),
                            object.optString("truename"),
                            object.optString("phone"),
                            object.optString("status"),
                            object.optString("introduction"),
                            object.optString("checking_in"),
                            object.optString("role"),
                            object.optString("avatar"),
                            object.optString("access_token"),
                            object.optLong("token_expiry"),
                            object.optString("hx_id"),
                            object.optString("parse_id"),
                            object.optInt("info_status"));
                    // The shared user info and token are set before the cache write and before
                    // login(), so anything that reads ISApplicationInfo after login() finds the
                    // new session.
                    ISApplicationInfo.getInstance().setUserInfo(bean);
                    ISApplicationInfo.getInstance().setAccessToken(bean.getAccessToken());
                    // Saves the bean under "user", the key that the other presenters rewrite after
                    // they change the stored user.
                    CacheManager.getsInstance().saveSerializable("user", bean);

                    mLoginView.login();
                } else {
                    mLoginView.showToast(ResourceUtils.getErrorTipByName(
                            mLoginView.getComponentContext(),
                            code
                    ));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                mLoginView.showNetworkErrorTip();

            }

            @Override
            public void OnPostExecute() {
                mLoginView.finishLoadView();

            }
        });
    }

    /**
     * Third-party login. loginType is final because the response callback passes it on to the
     * bind-phone screen; openId is only needed to build the request.
     */
    public void handleThirdLogin(final String loginType, String openId) {
        mLoginModel.handleThirdLogin(loginType, openId, new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                mLoginView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    JSONObject object = new JSONObject(responseObject.optString("data"));
                    UserInfoBean bean = new UserInfoBean(object.optString("uid"),
                            object.optString("nickname"),
                            object.optString("truename"),
                            object.optString("phone"),
                            object.optString("status"),
                            object.optString("introduction"),
                            object.optString("checking_in"),
                            object.optString("role"),
                            object.optString("avatar"),
                            object.optString("access_token"),
                            object.optLong("token_expiry"),
                            object.optString("hx_id"),
                            object.optString("parse_id"),
                            object.optInt("info_status"));
                    ISApplicationInfo.getInstance().setUserInfo(bean);
                    ISApplicationInfo.getInstance().setAccessToken(bean.getAccessToken());
                    CacheManager.getsInstance().saveSerializable("user", bean);

                    mLoginView.login();
                } else if (UrlsFiled.RESPONSE_CODE_BIND_PHONE == code) {
                    // RESPONSE_CODE_BIND_PHONE means no session is stored; the view opens the
                    // bind-phone flow for the same login type.
                    mLoginView.startBindPhoneActivity(loginType);
                } else {
                    mLoginView.showToast(ResourceUtils.getErrorTipByName(
                            mLoginView.getComponentContext(),
                            code
                    ));
                }

            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                mLoginView.showNetworkErrorTip();
            }

            @Override
            public void OnPostExecute() {
                mLoginView.finishLoadView();

            }
        });
    }

    @Override
    public void clear() {
        // Only the login request is cancelled; cancelLogin is the presenter's sole cleanup.
        mLoginModel.cancelLogin();

    }

}
