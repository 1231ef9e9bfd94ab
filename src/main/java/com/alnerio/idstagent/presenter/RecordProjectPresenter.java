/*
 * Submits a new project record. One method handles a building project and one a bid project, and
 * each forwards its form values and a list of file paths to the model in the order it receives
 * them. The shared reply handling reads only "code": success shows a commit toast and closes the
 * view, and an expired token shows a toast then moves to login. Any other code shows a toast built
 * by ResourceUtils.getErrorTipByName. A failed request shows a network tip instead. The loader is
 * shown before the request and hidden in OnPostExecute, and clear() cancels the model's requests.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IRecordProjectView;
import com.alnerio.idstagent.model.RecordProjectModel;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordProjectPresenter implements IPresenter {

    /**
     * The view that receives every toast, loader and navigation call. Its getComponentContext
     * supplies the context for error texts.
     */
    private IRecordProjectView mProjectView;
    /**
     * Created in the constructor and owned by this presenter.
     */
    private RecordProjectModel mProjectModel;

    public RecordProjectPresenter(IRecordProjectView projectView) {
        mProjectView = projectView;
        mProjectModel = new RecordProjectModel();
    }

    /**
     * Eleven values, ten strings plus the file list, go to the model by position. The argument
     * order here must therefore match recordBuildProject's parameter list. Swapping two String
     * arguments still compiles but sends the values in the wrong slots.
     */
    public void recordBuildProject(String projectName, String projectInvestor, String projectScale,
                                   String projectAddress, String directorInfo, String bidTime,
                                   String productBrand, String productCategory, String productQuantity,
                                   String budget, List<String> filePath) {
        mProjectModel.recordBuildProject(projectName, projectInvestor, projectScale, projectAddress,
                directorInfo, bidTime, productBrand, productCategory, productQuantity, budget,
                filePath, new HttpRequest.IRequestListener<String>() {
                    @Override
                    public void OnPreExecute() {
                        mProjectView.showLoadView(null);
                    }

                    @Override
                    public void OnResponse(String jsonData) throws JSONException {
                        // A reply that holds only a code is enough. A missing "code" reads as 0,
                        // and text that is not JSON makes the constructor throw JSONException.
                        int code = new JSONObject(jsonData).optInt("code");
                        if(UrlsFiled.RESPONSE_CODE_OK == code) {
                            mProjectView.showToast(R.string.commit_success_str);
                            // finishSelf runs only on success, so after any error the form stays
                            // open with its entries.
                            mProjectView.finishSelf();
                        } else if(UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                            mProjectView.showToast(ResourceUtils.getErrorTipByName(mProjectView.getComponentContext(), code));
                            // The error toast comes before transferToLogin moves the user away.
                            mProjectView.transferToLogin();
                        } else {
                            mProjectView.showToast(ResourceUtils.getErrorTipByName(mProjectView.getComponentContext(), code));
                        }
                    }

                    @Override
                    public void OnErrorResponse(VolleyError error) {
                        // A request failure shows the network tip and leaves the form open.
                        mProjectView.showNetworkErrorTip();
                    }

                    @Override
                    public void OnPostExecute() {
                        mProjectView.finishLoadView();
                    }
                });
    }

    /**
     * Fourteen values, thirteen strings plus the file list, are forwarded in the same order to
     * recordBidProject. Here bidTime sits between inviteBidTime and bidOpenTime, not right after
     * directorInfo as in recordBuildProject.
     */
    public void recordBidProject(String projectName, String projectInvestor, String projectScale,
                                   String projectAddress, String directorInfo, String bidMode,
                                   String inviteBidTime, String bidTime, String bidOpenTime, String productBrand,
                                   String productCategory, String standard, String analyze, List<String> filePath) {
        mProjectModel.recordBidProject(projectName, projectInvestor, projectScale, projectAddress,
                directorInfo, bidMode, inviteBidTime, bidTime, bidOpenTime, productBrand,
                productCategory, standard, analyze, filePath, new HttpRequest.IRequestListener<String>() {
                    @Override
                    public void OnPreExecute() {
                        mProjectView.showLoadView(null);
                    }

                    @Override
                    public void OnResponse(String jsonData) throws JSONException {
                        // Same code handling as recordBuildProject: only "code" is read from the
                        // reply.
                        int code = new JSONObject(jsonData).optInt("code");
                        if(UrlsFiled.RESPONSE_CODE_OK == code) {
                            mProjectView.showToast(R.string.commit_success_str);
                            mProjectView.finishSelf();
                        } else if(UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                            mProjectView.showToast(ResourceUtils.getErrorTipByName(mProjectView.getComponentContext(), code));
                            mProjectView.transferToLogin();
                        } else {
                            mProjectView.showToast(ResourceUtils.getErrorTipByName(mProjectView.getComponentContext(), code));
                        }
                    }

                    @Override
                    public void OnErrorResponse(VolleyError error) {
                        // A failed request gets the network tip rather than a coded message, and
                        // the view stays open.
                        mProjectView.showNetworkErrorTip();
                    }

                    @Override
                    public void OnPostExecute() {
                        mProjectView.finishLoadView();
                    }
                });
    }

    /**
     * Teardown hook from IPresenter; it delegates to the model's cancelAllRequest.
     */
    @Override
    public void clear() {
        mProjectModel.cancelAllRequest();
    }
}
