/*
 * Submits a supply note for a project, in an agent variant and a record variant that differ only
 * in the model method they call. Both listeners show the loading view first and, on the reply,
 * read only "code". Success shows a commit toast and closes the view, an expired token shows a
 * toast and moves to login, and other codes show a toast for that code. A failed request shows a
 * separate network tip, and OnPostExecute hides the loader. clear() cancels the model's requests.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IProjectSupplyView;
import com.alnerio.idstagent.model.ProjectSupplyModel;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectSupplyPresenter implements IPresenter {

    private IProjectSupplyView mSupplyView;
    /**
     * Created in the constructor and owned by this presenter.
     */
    private ProjectSupplyModel mSupplyModel;

    public ProjectSupplyPresenter(IProjectSupplyView supplyView) {
        mSupplyView = supplyView;
        mSupplyModel = new ProjectSupplyModel();
    }

    public void requestAgentSupply(String projectId, String content) {
        mSupplyModel.requestAgentSupply(projectId, content, new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                mSupplyView.showLoadView(null);
            }

            @Override
            public void OnResponse(String jsonData) throws JSONException {
                // optInt returns 0 if "code" is absent. The body must still be valid JSON,
                // otherwise the constructor throws JSONException out of OnResponse.
                int code = new JSONObject(jsonData).optInt("code");
                if(UrlsFiled.RESPONSE_CODE_OK == code) {
                    mSupplyView.showToast(R.string.commit_success_str);
                    // The commit toast is requested before finishSelf closes the view. The view
                    // closes only on this branch.
                    mSupplyView.finishSelf();
                } else if(UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                    mSupplyView.showToast(ResourceUtils.getErrorTipByName(mSupplyView.getComponentContext(), code));
                    // The error toast comes first, then transferToLogin moves the user away.
                    mSupplyView.transferToLogin();
                } else {
                    mSupplyView.showToast(ResourceUtils.getErrorTipByName(mSupplyView.getComponentContext(), code));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                // A failed request gets the generic network tip, not a message built from a server
                // code.
                mSupplyView.showNetworkErrorTip();
            }

            @Override
            public void OnPostExecute() {
                mSupplyView.finishLoadView();
            }
        });
    }

    /**
     * Record-side counterpart of requestAgentSupply. The projectId and content are forwarded
     * unchanged, and reply handling is identical.
     */
    public void requestRecordSupply(String projectId, String content) {
        mSupplyModel.requestRecordSupply(projectId, content, new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                mSupplyView.showLoadView(null);
            }

            @Override
            public void OnResponse(String jsonData) throws JSONException {
                int code = new JSONObject(jsonData).optInt("code");
                if(UrlsFiled.RESPONSE_CODE_OK == code) {
                    mSupplyView.showToast(R.string.commit_success_str);
                    mSupplyView.finishSelf();
                } else if(UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                    mSupplyView.showToast(ResourceUtils.getErrorTipByName(mSupplyView.getComponentContext(), code));
                    mSupplyView.transferToLogin();
                } else {
                    mSupplyView.showToast(ResourceUtils.getErrorTipByName(mSupplyView.getComponentContext(), code));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                mSupplyView.showNetworkErrorTip();
            }

            @Override
            public void OnPostExecute() {
                mSupplyView.finishLoadView();
            }
        });
    }

    /**
     * Teardown hook from IPresenter; it cancels requests through the model's cancelAllRequest.
     */
    @Override
    public void clear() {
        mSupplyModel.cancelAllRequest();
    }
}
