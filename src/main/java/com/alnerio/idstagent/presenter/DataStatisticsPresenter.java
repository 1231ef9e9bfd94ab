/*
 * Fetches statistics for a given time through DataStatisticsModel and feeds IDataStatisticsView
 * from the listener callbacks. The loading view opens before the request and closes after it. The
 * parsed response becomes either a DataStatisticsBean or a tip. clear() cancels the model's
 * pending requests.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.component.view.IDataStatisticsView;
import com.alnerio.idstagent.model.DataStatisticsModel;
import com.alnerio.idstagent.model.bean.DataStatisticsBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DataStatisticsPresenter implements IPresenter{

    private IDataStatisticsView mView;
    private DataStatisticsModel mModel;

    public DataStatisticsPresenter(IDataStatisticsView view) {
        mView = view;
        mModel = new DataStatisticsModel();
    }

    public void requestData(String time) {
        mModel.requestData(time, new HttpRequest.IRequestListener<String>(){

            @Override
            public void OnPreExecute() {
                mView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                // optInt yields 0 when "code" is absent, so a missing code takes the last branch
                // like any code other than OK or token-overdue.
                int code = object.optInt("code");
                if(UrlsFiled.RESPONSE_CODE_OK == code) {
                    // data is re-parsed from its string form. If it is absent, the empty string
                    // makes the JSONObject constructor throw JSONException, which OnResponse
                    // declares.
                    JSONObject content = new JSONObject(object.optString("data"));
                    DataStatisticsBean dataBean = new DataStatisticsBean(content.optString("total"), content.optString("adopt"),
                            content.optString("ranking"), content.optInt("turnover_rate"));
                    mView.updateData(dataBean);
                } else if(UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                    // An expired token shows its tip and then sends the user to login; other
                    // non-OK codes only show the tip.
                    mView.showToast(ResourceUtils.getErrorTipByName(mView.getComponentContext(), code));
                    mView.transferToLogin();
                } else {
                    mView.showToast(ResourceUtils.getErrorTipByName(mView.getComponentContext(), code));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {

            }

            @Override
            public void OnPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelAllRequest();
    }
}
