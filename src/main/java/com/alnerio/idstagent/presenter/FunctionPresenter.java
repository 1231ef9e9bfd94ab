/*
 * Loads the banner list for the function screen. FunctionModel requests banners of the type in
 * FLAG_BANNER_FUNCTION_TYPE, and an OK response becomes HomeBannerBean items for IFunctionView.
 * Only an expired token reaches the user, as a tip plus a move to login. Other codes and network
 * errors change nothing, and no loading view is shown. clear() cancels outstanding requests.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.component.view.IFunctionView;
import com.alnerio.idstagent.model.FunctionModel;
import com.alnerio.idstagent.model.bean.HomeBannerBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunctionPresenter implements IPresenter{

    private IFunctionView mFunctionView;
    private FunctionModel mFunctionModel;
    /**
     * Banner type flag sent to the model; the home screen sends a different value.
     */
    private final static String FLAG_BANNER_FUNCTION_TYPE = "2";

    public FunctionPresenter(IFunctionView functionView) {
        this.mFunctionView = functionView;
        mFunctionModel = new FunctionModel();
    }

    public void requestHomeBanner() {
        mFunctionModel.requestFunctionBanner(FLAG_BANNER_FUNCTION_TYPE, new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {

            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if(UrlsFiled.RESPONSE_CODE_OK == code) {
                    // data is a JSON array of banner objects; the beans follow the server's order.
                    JSONArray contentList = responseObject.optJSONArray("data");
                    List<HomeBannerBean> bannerList = new ArrayList<>();
                    for(int i = 0; i < contentList.length(); i++) {
                        JSONObject content = contentList.optJSONObject(i);
                        // Missing url or pics fields become empty strings through optString.
                        HomeBannerBean bannerBean = new HomeBannerBean(content.optString("url"), content.optString("pics"));
                        bannerList.add(bannerBean);
                    }
                    mFunctionView.updateFunctionBanner(bannerList);
                } else if(UrlsFiled.RESPONSE_CODE_TOKEN_OVERDUE == code) {
                    mFunctionView.showToast(ResourceUtils.getErrorTipByName(mFunctionView.getComponentContext(), code));
                    mFunctionView.transferToLogin();
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {

            }

            @Override
            public void OnPostExecute() {

            }
        });
    }


    @Override
    public void clear() {
        mFunctionModel.cancelAllRequest();
    }

}
