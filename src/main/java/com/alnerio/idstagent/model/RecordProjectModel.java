/*
 * Submits two kinds of project record, a building project and a bidding project, as upload
 * requests that carry form fields plus attached files. Each method maps its arguments onto server
 * field names and computes a sign over the fields added so far. It then appends the
 * responsible-person info and the access token from ISApplicationInfo before starting the upload.
 * The caller's listener receives the String response, and each method's tag lets cancelAllRequest
 * cancel it.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.StringUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

import java.util.List;

public class RecordProjectModel {
    private static final String FLAG_REQUEST_BUILD_PROJECT_TAG = "request_build_project";
    private static final String FLAG_REQUEST_BID_PROJECT_TAG   = "request_bid_project";

    /**
     * Records a building project through record/built_proj. filePath lists the local files sent
     * under the field name attachmts, and the bidTime argument goes out as bidd_time.
     */
    public void recordBuildProject(
            String projectName,//项目名称
            String projectInvestor,//项目投资方
            String projectScale,//项目规模
            String projectAddress,//项目地址
            String directorInfo,//负责人信息
            String bidTime,//预计招标时间
            String productBrand,//意向品牌
            String productCategory,//意向品类
            String productQuantity,//产品数量
            String budget,//预算
            List<String> filePath,
            HttpRequest.IRequestListener<String> requestListener) {
        String urlAction = "record/built_proj";
        // This constructor also takes the file field name and the file paths, unlike the
        // two-argument form used by the plain string requests.
        MyHttpRequest httpRequest = new MyHttpRequest(
                UrlsFiled.SERVICE_URL + urlAction, "attachmts", filePath,
                FLAG_REQUEST_BUILD_PROJECT_TAG);
        httpRequest.addParam("proj_name", projectName);
        httpRequest.addParam("proj_inve", projectInvestor);
        httpRequest.addParam("inve_scale", projectScale);
        httpRequest.addParam("proj_addr", projectAddress);
        httpRequest.addParam("bidd_time", bidTime);
        httpRequest.addParam("prod_brand", productBrand);
        httpRequest.addParam("prod_categ", productCategory);
        httpRequest.addParam("prod_quaty", productQuantity);
        httpRequest.addParam("budget", budget);
        // Order matters here: createSign sees only the nine fields added above, while resp_info
        // and access_token are added after it. Moving either of those lines above this one changes
        // the set that is signed.
        httpRequest.addParam("sign", StringUtils.createSign(httpRequest.getParms()));
        httpRequest.addParam("resp_info", directorInfo);
        // The token is read from the ISApplicationInfo singleton at the moment of the call, not
        // when this model was created.
        httpRequest.addParam("access_token", ISApplicationInfo.getInstance().getAccessToken());
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeUploadRequest();

    }

    /**
     * Records a bidding project through record/bidd_proj. inviteBidTime goes out as bidd_time, the
     * same key that recordBuildProject fills from its bidTime, while bidTime here goes out as
     * bid_time.
     */
    public void recordBidProject(
            String projectName,//项目名称
            String projectInvestor,//项目投资方
            String projectScale,//项目规模
            String projectAddress,//项目地址
            String directorInfo,//负责人信息
            String bidMode,//招标方式
            String inviteBidTime,//邀请投标时间
            String bidTime,//投标时间
            String bidOpenTime,//投标开标时间
            String productBrand,//意向品牌
            String productCategory,//意向品类
            String standard,//招标文件中的技术标准与要求
            String analyze,//技术参数细节分析
            List<String> filePath,
            HttpRequest.IRequestListener<String> requestListener) {
        String urlAction = "record/bidd_proj";
        MyHttpRequest httpRequest = new MyHttpRequest(
                UrlsFiled.SERVICE_URL + urlAction, "attachmts", filePath,
                FLAG_REQUEST_BID_PROJECT_TAG);
        httpRequest.addParam("proj_name", projectName);
        httpRequest.addParam("proj_inve", projectInvestor);
        httpRequest.addParam("inve_scale", projectScale);
        httpRequest.addParam("proj_addr", projectAddress);
        httpRequest.addParam("bidd_mode", bidMode);
        httpRequest.addParam("bidd_time", inviteBidTime);
        httpRequest.addParam("bid_time", bidTime);
        httpRequest.addParam("bid_open_time", bidOpenTime);
        httpRequest.addParam("prod_brand", productBrand);
        httpRequest.addParam("prod_categ", productCategory);
        httpRequest.addParam("bid_asse_stan", standard);
        httpRequest.addParam("grasp_anal", analyze);
        // As in recordBuildProject, the sign covers only the twelve fields above, and resp_info
        // and access_token are added after it.
        httpRequest.addParam("sign", StringUtils.createSign(httpRequest.getParms()));
        httpRequest.addParam("resp_info", directorInfo);
        httpRequest.addParam("access_token", ISApplicationInfo.getInstance().getAccessToken());
        httpRequest.setRequestListener(requestListener);
        httpRequest.executeUploadRequest();
    }

    public void cancelAllRequest(){
        RequestManager.cancelAll(FLAG_REQUEST_BUILD_PROJECT_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_BID_PROJECT_TAG);
    }
}
