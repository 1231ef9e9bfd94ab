/*
 * Runs the password-reset screen: it enables the send-code button, requests a verification code
 * and submits the new password. The code request starts the view's countdown timer on OK. The
 * reset runs only when the new password passes StringUtils.isPwdValid and matches the
 * confirmation. Both passwords are hashed with MD5Util.SHA1 before the model sends them, and
 * success shows a tip and routes to login.
 */
package com.alnerio.idstagent.presenter;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IModifyPwdView;
import com.alnerio.idstagent.model.ModifyPwdModel;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.MD5Util;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.StringUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdPresenter implements IPresenter {

    private IModifyPwdView mModifyPwdView;
    private ModifyPwdModel mModifyPwdModel;

    public ModifyPwdPresenter(IModifyPwdView view) {
        mModifyPwdView = view;
        mModifyPwdModel = new ModifyPwdModel();
    }

    /**
     * Enabled only for exactly 11 characters. The content is not checked, so ten digits disable
     * the button and any 11-character string enables it.
     */
    public void checkCodeBtnEnabled(String phoneNumber) {
        boolean checkResult = phoneNumber != null &&
                !TextUtils.isEmpty(phoneNumber) &&
                phoneNumber.length() == 11;
        mModifyPwdView.setSendCodeBtnEnabled(checkResult);
    }

    public void handleSendCode(String phoneNumber) {
        mModifyPwdModel.sendCodeRequest(phoneNumber, new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                mModifyPwdView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    // The timer starts only on OK; failures show a toast and never start it.
                    mModifyPwdView.startTimer();
                } else {
                    mModifyPwdView.showToast(ResourceUtils.getErrorTipByName(
                            mModifyPwdView.getComponentContext(),
                            code
                    ));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                mModifyPwdView.showNetworkErrorTip();
            }

            @Override
            public void OnPostExecute() {
                mModifyPwdView.finishLoadView();
            }
        });
    }

    public void handleModifyPwd(String phoneNumber, String code, final String oldPassword,
                                final String newPassword, String confirmPassword) {
        // Validity is tested first, and && short-circuits, so equals runs only when the password
        // is valid.
        boolean checkResult = StringUtils.isPwdValid(newPassword) &&
                newPassword.equals(confirmPassword);
        if (checkResult) {
            // Only the two passwords are hashed; phoneNumber and code are sent as given.
            mModifyPwdModel.resetPwdRequest(phoneNumber, code, MD5Util.SHA1(oldPassword),
                    MD5Util.SHA1(newPassword), new HttpRequest.IRequestListener<String>() {
                        @Override
                        public void OnPreExecute() {
                            mModifyPwdView.showLoadView(null);
                        }

                        @Override
                        public void OnResponse(String response) throws JSONException {
                            JSONObject responseObject = new JSONObject(response);
                            // This local code hides the method's verification-code parameter
                            // inside the callback.
                            int code = responseObject.optInt("code");
                            if (UrlsFiled.RESPONSE_CODE_OK == code) {
                                mModifyPwdView.showToast(R.string.modify_pwd_success_tip);
                                mModifyPwdView.transferToLogin();
                            } else {
                                mModifyPwdView.showToast(ResourceUtils.getErrorTipByName(
                                        mModifyPwdView.getComponentContext(),
                                        code
                                ));
                            }
                        }

                        @Override
                        public void OnErrorResponse(VolleyError error) {
                            mModifyPwdView.showNetworkErrorTip();
                        }

                        @Override
                        public void OnPostExecute() {
                            mModifyPwdView.finishLoadView();
                        }
                    });
        } else {
            // The two checks run separately, so a weak password that also mismatches shows both
            // tips.
            if (!StringUtils.isPwdValid(newPassword)) {
                mModifyPwdView.showInvalidPwdTip();
            }
            if (!newPassword.equals(confirmPassword)) {
                mModifyPwdView.showConfirmPwdTip();
            }
        }
    }

    @Override
    public void clear() {
        mModifyPwdModel.cancelAllRequest();
    }

}
