/*
 * Loads the notice list and the text of a single notice for a notice screen. Each public method
 * builds an HttpRequest listener and passes it to NoticeModel, which runs the request. The
 * listener's callbacks then drive the INoticeView: they open the loading view before the request,
 * hand parsed results to the view on a success code, and close the loading view at the end. The
 * view and model are set once in the constructor and shared by every request.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.component.view.INoticeView;
import com.alnerio.idstagent.model.NoticeModel;
import com.alnerio.idstagent.model.bean.NoticeItemBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticePresenter implements IPresenter {

    private INoticeView mView;
    private NoticeModel mModel;

    public NoticePresenter(INoticeView view) {
        mView = view;
        mModel = new NoticeModel();
    }

    /**
     * Requests the whole notice list; it takes no paging arguments and keeps no state between
     * calls.
     */
    public void init() {
        HttpRequest.IRequestListener<String> listener = new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
                mView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                // The body must be a JSON object; otherwise the constructor throws JSONException,
                // which this callback passes on instead of handling.
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                // On any other code the list is left as it was and no message is shown; only
                // finishLoadView reaches the view.
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    List<NoticeItemBean> beanList = new ArrayList<NoticeItemBean>();
                    JSONObject content = null;
                    // System notices are read first and user notices are appended after them, so
                    // the view gets one list with every system_data entry ahead of every user_data
                    // entry; for example 2 system and 3 user entries arrive at indices 0-1 and
                    // 2-4.
                    JSONArray contentArray = responseObject
                            .optJSONArray("system_data");
                    for (int i = 0; i < contentArray.length(); i++) {
                        content = contentArray.optJSONObject(i);
                        // optString gives an empty string for a missing field, so a notice without
                        // a title still produces a bean.
                        NoticeItemBean bean = new NoticeItemBean(content.optString("create_time"),
                                content.optString("is_read"),
                                content.optString("id"),
                                content.optString("title"),
                                content.optString("type"));
                        beanList.add(bean);
                    }
                    contentArray = responseObject
                            .optJSONArray("user_data");
                    for (int i = 0; i < contentArray.length(); i++) {
                        content = contentArray.optJSONObject(i);
                        NoticeItemBean bean = new NoticeItemBean(content.optString("create_time"),
                                content.optString("is_read"),
                                content.optString("id"),
                                content.optString("title"),
                                content.optString("type"));
                        beanList.add(bean);
                    }
                    mView.updateNoticeList(beanList);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {

            }

            @Override
            public void OnPostExecute() {
                mView.finishLoadView();
            }
        };
        mModel.requestNoticeList(listener);
    }

    /**
     * Fetches the body of one notice by id and hands the view only its text, not a bean.
     */
    public void requestNoticeInfo(String noticeId) {
        HttpRequest.IRequestListener<String> listener = new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
                mView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    // The text sits one level down, under content inside the top-level content
                    // object.
                    JSONObject content = responseObject.optJSONObject("content");

                    String noticeContent = content.optString("content");
                    mView.updateNoticeInfo(noticeContent);
                } else {
                    // Non-OK codes are mapped to a message through ResourceUtils using the view's
                    // context.
                    mView.showToast(ResourceUtils.getErrorTipByName(
                            mView.getComponentContext(), code));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
            }

            @Override
            public void OnPostExecute() {
                mView.finishLoadView();
            }
        };

        mModel.requestNoticeInfo(noticeId, listener);
    }

    @Override
    public void clear() {
        // Cancels requests still pending in the model; the presenter holds nothing else to
        // release.
        mModel.cancelAllRequest();
    }
}
