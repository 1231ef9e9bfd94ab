/*
 * Loads one project's detail from the server in three variants: agent, record and review-info. It
 * also sends review decisions for agent and record projects. The three loaders parse the same
 * reply into a project header, three reviewer levels and two lists. They push these to the view in
 * a fixed order: header, first, second and third reviewer, supply list, then apply list. The two
 * review senders read only the code, show a completion toast and close the view on success. Every
 * request shows the loader in OnPreExecute and hides it in OnPostExecute. A non-success code
 * becomes a toast from ResourceUtils.getErrorTipByName, built from the view's context and the
 * code.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IProjectDetailView;
import com.alnerio.idstagent.model.ProjectDetailModel;
import com.alnerio.idstagent.model.bean.ProjectApplyBean;
import com.alnerio.idstagent.model.bean.ProjectDetailBean;
import com.alnerio.idstagent.model.bean.ProjectSupplyBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectDetailPresenter implements IPresenter {

    /**
     * The view that every parse result, toast and loader call goes to. Its getComponentContext
     * also supplies the context used to build error messages.
     */
    private IProjectDetailView mProjectDetailView;
    /**
     * Created by the constructor and owned by this presenter; clear() cancels its requests.
     */
    private ProjectDetailModel mProjectDetailModel;

    public ProjectDetailPresenter(IProjectDetailView detailView) {
        mProjectDetailView = detailView;
        mProjectDetailModel = new ProjectDetailModel();
    }

    /**
     * Agent variant of the detail load. It is the only one of the three loaders that sends the
     * user to login on an expired-token code.
     */
    public void requestAgentDetail(String projectId) {
        mProjectDetailModel.requestAgentDetail(projectId, new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                // The null argument is passed as is. This call is paired with finishLoadView in
                // OnPostExecute.
                mProjectDetailView.showLoadView(null);
            }

            @Override
            public void OnResponse(String jsonData) throws JSONException {
                JSONObject object = new JSONObject(jsonData);
                // optInt gives 0 when "code" is missing or not a number. That reply then falls to
                // the generic toast branch unless one of the UrlsFiled constants equals 0.
                int code = object.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    // "data" is read as text and then parsed again, because optString returns the
                    // nested object's JSON text. If "data" is missing, the empty string makes the
                    // JSONObject constructor throw JSONException, which OnResponse passes on to
                    // its caller.
                    JSONObject content = new JSONObject(object.optString("data"));
                    // Copies eight fields as strings, in the order the bean constructor takes
                    // them. A numeric "id" such as 12 arrives as "12", and a missing key arrives
                    // as "".
                    ProjectDetailBean projectBean = new ProjectDetailBean(content.optString("id"),
                            content.optString("proj_num"), content.optString("proj_name"), content.optString("categ_name"),
                            content.optString("nickname"), content.optString("avatar"), content.optString("status"),
                            content.optString("create_time"));
                    // The header is pushed before any reviewer is parsed. If a later step throws,
                    // the view keeps the new header while the reviewer and list sections are not
                    // updated.
                    mProjectDetailView.updateProjectView(projectBean);
                    //一级审核人
                    JSONObject review = new JSONObject(content.optString("review"));
                    // review was parsed from the text of the "review" value, the same way as
                    // "data", so a missing key throws before this line. When the object is
                    // present, nickname and avatar each default to "" if absent.
                    String nickname = review.optString("nickname");
                    String avatar = review.optString("avatar");
                    mProjectDetailView.updateReviewData(nickname, avatar);
                    //二级审核人
                    JSONObject review2 = new JSONObject(content.optString("review2"));
                    // The second and third levels follow the same text-then-parse step. A missing
                    // "review2" stops the method after the first reviewer has been shown.
                    String nickname2 = review2.optString("nickname");
                    String avatar2 = review2.optString("avatar");
                    mProjectDetailView.updateSecReviewData(nickname2, avatar2);
                    //三级审核人
                    JSONObject review3 = new JSONObject(content.optString("review3"));
                    String nickname3 = review3.optString("nickname");
                    String avatar3 = review3.optString("avatar");
                    mProjectDetailView.updateThrReviewData(nickname3, avatar3);
                    //供货列表
                    JSONArray supplyContent = content.optJSONArray("supply");
                    // The list starts empty. The null check in the loop condition ends the loop at
                    // once when "supply" is missing, so updateSupplyData still runs with an empty
                    // list.
                    List<ProjectSupplyBean> supplyList = new ArrayList<>();
                    for(int i=0; supplyContent != null && i<supplyContent.length(); i++){
                        JSONObject supply = supplyContent.optJSONObject(i);
                        // Each supply entry yields four strings. An entry {"nickname":"A"} gives
                        // "A" plus three empty strings.
                        ProjectSupplyBean supplyBean = new ProjectSupplyBean(supply.optString("nickname"),
                                supply.optString("avatar"), supply.optString("content"), supply.optString("create_time"));
                        supplyList.add(supplyBean);
                    }
                    mProjectDetailView.updateSupplyData(supplyList);
                    //抢单列表
                    JSONArray applyContent = content.optJSONArray("appl");
                    // "appl" entries carry only an avatar. A missing array likewise yields an
                    // empty list passed to updateApplyData.
                    List<ProjectApplyBean> applyList = new ArrayList<>();
                    for(int i=0; applyContent != null && i<applyContent.length(); i++){
                        JSONObject apply = applyContent.optJSONObject(i);
                        ProjectApplyBean applyBean = new ProjectApplyBean(apply.optString("avatar"));
                        applyList.add(applyBean);
                    }
                    mProjectDetailView.updateApplyData(applyList);
                } else if(UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code){
                    // Expired token: the toast is shown first, then transferToLogin moves the user
                    // away.
                    mProjectDetailView.showToast(ResourceUtils.getErrorTipByName(mProjectDetailView.getComponentContext(), code));
                    mProjectDetailView.transferToLogin();
                } else {
                    // Any other code only shows the toast for that code and leaves the view as it
                    // is.
                    mProjectDetailView.showToast(ResourceUtils.getErrorTipByName(mProjectDetailView.getComponentContext(), code));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {}

            @Override
            public void OnPostExecute() {
                mProjectDetailView.finishLoadView();
            }
        });
    }

    /**
     * Record variant of the detail load. It parses the reply the same way as requestAgentDetail,
     * but here the expired-token code gets only the toast.
     */
    public void requestRecordDetail(String projectId) {
        mProjectDetailModel.requestRecordDetail(projectId, new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                mProjectDetailView.showLoadView(null);
            }

            @Override
            public void OnResponse(String jsonData) throws JSONException {
                JSONObject object = new JSONObject(jsonData);
                int code = object.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    // Same text-then-parse step: a missing "data" throws JSONException out of
                    // OnResponse before any view update.
                    JSONObject content = new JSONObject(object.optString("data"));
                    ProjectDetailBean projectBean = new ProjectDetailBean(content.optString("id"),
                            content.optString("proj_num"), content.optString("proj_name"), content.optString("categ_name"),
                            content.optString("nickname"), content.optString("avatar"), content.optString("status"),
                            content.optString("create_time"));
                    // The header update comes before reviewer parsing. A reviewer object missing
                    // from the reply stops the method after the header is shown.
                    mProjectDetailView.updateProjectView(projectBean);
                    //一级审核人
                    JSONObject review = new JSONObject(content.optString("review"));
                    String nickname = review.optString("nickname");
                    String avatar = review.optString("avatar");
                    mProjectDetailView.updateReviewData(nickname, avatar);
                    //二级审核人
                    JSONObject review2 = new JSONObject(content.optString("review2"));
                    String nickname2 = review2.optString("nickname");
                    String avatar2 = review2.optString("avatar");
                    mProjectDetailView.updateSecReviewData(nickname2, avatar2);
                    //三级审核人
                    JSONObject review3 = new JSONObject(content.optString("review3"));
                    String nickname3 = review3.optString("nickname");
                    String avatar3 = review3.optString("avatar");
                    mProjectDetailView.updateThrReviewData(nickname3, avatar3);
                    //供货列表
                    JSONArray supplyContent = content.optJSONArray("supply");
                    List<ProjectSupplyBean> supplyList = new ArrayList<>();
                    // The null check sits in the loop condition, so a missing "supply" sends an
                    // empty list rather than skipping the update.
                    for(int i=0; supplyContent != null && i<supplyContent.length(); i++){
                        JSONObject supply = supplyContent.optJSONObject(i);
                        ProjectSupplyBean supplyBean = new ProjectSupplyBean(supply.optString("nickname"),
                                supply.optString("avatar"), supply.optString("content"), supply.optString("create_time"));
                        supplyList.add(supplyBean);
                    }
                    mProjectDetailView.updateSupplyData(supplyList);
                    //抢单列表
                    JSONArray applyContent = content.optJSONArray("appl");
                    List<ProjectApplyBean> applyList = new ArrayList<>();
                    for(int i=0; applyContent != null && i<applyContent.length(); i++){
                        JSONObject apply = applyContent.optJSONObject(i);
                        ProjectApplyBean applyBean = new ProjectApplyBean(apply.optString("avatar"));
                        applyList.add(applyBean);
                    }
                    mProjectDetailView.updateApplyData(applyList);
                } else {
                    // Every non-success code, expired token included, shows only the toast.
                    mProjectDetailView.showToast(ResourceUtils.getErrorTipByName(mProjectDetailView.getComponentContext(), code));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {}

            @Override
            public void OnPostExecute() {
                mProjectDetailView.finishLoadView();
            }
        });
    }

    /**
     * Sends a review decision for a record project, passing status and role to the model
     * unchanged. Nothing in the reply beyond "code" is read.
     */
    public void requestRecordReview(String projectId, String status, String role) {
        mProjectDetailModel.requestRecordReview(projectId, status, role, new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                mProjectDetailView.showLoadView(null);
            }

            @Override
            public void OnResponse(String jsonData) throws JSONException {
                JSONObject object = new JSONObject(jsonData);
                int code = object.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    // The completion toast is requested before finishSelf closes the view.
                    mProjectDetailView.showToast(R.string.project_review_complete);
                    mProjectDetailView.finishSelf();
                } else {
                    // A failure leaves the view open and only shows a toast for the code.
                    mProjectDetailView.showToast(ResourceUtils.getErrorTipByName(mProjectDetailView.getComponentContext(), code));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {}

            @Override
            public void OnPostExecute() {
                mProjectDetailView.finishLoadView();
            }
        });
    }

    /**
     * Agent counterpart of requestRecordReview, with identical reply handling.
     */
    public void requestAgentReview(String projectId, String status, String role) {
        mProjectDetailModel.requestAgentReview(projectId, status, role, new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                mProjectDetailView.showLoadView(null);
            }

            @Override
            public void OnResponse(String jsonData) throws JSONException {
                JSONObject object = new JSONObject(jsonData);
                int code = object.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    mProjectDetailView.showToast(R.string.project_review_complete);
                    mProjectDetailView.finishSelf();
                } else {
                    mProjectDetailView.showToast(ResourceUtils.getErrorTipByName(mProjectDetailView.getComponentContext(), code));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {}

            @Override
            public void OnPostExecute() {
                mProjectDetailView.finishLoadView();
            }
        });
    }

    /**
     * request project review info
     * @param projectId project id
     * @param category project category
     */
    public void requestReviewInfo(String projectId, String category) {
        // The category is passed through to the model unchanged. The reply is parsed into the same
        // header, three reviewers and two lists as the detail loaders.
        mProjectDetailModel.requestReviewInfo(projectId, category, new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                mProjectDetailView.showLoadView(null);
            }

            @Override
            public void OnResponse(String jsonData) throws JSONException {
                JSONObject object = new JSONObject(jsonData);
                int code = object.optInt("code");
                // Unlike the detail parsers above, which give an empty list, this one skips the
                // matching update call entirely when the "supply" or "appl" array is missing.
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    // A missing "data" throws JSONException here, as in the other loaders.
                    JSONObject content = new JSONObject(object.optString("data"));
                    ProjectDetailBean projectBean = new ProjectDetailBean(content.optString("id"),
                            content.optString("proj_num"), content.optString("proj_name"), content.optString("categ_name"),
                            content.optString("nickname"), content.optString("avatar"), content.optString("status"),
                            content.optString("create_time"));
                    // As above, the header is shown before the reviewer objects are parsed, so a
                    // missing reviewer key stops the method after this update.
                    mProjectDetailView.updateProjectView(projectBean);
                    //一级审核人
                    JSONObject review = new JSONObject(content.optString("review"));
                    String nickname = review.optString("nickname");
                    String avatar = review.optString("avatar");
                    mProjectDetailView.updateReviewData(nickname, avatar);
                    //二级审核人
                    JSONObject review2 = new JSONObject(content.optString("review2"));
                    String nickname2 = review2.optString("nickname");
                    String avatar2 = review2.optString("avatar");
                    mProjectDetailView.updateSecReviewData(nickname2, avatar2);
                    //三级审核人
                    JSONObject review3 = new JSONObject(content.optString("review3"));
                    String nickname3 = review3.optString("nickname");
                    String avatar3 = review3.optString("avatar");
                    mProjectDetailView.updateThrReviewData(nickname3, avatar3);
                    //供货列表
                    JSONArray supplyContent = content.optJSONArray("supply");
                    List<ProjectSupplyBean> supplyList = new ArrayList<>();
                    // A "supply" array that is present but empty still calls updateSupplyData with
                    // an empty list. Only an absent array leaves the view's supply section
                    // untouched.
                    if(null != supplyContent) {
                        for (int i = 0; i < supplyContent.length(); i++) {
                            JSONObject supply = supplyContent.optJSONObject(i);
                            ProjectSupplyBean supplyBean = new ProjectSupplyBean(supply.optString("nickname"),
                                    supply.optString("avatar"), supply.optString("content"), supply.optString("create_time"));
                            supplyList.add(supplyBean);
                        }
                        mProjectDetailView.updateSupplyData(supplyList);
                    }
                    //抢单列表
                    JSONArray applyContent = content.optJSONArray("appl");
                    List<ProjectApplyBean> applyList = new ArrayList<>();
                    // The same rule applies to "appl": an empty array sends an empty list, and an
                    // absent one sends nothing.
                    if(null != applyContent) {
                        for (int i = 0; i < applyContent.length(); i++) {
                            JSONObject apply = applyContent.optJSONObject(i);
                            ProjectApplyBean applyBean = new ProjectApplyBean(apply.optString("avatar"));
                            applyList.add(applyBean);
                        }
                        mProjectDetailView.updateApplyData(applyList);
                    }
                } else {
                    // Every non-success code, expired token included, shows only the toast.
                    mProjectDetailView.showToast(ResourceUtils.getErrorTipByName(mProjectDetailView.getComponentContext(), code));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {}

            @Override
            public void OnPostExecute() {
                mProjectDetailView.finishLoadView();
            }
        });
    }

    /**
     * Teardown hook from IPresenter; it asks the model to cancel its requests through
     * cancelAllRequest.
     */
    @Override
    public void clear() {
        mProjectDetailModel.cancelAllRequest();
    }
}
