// Stand-in for the app's backend, which can't be had here.
// This file: the in-memory state, loaded from seed.json, plus shared helpers (users, sessions,
// SMS codes, JSON building, paging). All access happens while holding the Store's monitor.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final long TOKEN_LIFETIME_SECONDS = 7L * 24 * 3600;
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private final SecureRandom random = new SecureRandom();

    // Seeded collections; each element is a JSONObject record.
    final List<JSONObject> users;
    final List<JSONObject> categories;
    final List<JSONObject> brands;
    final List<JSONObject> settlementOptions; // the public/get_commisi_settlement list
    final List<JSONObject> guaranteeOptions;  // the public/get_commisi_guarantee list
    final List<JSONObject> merchants;
    final List<JSONObject> provinces;         // each with a "cities" array
    final List<JSONObject> adverts;
    final List<JSONObject> groups;            // each with a "members" array of uids
    final JSONObject appInfo;
    final List<JSONObject> doubts;
    final List<JSONObject> notices;           // "uid" empty = system notice, else personal
    final List<JSONObject> policies;
    final List<JSONObject> projects;          // "cate" "1" agency application, "2" reported project
    final List<JSONObject> orders;
    final List<JSONObject> feedback = new ArrayList<>();

    final Map<String, String> bindings = new HashMap<>();        // loginType|openID -> uid
    final Map<String, String> pushIds = new HashMap<>();         // uid -> push registration id
    final Set<String> likes = new HashSet<>();                   // uid|policyId
    final Map<String, Set<String>> myPolicies = new HashMap<>(); // uid -> policy ids (in add order)
    final Set<String> readNotices = new HashSet<>();             // uid|noticeId

    private final Map<String, String[]> sessions = new HashMap<>(); // token -> {uid, expiry}
    private final Map<String, String> pendingCodes = new HashMap<>(); // mobile|type -> code
    private final Map<String, String> sentCodes = new HashMap<>();    // mobile|type -> last code sent

    Store(String seedText) throws JSONException {
        JSONObject seed = new JSONObject(seedText);
        users = list(seed, "users");
        categories = list(seed, "categories");
        brands = list(seed, "brands");
        settlementOptions = list(seed, "commisi_settlement_options");
        guaranteeOptions = list(seed, "commisi_guarantee_options");
        merchants = list(seed, "merchants");
        provinces = list(seed, "provinces");
        adverts = list(seed, "adverts");
        groups = list(seed, "groups");
        appInfo = seed.getJSONObject("app_info");
        doubts = list(seed, "doubts");
        notices = list(seed, "notices");
        policies = list(seed, "policies");
        projects = list(seed, "projects");
        orders = list(seed, "orders");
        for (JSONObject b : list(seed, "third_bindings")) {
            bindings.put(b.getString("loginType") + "|" + b.getString("openID"), b.getString("uid"));
        }
        for (JSONObject m : list(seed, "my_policies")) {
            myPolicySet(m.getString("uid")).add(m.getString("p_id"));
        }
        // Seed times may be negative: seconds relative to server start (so "last 7 days" has data).
        long now = now();
        for (List<JSONObject> l : List.of(projects, notices, orders)) {
            for (JSONObject o : l) {
                long t = o.optLong("create_time");
                if (t < 0) {
                    o.put("create_time", String.valueOf(now + t));
                }
                for (JSONObject s : list(o, "supply")) {
                    long st = s.optLong("create_time");
                    if (st < 0) {
                        s.put("create_time", String.valueOf(now + st));
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    /** Builds a JSONObject from key/value pairs, keeping their order. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) {
                o.put((String) kv[i], kv[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    static JSONArray arr(Collection<?> items) {
        return new JSONArray(items);
    }

    /** The objects of an array member (empty list when absent). */
    static List<JSONObject> list(JSONObject o, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = o.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) {
            out.add(a.optJSONObject(i));
        }
        return out;
    }

    static JSONObject find(List<JSONObject> l, String key, String value) {
        for (JSONObject o : l) {
            if (!value.isEmpty() && value.equals(o.optString(key))) {
                return o;
            }
        }
        return null;
    }

    /** Next numeric id of a collection (max + 1). */
    static String nextId(List<JSONObject> l, String key) {
        long max = 0;
        for (JSONObject o : l) {
            max = Math.max(max, o.optLong(key));
        }
        return String.valueOf(max + 1);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String nowText() {
        return String.valueOf(now());
    }

    /**
     * Answers one page of items as {code 1, data [..]}, or code 13 when the page is empty
     * (including page 1 of an empty list); invalid paging numbers give code 10.
     */
    static JSONObject page(List<JSONObject> items, BackendServer.Req q) {
        int index;
        int size;
        try {
            index = q.p("page_index").isEmpty() ? 1 : Integer.parseInt(q.p("page_index"));
            size = q.p("page_size").isEmpty() ? 10 : Integer.parseInt(q.p("page_size"));
        } catch (NumberFormatException e) {
            return BackendServer.fail(10, "invalid page_index or page_size");
        }
        if (index < 1 || size < 1) {
            return BackendServer.fail(10, "invalid page_index or page_size");
        }
        long from = (long) (index - 1) * size;
        if (from >= items.size()) {
            return BackendServer.fail(13, "no data");
        }
        return BackendServer.ok(arr(items.subList((int) from, (int) Math.min(items.size(), from + size))));
    }

    /** Answers a whole list as {code 1, data [..]}, or code 13 when it is empty. */
    static JSONObject listReply(List<JSONObject> items) {
        return items.isEmpty() ? BackendServer.fail(13, "no data") : BackendServer.ok(arr(items));
    }

    // ---------------------------------------------------------------- users and sessions

    JSONObject user(String uid) {
        return find(users, "uid", uid);
    }

    JSONObject userByPhone(String phone) {
        return find(users, "phone", phone);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** Creates a user with the given phone, password text and nickname (status "3", role "0"). */
    JSONObject createUser(String phone, String password, String nickname) {
        String uid = nextId(users, "uid");
        JSONObject u = obj("uid", uid, "phone", phone, "password", password,
                "nickname", nickname.isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : nickname,
                "truename", "", "status", "3", "introduction", "", "role", "0", "avatar", "",
                "hx_id", "u" + uid, "parse_id", "p" + uid, "info_status", 0, "checkin_day", "",
                "agent", new JSONObject());
        users.add(u);
        return u;
    }

    String issueToken(String uid) {
        String token = randomHex(16);
        sessions.put(token, new String[]{uid, String.valueOf(now() + TOKEN_LIFETIME_SECONDS)});
        return token;
    }

    /** The user owning a valid, unexpired token, else null. */
    JSONObject userForToken(String token) {
        String[] s = sessions.get(token);
        if (s == null) {
            return null;
        }
        if (Long.parseLong(s[1]) < now()) {
            sessions.remove(token);
            return null;
        }
        return user(s[0]);
    }

    boolean checkedInToday(JSONObject u) {
        return LocalDate.now(ZONE).toString().equals(u.optString("checkin_day"));
    }

    /** The USER object of sign_in, third_login, third_phone and update_userinfo. */
    JSONObject userJson(JSONObject u, String token) {
        String[] s = sessions.get(token);
        return obj("uid", u.optString("uid"), "nickname", u.optString("nickname"),
                "truename", u.optString("truename"), "phone", u.optString("phone"),
                "status", u.optString("status"), "introduction", u.optString("introduction"),
                "checking_in", checkedInToday(u) ? "1" : "0", "role", u.optString("role"),
                "avatar", u.optString("avatar"), "access_token", token,
                "token_expiry", s == null ? 0L : Long.parseLong(s[1]),
                "hx_id", u.optString("hx_id"), "parse_id", u.optString("parse_id"),
                "info_status", u.optInt("info_status"));
    }

    // ---------------------------------------------------------------- SMS codes

    String sendCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingCodes.put(mobile + "|" + type, code);
        sentCodes.put(mobile + "|" + type, code);
        System.out.println("SMS code for " + mobile + " (type " + type + "): " + code);
        return code;
    }

    boolean codeMatches(String mobile, String type, String code) {
        return !code.isEmpty() && code.equals(pendingCodes.get(mobile + "|" + type));
    }

    void consumeCode(String mobile, String type) {
        pendingCodes.remove(mobile + "|" + type);
    }

    String lastCode(String mobile, String type) {
        return sentCodes.get(mobile + "|" + type);
    }

    // ---------------------------------------------------------------- misc lookups

    Set<String> myPolicySet(String uid) {
        return myPolicies.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    static String nameOf(List<JSONObject> l, String id) {
        JSONObject o = find(l, "id", id);
        return o == null ? "" : o.optString("name");
    }
}
