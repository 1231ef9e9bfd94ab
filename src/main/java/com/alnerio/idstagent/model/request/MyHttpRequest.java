/*
 * Subclass of HttpRequest that adds no behaviour of its own. The no-argument constructor relies on
 * the superclass default constructor, and each of the other five passes its arguments unchanged to
 * the matching superclass constructor.
 */
package com.alnerio.idstagent.model.request;

import com.alnerio.idstagent.utils.volley.HttpRequest;

import java.util.List;

/** 
* @Description:  自定义请求
*/ 
public class MyHttpRequest extends HttpRequest {


    public MyHttpRequest() {
    }

    public MyHttpRequest(String url, String filepath, String tag) {
        super(url, filepath, tag);
    }

    public MyHttpRequest(String url, String key, String filepath, String tag) {
        super(url, key, filepath, tag);
    }

    /**
     * Same as the four-argument form above, but takes a list of file paths instead of a single
     * path.
     */
    public MyHttpRequest(String url, String key, List<String> filepath, String tag) {
        super(url, key, filepath, tag);
    }

    public MyHttpRequest(String url, String tag) {
        super(url, tag);
    }

    public MyHttpRequest(int method, String url, String tag) {
        super(method, url, tag);
    }
}
