/*
 * Presenter that loads the list of companies to choose from. handleRequestCompany asks
 * CompanySelectModel for the list, shows a loading message, turns each element of the response's
 * data array into a CompanySelectBean, and hands the list to the view. Only code 1 updates the
 * view; other codes show nothing, and network errors are only logged. clear cancels any pending
 * requests.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.ICompanySelectView;
import com.alnerio.idstagent.model.CompanySelectModel;
import com.alnerio.idstagent.model.bean.CompanySelectBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.Logger;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
* @Description: 公司选择
*/ 
public class CompanySelectPresenter implements IPresenter {

    private ICompanySelectView mView;
    private CompanySelectModel mModel;

    public CompanySelectPresenter(ICompanySelectView mView) {
        this.mView = mView;
        mModel = new CompanySelectModel();
    }


    public void handleRequestCompany(){
        mModel.requestCompany(new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                mView.showLoadView(R.string.load_in_process);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                int resCode = jsonObject.optInt(UrlsFiled.KEY_CODE_TAG);
                if(UrlsFiled.RESPONSE_CODE_OK == resCode) {
                    // Unlike the other presenters, data is read directly as a JSON array rather
                    // than parsed again from a string.
                    JSONArray jsonArray = jsonObject.optJSONArray(UrlsFiled.KEY_DATA_TAG);
                    List<CompanySelectBean> companySelectBeans = new ArrayList<>();
                    // The array's order is kept. An empty array yields an empty list, which is
                    // still passed to updateCompanyList.
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                        // The constructor receives merctname first and id second. For example,
                        // {"merctname":"A","id":"7"} becomes a bean built from "A" and "7".
                        // Missing keys become empty strings.
                        CompanySelectBean bean = new CompanySelectBean(jsonObject1.optString("merctname"),
                                jsonObject1.optString("id"));
                        companySelectBeans.add(bean);
                    }
                    mView.updateCompanyList(companySelectBeans);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                // A failure is only written to the log with its message, and the view gets no tip.
                // Hiding the loader is left to OnPostExecute.
                Logger.e("error:" + error.getMessage());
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
