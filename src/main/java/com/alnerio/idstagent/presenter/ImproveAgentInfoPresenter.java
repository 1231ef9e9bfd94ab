/*
 * Loads the agent's profile into the improve-info screen and sends edits back to the server
 * through ImproveUserInfoModel. init fetches the current values. A loading view is shown while
 * that request runs, and an AgentInfoBean is pushed to the view when the response code is OK. A
 * submit goes through checkAgentInfo, which requires all nine fields and a valid email before it
 * calls commitAgentInfo. A successful commit sets the shared user's status to "2", caches the user
 * again under "user" and closes the screen. clear cancels the requests the model holds.
 */
package com.alnerio.idstagent.presenter;

import android.text.TextUtils;

import cn.memedai.cache.CacheManager;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IImproveAgentInfoView;
import com.alnerio.idstagent.model.ImproveUserInfoModel;
import com.alnerio.idstagent.model.bean.AgentInfoBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.StringUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ImproveAgentInfoPresenter implements IPresenter {

    /**
     * View that receives loading states, toasts and results; every callback below reports to it.
     */
    private IImproveAgentInfoView mImproveUserInfoView;
    private ImproveUserInfoModel mImproveUserInfoModel;

    public ImproveAgentInfoPresenter(IImproveAgentInfoView view) {
        mImproveUserInfoView = view;
        mImproveUserInfoModel = new ImproveUserInfoModel();
    }

    public void init() {
        getAgentInfo();
    }

    /**
     * Fetches the stored profile. The response is JSON with an integer "code" and a "data"
     * payload. "data" is read as a string and parsed again, so it works whether it arrives as a
     * nested object or as JSON text. Codes other than OK produce no toast here.
     */
    private void getAgentInfo() {
        mImproveUserInfoModel.getAgentInfo(new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                mImproveUserInfoView.showLoadView(R.string.load_in_process);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    // A missing "data" gives an empty string, which the JSONObject constructor
                    // rejects with a JSONException that OnResponse passes on.
                    JSONObject content = new JSONObject(responseObject.optString("data"));
                    // Each field becomes an empty string when its key is absent, because optString
                    // returns "" for a missing key.
                    AgentInfoBean bean = new AgentInfoBean(content.optString("username"),
                            content.optString("province_id"),
                            content.optString("province_name"),
                            content.optString("city_id"),
                            content.optString("city_name"),
                            content.optString("email"),
                            content.optString("main_products"),
                            content.optString("company"),
                            content.optString("usercard"));
                    mImproveUserInfoView.updateAgentInfo(bean);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                mImproveUserInfoView.showNetworkErrorTip();
            }

            @Override
            public void OnPostExecute() {
                mImproveUserInfoView.finishLoadView();
            }
        });
    }

    /**
     * Sends the nine profile fields. It checks again that none is null or empty, since
     * TextUtils.isEmpty covers both, so it also holds when called without checkAgentInfo. Any
     * empty field shows user_commit_empty_tip and nothing is sent.
     */
    public void commitAgentInfo(final String userName, final String provinceId, final String provinceName,
                                final String cityId, final String cityName, final String email,
                                final String mainProducts, final String company, final String userCard) {
        if (!TextUtils.isEmpty(userName) &&
                !TextUtils.isEmpty(provinceId) &&
                !TextUtils.isEmpty(provinceName) &&
                !TextUtils.isEmpty(cityId) &&
                !TextUtils.isEmpty(cityName) &&
                !TextUtils.isEmpty(email) &&
                !TextUtils.isEmpty(mainProducts) &&
                !TextUtils.isEmpty(company) &&
                !TextUtils.isEmpty(userCard)) {
            mImproveUserInfoModel.commitAgentInfo(userName, provinceId, provinceName,
                    cityId, cityName, email, mainProducts, company, userCard,
                    new HttpRequest.IRequestListener<String>() {
                        @Override
                        public void OnPreExecute() {
                            mImproveUserInfoView.showLoadView(null);
                        }

                        @Override
                        public void OnResponse(String response) throws JSONException {
                            JSONObject responseObject = new JSONObject(response);
                            int code = responseObject.optInt("code");

                            if (UrlsFiled.RESPONSE_CODE_OK == code) {
                                // Updates the shared user record in place, then saves it again
                                // under "user" so the cached copy matches the in-memory one before
                                // the screen closes.
                                ISApplicationInfo.getInstance().getUserInfo().setStatus("2");
                                CacheManager.getsInstance().saveSerializable("user",
                                        ISApplicationInfo.getInstance().getUserInfo());
                                mImproveUserInfoView.finishSelf();
                            } else if (UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                                // Expired token: show the error text mapped from the code, then
                                // send the user to login.
                                mImproveUserInfoView.showToast(ResourceUtils.getErrorTipByName(
                                        mImproveUserInfoView.getComponentContext(),
                                        code
                                ));
                                mImproveUserInfoView.transferToLogin();
                            } else {
                                // Any other code only shows the text that ResourceUtils maps from
                                // the code.
                                mImproveUserInfoView.showToast(ResourceUtils.getErrorTipByName(
                                        mImproveUserInfoView.getComponentContext(),
                                        code
                                ));
                            }
                        }

                        @Override
                        public void OnErrorResponse(VolleyError error) {
                            mImproveUserInfoView.showNetworkErrorTip();
                        }

                        @Override
                        public void OnPostExecute() {
                            mImproveUserInfoView.finishLoadView();
                        }
                    });
        } else {
            mImproveUserInfoView.showToast(R.string.user_commit_empty_tip);
        }
    }

    /**
     * Entry point for a submit. The emptiness check runs first, then StringUtils.isValidEmail.
     * Both failures show the same user_commit_empty_tip and return early. Only input that passes
     * both reaches commitAgentInfo, which repeats the emptiness check.
     */
    public void checkAgentInfo(final String userName, final String provinceId, final String provinceName,
                               final String cityId, final String cityName, final String email,
                               final String mainProducts, final String company, final String userCard) {
        if (!TextUtils.isEmpty(userName) &&
                !TextUtils.isEmpty(provinceId) &&
                !TextUtils.isEmpty(provinceName) &&
                !TextUtils.isEmpty(cityId) &&
                !TextUtils.isEmpty(cityName) &&
                !TextUtils.isEmpty(email) &&
                !TextUtils.isEmpty(mainProducts) &&
                !TextUtils.isEmpty(company) &&
                !TextUtils.isEmpty(userCard)) {
            if (!StringUtils.isValidEmail(email)) {
                mImproveUserInfoView.showToast(R.string.user_commit_empty_tip);
                return;
            }
        } else {
            mImproveUserInfoView.showToast(R.string.user_commit_empty_tip);
            return;
        }
        commitAgentInfo(userName, provinceId, provinceName, cityId, cityName, email,
                mainProducts, company, userCard);
    }

    @Override
    public void clear() {
        // Both the fetch and the commit go through mImproveUserInfoModel, so this single cancel
        // call is the presenter's only cleanup.
        mImproveUserInfoModel.cancelAllRequest();
    }
}
