/*
 * Holds the shared constants for the request layer: header names, property keys for service
 * addresses, numeric response codes and the JSON field names that presenters read from each
 * response body.
 */
package com.alnerio.idstagent.model.request;

/** 
* @Description: 请求常量类 
*/ 
public class UrlsFiled {

    public static final String URL_FILE_PATH = "url.properties";

    public static final String FLAG_CLIENT_SOURCE = "MM_MRS_ANDROID";

    public static final String FLAG_HEADER_ACCESS_TOKEN = "access_token";
    public static final String FLAG_HEADER_UUID = "uuid";
    public static final String FLAG_HEADER_CHANNEL = "channel";
    public static final String FLAG_HEADER_CID = "clientid";
    public static final String FLAG_HEADER_MPTSP = "MPTSP";
    public static final String FLAG_HEADER_SYSVERSION = "sysVersion";


    public static final String FLAG_URL_PRODUCT = "service.product";
    public static final String FLAG_URL_TEST = "service.test";
    public static final String FLAG_COUPON_URL_PRODUCT = "service.coupon_product";
    public static final String FLAG_COUPON_URL_TEST = "service.coupon_test";

    /**
     * Presenters compare a response's code field with these values. In the presenters shown, only
     * 1 counts as success, and -2 sends the apply-agent screen to login.
     */
    public static final int RESPONSE_CODE_OK = 1;
    public static final int RESPONSE_CODE_NO_DATA = 13;
    public static final int RESPONSE_CODE_BIND_PHONE = 31;
    public static final int RESPONSE_CODE_TOKEN_OVERDUE = -2;
    public static final int LOVE = 35;

    /**
     * JSON keys read by the presenters: code holds the result code and data holds the payload.
     */
    public static final String KEY_CODE_TAG = "code";
    public static final String KEY_DESC_TAG = "desc";
    public static final String KEY_DATA_TAG = "data";
    public static final String KEY_USERTOKEN_TAG = "userToken";
    /**
     * Unlike every other field here, this one is not final, so it can be reassigned at runtime.
     */
    public static String SERVICE_URL = "http://d.service.example/api/";

    public static final String FRESHMEN_TO_KNOW = "html/notice.html";
}
