/*
 * Keeps one process-wide Volley queue built from the application context: init must run before
 * addRequest, which tags and enqueues a request, while cancelAll does nothing until then or for a
 * null tag.
 */
package com.alnerio.idstagent.utils.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 请求队列管理，应用启动时初始化
 */
public class RequestManager {

    private static RequestQueue sRequestQueue;

    public static void init(Context context) {
        sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    static void addRequest(Request<?> request, String tag) {
        request.setTag(tag);
        sRequestQueue.add(request);
    }

    /** 取消该tag的所有请求 */
    public static void cancelAll(String tag) {
        if (sRequestQueue != null && tag != null) {
            sRequestQueue.cancelAll(tag);
        }
    }
}
