/*
 * Builds one Volley request from a URL, a tag and parameters kept in insertion order, and reports
 * its outcome through IRequestListener. A caller adds parameters and a listener, then runs
 * executeStringRequest for form or query parameters, or executeUploadRequest for a multipart
 * upload. Either one calls OnPreExecute and then queues the request under mTag with
 * RequestManager. A reply goes to onResponse and a failure to the error listener, and both end
 * with OnPostExecute.
 */
package com.alnerio.idstagent.utils.volley;

import com.alnerio.idstagent.ISApplicationInfo;
import com.alnerio.idstagent.model.request.UrlsFiled;
import com.alnerio.idstagent.utils.Logger;
import com.alnerio.idstagent.utils.StringUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Volley请求封装：参数按加入顺序保存，回调在主线程
 */
public class HttpRequest {

    private static final String DEFAULT_FILE_KEY = "file";
    /**
     * 15 seconds per attempt; execute sets zero retries, so one timeout ends the request with an
     * error.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * 请求回调：OnPreExecute在请求发出前，OnPostExecute在响应或错误之后总会调用
     */
    public interface IRequestListener<T> {
        void OnPreExecute();

        void OnResponse(T response) throws JSONException;

        void OnErrorResponse(VolleyError error);

        void OnPostExecute();
    }

    /**
     * POST unless a constructor or setMethod says otherwise; only GET moves the parameters into
     * the URL.
     */
    private int mMethod = Request.Method.POST;
    private String mUrl;
    private String mTag;
    private String mFileKey = DEFAULT_FILE_KEY;
    /**
     * Empty unless an upload constructor sets it; each path becomes one file part under mFileKey.
     */
    private List<String> mFilePaths = new ArrayList<>();
    /**
     * LinkedHashMap keeps insertion order, which the sign and the query string follow. Putting a
     * key again replaces its value but keeps its first place.
     */
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private IRequestListener<String> mRequestListener;

    public HttpRequest() {
    }

    public HttpRequest(String url, String tag) {
        mUrl = url;
        mTag = tag;
    }

    public HttpRequest(int method, String url, String tag) {
        this(url, tag);
        mMethod = method;
    }

    public HttpRequest(String url, String filepath, String tag) {
        this(url, DEFAULT_FILE_KEY, filepath, tag);
    }

    public HttpRequest(String url, String key, String filepath, String tag) {
        this(url, key, Collections.singletonList(filepath), tag);
    }

    public HttpRequest(String url, String key, List<String> filepaths, String tag) {
        this(url, tag);
        mFileKey = key;
        mFilePaths = filepaths;
    }

    public void addParam(String key, String value) {
        // null is stored as an empty string, so the sign and query don't print it as "null".
        mParams.put(key, value == null ? "" : value);
    }

    public void addParam(String key, int value) {
        addParam(key, String.valueOf(value));
    }

    /** 已加入的参数，按加入顺序 */
    public Map<String, String> getParms() {
        return mParams;
    }

    public void setMethod(int method) {
        mMethod = method;
    }

    public void setRequestListener(IRequestListener<String> requestListener) {
        mRequestListener = requestListener;
    }

    /**
     * @param needSign  按已加入的参数追加sign
     * @param needToken 追加access_token
     */
    public void executeStringRequest(boolean needSign, boolean needToken) {
        if (needSign) {
            // The sign covers only the parameters added so far, so it must come before the token,
            // which stays outside it. With a=1 and b=2 it is the SHA-1 of "a=1&b=2".
            addParam("sign", StringUtils.createSign(getParms()));
        }
        if (needToken) {
            addParam(UrlsFiled.FLAG_HEADER_ACCESS_TOKEN, ISApplicationInfo.getInstance().getAccessToken());
        }
        // GET carries the parameters in the URL, as in url?a=1&b=2. Other methods send them as the
        // form body through getParams.
        final String url = mMethod == Request.Method.GET ? mUrl + query() : mUrl;
        execute(new StringRequest(mMethod, url));
    }

    /** multipart上传：文本参数加上mFileKey下的文件 */
    public void executeUploadRequest() {
        // Time-based boundary string that separates the parts of the body.
        final String boundary = "----idstagent" + System.currentTimeMillis();
        execute(new StringRequest(Request.Method.POST, mUrl) {
            @Override
            public String getBodyContentType() {
                return "multipart/form-data; boundary=" + boundary;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return multipartBody(boundary);
                } catch (IOException e) {
                    // getBody may only throw AuthFailureError, so a file read error is wrapped in
                    // one.
                    throw new AuthFailureError("cannot read attachment", e);
                }
            }
        });
    }

    /** 表单参数的请求，响应按UTF-8解码后交给监听器 */
    private class StringRequest extends Request<String> {

        StringRequest(int method, String url) {
            super(method, url, errorListener());
        }

        @Override
        protected Map<String, String> getParams() {
            // The live parameter map, which Volley form-encodes as the body of a POST.
            return mParams;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            // The body is always decoded as UTF-8, whatever charset the headers name.
            return Response.success(new String(response.data, StandardCharsets.UTF_8),
                    HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String response) {
            onResponse(response);
        }
    }

    private void execute(Request<String> request) {
        // 15 s timeout, no retries, backoff multiplier 1. Caching is off, so no reply is served
        // from Volley's cache.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        request.setShouldCache(false);
        if (mRequestListener != null) {
            // OnPreExecute runs on the calling thread, before the request is queued.
            mRequestListener.OnPreExecute();
        }
        RequestManager.addRequest(request, mTag);
    }

    private String query() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            // Keys and values are URL-encoded as UTF-8, so "a b" becomes "a+b"; the first pair
            // gets '?' and the rest '&'.
            builder.append(builder.length() == 0 ? '?' : '&')
                    .append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    private static String encode(String text) {
        try {
            // UTF-8 is a charset every Java runtime supports, so the catch only satisfies the
            // checked exception.
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            return text;
        }
    }

    private byte[] multipartBody(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Text parts come first, each after its own boundary line. Then comes one part per file,
        // all under the same field name mFileKey.
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + entry.getValue() + "\r\n");
        }
        for (String path : mFilePaths) {
            File file = new File(path);
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + mFileKey
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            // Reads the whole file into memory; a missing or unreadable file throws IOException.
            out.write(Files.readAllBytes(file.toPath()));
            write(out, "\r\n");
        }
        // The closing boundary has two extra dashes after it and ends the body.
        write(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    private void onResponse(String response) {
        if (mRequestListener == null) {
            return;
        }
        try {
            mRequestListener.OnResponse(response);
        } catch (JSONException e) {
            Logger.e("bad response from " + mUrl, e);
        } finally {
            // finally makes OnPostExecute run even when OnResponse throws.
            mRequestListener.OnPostExecute();
        }
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mRequestListener != null) {
                    // The listener always gets a non-null error, then OnPostExecute, matching the
                    // success path.
                    mRequestListener.OnErrorResponse(error != null ? error : new VolleyError());
                    mRequestListener.OnPostExecute();
                }
            }
        };
    }
}
