/*
 * Loads one order's detail and submits an order with an amount, reporting each outcome to an
 * IOrderDetailView. Each of the two public methods pairs an HttpRequest listener with an
 * OrderDetailModel call. The listener shows the loading view first, then passes the view either a
 * parsed OrderDetailBean or a toast, and closes the loading view last.
 */
package com.alnerio.idstagent.presenter;

import com.android.volley.VolleyError;
import com.alnerio.idstagent.R;
import com.alnerio.idstagent.component.view.IOrderDetailView;
import com.alnerio.idstagent.model.OrderDetailModel;
import com.alnerio.idstagent.model.bean.OrderDetailBean;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.ResourceUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailPresenter implements IPresenter {

    private IOrderDetailView mOrderView;
    private OrderDetailModel mOrderModel;

    public OrderDetailPresenter(IOrderDetailView view) {
        mOrderView = view;
        mOrderModel = new OrderDetailModel();
    }

    /**
     * The type and id are passed to the model unchanged; this presenter does not check them.
     */
    public void requestOrderDetail(String type, String id) {
        HttpRequest.IRequestListener<String> listener = new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
                mOrderView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    // optString returns a nested object as its JSON text, so this works whether
                    // data is an object or a JSON string; if data is absent, the empty string
                    // makes the constructor throw JSONException.
                    JSONObject object = new JSONObject(responseObject.optString("data"));
                    // Seven fields are copied as strings in the bean's constructor order; missing
                    // ones become empty strings.
                    OrderDetailBean bean = new OrderDetailBean(
                            object.optString("id"), object.optString("proj_name"),
                            object.optString("proj_num"), object.optString("categ_name"),
                            object.optString("avatar"), object.optString("status"),
                            object.optString("truename"));
                    mOrderView.updateOrderDetailView(bean);
                } else {
                    // The error text is chosen by the numeric code through ResourceUtils.
                    mOrderView.showToast(ResourceUtils.getErrorTipByName(
                            mOrderView.getComponentContext(), code));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {

            }

            @Override
            public void OnPostExecute() {
                mOrderView.finishLoadView();
            }
        };
        mOrderModel.requestOrderDetail(type, id, listener);

    }

    /**
     * money travels as a string, so its format is whatever the caller supplies.
     */
    public void submitOrder(String id, String money) {
        HttpRequest.IRequestListener<String> listener = new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
                mOrderView.showLoadView(null);
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject responseObject = new JSONObject(response);
                int code = responseObject.optInt("code");
                if (UrlsFiled.RESPONSE_CODE_OK == code) {
                    // Success only shows a fixed message; the view's order data is not refreshed
                    // here.
                    mOrderView.showToast(R.string.commit_success_str);
                } else {
                    mOrderView.showToast(ResourceUtils.getErrorTipByName(
                            mOrderView.getComponentContext(), code));
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {

            }

            @Override
            public void OnPostExecute() {
                mOrderView.finishLoadView();
            }
        };
        mOrderModel.submitOrder(id, money, listener);
    }

    @Override
    public void clear() {
        mOrderModel.cancelAllRequest();
    }
}
