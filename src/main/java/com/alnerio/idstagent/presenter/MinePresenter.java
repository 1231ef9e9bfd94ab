/*
 * Handles the check-in action on the mine screen through MineModel. A successful reply sets
 * checkingIn to "1" on the shared user, rewrites the cached "user" entry and tells the view to
 * refresh its sign state. Any other code becomes a toast, and transport errors show the network
 * tip.
 */
package com.alnerio.idstagent.presenter;

import cn.memedai.cache.CacheManager;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.component.view.IMineView;
import com.alnerio.idstagent.model.MineModel;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MinePresenter implements IPresenter {

    private IMineView mView;
    private MineModel mModel;

    public MinePresenter(IMineView view) {
        mView = view;
        mModel = new MineModel();
    }

    public void requestCheckingIn() {
        mModel.requestCheckingIn(new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
                mView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");

                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    // Changes the in-memory user before caching it so the two copies agree;
                    // getUserInfo must be non-null here, since it is dereferenced.
                    ISApplicationInfo.getInstance().getUserInfo().setCheckingIn("1");
                    CacheManager.getsInstance().saveSerializable(
                            "user",
                            ISApplicationInfo.getInstance().getUserInfo()
                    );
                    mView.updateSignStatus();
                } else {
                    mView.showToast(ResourceUtils.getErrorTipByName(
                            mView.getComponentContext(),
                            code
                    ));
                }

            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                mView.showNetworkErrorTip();
            }

            @Override
            public void OnPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    @Override
    public void clear() {
        // Cancels whatever requests MineModel has started.
        mModel.cancelAllRequest();

    }

}
