/*
 * Fetches the province list and the cities of one province. Each is sent as a tagged string
 * request whose String response goes to the caller's listener, and cancelAllRequest cancels both
 * tags.
 */
package com.alnerio.idstagent.model;

import com.android.volley.Request;
import com.alnerio.idstagent.model.request.MyHttpRequest;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.volley.HttpRequest;
import com.alnerio.idstagent.utils.volley.RequestManager;

public class RegionModel {
	private static final String FLAG_REQUEST_PROVINCE_TAG          = "request_province";
	private static final String FLAG_REQUEST_CITY_TAG              = "request_city";

	public void requestProvince(HttpRequest.IRequestListener<String> requestListener){
		String actionUrl = "user/province_show";
		 MyHttpRequest httpRequest = new MyHttpRequest(UrlsFiled.SERVICE_URL + actionUrl,
                 FLAG_REQUEST_PROVINCE_TAG);
		 // Only this request switches to GET, and it adds no parameters; requestCity keeps the
		 // method that MyHttpRequest sets by default.
		 httpRequest.setMethod(Request.Method.GET);
		 httpRequest.setRequestListener(requestListener);
		 httpRequest.executeStringRequest(false, false);
	}

	public void requestCity(String provinceId,HttpRequest.IRequestListener<String> requestListener){
		String actionUrl = "user/city_show";
		 MyHttpRequest httpRequest = new MyHttpRequest(UrlsFiled.SERVICE_URL + actionUrl, FLAG_REQUEST_CITY_TAG);
		 // province_id is the only parameter, so the city list depends entirely on the id passed
		 // in.
		 httpRequest.addParam("province_id", provinceId);
		 httpRequest.setRequestListener(requestListener);
		 // The first flag here is true, unlike requestProvince's false, false.
		 httpRequest.executeStringRequest(true, false);
	}

    public void cancelAllRequest(){
        RequestManager.cancelAll(FLAG_REQUEST_PROVINCE_TAG);
        RequestManager.cancelAll(FLAG_REQUEST_CITY_TAG);
    }
}
