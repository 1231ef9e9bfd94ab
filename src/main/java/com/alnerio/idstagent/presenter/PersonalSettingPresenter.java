/*
 * Sends the user's edited avatar, nickname and introduction to the server and, on success,
 * replaces the app's stored user profile with the one the server returns. The listener built in
 * updateUserInfo updates application-wide state and the cache before telling the
 * IPersonalSettingView to refresh, so the view reads the new profile when it redraws.
 */
package com.alnerio.idstagent.presenter;

import cn.memedai.cache.CacheManager;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.component.view.IPersonalSettingView;
import com.alnerio.idstagent.model.PersonalSettingModel;
import com.alnerio.idstagent.model.bean.UserInfoBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.Logger;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalSettingPresenter implements IPresenter {

    private IPersonalSettingView mPersonalSettingView;
    private PersonalSettingModel mPersonalSettingModel;

    public PersonalSettingPresenter(IPersonalSettingView view) {
        mPersonalSettingView = view;
        mPersonalSettingModel = new PersonalSettingModel();
    }

    /**
     * The three values are passed to the model as given; the log line only marks the call.
     */
    public void updateUserInfo(String avatar, String nickName, String introduction) {

        Logger.d("updateUserInfo-----");
        HttpRequest.IRequestListener<String> requestListener = new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
                mPersonalSettingView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    // The returned data is the full profile, not only the three edited fields, so
                    // every field of UserInfoBean is rebuilt from it.
                    JSONObject data = new JSONObject(
                            responseObject.optString("data"));
                    // The numeric fields use optLong and optInt, which give 0 when absent; the
                    // string fields give empty strings.
                    UserInfoBean userInfoBean = new UserInfoBean(
                            data.optString("uid"),
                            data.optString("nickname"),
                            data.optString("truename"),
                            data.optString("phone"),
                            data.optString("status"),
                            data.optString("introduction"),
                            data.optString("checking_in"),
                            data.optString("role"),
                            data.optString("avatar"),
                            data.optString("access_token"),
                            data.optLong("token_expiry"),
                            data.optString("hx_id"),
                            data.optString("parse_id"),
                            data.optInt("info_status"));
                    // The token is stored on ISApplicationInfo separately as well as inside the
                    // bean.
                    ISApplicationInfo.getInstance().setUserInfo(userInfoBean);
                    ISApplicationInfo.getInstance().setAccessToken(userInfoBean.getAccessToken());
                    // The same bean is also written through CacheManager under the key user, kept
                    // in step with the in-memory copy set just above.
                    CacheManager.getsInstance().saveSerializable("user",
                            userInfoBean);
                    // Called last, after both stores hold the new profile.
                    mPersonalSettingView.updateUserInfo();
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
            }

            @Override
            public void OnPostExecute() {
                mPersonalSettingView.finishLoadView();
            }
        };

        mPersonalSettingModel.updateUserInfo(avatar, nickName, introduction, requestListener);
    }

    @Override
    public void clear() {
        mPersonalSettingModel.cancelAllRequest();
    }
}
