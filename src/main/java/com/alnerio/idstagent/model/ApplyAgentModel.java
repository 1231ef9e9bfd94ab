/*
 * Submits an agent application with attached images as an upload request. Both methods fill the
 * same fields, add a sign computed from the first eight of them, and then add fields that the sign
 * does not cover, including the access token. They differ only in whether a merchant id is sent.
 * Both share one tag, so cancelAllRequest stops either kind.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.StringUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

import java.util.List;

public class ApplyAgentModel {

    private static final String FLAG_REQUEST_APPLY_AGENT_TAG = "request_apply_agent";

    /**
     * Sends the full application including merchantId; the reply is delivered to requestListener.
     */
    public void recordApplyAgent(String policyId, String productType, String productBrand, String projectName, String merchantId, String investor, String projectScale, String projectAddress, String directorInfo, String budget, List<String> imgs, HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "agent/apply_agent";
        String key = "attachmts";
        // This constructor also takes the key "attachmts" and the imgs list, and this request is
        // sent with executeUploadRequest rather than executeStringRequest.
        MyHttpRequest httpRequest = new MyHttpRequest(url, key, imgs, FLAG_REQUEST_APPLY_AGENT_TAG);
        httpRequest.addParam("p_id", policyId);
        httpRequest.addParam("prod_categ", productType);
        httpRequest.addParam("prod_brand", productBrand);
        httpRequest.addParam("proj_name", projectName);
        httpRequest.addParam("proj_inve", investor);
        httpRequest.addParam("inve_scale", projectScale);
        httpRequest.addParam("proj_addr", projectAddress);
        httpRequest.addParam("budget", budget);

        // createSign gets the parameters as they stand at this point, namely p_id through budget,
        // so the order of addParam calls decides what is signed; moving a field above or below
        // this line changes the sign the server gets.
        String signStr = StringUtils.createSign(httpRequest.getParms());
        httpRequest.addParam("sign", signStr);
        // merchant, resp_info and access_token are added after the sign and are therefore not part
        // of it.
        httpRequest.addParam("merchant", merchantId);
        httpRequest.addParam("resp_info", directorInfo);
        // The token is read from the ISApplicationInfo singleton when the call is made, not when
        // the model is created.
        httpRequest.addParam("access_token", ISApplicationInfo.getInstance().getAccessToken());
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeUploadRequest();
    }

    /**
     * Same request as recordApplyAgent with the merchant parameter left out; the signed fields and
     * their order are identical.
     */
    public void recordApplyAgentNocompany(String policyId, String productType, String productBrand, String projectName, String investor, String projectScale, String projectAddress, String directorInfo, String budget, List<String> imgs, HttpRequest.IRequestListener<String> requestListener) {
        String url = UrlsFiled.SERVICE_URL + "agent/apply_agent";
        String key = "attachmts";
        MyHttpRequest httpRequest = new MyHttpRequest(url, key, imgs, FLAG_REQUEST_APPLY_AGENT_TAG);
        httpRequest.addParam("p_id", policyId);
        httpRequest.addParam("prod_categ", productType);
        httpRequest.addParam("prod_brand", productBrand);
        httpRequest.addParam("proj_name", projectName);
        httpRequest.addParam("proj_inve", investor);
        httpRequest.addParam("inve_scale", projectScale);
        httpRequest.addParam("proj_addr", projectAddress);
        httpRequest.addParam("budget", budget);

        String signStr = StringUtils.createSign(httpRequest.getParms());
        httpRequest.addParam("sign", signStr);
        httpRequest.addParam("resp_info", directorInfo);
        httpRequest.addParam("access_token", ISApplicationInfo.getInstance().getAccessToken());
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeUploadRequest();
    }

    /**
     * Covers requests from both methods, since they use the same tag.
     */
    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_REQUEST_APPLY_AGENT_TAG);
    }
}
