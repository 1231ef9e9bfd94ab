// Stand-in for the app's backend, which can't be had here: a small in-memory HTTP server that
// answers the app's API from the state seeded out of seed.json.
// This file: HTTP plumbing (parameters, multipart, routing, token check, replies) and public API.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BackendServer {

    public static final int DEFAULT_PORT = 8765;

    /** One uploaded file part. */
    static final class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** One parsed request: merged parameters, uploaded files and the logged-in user (if any). */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
        String token = "";
        JSONObject user; // set on endpoints that need login

        /** Trimmed parameter value, "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String uid() {
            return user.optString("uid");
        }
    }

    interface Handler {
        /** Returns the reply body: a JSONObject (sent as JSON) or a String (sent as an HTML page). */
        Object handle(Req q) throws Exception;
    }

    private record Route(boolean needsLogin, Handler handler) {
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Store store;
    private HttpServer http;

    private BackendServer(Store store) {
        this.store = store;
        new AccountApi(store).register(this);
        new BusinessApi(store).register(this);
    }

    /** Registers a route under /api/; paths are matched case-insensitively. */
    void route(String path, boolean needsLogin, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route(needsLogin, handler));
    }

    // ---------------------------------------------------------------- public API

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port);
        System.out.println("Backend stand-in ready on http://127.0.0.1:" + server.port() + "/api/");
    }

    /** Loads the seed fresh and starts serving on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        Path seed = Path.of(System.getProperty("backend.seed", "stubs/server/seed.json"));
        Store store;
        try {
            store = new Store(Files.readString(seed, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IOException("cannot load seed " + seed.toAbsolutePath() + ": " + e.getMessage(), e);
        }
        BackendServer server = new BackendServer(store);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last SMS code sent to that phone for that purpose (type "1".."4"), or null. */
    public String codeFor(String mobile, String type) {
        synchronized (store) {
            return store.lastCode(mobile, type);
        }
    }

    // ---------------------------------------------------------------- request handling

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getPath();
        Object reply;
        int httpStatus = 200;
        try {
            String path = rawPath.replaceAll("/+$", "").toLowerCase(Locale.ROOT);
            Route route = path.startsWith("/api/") ? routes.get(path.substring(5)) : null;
            if (route == null) {
                httpStatus = 404;
                reply = fail(10, "unknown endpoint");
            } else {
                Req q = parse(ex);
                synchronized (store) {
                    if (route.needsLogin) {
                        q.user = store.userForToken(q.token);
                    }
                    reply = route.needsLogin && q.user == null
                            ? fail(-2, "access token missing or expired")
                            : route.handler.handle(q);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpStatus = 500;
            reply = fail(-1, "server error: " + e);
        }
        byte[] body;
        String code;
        if (reply instanceof String html) {
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            body = html.getBytes(StandardCharsets.UTF_8);
            code = "html";
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
            code = String.valueOf(((JSONObject) reply).optInt("code"));
        }
        System.out.println(method + " " + rawPath + " -> " + code);
        ex.sendResponseHeaders(httpStatus, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), q.params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            parseMultipart(body, type, q);
        } else if (body.length > 0 && !type.toLowerCase(Locale.ROOT).contains("json")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), q.params);
        }
        String token = q.params.get("access_token");
        if (token == null || token.isBlank()) {
            token = ex.getRequestHeaders().getFirst("access_token");
        }
        q.token = token == null ? "" : token.trim();
        return q;
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Minimal multipart/form-data parser: text parts become params, parts with a filename become files. */
    private static void parseMultipart(byte[] body, String contentType, Req q) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = piece.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd >= 0 && headerEnd < end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, end);
                String name = headerParam(headers, "name");
                String filename = headerParam(headers, "filename");
                if (name != null) {
                    if (filename != null) {
                        q.files.add(new Upload(filename, content));
                    } else {
                        q.params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) {
                continue;
            }
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) {
                    return piece.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        return i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n' ? i + 2 : i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- reply helpers

    /** {"code":1,"desc":"ok","data":data}. */
    static JSONObject ok(Object data) {
        return Store.obj("code", 1, "desc", "ok", "data", data);
    }

    /** {"code":code,"desc":desc} (no data). */
    static JSONObject fail(int code, String desc) {
        return Store.obj("code", code, "desc", desc);
    }
}
