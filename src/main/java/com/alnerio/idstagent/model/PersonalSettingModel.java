/*
 * Sends a profile update made up of a nickname, an introduction, an avatar image derived from
 * base, the access token and a signature. The order of the steps matters, because the signature is
 * computed only from the parameters added before it.
 */
package com.alnerio.idstagent.model;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.StringUtils;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class PersonalSettingModel {

    private final static String FLAG_UPDATE_USERINFO = "request_update_userinfo";

    public void updateUserInfo(String base,String nickname,String introduction,
                               HttpRequest.IRequestListener<String> listener
    ) {
        MyHttpRequest request = new MyHttpRequest(UrlsFiled.SERVICE_URL + "user/update_userinfo", FLAG_UPDATE_USERINFO);
        request.addParam("nickname", nickname);
        request.addParam("introduction", introduction);
        //sign	string	不是	签名
        String signnature = StringUtils.createSign(request.getParms());
        request.addParam("sign", signnature);

        request.addParam("avatar", StringUtils.getImgStr(base));
        // The access token is read from the application singleton at the time of the call and
        // added explicitly.
        request.addParam("access_token", ISApplicationInfo.getInstance().getAccessToken());
        request.setRequestListener(listener);
        // Both execute flags are false here.
        request.executeStringRequest(false, false);
    }


    public void cancelAllRequest() {
        RequestManager.cancelAll(FLAG_UPDATE_USERINFO);
    }
}
