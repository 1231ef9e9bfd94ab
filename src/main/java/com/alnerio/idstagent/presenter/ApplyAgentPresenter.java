/*
 * Presenter that submits a project filing through ApplyAgentModel and turns the result into view
 * actions. Both record methods pass the same form fields and a list of file paths. The first also
 * passes an id; the second omits it and calls the model's Nocompany variant. Their listeners
 * behave the same way: a loader on start, a success toast and finishSelf on code 1, an error toast
 * plus a transfer to login on code -2, an error toast for any other code, a network tip on
 * failure, and the loader hidden at the end.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IApplyAgentView;
import com.alnerio.idstagent.model.ApplyAgentModel;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 
* @Description: 项目备案Presenter
*/ 
public class ApplyAgentPresenter implements IPresenter {

    private IApplyAgentView mAgentView;
    private ApplyAgentModel mAgentModel;

    public ApplyAgentPresenter(IApplyAgentView view) {
        mAgentView = view;
        mAgentModel = new ApplyAgentModel();
    }

    /**
     * Every argument goes to the model unchanged and in the same order. No checks are made here,
     * so empty or null fields are passed on as given.
     */
    public void recordApplyAgent(String policyId,String productCategory,String productBrand,
                                 String projectName, String id,String projectInvestor, String projectScale,
                                 String projectAddress, String directorInfo, String budget,List<String> filePath){
        mAgentModel.recordApplyAgent(policyId, productCategory,productBrand,projectName,
                id,projectInvestor, projectScale,projectAddress,directorInfo,
                budget,filePath, new HttpRequest.IRequestListener<String>() {
                    @Override
                    public void OnPreExecute() {
                        mAgentView.showLoadView(null);
                    }

                    @Override
                    public void OnResponse(String response) throws JSONException {
                        JSONObject jsonObject = new JSONObject(response);
                        int resCode = jsonObject.optInt(UrlsFiled.KEY_CODE_TAG);
                        // Code 1 means the filing was accepted. The success string is shown before
                        // finishSelf is called.
                        if(UrlsFiled.RESPONSE_CODE_OK == resCode){
                            mAgentView.showToast(R.string.commit_success_str);
                            mAgentView.finishSelf();
                        }else if(UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == resCode){
                            mAgentView.showToast(ResourceUtils.getErrorTipByName(mAgentView.getComponentContext(),resCode));
                            mAgentView.transferToLogin();
                        }else{
                            mAgentView.showToast(ResourceUtils.getErrorTipByName(mAgentView.getComponentContext(),resCode));
                        }

                    }

                    // Network failures produce a generic tip. The VolleyError itself is not
                    // inspected.
                    @Override
                    public void OnErrorResponse(VolleyError error) {
                        mAgentView.showNetworkErrorTip();
                    }

                    @Override
                    public void OnPostExecute() {
                        mAgentView.finishLoadView();
                    }
                });

    }

    /**
     * Same flow as recordApplyAgent but without the id argument, and it uses the model's Nocompany
     * request instead.
     */
    public void recordApplyAgentNocompany(String policyId, String productCategory, String productBrand, String projectName,
                                          String projectInvestor, String projectScale, String projectAddress, String directorInfo,
                                          String budget,List<String> filePath){
        mAgentModel.recordApplyAgentNocompany(policyId, productCategory, productBrand, projectName,
                projectInvestor, projectScale, projectAddress, directorInfo,
                budget, filePath, new HttpRequest.IRequestListener<String>() {
                    @Override
                    public void OnPreExecute() {
                        mAgentView.showLoadView(null);
                    }

                    // This result handling duplicates the listener in recordApplyAgent, so a
                    // change to one branch has to be copied into the other listener.
                    @Override
                    public void OnResponse(String response) throws JSONException {
                        JSONObject jsonObject = new JSONObject(response);
                        int resCode = jsonObject.optInt(UrlsFiled.KEY_CODE_TAG);
                        if(UrlsFiled.RESPONSE_CODE_OK == resCode){
                            mAgentView.showToast(R.string.commit_success_str);
                            mAgentView.finishSelf();
                        }else if(UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == resCode){
                            mAgentView.showToast(ResourceUtils.getErrorTipByName(mAgentView.getComponentContext(),resCode));
                            mAgentView.transferToLogin();
                        }else{
                            mAgentView.showToast(ResourceUtils.getErrorTipByName(mAgentView.getComponentContext(),resCode));
                        }

                    }

                    @Override
                    public void OnErrorResponse(VolleyError error) {
                        mAgentView.showNetworkErrorTip();
                    }

                    @Override
                    public void OnPostExecute() {
                        mAgentView.finishLoadView();
                    }
                });
    }

    /**
     * Delegates to the model to cancel its pending requests.
     */
    @Override
    public void clear() {
        mAgentModel.cancelAllRequest();
    }
}
