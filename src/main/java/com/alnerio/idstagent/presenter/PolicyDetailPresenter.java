/*
 * Drives a policy detail screen through three server calls: loading the policy's details,
 * recording that the user applied as an agent, and liking the policy. Each public method builds an
 * HttpRequest listener and hands it, with the policy id, to PolicyDetailModel. The listener shows
 * the loading view first and then reads the response code: it updates the IPolicyDetailView, shows
 * a message, or sends the user to login. It closes the loading view last. The model and view are
 * the only state kept.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IPolicyDetailView;
import com.alnerio.idstagent.model.PolicyDetailModel;
import com.alnerio.idstagent.model.bean.PolicyDetailBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyDetailPresenter implements IPresenter {

    private IPolicyDetailView mPolicyDetailView;
    private PolicyDetailModel mPolicyDetailModel;

    public PolicyDetailPresenter(IPolicyDetailView view) {
        mPolicyDetailView = view;
        mPolicyDetailModel = new PolicyDetailModel();
    }

    /**
     * Loads contact and link fields for one policy and passes them to the view as a
     * PolicyDetailBean.
     */
    public void requestPolicyDetail(String policyId) {
        HttpRequest.IRequestListener<String> listener = new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
                mPolicyDetailView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    // data is read with optString and parsed again, which accepts either a nested
                    // object or a JSON string; an absent data field makes this throw
                    // JSONException.
                    JSONObject object = new JSONObject(responseObject.optString("data"));
                    // Four fields are copied as strings; missing ones become empty strings.
                    PolicyDetailBean bean = new PolicyDetailBean(object.optString("tel"),
                            object.optString("qq"),
                            object.optString("url"),
                            object.optString("fabulous"));
                    mPolicyDetailView.updatePolicyDetailView(bean);
                } else {
                    mPolicyDetailView.showToast(ResourceUtils.getErrorTipByName(
                            mPolicyDetailView.getComponentContext(), code));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {

            }

            @Override
            public void OnPostExecute() {
                mPolicyDetailView.finishLoadView();
            }
        };
        mPolicyDetailModel.requestPolicyDetail(policyId, listener);
    }



    /**
     * Sends the policy id through the model's requestMyPolicy call; the response only decides
     * which message to show.
     */
    public void recordApplyAgent(String policyId) {
        HttpRequest.IRequestListener<String> listener = new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
                mPolicyDetailView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    mPolicyDetailView.showToast(R.string.commit_success_str);
                } else if (UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                    // the user has to log in again
                    mPolicyDetailView.showToast(ResourceUtils.getErrorTipByName(
                            mPolicyDetailView.getComponentContext(), code));
                    // The expired-token case shows its message and then hands control to the
                    // view's login transfer; other failure codes only show the message.
                    mPolicyDetailView.transferToLogin();
                } else {
                    mPolicyDetailView.showToast(ResourceUtils.getErrorTipByName(
                            mPolicyDetailView.getComponentContext(), code));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
            }

            @Override
            public void OnPostExecute() {
                mPolicyDetailView.finishLoadView();
            }
        };
        mPolicyDetailModel.requestMyPolicy(policyId, listener);
    }

    /**
     * Likes the policy; on success the view is told to update its like state, and the details are
     * not fetched again.
     */
    public void requestLove(String policyId) {
        HttpRequest.IRequestListener<String> listener = new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
                mPolicyDetailView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    // The success text is a string literal, not a string resource.
                    mPolicyDetailView.showToast("点赞成功");
                    mPolicyDetailView.updateLove();
                } else if (UrlsFiled.LOVE == code) {
                    mPolicyDetailView.showToast(ResourceUtils.getErrorTipByName(
                            mPolicyDetailView.getComponentContext(), code));
                } else {
                    mPolicyDetailView.showToast(ResourceUtils.getErrorTipByName(
                            mPolicyDetailView.getComponentContext(), code));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {

            }

            @Override
            public void OnPostExecute() {
                mPolicyDetailView.finishLoadView();
            }
        };
        mPolicyDetailModel.requestLove(policyId, listener);
    }

    @Override
    public void clear() {
        // Cancels whatever requests the model still has open.
        mPolicyDetailModel.cancelAllRequest();
    }

}
