/*
 * Backs the help and feedback screen with two requests through HelpFeedbackModel. init() loads the
 * question list and requestDoubtDetail() loads the text of one question. Both open the loading
 * view before the request and close it afterwards. Both update the view only on an OK code; other
 * codes and network errors change nothing beyond closing the loader. clear() cancels outstanding
 * requests.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.component.view.IHelpFeedbackView;
import com.alnerio.idstagent.model.HelpFeedbackModel;
import com.alnerio.idstagent.model.bean.DoubtBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpFeedbackPresenter implements IPresenter{

    private IHelpFeedbackView mHelpFeedbackView;
    private HelpFeedbackModel mHelpFeedbackModel;

    public HelpFeedbackPresenter(IHelpFeedbackView helpFeedbackView) {
        this.mHelpFeedbackView = helpFeedbackView;
        mHelpFeedbackModel = new HelpFeedbackModel();
    }

    /**
     * Only starts the question-list request; the list reaches the view later through
     * updateQuestionList.
     */
    public void init() {
        mHelpFeedbackModel.requestDoubtList(new HttpRequest.IRequestListener<String>(){

            @Override
            public void OnPreExecute() {
                mHelpFeedbackView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                int code = object.optInt("code");
                if(UrlsFiled.RESPONSE_CODE_OK == code) {
                    // data is an array of question objects. Each DoubtBean gets only its id and
                    // title, with missing values as empty strings.
                    JSONArray contentList = object.optJSONArray("data");
                    List<DoubtBean> beanList = new ArrayList<>();
                    for(int i = 0; i < contentList.length(); i++) {
                        JSONObject content = contentList.optJSONObject(i);
                        DoubtBean bean = new DoubtBean();
                        bean.setId(content.optString("id"));
                        bean.setTitle(content.optString("title"));
                        beanList.add(bean);
                    }
                    mHelpFeedbackView.updateQuestionList(beanList);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
            }

            @Override
            public void OnPostExecute() {
                mHelpFeedbackView.finishLoadView();
            }
        });
    }

    /**
     * doubtId goes to the model as is; the answer shown is the content string of the returned data
     * object.
     */
    public void requestDoubtDetail(String doubtId) {
        mHelpFeedbackModel.requestDoubtDetail(doubtId, new HttpRequest.IRequestListener<String>(){

            @Override
            public void OnPreExecute() {
                mHelpFeedbackView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                int code = object.optInt("code");
                if(UrlsFiled.RESPONSE_CODE_OK == code) {
                    // Despite its name this is a single object, parsed from the string form of
                    // data. An absent data makes the constructor throw JSONException.
                    JSONObject contentList = new JSONObject(object.optString("data"));
                    mHelpFeedbackView.updateDoubtContent(contentList.optString("content"));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
            }

            @Override
            public void OnPostExecute() {
                mHelpFeedbackView.finishLoadView();
            }
        });
    }

    @Override
    public void clear() {
        mHelpFeedbackModel.cancelAllRequest();
    }
}
