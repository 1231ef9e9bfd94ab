// Stand-in for the app's backend, which can't be had here.
// This file: accounts (SMS codes, register, login, third-party login, passwords, profile,
// agent info, check-in, push binding), regions, app info, adverts, chat groups, merchants,
// notices and help.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.obj;

final class AccountApi {

    private static final String[] AGENT_FIELDS = {"username", "province_id", "province_name", "city_id",
            "city_name", "email", "main_products", "company", "usercard"};
    private static final Set<String> CODE_TYPES = Set.of("1", "2", "3", "4");
    private static final Set<String> LOGIN_TYPES = Set.of("1", "2", "3");

    private final Store s;

    AccountApi(Store store) {
        this.s = store;
    }

    void register(BackendServer r) {
        r.route("user/send_code", false, this::sendCode);
        r.route("user/user_register", false, this::register);
        r.route("user/sign_in", false, this::signIn);
        r.route("user/third_login", false, this::thirdLogin);
        r.route("user/third_phone", false, this::thirdPhone);
        r.route("user/forget_password", false, this::forgetPassword);
        r.route("user/reset_password", true, this::resetPassword);
        r.route("user/update_userinfo", true, this::updateUserInfo);
        r.route("user/getUserInfo", true, this::getUserInfo);
        r.route("user/app_userinfo", true, this::appUserInfo);
        r.route("user/checking_in", true, this::checkingIn);
        r.route("User/bindReg", true, this::bindReg);
        r.route("user/province_show", false, q -> Store.listReply(regions(s.provinces)));
        r.route("user/city_show", false, this::cityShow);
        r.route("public/get_app_info", false, q -> ok(obj("introd", s.appInfo.optString("introd"),
                "agreement", s.appInfo.optString("agreement"), "number", s.appInfo.optString("number"))));
        r.route("public/app_info_detail", false, this::appInfoDetail);
        r.route("public/advert", false, this::advert);
        r.route("public/get_group", true, this::getGroup);
        r.route("public/get_merchant", true, q -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : s.merchants) {
                out.add(obj("id", m.optString("id"), "merctname", m.optString("merctname")));
            }
            return Store.listReply(out);
        });
        r.route("public/refresh_role", true, q -> ok(obj("role", q.user.optString("role"))));
        r.route("notice/get_notice_list", true, this::noticeList);
        r.route("notice/get_notice_info", true, this::noticeInfo);
        r.route("help/doubt_list", true, q -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject d : s.doubts) {
                out.add(obj("id", d.optString("id"), "title", d.optString("title")));
            }
            return Store.listReply(out);
        });
        r.route("help/doubt_detail", true, q -> {
            JSONObject d = Store.find(s.doubts, "id", q.p("id"));
            return d == null ? fail(17, "question not found") : ok(obj("content", d.optString("content")));
        });
        r.route("help/feedback", true, q -> {
            if (q.p("content").isEmpty()) {
                return fail(10, "content is required");
            }
            s.feedback.add(obj("uid", q.uid(), "content", q.p("content"), "system", q.p("system"),
                    "create_time", Store.nowText()));
            return ok(new JSONObject());
        });
    }

    // ---------------------------------------------------------------- accounts

    private static boolean validMobile(String m) {
        return m.matches("1\\d{10}");
    }

    private JSONObject sendCode(BackendServer.Req q) {
        String mobile = q.p("mobile");
        String type = q.p("type");
        if (!validMobile(mobile) || !CODE_TYPES.contains(type)) {
            return fail(10, "invalid mobile or type");
        }
        boolean exists = s.userByPhone(mobile) != null;
        if (type.equals("1") && exists) {
            return fail(14, "phone already registered");
        }
        if ((type.equals("2") || type.equals("3")) && !exists) {
            return fail(11, "account not found");
        }
        s.sendCode(mobile, type);
        return ok(new JSONObject());
    }

    private JSONObject register(BackendServer.Req q) {
        String mobile = q.p("mobile");
        if (!validMobile(mobile) || q.p("password").isEmpty()) {
            return fail(10, "invalid mobile or password");
        }
        if (s.userByPhone(mobile) != null) {
            return fail(14, "phone already registered");
        }
        if (!s.codeMatches(mobile, "1", q.p("code"))) {
            return fail(15, "wrong SMS code");
        }
        s.consumeCode(mobile, "1");
        JSONObject u = s.createUser(mobile, q.p("password"), "");
        return ok(obj("uid", u.optString("uid")));
    }

    private JSONObject signIn(BackendServer.Req q) {
        if (q.p("mobile").isEmpty() || q.p("password").isEmpty()) {
            return fail(10, "mobile and password are required");
        }
        JSONObject u = s.userByPhone(q.p("mobile"));
        if (u == null) {
            return fail(11, "account not found");
        }
        if (!u.optString("password").equals(q.p("password"))) {
            return fail(12, "wrong password");
        }
        return ok(s.userJson(u, s.issueToken(u.optString("uid"))));
    }

    private JSONObject thirdLogin(BackendServer.Req q) {
        if (!LOGIN_TYPES.contains(q.p("loginType")) || q.p("openID").isEmpty()) {
            return fail(10, "invalid loginType or openID");
        }
        JSONObject u = s.user(s.bindings.getOrDefault(q.p("loginType") + "|" + q.p("openID"), ""));
        if (u == null) {
            return fail(31, "third-party account not bound");
        }
        return ok(s.userJson(u, s.issueToken(u.optString("uid"))));
    }

    private JSONObject thirdPhone(BackendServer.Req q) throws Exception {
        String mobile = q.p("mobile");
        if (!LOGIN_TYPES.contains(q.p("loginType")) || q.p("openID").isEmpty() || !validMobile(mobile)) {
            return fail(10, "invalid loginType, openID or mobile");
        }
        if (!s.codeMatches(mobile, "4", q.p("code"))) {
            return fail(15, "wrong SMS code");
        }
        s.consumeCode(mobile, "4");
        JSONObject u = s.userByPhone(mobile);
        if (u == null) {
            u = s.createUser(mobile, s.randomHex(20), q.p("nickname"));
        }
        if (!q.p("avatar").isEmpty()) {
            u.put("avatar", q.p("avatar"));
        }
        s.bindings.put(q.p("loginType") + "|" + q.p("openID"), u.optString("uid"));
        return ok(s.userJson(u, s.issueToken(u.optString("uid"))));
    }

    private JSONObject forgetPassword(BackendServer.Req q) throws Exception {
        String mobile = q.p("mobile");
        if (mobile.isEmpty() || q.p("password").isEmpty()) {
            return fail(10, "mobile and password are required");
        }
        JSONObject u = s.userByPhone(mobile);
        if (u == null) {
            return fail(11, "account not found");
        }
        if (!s.codeMatches(mobile, "3", q.p("code"))) {
            return fail(15, "wrong SMS code");
        }
        s.consumeCode(mobile, "3");
        u.put("password", q.p("password"));
        return ok(new JSONObject());
    }

    private JSONObject resetPassword(BackendServer.Req q) throws Exception {
        JSONObject u = q.user;
        String mobile = q.p("mobile").isEmpty() ? u.optString("phone") : q.p("mobile");
        if (!mobile.equals(u.optString("phone")) || q.p("oldPassword").isEmpty() || q.p("newPassword").isEmpty()) {
            return fail(10, "mobile must be the account's phone; old and new password are required");
        }
        if (!s.codeMatches(mobile, "2", q.p("code"))) {
            return fail(15, "wrong SMS code");
        }
        if (!u.optString("password").equals(q.p("oldPassword"))) {
            return fail(16, "old password wrong");
        }
        s.consumeCode(mobile, "2");
        u.put("password", q.p("newPassword"));
        return ok(new JSONObject());
    }

    private JSONObject updateUserInfo(BackendServer.Req q) throws Exception {
        for (String k : new String[]{"nickname", "introduction", "avatar"}) {
            if (!q.p(k).isEmpty()) {
                q.user.put(k, q.p(k));
            }
        }
        return ok(s.userJson(q.user, q.token));
    }

    private JSONObject getUserInfo(BackendServer.Req q) throws Exception {
        JSONObject agent = q.user.optJSONObject("agent");
        JSONObject out = new JSONObject();
        for (String k : AGENT_FIELDS) {
            out.put(k, agent == null ? "" : agent.optString(k));
        }
        return ok(out);
    }

    private JSONObject appUserInfo(BackendServer.Req q) throws Exception {
        JSONObject agent = q.user.optJSONObject("agent");
        if (agent == null) {
            agent = new JSONObject();
            q.user.put("agent", agent);
        }
        for (String k : AGENT_FIELDS) {
            if (q.params.containsKey(k)) {
                agent.put(k, q.p(k));
            }
        }
        if (q.user.optString("status").equals("3")) {
            q.user.put("status", "2");
        }
        return ok(obj("status", q.user.optString("status")));
    }

    private JSONObject checkingIn(BackendServer.Req q) throws Exception {
        if (s.checkedInToday(q.user)) {
            return fail(21, "already checked in today");
        }
        q.user.put("checkin_day", LocalDate.now(Store.ZONE).toString());
        return ok(obj("checking_in", "1"));
    }

    private JSONObject bindReg(BackendServer.Req q) {
        if (q.p("type").equals("1") && !q.p("re_id").isEmpty()) {
            s.pushIds.put(q.uid(), q.p("re_id"));
        } else if (q.p("type").equals("2")) {
            s.pushIds.remove(q.uid());
        } else {
            return fail(10, "type must be 1 (bind, with re_id) or 2 (unbind)");
        }
        return ok(new JSONObject());
    }

    // ---------------------------------------------------------------- regions, app info, adverts, groups

    private static List<JSONObject> regions(List<JSONObject> l) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : l) {
            out.add(obj("region_id", o.optString("region_id"), "region_name", o.optString("region_name")));
        }
        return out;
    }

    private JSONObject cityShow(BackendServer.Req q) {
        if (q.p("province_id").isEmpty()) {
            return fail(10, "province_id is required");
        }
        JSONObject p = Store.find(s.provinces, "region_id", q.p("province_id"));
        return p == null ? fail(17, "province not found") : Store.listReply(regions(Store.list(p, "cities")));
    }

    private Object appInfoDetail(BackendServer.Req q) {
        if (q.p("keyword").equalsIgnoreCase("REGISTER")) {
            return s.appInfo.optString("register_html");
        }
        return fail(17, "no such page");
    }

    private JSONObject advert(BackendServer.Req q) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : s.adverts) {
            if (a.optString("type").equals(q.p("type"))) {
                out.add(obj("url", a.optString("url"), "pics", a.optString("pics")));
            }
        }
        return Store.listReply(out);
    }

    private JSONObject getGroup(BackendServer.Req q) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : s.groups) {
            JSONArray members = g.optJSONArray("members");
            for (int i = 0; members != null && i < members.length(); i++) {
                if (members.optString(i).equals(q.uid())) {
                    out.add(obj("sp_room_id", g.optString("sp_room_id"), "groupname", g.optString("groupname")));
                    break;
                }
            }
        }
        return out.isEmpty() ? fail(13, "no data") : ok(obj("group", Store.arr(out)));
    }

    // ---------------------------------------------------------------- notices

    private JSONObject noticeList(BackendServer.Req q) {
        List<JSONObject> system = new ArrayList<>();
        List<JSONObject> mine = new ArrayList<>();
        List<JSONObject> sorted = new ArrayList<>(s.notices);
        sorted.sort(Comparator.comparingLong((JSONObject n) -> n.optLong("create_time")).reversed());
        for (JSONObject n : sorted) {
            String owner = n.optString("uid");
            if (!owner.isEmpty() && !owner.equals(q.uid())) {
                continue;
            }
            JSONObject item = obj("create_time", n.optString("create_time"),
                    "is_read", s.readNotices.contains(q.uid() + "|" + n.optString("id")) ? "1" : "0",
                    "id", n.optString("id"), "title", n.optString("title"), "type", n.optString("type"));
            (owner.isEmpty() ? system : mine).add(item);
        }
        if (system.isEmpty() && mine.isEmpty()) {
            return fail(13, "no data");
        }
        return obj("code", 1, "desc", "ok", "system_data", Store.arr(system), "user_data", Store.arr(mine));
    }

    private JSONObject noticeInfo(BackendServer.Req q) {
        JSONObject n = Store.find(s.notices, "id", q.p("n_id"));
        if (n == null || !(n.optString("uid").isEmpty() || n.optString("uid").equals(q.uid()))) {
            return fail(17, "notice not found");
        }
        s.readNotices.add(q.uid() + "|" + n.optString("id"));
        return obj("code", 1, "desc", "ok", "content", obj("content", n.optString("content")));
    }
}
