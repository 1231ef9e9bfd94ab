// Stand-in for the app's backend, which can't be had here.
// This file: policies (lists, filters, likes, "my products"), pick lists, agency applications and
// reported projects (submit, lists, details, three-level review, supplements), work orders and
// statistics.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.obj;

final class BusinessApi {

    private static final String AGENCY = "1";
    private static final String RECORD = "2";
    private static final Set<String> NOT_STORED = Set.of("access_token", "sign", "resp_info");

    private final Store s;

    BusinessApi(Store store) {
        this.s = store;
    }

    void register(BackendServer r) {
        // policies
        r.route("policy/policy_list", false, q -> policyPage(s.policies, q));
        r.route("public/my_policy_list", true, q -> {
            List<JSONObject> mine = new ArrayList<>();
            for (String id : s.myPolicySet(q.uid())) {
                JSONObject p = Store.find(s.policies, "id", id);
                if (p != null) {
                    mine.add(p);
                }
            }
            return policyPage(mine, q);
        });
        r.route("policy/recommend_list", false, q -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : s.policies) {
                if (p.optBoolean("recommended")) {
                    out.add(policyItem(p));
                }
            }
            return Store.listReply(out);
        });
        r.route("policy/prod_categ_index", false, q -> Store.listReply(idNames(s.categories.subList(0, Math.min(6, s.categories.size())))));
        r.route("policy/policy_list_index", false, this::policyListIndex);
        r.route("policy/policy_detail", true, q -> {
            JSONObject p = Store.find(s.policies, "id", q.p("id"));
            return p == null ? fail(17, "policy not found") : ok(obj("tel", p.optString("tel"), "qq", p.optString("qq"),
                    "url", p.optString("url"), "fabulous", String.valueOf(p.optInt("fabulous"))));
        });
        r.route("policy/prod_fabulous", true, this::like);
        r.route("policy/my_policy", true, q -> {
            if (Store.find(s.policies, "id", q.p("p_id")) == null) {
                return fail(17, "policy not found");
            }
            return s.myPolicySet(q.uid()).add(q.p("p_id")) ? ok(new JSONObject()) : fail(19, "already in my products");
        });
        r.route("public/del_my_policy", true, q ->
                s.myPolicySet(q.uid()).remove(q.p("p_id")) ? ok(new JSONObject()) : fail(17, "not in my products"));
        r.route("public/prod_categ", false, q -> Store.listReply(idNames(s.categories)));
        r.route("public/prod_brand", false, q -> Store.listReply(idNames(s.brands)));
        r.route("public/get_commisi_settlement", false, q -> Store.listReply(idNames(s.settlementOptions)));
        r.route("public/get_commisi_guarantee", false, q -> Store.listReply(idNames(s.guaranteeOptions)));

        // agency applications and reported projects
        r.route("agent/apply_agent", true, q -> submit(q, AGENCY, "A"));
        r.route("record/built_proj", true, q -> submit(q, RECORD, "R"));
        r.route("record/bidd_proj", true, q -> submit(q, RECORD, "R"));
        r.route("agent/agent_list", true, q -> ownList(q, AGENCY));
        r.route("record/record_list", true, q -> ownList(q, RECORD));
        r.route("agent/agent_detail", true, q -> ownDetail(q, AGENCY));
        r.route("record/record_detail", true, q -> ownDetail(q, RECORD));
        r.route("public/review_info", true, this::reviewInfo);
        r.route("public/review_list", true, this::reviewList);
        r.route("agent/agent_review", true, q -> review(q, AGENCY));
        r.route("record/record_review", true, q -> review(q, RECORD));
        r.route("agent/agent_supply", true, q -> supply(q, AGENCY));
        r.route("record/record_supply", true, q -> supply(q, RECORD));

        // orders and statistics
        r.route("public/order_list", true, this::orderList);
        r.route("public/order_info", true, this::orderInfo);
        r.route("public/sub_order", true, this::subOrder);
        r.route("public/data_statistics", true, this::statistics);
    }

    // ---------------------------------------------------------------- policies

    private static List<JSONObject> idNames(List<JSONObject> l) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : l) {
            out.add(obj("id", o.optString("id"), "name", o.optString("name")));
        }
        return out;
    }

    private JSONObject policyItem(JSONObject p) {
        return obj("id", p.optString("id"), "pics", p.optString("pics"), "policy_name", p.optString("policy_name"),
                "brand_name", Store.nameOf(s.brands, p.optString("brand")),
                "categ_name", Store.nameOf(s.categories, p.optString("categ")), "commisi", p.optString("commisi"));
    }

    private static Set<String> idSet(String commaJoined) {
        Set<String> out = new HashSet<>();
        for (String id : commaJoined.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    /**
     * Filters, sorts and pages policies as policy_list / my_policy_list do. The app sends the id
     * picked from the get_commisi_settlement list as comsi_guarantee and the id picked from the
     * get_commisi_guarantee list as reserve_settlement, so each filter matches the list it came from.
     */
    private JSONObject policyPage(List<JSONObject> source, BackendServer.Req q) {
        Set<String> brands = idSet(q.p("prod_brand"));
        Set<String> categs = idSet(q.p("prod_categ"));
        String keyword = q.p("keyword").toLowerCase();
        String settlementOpt = q.p("comsi_guarantee");
        String guaranteeOpt = q.p("reserve_settlement");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject p : source) {
            String brandName = Store.nameOf(s.brands, p.optString("brand"));
            String categName = Store.nameOf(s.categories, p.optString("categ"));
            boolean match = (brands.isEmpty() || brands.contains(p.optString("brand")))
                    && (categs.isEmpty() || categs.contains(p.optString("categ")))
                    && (keyword.isEmpty() || p.optString("policy_name").toLowerCase().contains(keyword)
                        || brandName.toLowerCase().contains(keyword) || categName.toLowerCase().contains(keyword))
                    && (settlementOpt.isEmpty() || settlementOpt.equals(p.optString("settlement_list_id")))
                    && (guaranteeOpt.isEmpty() || guaranteeOpt.equals(p.optString("guarantee_list_id")));
            if (match) {
                hits.add(p);
            }
        }
        Comparator<JSONObject> bySales = Comparator.comparingInt((JSONObject p) -> p.optInt("sales"))
                .thenComparingLong(p -> p.optLong("id"));
        hits.sort(q.p("sales_order").equals("1") ? bySales : bySales.reversed());
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : hits) {
            items.add(policyItem(p));
        }
        return Store.page(items, q);
    }

    private JSONObject policyListIndex(BackendServer.Req q) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : s.policies) {
            if (!p.optString("categ").equals(q.p("prod_categ"))) {
                continue;
            }
            JSONObject item = obj("id", p.optString("id"), "pics", p.optString("pics"),
                    "policy_name", p.optString("policy_name"),
                    "categ_name", Store.nameOf(s.categories, p.optString("categ")),
                    "brand_name", Store.nameOf(s.brands, p.optString("brand")));
            for (String k : new String[]{"commisi", "service_satisfaction", "commisi_settlement", "interest", "net",
                    "create_time", "reporting_index", "merctname", "amount", "comsi_money", "over_commisi"}) {
                item.put(k, p.optString(k));
            }
            out.add(item);
        }
        out.sort(Comparator.comparingLong((JSONObject p) -> p.optLong("create_time")).reversed());
        return Store.listReply(out);
    }

    private JSONObject like(BackendServer.Req q) throws JSONException {
        JSONObject p = Store.find(s.policies, "id", q.p("p_id"));
        if (p == null) {
            return fail(17, "policy not found");
        }
        if (!s.likes.add(q.uid() + "|" + p.optString("id"))) {
            return fail(35, "already liked");
        }
        p.put("fabulous", p.optInt("fabulous") + 1);
        return ok(obj("fabulous", String.valueOf(p.optInt("fabulous"))));
    }

    // ---------------------------------------------------------------- projects

    private JSONObject project(String cate, String id) {
        for (JSONObject p : s.projects) {
            if (p.optString("cate").equals(cate) && p.optString("id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> l) {
        l.sort(Comparator.comparingLong((JSONObject p) -> p.optLong("create_time"))
                .thenComparingLong(p -> p.optLong("id")).reversed());
        return l;
    }

    private JSONObject submit(BackendServer.Req q, String cate, String prefix) throws JSONException {
        if (q.p("proj_name").isEmpty()) {
            return fail(10, "proj_name is required");
        }
        JSONArray directors = new JSONArray();
        if (!q.p("resp_info").isEmpty()) {
            try {
                directors = new JSONArray(q.p("resp_info"));
            } catch (JSONException e) {
                return fail(10, "resp_info must be a JSON array");
            }
        }
        if (cate.equals(AGENCY) && !q.p("p_id").isEmpty() && Store.find(s.policies, "id", q.p("p_id")) == null) {
            return fail(17, "policy not found");
        }
        if (cate.equals(AGENCY) && !q.p("merchant").isEmpty() && Store.find(s.merchants, "id", q.p("merchant")) == null) {
            return fail(17, "merchant not found");
        }
        JSONObject fields = new JSONObject();
        for (String k : q.params.keySet()) {
            if (!NOT_STORED.contains(k)) {
                fields.put(k, q.p(k));
            }
        }
        JSONArray files = new JSONArray();
        for (BackendServer.Upload f : q.files) {
            files.put(obj("name", f.name, "size", f.bytes.length, "data", Base64.getEncoder().encodeToString(f.bytes)));
        }
        String id = Store.nextId(s.projects, "id");
        JSONObject p = obj("id", id, "cate", cate, "proj_num", String.format("%s%06d", prefix, Long.parseLong(id)),
                "uid", q.uid(), "status", "0", "create_time", Store.nowText(), "proj_name", q.p("proj_name"),
                "prod_categ", q.p("prod_categ"), "prod_brand", q.p("prod_brand"), "fields", fields,
                "resp_info", directors, "attachments", files, "supply", new JSONArray());
        s.projects.add(p);
        return ok(obj("id", id, "proj_num", p.optString("proj_num")));
    }

    /** agent_list / record_list: list status 2 = applying (0-2), 1 = applied (3), 0 = not applied (4). */
    private JSONObject ownList(BackendServer.Req q, String cate) {
        String wanted = switch (q.p("status")) {
            case "2" -> "012";
            case "1" -> "3";
            case "0" -> "4";
            default -> "01234";
        };
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject p : s.projects) {
            if (p.optString("cate").equals(cate) && p.optString("uid").equals(q.uid())
                    && wanted.contains(p.optString("status"))
                    && p.optString("proj_name").toLowerCase().contains(q.p("keyword").toLowerCase())) {
                hits.add(p);
            }
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : newestFirst(hits)) {
            items.add(obj("id", p.optString("id"), "proj_name", p.optString("proj_name"),
                    "brand_name", p.optString("prod_brand"), "categ_name", p.optString("prod_categ"),
                    "create_time", p.optString("create_time")));
        }
        return Store.page(items, q);
    }

    private JSONObject person(String uid) {
        JSONObject u = s.user(uid);
        return u == null ? new JSONObject() : obj("nickname", u.optString("nickname"), "avatar", u.optString("avatar"));
    }

    private JSONObject detail(JSONObject p) {
        JSONObject owner = person(p.optString("uid"));
        JSONArray supply = new JSONArray();
        for (JSONObject sp : Store.list(p, "supply")) {
            JSONObject who = person(sp.optString("uid"));
            supply.put(obj("nickname", who.optString("nickname"), "avatar", who.optString("avatar"),
                    "content", sp.optString("content"), "create_time", sp.optString("create_time")));
        }
        return ok(obj("id", p.optString("id"), "proj_num", p.optString("proj_num"), "proj_name", p.optString("proj_name"),
                "categ_name", p.optString("prod_categ"), "nickname", owner.optString("nickname"),
                "avatar", owner.optString("avatar"), "status", p.optString("status"),
                "create_time", p.optString("create_time"),
                "review", person(p.optString("review1")), "review2", person(p.optString("review2")),
                "review3", person(p.optString("review3")), "supply", supply,
                "appl", Store.arr(List.of(obj("avatar", owner.optString("avatar"))))));
    }

    private JSONObject ownDetail(BackendServer.Req q, String cate) {
        JSONObject p = project(cate, q.p("id"));
        return p == null || !p.optString("uid").equals(q.uid()) ? fail(17, "project not found") : detail(p);
    }

    private static int reviewLevel(JSONObject user) {
        String role = user.optString("role");
        return role.matches("[123]") ? Integer.parseInt(role) : 0;
    }

    private JSONObject reviewInfo(BackendServer.Req q) {
        if (reviewLevel(q.user) == 0) {
            return fail(18, "not a reviewer");
        }
        if (!q.p("cate").equals(AGENCY) && !q.p("cate").equals(RECORD)) {
            return fail(10, "cate must be 1 or 2");
        }
        JSONObject p = project(q.p("cate"), q.p("id"));
        return p == null ? fail(17, "project not found") : detail(p);
    }

    /** review_list: status 0 = awaiting my level, 1 = already acted on by me; cate "" = both kinds. */
    private JSONObject reviewList(BackendServer.Req q) {
        int level = reviewLevel(q.user);
        if (level == 0) {
            return fail(18, "not a reviewer");
        }
        String awaiting = String.valueOf(level - 1);
        boolean done = q.p("status").equals("1");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject p : s.projects) {
            if (!q.p("cate").isEmpty() && !p.optString("cate").equals(q.p("cate"))) {
                continue;
            }
            boolean actedOn = Arrays.asList(p.optString("review1"), p.optString("review2"), p.optString("review3"))
                    .contains(q.uid());
            if (done ? actedOn : p.optString("status").equals(awaiting)) {
                hits.add(p);
            }
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : newestFirst(hits)) {
            items.add(obj("id", p.optString("id"), "proj_name", p.optString("proj_name"), "status", p.optString("status"),
                    "create_time", p.optString("create_time"), "cate", p.optString("cate"),
                    "flag", p.optString("status").equals(awaiting) ? "1" : "0"));
        }
        return Store.page(items, q);
    }

    private JSONObject review(BackendServer.Req q, String cate) throws JSONException {
        int level = reviewLevel(q.user);
        if (level == 0) {
            return fail(18, "not a reviewer");
        }
        JSONObject p = project(cate, q.p("id"));
        if (p == null) {
            return fail(17, "project not found");
        }
        if (!q.p("status").equals("1") && !q.p("status").equals("0")) {
            return fail(10, "status must be 1 (agree) or 0 (reject)");
        }
        if (!p.optString("status").equals(String.valueOf(level - 1))) {
            return fail(18, "project is not awaiting review at level " + level);
        }
        boolean agree = q.p("status").equals("1");
        p.put("review" + level, q.uid());
        p.put("status", agree ? String.valueOf(level) : "4");
        if (agree && level == 3 && cate.equals(AGENCY)) {
            s.orders.add(obj("id", Store.nextId(s.orders, "id"), "uid", p.optString("uid"), "project_id", p.optString("id"),
                    "proj_num", p.optString("proj_num"), "proj_name", p.optString("proj_name"),
                    "categ_name", p.optString("prod_categ"), "status", "1", "amount", "",
                    "create_time", Store.nowText()));
        }
        return ok(obj("status", p.optString("status")));
    }

    private JSONObject supply(BackendServer.Req q, String cate) throws JSONException {
        JSONObject p = project(cate, q.p("r_id"));
        if (p == null || !p.optString("uid").equals(q.uid())) {
            return fail(17, "project not found");
        }
        if (q.p("content").isEmpty()) {
            return fail(10, "content is required");
        }
        JSONArray list = p.optJSONArray("supply");
        if (list == null) {
            list = new JSONArray();
            p.put("supply", list);
        }
        list.put(obj("uid", q.uid(), "content", q.p("content"), "create_time", Store.nowText()));
        return ok(new JSONObject());
    }

    // ---------------------------------------------------------------- orders and statistics

    /** order_list type 1 = to-do (status 1-3), 2 = record (status 4), anything else = all. */
    private JSONObject orderList(BackendServer.Req q) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject o : s.orders) {
            boolean finished = o.optString("status").equals("4");
            boolean wanted = switch (q.p("type")) {
                case "1" -> !finished;
                case "2" -> finished;
                default -> true;
            };
            if (o.optString("uid").equals(q.uid()) && wanted) {
                hits.add(o);
            }
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject o : newestFirst(hits)) {
            items.add(obj("id", o.optString("id"), "proj_num", o.optString("proj_num"), "proj_name", o.optString("proj_name"),
                    "categ_name", o.optString("categ_name"), "status", o.optString("status")));
        }
        return Store.page(items, q);
    }

    private JSONObject ownOrder(BackendServer.Req q) {
        JSONObject o = Store.find(s.orders, "id", q.p("id"));
        return o != null && o.optString("uid").equals(q.uid()) ? o : null;
    }

    private JSONObject orderInfo(BackendServer.Req q) {
        JSONObject o = ownOrder(q);
        if (o == null) {
            return fail(17, "order not found");
        }
        JSONObject owner = s.user(o.optString("uid"));
        return ok(obj("id", o.optString("id"), "proj_name", o.optString("proj_name"), "proj_num", o.optString("proj_num"),
                "categ_name", o.optString("categ_name"), "avatar", owner.optString("avatar"),
                "status", o.optString("status"), "truename", owner.optString("truename")));
    }

    private JSONObject subOrder(BackendServer.Req q) throws JSONException {
        JSONObject o = ownOrder(q);
        if (o == null) {
            return fail(17, "order not found");
        }
        if (!o.optString("status").equals("3") || q.p("amount").isEmpty()) {
            return fail(20, "order is not at the settlement step, or amount is empty");
        }
        o.put("amount", q.p("amount"));
        o.put("status", "4");
        return ok(obj("status", "4"));
    }

    /** data_statistics: time "7" / "30" = last 7 / 30 days, anything else = all time. */
    private JSONObject statistics(BackendServer.Req q) {
        long since = switch (q.p("time")) {
            case "7" -> Store.now() - 7L * 86400;
            case "30" -> Store.now() - 30L * 86400;
            default -> Long.MIN_VALUE;
        };
        int total = 0;
        int adopt = 0;
        int better = 0;
        Map<String, Integer> totals = new HashMap<>();
        for (JSONObject p : s.projects) {
            if (p.optLong("create_time") < since) {
                continue;
            }
            totals.merge(p.optString("uid"), 1, Integer::sum);
            if (p.optString("uid").equals(q.uid())) {
                total++;
                adopt += p.optString("status").equals("3") ? 1 : 0;
            }
        }
        for (JSONObject u : s.users) {
            better += totals.getOrDefault(u.optString("uid"), 0) > total ? 1 : 0;
        }
        return ok(obj("total", String.valueOf(total), "adopt", String.valueOf(adopt),
                "ranking", String.valueOf(better + 1), "turnover_rate", total == 0 ? 0 : adopt * 100 / total));
    }
}
