/*
 * Presenter for binding a phone number to a login identified by loginType and openId. It enables
 * the send-code button for 11-character input, asks for a verification code and starts the view's
 * timer on success, then submits the bind request. On a successful bind, the user data is parsed
 * into a UserInfoBean and stored in ISApplicationInfo together with its access token. The bean is
 * also cached under the key "user", and then the main activity is started. Failures show a mapped
 * error toast or a network tip, and clear cancels any pending requests.
 */
package com.alnerio.idstagent.presenter;

import android.text.TextUtils;

import cn.memedai.cache.CacheManager;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.component.view.IBindPhoneView;
import com.alnerio.idstagent.model.BindPhoneModel;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** 
* @Description: 绑定手机
*/ 
public class BindPhonePresenter implements IPresenter {

    private IBindPhoneView mBindView;
    private BindPhoneModel mBindModel;

    public BindPhonePresenter(IBindPhoneView view) {
        mBindView = view;
        mBindModel = new BindPhoneModel();
    }



    public void checkCodeBtnEnabled(String phoneNumber){
        // Only the length is checked, not whether the characters are digits. Any 11 characters
        // enable the button, while 10 or 12 disable it, and null or empty input disables it.
        mBindView.setSendCodeBtnEnabled(phoneNumber != null && !TextUtils.isEmpty(phoneNumber)
                && phoneNumber.length() == 11);
    }

    public void handleSendCode(String phoneNumber){
        mBindModel.sendCodeRequest(phoneNumber, new HttpRequest.IRequestListener<String>() {
            // No loader is shown while a code is sent, because both OnPreExecute and OnPostExecute
            // are empty. The view gets feedback only from startTimer, a toast or the network tip.
            @Override
            public void OnPreExecute() {

            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                int resCode = jsonObject.optInt(UrlsFiled.KEY_CODE_TAG);
                if(UrlsFiled.RESPONSE_CODE_OK == resCode){
                    mBindView.startTimer();
                }else{
                    mBindView.showToast(ResourceUtils.getErrorTipByName(mBindView.getComponentContext(),resCode));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                mBindView.showNetworkErrorTip();
            }

            @Override
            public void OnPostExecute() {

            }
        });
    }

    /**
     * The arguments pass straight to the model. Nothing here requires handleSendCode to have run
     * first.
     */
    public void handleBindPhone(String loginType, String openId, String nickname, String avatar,
                                String code, String phoneNumber){
        mBindModel.bindPhoneRequest(loginType, openId, nickname, avatar, code, phoneNumber,
                new HttpRequest.IRequestListener<String>() {
                    @Override
                    public void OnPreExecute() {
                        mBindView.showLoadView(null);
                    }

                    @Override
                    public void OnResponse(String response) throws JSONException {
                        JSONObject jsonObject = new JSONObject(response);
                        int resCode = jsonObject.optInt(UrlsFiled.KEY_CODE_TAG);
                        if(UrlsFiled.RESPONSE_CODE_OK == resCode){
                            // As in the other presenters, data is parsed again from its string
                            // form. The fields below are read with optString, optLong and optInt,
                            // so a missing key becomes an empty string or 0 instead of throwing.
                            JSONObject dataObj = new JSONObject(jsonObject.optString(UrlsFiled.KEY_DATA_TAG));

                            UserInfoBean userInfoBean = new UserInfoBean(dataObj.optString("uid"),
                                    dataObj.optString("nickname"), dataObj.optString("truename"),
                                    dataObj.optString("phone"),dataObj.optString("status"),dataObj.optString("introduction"),
                                    dataObj.optString("checking_in"), dataObj.optString("role"),
                                    dataObj.optString("avatar"), dataObj.optString("access_token"),
                                    dataObj.optLong("token_expiry"), dataObj.optString("hx_id"),
                                    dataObj.optString("parse_id"), dataObj.optInt("info_status"));

                            // State is stored before startMainActivity is called. The token is set
                            // from the bean's getAccessToken, so both places hold the value read
                            // from access_token.
                            ISApplicationInfo.getInstance().setUserInfo(userInfoBean);
                            ISApplicationInfo.getInstance().setAccessToken(userInfoBean.getAccessToken());
                            // saveSerializable stores the bean under the key "user", so
                            // UserInfoBean has to stay serializable.
                            CacheManager.getsInstance().saveSerializable("user", userInfoBean);
                            mBindView.startMainActivity();
                        }else{
                            // On any non-OK code the toast shows the message from ResourceUtils
                            // and no navigation happens. The loader is hidden in OnPostExecute.
                            mBindView.showToast(ResourceUtils.getErrorTipByName(mBindView.getComponentContext(),resCode));
                        }
                    }

                    @Override
                    public void OnErrorResponse(VolleyError error) {
                        mBindView.showNetworkErrorTip();
                    }

                    @Override
                    public void OnPostExecute() {
                        mBindView.finishLoadView();
                    }
                });
    }


    @Override
    public void clear() {
        mBindModel.cancelAllRequest();
    }
}
