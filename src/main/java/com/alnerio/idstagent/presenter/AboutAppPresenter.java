/*
 * Presenter for the about-app screen. getAppInfo asks AboutAppModel for the app information, and
 * its listener drives the view: it shows a loader before the request and fills an AboutAppBean
 * from the response's data object on success. Otherwise it shows a toast or a network tip, and it
 * hides the loader at the end. clear cancels any outstanding requests through the model.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.component.view.IAboutAppView;
import com.alnerio.idstagent.model.AboutAppModel;
import com.alnerio.idstagent.model.bean.AboutAppBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** 
* @Description: AboutApp的Presenter
*/ 
public class AboutAppPresenter implements IPresenter {
    private IAboutAppView mAppView;
    private AboutAppModel mAppModel;

    public AboutAppPresenter(IAboutAppView view) {
        mAppView = view;
        mAppModel = new AboutAppModel();
    }



    public void getAppInfo(){
        mAppModel.getAppInfo(new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                mAppView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                int resCode = jsonObject.optInt(UrlsFiled.KEY_CODE_TAG);
                if(UrlsFiled.RESPONSE_CODE_OK == resCode){
                    // The data field is read as a string and parsed again. A missing data key
                    // gives an empty string, and new JSONObject then throws a JSONException, which
                    // OnResponse declares.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.optString(UrlsFiled.KEY_DATA_TAG));
                    // Each field is read with optString, so a missing introd, agreement or number
                    // key becomes an empty string rather than an error.
                    AboutAppBean aboutAppBean = new AboutAppBean(jsonObject1.optString("introd"),
                            jsonObject1.optString("agreement"),
                            jsonObject1.optString("number"));
                    mAppView.updateAppInfo(aboutAppBean);
                }else{
                    // Every non-OK code, token expiry included, is mapped to a message by
                    // ResourceUtils using the view's context. No login redirect happens here.
                    mAppView.showToast(ResourceUtils.getErrorTipByName(mAppView.getComponentContext(),resCode));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                mAppView.showNetworkErrorTip();
            }

            @Override
            public void OnPostExecute() {
                // Paired with OnPreExecute: it hides the loader that OnPreExecute showed.
                mAppView.finishLoadView();
            }
        });
    }


    @Override
    public void clear() {
        mAppModel.cancelAllRequest();
    }
}
