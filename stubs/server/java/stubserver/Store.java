// Stand-in for the app's PHP backend (Domain.HOST): the in-memory store loaded from seed.json and the rules of every endpoint.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * All data is the seed JSON held in memory and changed in place, and nothing is written back, so
 * every account, order and bid change lasts only while the process runs.
 */
public class Store {

    static final int PAGE_SIZE = 5;
    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    /** One request: its decoded query, the Host it was sent to and an uploaded file. */
    static class Req {
        final Map<String, String> q;
        final String host;
        byte[] file;
        String fileName;

        Req(Map<String, String> q, String host) {
            this.q = q;
            this.host = host == null ? "127.0.0.1" : host;
        }

        /** The value, or null when the parameter was left out. */
        String s(String k) {
            return q.get(k);
        }

        String str(String k) {
            String v = q.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            try {
                return Integer.parseInt(str(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** Turns a path kept in the store into an absolute URL on the host the app called. */
        String url(String path) {
            if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
                return path == null ? "" : path;
            }
            return "http://" + host + "/" + path;
        }
    }

    final JsonObject db;
    final long t0;
    final Map<String, String> sms = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random rnd = new Random();
    private final Map<Integer, String> regionName = new HashMap<>();
    private final Map<Integer, Integer> regionParent = new HashMap<>();
    private final Set<Integer> regionHasChildren = new HashSet<>();

    Store(JsonObject seed) {
        db = seed;
        t0 = now();
        shiftTimes(db);
        for (JsonElement p : db.getAsJsonArray("regions")) {
            indexRegion(p.getAsJsonObject(), 0);
        }
        for (JsonObject o : all("orders")) {
            if (!o.has("order_sn")) {
                o.addProperty("order_sn", orderSn(i(o, "order_id"), l(o, "add_time")));
            }
            if (!o.has("goods_name")) {
                o.addProperty("goods_name", orderGoodsName(s(o, "type"), i(o, "goods_id")));
            }
        }
    }

    /** Every "x_offset" key (seconds from server start) becomes "x" = an absolute unix time. */
    private void shiftTimes(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                shiftTimes(c);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                if (k.endsWith("_offset")) {
                    o.addProperty(k.substring(0, k.length() - 7), t0 + o.remove(k).getAsLong());
                } else {
                    shiftTimes(o.get(k));
                }
            }
        }
    }

    private void indexRegion(JsonObject r, int parent) {
        regionName.put(i(r, "id"), s(r, "name"));
        regionParent.put(i(r, "id"), parent);
        if (r.has("item") && r.getAsJsonArray("item").size() > 0) {
            regionHasChildren.add(i(r, "id"));
            for (JsonElement c : r.getAsJsonArray("item")) {
                indexRegion(c.getAsJsonObject(), i(r, "id"));
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[k], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[k], (Number) v);
            } else if (v != null) {
                o.addProperty((String) kv[k], v.toString());
            }
        }
        return o;
    }

    static JsonObject ok(String msg, JsonElement result) {
        return obj("status", 1, "msg", msg, "result", result);
    }

    static JsonObject fail(int status, String msg) {
        return obj("status", status, "msg", msg);
    }

    static JsonObject needLogin() {
        return fail(-2, "请先登录");
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static long l(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    static String date(long ts, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(ZONE);
        return f.format(new Date(ts * 1000));
    }

    static Integer toInt(String v) {
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    List<JsonObject> all(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    List<JsonObject> where(String key, Predicate<JsonObject> test) {
        List<JsonObject> list = all(key);
        list.removeIf(test.negate());
        return list;
    }

    JsonObject find(String key, String idField, int id) {
        for (JsonObject o : all(key)) {
            if (i(o, idField) == id) {
                return o;
            }
        }
        return null;
    }

    int nextId(String key, String idField) {
        int max = 0;
        for (JsonObject o : all(key)) {
            max = Math.max(max, i(o, idField));
        }
        return max + 1;
    }

    void add(String key, JsonObject o) {
        db.getAsJsonArray(key).add(o);
    }

    static JsonArray arr(List<JsonObject> rows, Function<JsonObject, JsonObject> map) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(map.apply(o));
        }
        return a;
    }

    /** Page p (1-based) of PAGE_SIZE rows; past the end an empty array. */
    static JsonArray page(List<JsonObject> rows, int p, Function<JsonObject, JsonObject> map) {
        int from = (Math.max(p, 1) - 1) * PAGE_SIZE;
        return arr(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size())), map);
    }

    /** Newest first; rows of the same second in reverse order of adding. */
    static void sortNewest(List<JsonObject> rows, String timeField) {
        Collections.reverse(rows);
        rows.sort((a, b) -> Long.compare(l(b, timeField), l(a, timeField)));
    }

    JsonArray images(Req r, JsonObject g) {
        JsonArray a = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("images")) {
            a.add(obj("image_url", r.url(e.getAsString())));
        }
        return a;
    }

    JsonObject user(Req r) {
        return find("users", "user_id", r.i("user_id"));
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : all("users")) {
            if (s(u, "mobile").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** Changes a user's beans and writes the signed change to the my_dou ledger. */
    void changeBeans(JsonObject u, int points, String desc) {
        u.addProperty("pay_points", i(u, "pay_points") + points);
        add("dou", obj("user_id", i(u, "user_id"), "desc", desc, "pay_points", points, "change_time", now()));
    }

    // ---------------------------------------------------------------- 1 user / account

    JsonObject login(Req r) {
        JsonObject u = userByMobile(r.str("username"));
        if (u == null || !s(u, "password").equals(r.str("password"))) {
            return fail(0, "账号或密码错误");
        }
        return ok("登录成功", obj("user_id", i(u, "user_id"), "level", i(u, "level"), "mobile", s(u, "mobile")));
    }

    private JsonObject sendCode(String mobile, String purpose) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        sms.put(purpose + ":" + mobile, code);
        // No SMS is sent here; the code only goes to StubServer.log, while the backend this
        // imitates sends it to the phone.
        StubServer.log("SMS " + mobile + " " + code);
        return ok("验证码已发送", null);
    }

    private boolean codeMatches(String purpose, String mobile, String code) {
        return !code.isEmpty() && code.equals(sms.get(purpose + ":" + mobile));
    }

    JsonObject sendRegCode(Req r) {
        String m = r.str("mobile");
        if (!m.matches("1\\d{10}")) {
            return fail(-1, "手机号码格式不正确");
        }
        if (userByMobile(m) != null) {
            return fail(-1, "该手机号已注册");
        }
        return sendCode(m, "reg");
    }

    JsonObject sendBackCode(Req r) {
        if (userByMobile(r.str("mobile")) == null) {
            return fail(-1, "该手机号未注册");
        }
        return sendCode(r.str("mobile"), "back");
    }

    JsonObject sendPointsCode(Req r) {
        if (userByMobile(r.str("mobile")) == null) {
            return fail(-1, "该手机号未注册");
        }
        return sendCode(r.str("mobile"), "points");
    }

    JsonObject register(Req r) {
        String m = r.str("mobile");
        String leader = r.str("leader");
        if (!m.matches("1\\d{10}")) {
            return fail(0, "手机号码格式不正确");
        }
        if (userByMobile(m) != null) {
            return fail(0, "该手机号已注册");
        }
        if (r.str("password").isEmpty()) {
            return fail(0, "请输入密码");
        }
        if (!codeMatches("reg", m, r.str("code"))) {
            return fail(0, "验证码错误");
        }
        JsonObject lead = userByMobile(leader);
        if (!leader.isEmpty() && lead == null) {
            return fail(0, "推荐人不存在");
        }
        sms.remove("reg:" + m);
        add("users", obj("user_id", nextId("users", "user_id"), "mobile", m, "password", r.str("password"),
                "nickname", "用户" + m.substring(7), "truename", "", "sex", "保密", "head_pic", "", "level", 0,
                "pay_points", 0, "leader", lead == null ? 0 : i(lead, "user_id"), "reg_time", now()));
        return ok("注册成功", null);
    }

    JsonObject findPassword(Req r) {
        String m = r.str("mobile");
        JsonObject u = userByMobile(m);
        if (u == null) {
            return fail(0, "该手机号未注册");
        }
        if (r.str("password").isEmpty()) {
            return fail(0, "请输入新密码");
        }
        if (!r.str("password").equals(r.str("password2"))) {
            return fail(0, "两次输入的密码不一致");
        }
        if (!codeMatches("back", m, r.str("code"))) {
            return fail(0, "验证码错误");
        }
        sms.remove("back:" + m);
        u.addProperty("password", r.str("password"));
        return ok("密码重置成功", null);
    }

    String levelName(int level) {
        JsonObject lv = find("levels", "level_id", level);
        return lv == null ? "" : s(lv, "level_name");
    }

    JsonObject userIndex(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        return ok("获取成功", obj("head_pic", r.url(s(u, "head_pic")), "nickname", s(u, "nickname"),
                "pay_points", i(u, "pay_points"), "level", i(u, "level"), "level_name", levelName(i(u, "level"))));
    }

    JsonObject userInfo(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        return ok("获取成功", obj("head_pic", r.url(s(u, "head_pic")), "nickname", s(u, "nickname"),
                "sex", s(u, "sex"), "truename", s(u, "truename"), "mobile", s(u, "mobile")));
    }

    JsonObject upImage(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        if (r.file == null || r.file.length == 0) {
            return fail(0, "请选择图片");
        }
        String name = r.fileName.toLowerCase(Locale.ROOT);
        String ext = name.endsWith(".png") ? ".png" : name.endsWith(".gif") ? ".gif" : ".jpg";
        String path = "upload/" + i(u, "user_id") + "_" + (uploads.size() + 1) + ext;
        // The picture bytes are kept only in the in-memory uploads map under this path, and the
        // URL returned points at that path on the host the app called.
        uploads.put(path, r.file);
        return ok("上传成功", new JsonPrimitive(r.url(path)));
    }

    JsonObject submitUserInfo(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        for (String k : new String[]{"head_pic", "sex", "nickname", "truename"}) {
            if (r.s(k) != null) {
                String v = r.str(k);
                String own = "http://" + r.host + "/";
                u.addProperty(k, v.startsWith(own) ? v.substring(own.length()) : v);
            }
        }
        return ok("保存成功", null);
    }

    JsonObject updatePassword(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        if (!s(u, "password").equals(r.str("old_password"))) {
            return fail(0, "原密码错误");
        }
        if (r.str("new_password").isEmpty()) {
            return fail(0, "请输入新密码");
        }
        if (!r.str("new_password").equals(r.str("confirm_password"))) {
            return fail(0, "两次输入的密码不一致");
        }
        u.addProperty("password", r.str("new_password"));
        return ok("密码修改成功", null);
    }

    JsonObject allRegion(Req r) {
        return ok("获取成功", db.getAsJsonArray("regions"));
    }

    private String fullAddress(JsonObject a) {
        return regionName.getOrDefault(i(a, "province_id"), "") + regionName.getOrDefault(i(a, "city_id"), "")
                + regionName.getOrDefault(i(a, "district_id"), "") + s(a, "address");
    }

    private JsonObject addressRow(JsonObject a) {
        return obj("address_id", i(a, "address_id"), "consignee", s(a, "consignee"), "mobile", s(a, "mobile"),
                "province", regionName.getOrDefault(i(a, "province_id"), ""),
                "city", regionName.getOrDefault(i(a, "city_id"), ""),
                "district", regionName.getOrDefault(i(a, "district_id"), ""), "address", s(a, "address"),
                "province_id", i(a, "province_id"), "city_id", i(a, "city_id"), "district_id", i(a, "district_id"));
    }

    private List<JsonObject> addresses(int uid) {
        List<JsonObject> list = where("addresses", a -> i(a, "user_id") == uid);
        list.sort((a, b) -> i(b, "is_default") != i(a, "is_default")
                ? i(b, "is_default") - i(a, "is_default") : i(a, "address_id") - i(b, "address_id"));
        return list;
    }

    private JsonObject ownAddress(int uid, int id) {
        JsonObject a = find("addresses", "address_id", id);
        return a != null && i(a, "user_id") == uid ? a : null;
    }

    JsonObject addressList(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        return ok("获取成功", arr(addresses(i(u, "user_id")), this::addressRow));
    }

    JsonObject saveAddress(Req r, boolean edit) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        int uid = i(u, "user_id");
        JsonObject a = edit ? ownAddress(uid, r.i("id")) : null;
        if (edit && a == null) {
            return fail(0, "地址不存在");
        }
        int pv = r.i("province");
        int ct = r.i("city");
        int ds = r.i("district");
        boolean regionOk = regionParent.get(pv) != null && regionParent.get(pv) == 0
                && regionParent.get(ct) != null && regionParent.get(ct) == pv
                && (ds == 0 ? !regionHasChildren.contains(ct) : regionParent.get(ds) != null && regionParent.get(ds) == ct);
        if (!regionOk) {
            return fail(0, "请选择所在地区");
        }
        if (r.str("consignee").isEmpty() || r.str("mobile").isEmpty() || r.str("address").isEmpty()) {
            return fail(0, "请填写完整的收货信息");
        }
        if (a == null) {
            a = obj("address_id", nextId("addresses", "address_id"), "user_id", uid,
                    "is_default", addresses(uid).isEmpty() ? 1 : 0);
            add("addresses", a);
        }
        a.addProperty("province_id", pv);
        a.addProperty("city_id", ct);
        a.addProperty("district_id", ds);
        a.addProperty("address", r.str("address"));
        a.addProperty("consignee", r.str("consignee"));
        a.addProperty("mobile", r.str("mobile"));
        return ok(edit ? "修改成功" : "添加成功", null);
    }

    JsonObject delAddress(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject a = ownAddress(i(u, "user_id"), r.i("id"));
        if (a == null) {
            return fail(0, "地址不存在");
        }
        db.getAsJsonArray("addresses").remove(a);
        List<JsonObject> rest = addresses(i(u, "user_id"));
        if (i(a, "is_default") == 1 && !rest.isEmpty()) {
            rest.get(0).addProperty("is_default", 1);
        }
        return ok("删除成功", null);
    }

    JsonObject setDefaultAddress(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject a = ownAddress(i(u, "user_id"), r.i("id"));
        if (a == null) {
            return fail(0, "地址不存在");
        }
        for (JsonObject o : addresses(i(u, "user_id"))) {
            o.addProperty("is_default", o == a ? 1 : 0);
        }
        return ok("设置成功", null);
    }

    // ---------------------------------------------------------------- 2 home & categories

    JsonObject home(Req r) {
        JsonArray banner = arr(all("banners"), b -> obj("ad_img", r.url(s(b, "ad_img")), "link_type", b.get("link_type")));
        JsonArray category = new JsonArray();
        for (JsonElement id : db.getAsJsonArray("home_categories")) {
            JsonObject c = subCategory(id.getAsInt());
            if (c != null) {
                category.add(obj("id", i(c, "id"), "name", s(c, "name"), "image", r.url(s(c, "image"))));
            }
        }
        List<JsonObject> articles = all("articles");
        sortNewest(articles, "add_time");
        List<JsonObject> shops = where("merchants", m -> i(m, "recommend") == 1);
        List<JsonObject> hot = where("auctions", g -> state(g) != 3);
        // in progress first (ending soonest), then upcoming (starting soonest)
        hot.sort((a, b) -> state(a) != state(b) ? state(b) - state(a)
                : Long.compare(l(a, state(a) == 2 ? "end_time" : "start_time"), l(b, state(b) == 2 ? "end_time" : "start_time")));
        List<JsonObject> ended = where("auctions", g -> state(g) == 3);
        sortNewest(ended, "end_time");
        return ok("获取成功", obj(
                "banner", banner,
                "category", category,
                "article", arr(articles, a -> obj("title", s(a, "title"), "url", r.url("page/article/" + i(a, "article_id")))),
                "shop", arr(shops, m -> obj("user_id", i(m, "user_id"), "s_title", s(m, "s_title"),
                        "address", s(m, "address"), "logo", r.url(s(m, "logo")))),
                "hot", arr(hot.subList(0, Math.min(6, hot.size())), g -> auctionTile(r, g)),
                "paimai", arr(ended.subList(0, Math.min(6, ended.size())), g -> obj("goods_id", i(g, "goods_id"),
                        "goods_name", s(g, "goods_name"), "order_amount", money(current(g)),
                        "sales_sum", bids(g).size(), "original_img", r.url(s(g, "original_img"))))));
    }

    private JsonObject subCategory(int id) {
        for (JsonObject c : all("categories")) {
            for (JsonElement t : c.getAsJsonArray("tmenu")) {
                if (i(t.getAsJsonObject(), "id") == id) {
                    return t.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonObject categoryList(Req r) {
        return ok("获取成功", arr(all("categories"), c -> {
            JsonArray tmenu = new JsonArray();
            for (JsonElement t : c.getAsJsonArray("tmenu")) {
                JsonObject o = t.getAsJsonObject();
                tmenu.add(obj("id", i(o, "id"), "name", s(o, "name"), "image", r.url(s(o, "image"))));
            }
            return obj("id", i(c, "id"), "name", s(c, "name"), "tmenu", tmenu);
        }));
    }

    // ---------------------------------------------------------------- 3 auctions

    /** 1 upcoming, 2 in progress, 3 ended. */
    static int state(JsonObject g) {
        long now = now();
        return now < l(g, "start_time") ? 1 : now < l(g, "end_time") ? 2 : 3;
    }

    static JsonArray bids(JsonObject g) {
        if (!g.has("bids")) {
            g.add("bids", new JsonArray());
        }
        return g.getAsJsonArray("bids");
    }

    /** shop2_price: the newest (highest) bid, or the starting price. */
    static double current(JsonObject g) {
        JsonArray b = bids(g);
        return b.size() == 0 ? d(g, "shop_price") : d(b.get(0).getAsJsonObject(), "amount");
    }

    static boolean leads(JsonObject g, int uid) {
        JsonArray b = bids(g);
        return b.size() > 0 && i(b.get(0).getAsJsonObject(), "user_id") == uid;
    }

    private JsonObject auctionTile(Req r, JsonObject g) {
        return obj("goods_id", i(g, "goods_id"), "goods_name", s(g, "goods_name"), "shop_price", s(g, "shop_price"),
                "original_img", r.url(s(g, "original_img")), "start_time", l(g, "start_time"), "end_time", l(g, "end_time"));
    }

    /** Sorts by the value of the field the app names: "asc" ascending, anything else descending. */
    static void sortBy(List<JsonObject> rows, String dir, Function<JsonObject, Double> value) {
        Comparator<JsonObject> c = Comparator.comparing(value);
        rows.sort("asc".equals(dir) ? c : c.reversed());
    }

    JsonObject auctionList(Req r, String q) {
        int cat = r.i("id");
        String status = r.str("status");
        String key = q == null ? null : q.toLowerCase(Locale.ROOT);
        List<JsonObject> rows = where("auctions", g -> (cat == 0 || i(g, "cat_id") == cat)
                && (key == null || s(g, "goods_name").toLowerCase(Locale.ROOT).contains(key))
                && (status.isEmpty() || status.equals(String.valueOf(state(g)))));
        String sort = r.str("sort");
        sortBy(rows, r.str("sort_asc"), g -> "sales_sum".equals(sort) ? bids(g).size()
                : "shop_price".equals(sort) ? d(g, "shop_price") : (double) i(g, "goods_id"));
        return ok("获取成功", page(rows, r.i("p"), g -> auctionTile(r, g)));
    }

    JsonObject hotKeywords(Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement k : db.getAsJsonArray("hot_keywords")) {
            a.add(obj("name", k.getAsString()));
        }
        return ok("获取成功", a);
    }

    /** The user's paid deposit order for a lot, or null. */
    JsonObject deposit(int uid, int goodsId) {
        for (JsonObject o : all("orders")) {
            if ("baozheng".equals(s(o, "type")) && i(o, "user_id") == uid && i(o, "goods_id") == goodsId && i(o, "paid") == 1) {
                return o;
            }
        }
        return null;
    }

    JsonObject auctionInfo(Req r) {
        JsonObject g = find("auctions", "goods_id", r.i("id"));
        if (g == null) {
            return fail(0, "拍品不存在");
        }
        if (deposit(r.i("user_id"), i(g, "goods_id")) == null) {
            return fail(-1, "请先缴纳保证金");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : bids(g)) {
            JsonObject b = e.getAsJsonObject();
            JsonObject u = find("users", "user_id", i(b, "user_id"));
            list.add(obj("mobile", mask(u == null ? "" : s(u, "mobile")), "add_time", l(b, "add_time"),
                    "order_amount", money(d(b, "amount"))));
        }
        JsonObject goods = obj("goods_name", s(g, "goods_name"), "shop_price", s(g, "shop_price"),
                "shop2_price", money(current(g)), "sales_sum", bids(g).size(), "deposits", s(g, "deposits"),
                "cost_price", s(g, "cost_price"), "yongjin", g.has("yongjin") && !g.get("yongjin").isJsonNull() ? s(g, "yongjin") : null,
                "start_time", l(g, "start_time"), "end_time", l(g, "end_time"));
        return ok("获取成功", obj("goods", goods, "goods_content", r.url("page/goods/" + i(g, "goods_id")),
                "order_paimai_lists", list, "goods_images_list", images(r, g)));
    }

    JsonObject bid(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject g = find("auctions", "goods_id", r.i("id"));
        if (g == null) {
            return fail(0, "拍品不存在");
        }
        if (state(g) != 2) {
            return fail(0, state(g) == 1 ? "拍卖尚未开始" : "拍卖已结束");
        }
        if (deposit(i(u, "user_id"), i(g, "goods_id")) == null) {
            return fail(0, "请先缴纳保证金");
        }
        double amount = r.d("order_amount");
        if (amount <= current(g)) {
            return fail(0, "出价必须高于当前价格");
        }
        JsonArray old = bids(g);
        JsonArray b = new JsonArray();
        b.add(obj("user_id", i(u, "user_id"), "amount", money(amount), "add_time", now()));
        b.addAll(old);
        g.add("bids", b);
        return ok("出价成功", null);
    }

    JsonObject sell(Req r) {
        if (r.str("mobile").isEmpty() || r.str("goods_name").isEmpty()) {
            return fail(0, "请填写完整信息");
        }
        add("sells", obj("id", nextId("sells", "id"), "user_id", r.i("user_id"), "mobile", r.str("mobile"),
                "goods_name", r.str("goods_name"), "goods_content", r.str("goods_content"), "add_time", now()));
        return ok("提交成功", null);
    }

    JsonObject myAuctions(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        int uid = i(u, "user_id");
        int type = r.i("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : where("orders", o -> "baozheng".equals(s(o, "type")) && i(o, "user_id") == uid && i(o, "paid") == 1)) {
            JsonObject g = find("auctions", "goods_id", i(o, "goods_id"));
            int st = auctionOrderStatus(g, uid);
            if (type == -1 || (type == 0 && st == 0) || (type == 1 && st == 1) || (type >= 2 && st == 2)) {
                rows.add(o);
            }
        }
        rows.sort((a, b) -> i(b, "order_id") - i(a, "order_id"));
        return ok("获取成功", page(rows, r.i("p"), o -> {
            JsonObject g = find("auctions", "goods_id", i(o, "goods_id"));
            double mine = 0;
            for (JsonElement e : bids(g)) {
                if (i(e.getAsJsonObject(), "user_id") == uid) {
                    mine = Math.max(mine, d(e.getAsJsonObject(), "amount"));
                }
            }
            return obj("goods_id", i(g, "goods_id"), "goods_name", s(g, "goods_name"), "original_img", r.url(s(g, "original_img")),
                    "order_status", auctionOrderStatus(g, uid), "lingxian", leads(g, uid) ? 1 : 0, "order_amount", money(mine),
                    "shop_price", s(g, "shop_price"), "sales_sum", bids(g).size(), "baozheng", s(g, "deposits"),
                    "chengjiao", money(current(g)), "start_time", l(g, "start_time"), "end_time", l(g, "end_time"),
                    "order_id", i(o, "order_id"));
        }));
    }

    /** 0 bidding (not ended), 1 won, 2 ended and lost. */
    static int auctionOrderStatus(JsonObject g, int uid) {
        return state(g) != 3 ? 0 : leads(g, uid) ? 1 : 2;
    }

    private JsonObject ownOrder(int uid, int orderId, String type) {
        JsonObject o = find("orders", "order_id", orderId);
        return o != null && i(o, "user_id") == uid && (type == null || type.equals(s(o, "type"))) ? o : null;
    }

    JsonObject contract(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject o = ownOrder(i(u, "user_id"), r.i("order_id"), "baozheng");
        if (o == null) {
            return fail(0, "订单不存在");
        }
        JsonObject g = find("auctions", "goods_id", i(o, "goods_id"));
        if (auctionOrderStatus(g, i(u, "user_id")) != 1) {
            return fail(0, "竞拍成功后才能查看合同");
        }
        return ok("获取成功", new JsonPrimitive(r.url("page/hetong/" + i(o, "order_id"))));
    }

    JsonObject depositRefund(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject o = deposit(i(u, "user_id"), r.i("goods_id"));
        if (o == null) {
            return fail(0, "您未缴纳该拍品的保证金");
        }
        int st = auctionOrderStatus(find("auctions", "goods_id", i(o, "goods_id")), i(u, "user_id"));
        if (st != 2) {
            return fail(0, st == 0 ? "拍卖尚未结束" : "竞拍成功的保证金不予退还");
        }
        if (i(o, "refund") == 1) {
            return fail(0, "保证金已申请退还");
        }
        o.addProperty("refund", 1);
        return ok("申请成功", null);
    }

    // ---------------------------------------------------------------- 4 merchants

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    JsonObject nearby(Req r) {
        double lat = r.d("myLat");
        double lng = r.d("myLng");
        int km = r.i("distance");
        int type = r.i("type");
        int area = r.i("area");
        String q = r.str("q").toLowerCase(Locale.ROOT);
        Function<JsonObject, Double> dist = m -> distance(lat, lng, d(m, "lat"), d(m, "lng"));
        // a business district replaces the distance filter (the app sends distance 1 with it)
        List<JsonObject> rows = where("merchants", m -> (type == 0 || i(m, "type") == type)
                && (area != 0 ? i(m, "area") == area : km == 0 || dist.apply(m) <= km)
                && (q.isEmpty() || s(m, "s_title").toLowerCase(Locale.ROOT).contains(q)));
        rows.sort(Comparator.comparing(dist));
        return ok("获取成功", page(rows, r.i("p"), m -> obj("sid", i(m, "user_id"), "s_title", s(m, "s_title"),
                "dizhi", s(m, "address"), "logo", r.url(s(m, "logo")))));
    }

    JsonObject merchantTypes(Req r) {
        return ok("获取成功", arr(all("merchant_types"), t -> obj("id", i(t, "id"), "name", s(t, "name"))));
    }

    JsonObject merchantArea(Req r) {
        JsonObject city = null;
        for (JsonObject c : all("sj_cities")) {
            if (city == null || distance(r.d("myLat"), r.d("myLng"), d(c, "lat"), d(c, "lng"))
                    < distance(r.d("myLat"), r.d("myLng"), d(city, "lat"), d(city, "lng"))) {
                city = c;
            }
        }
        JsonArray area = new JsonArray();
        area.add(obj("id", 0, "name", "附近"));
        area.add(obj("id", 0, "name", "推荐商圈"));
        for (JsonElement e : city.getAsJsonArray("districts")) {
            area.add(obj("id", i(e.getAsJsonObject(), "id"), "name", s(e.getAsJsonObject(), "name")));
        }
        return ok("获取成功", obj("city", i(city, "id"), "area", area));
    }

    private JsonArray circles(Predicate<JsonObject> city, Predicate<JsonObject> district, Predicate<JsonObject> circle) {
        JsonArray a = new JsonArray();
        for (JsonObject c : where("sj_cities", city)) {
            for (JsonElement de : c.getAsJsonArray("districts")) {
                if (district.test(de.getAsJsonObject())) {
                    for (JsonElement ce : de.getAsJsonObject().getAsJsonArray("circles")) {
                        if (circle.test(ce.getAsJsonObject())) {
                            a.add(obj("id", i(ce.getAsJsonObject(), "id"), "name", s(ce.getAsJsonObject(), "name")));
                        }
                    }
                }
            }
        }
        return a;
    }

    JsonObject recommendCircles(Req r) {
        return ok("获取成功", circles(c -> i(c, "id") == r.i("id"), d -> true, c -> i(c, "tuijian") == 1));
    }

    JsonObject districtCircles(Req r) {
        return ok("获取成功", circles(c -> true, d -> i(d, "id") == r.i("id"), c -> true));
    }

    JsonObject merchantInfo(Req r) {
        JsonObject m = find("merchants", "user_id", r.i("id"));
        if (m == null) {
            return fail(0, "商家不存在");
        }
        JsonArray mendian = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("mendian")) {
            mendian.add(obj("image_url", r.url(e.getAsString())));
        }
        return ok("获取成功", obj("s_title", s(m, "s_title"), "address", s(m, "address"),
                "content", r.url("page/merchant/" + i(m, "user_id")), "user_id", i(m, "user_id"), "mendian", mendian));
    }

    JsonObject merchantConfirm(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject m = find("merchants", "user_id", r.i("id"));
        if (m == null) {
            return fail(0, "商家不存在");
        }
        return ok("获取成功", obj("shangjia", obj("s_title", s(m, "s_title")), "user", obj("pay_points", i(u, "pay_points"))));
    }

    JsonObject merchantOrder(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject m = find("merchants", "user_id", r.i("id"));
        if (m == null) {
            return fail(0, "商家不存在");
        }
        int balance = i(u, "pay_points");
        if (r.i("is_user_point") == 1) {
            Integer beans = toInt(r.str("pay_point"));
            if (beans == null || beans <= 0) {
                return fail(0, "请输入正确的消费豆数量");
            }
            if (beans <= balance) {
                // beans only: paid at once
                JsonObject o = newOrder("shangjia", u, i(m, "user_id"), 0, beans);
                markPaid(o, "消费豆支付");
                changeBeans(u, -beans, "商家消费：" + s(m, "s_title"));
                add("xiaofei", obj("user_id", i(u, "user_id"), "merchant_id", i(m, "user_id"), "pay_points", beans, "add_time", now()));
                return payMode(r, o);
            }
            // all beans and the rest in money, taken when the money is paid
            return payMode(r, newOrder("shangjia", u, i(m, "user_id"), beans - balance, balance));
        }
        double amount = r.d("pay_point");
        if (amount <= 0) {
            return fail(0, "请输入正确的金额");
        }
        return payMode(r, newOrder("shangjia", u, i(m, "user_id"), amount, 0));
    }

    JsonObject mySpending(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        List<JsonObject> rows = where("xiaofei", x -> i(x, "user_id") == i(u, "user_id"));
        sortNewest(rows, "add_time");
        return ok("获取成功", page(rows, r.i("p"), x -> {
            JsonObject m = find("merchants", "user_id", i(x, "merchant_id"));
            return obj("logo", r.url(s(m, "logo")), "add_time", l(x, "add_time"), "s_title", s(m, "s_title"),
                    "address", s(m, "address"), "pay_points", i(x, "pay_points"));
        }));
    }

    // ---------------------------------------------------------------- 5 lucky draw, shake

    JsonObject luckyList(Req r) {
        List<JsonObject> rows = all("lucky_goods");
        String sort = r.str("sort");
        sortBy(rows, r.str("sort_asc"), g -> "shop_price".equals(sort) ? d(g, "shop_price")
                : "zhuanpan_num".equals(sort) ? i(g, "zhuanpan_num") : (double) i(g, "goods_id"));
        return ok("获取成功", obj("goods_list", arr(rows, g -> obj("goods_id", i(g, "goods_id"), "goods_name", s(g, "goods_name"),
                "shop_price", s(g, "shop_price"), "original_img", r.url(s(g, "original_img")),
                "zhuanpan_min", i(g, "zhuanpan_min"), "zhuanpan_num", i(g, "zhuanpan_num")))));
    }

    JsonObject luckyInfo(Req r) {
        JsonObject g = find("lucky_goods", "goods_id", r.i("id"));
        if (g == null) {
            return fail(0, "商品不存在");
        }
        return ok("获取成功", obj("goods", obj("goods_id", i(g, "goods_id"), "goods_name", s(g, "goods_name"),
                "shop_price", s(g, "shop_price"), "shipping_price", s(g, "shipping_price"),
                "zhuanpan_min", i(g, "zhuanpan_min"), "zhuanpan_num", i(g, "zhuanpan_num"), "time", l(g, "time")),
                "goods_content", r.url("page/lucky/" + i(g, "goods_id")), "guize", r.url("page/guize"),
                "goods_images_list", images(r, g)));
    }

    JsonObject myLucky(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        String[] names = {"进行中", "已开奖", "已取消"};
        int st = r.i("status");
        List<JsonObject> rows = where("orders", o -> "zhuanpan".equals(s(o, "type")) && i(o, "user_id") == i(u, "user_id")
                && i(o, "paid") == 1 && (st < 0 || st > 2 || names[st].equals(s(o, "status"))));
        rows.sort((a, b) -> i(b, "order_id") - i(a, "order_id"));
        return ok("获取成功", page(rows, r.i("p"), o -> {
            JsonObject g = find("lucky_goods", "goods_id", i(o, "goods_id"));
            return obj("order_id", i(o, "order_id"), "goods_name", s(g, "goods_name"), "original_img", r.url(s(g, "original_img")),
                    "shop_price", s(g, "shop_price"), "zhuanpan_min", i(g, "zhuanpan_min"), "zhuanpan_num", i(g, "zhuanpan_num"),
                    "status", s(o, "status"), "jiang_status", s(o, "jiang_status"), "order_status", i(o, "order_status"),
                    "time", l(g, "time"));
        }));
    }

    JsonObject myLuckyInfo(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject o = ownOrder(i(u, "user_id"), r.i("order_id"), "zhuanpan");
        if (o == null) {
            return fail(0, "订单不存在");
        }
        JsonObject g = find("lucky_goods", "goods_id", i(o, "goods_id"));
        return ok("获取成功", obj("is_free_shipping", d(g, "shipping_price") == 0 ? 1 : 0, "goods_name", s(g, "goods_name"),
                "goods_sn", s(g, "goods_sn"), "consignee", s(o, "consignee"), "mobile", s(o, "mobile"), "address", s(o, "address"),
                "shop_price", s(g, "shop_price"), "zhuanpan_min", i(g, "zhuanpan_min"), "zhuanpan_num", i(g, "zhuanpan_num"),
                "order_sn", s(o, "order_sn"), "add_time", l(o, "add_time"), "pay_name", s(o, "pay_name"),
                "shipping_name", "顺丰速运", "shipping_price", s(g, "shipping_price"), "original_img", r.url(s(g, "original_img")),
                "status_desc", s(o, "status"), "jiang_status_desc", s(o, "jiang_status"), "time", l(g, "time")));
    }

    JsonObject luckyRefund(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject o = ownOrder(i(u, "user_id"), r.i("order_id"), "zhuanpan");
        if (o == null) {
            return fail(0, "订单不存在");
        }
        if (!"已取消".equals(s(o, "status"))) {
            return fail(0, "只有已取消的订单可以申请退款");
        }
        if (i(o, "order_status") == 3 || i(o, "order_status") == 5) {
            return fail(0, "该订单已申请过退款");
        }
        if (i(o, "pay_points") > 0) {
            changeBeans(u, i(o, "pay_points"), "转盘订单退款：" + s(o, "goods_name"));
        }
        // beans come back at once; a money part waits for the refund (3), else refunded (5)
        o.addProperty("order_status", d(o, "amount") > 0 ? 3 : 5);
        return ok("申请成功", null);
    }

    JsonObject luckyDraw(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject o = ownOrder(i(u, "user_id"), r.i("order_id"), "zhuanpan");
        if (o == null || i(o, "paid") != 1) {
            return fail(0, "订单不存在");
        }
        if (!"进行中".equals(s(o, "status"))) {
            return fail(0, "已开奖".equals(s(o, "status")) ? "该订单已经抽过奖了" : "该订单已取消");
        }
        JsonObject g = find("lucky_goods", "goods_id", i(o, "goods_id"));
        int lack = i(g, "zhuanpan_min") - i(g, "zhuanpan_num");
        if (lack > 0) {
            return fail(0, "还差" + lack + "人，满员后才能抽奖");
        }
        List<JsonObject> prizes = all("prizes");
        JsonObject prize = prizes.get(rnd.nextInt(prizes.size()));
        int points = i(prize, "give_integral");
        if (points == 0) {
            o.addProperty("jiang_status", "已免单");
            if (i(o, "pay_points") > 0) {
                changeBeans(u, i(o, "pay_points"), "转盘免单退还：" + s(o, "goods_name"));
            }
        } else {
            o.addProperty("jiang_status", "获得" + points + "消费豆");
            changeBeans(u, points, "转盘抽奖奖励");
        }
        o.addProperty("status", "已开奖");
        o.addProperty("jiang_goods_id", i(prize, "goods_id"));
        o.addProperty("jiang_time", now());
        return ok("恭喜您抽中" + s(prize, "goods_name"), obj("goods_id", i(prize, "goods_id"), "give_integral", s(prize, "give_integral")));
    }

    JsonObject luckyWinners(Req r) {
        List<JsonObject> rows = where("orders", o -> "zhuanpan".equals(s(o, "type")) && "已开奖".equals(s(o, "status")));
        sortNewest(rows, "jiang_time");
        return ok("获取成功", obj("log", arr(rows.subList(0, Math.min(20, rows.size())), o -> {
            JsonObject u = find("users", "user_id", i(o, "user_id"));
            JsonObject p = find("prizes", "goods_id", i(o, "jiang_goods_id"));
            return obj("mobile", mask(s(u, "mobile")), "goods_name", p == null ? "" : s(p, "goods_name"), "jiang_time", l(o, "jiang_time"));
        })));
    }

    boolean hasVoucher(int uid) {
        long now = now();
        return !where("cards", c -> i(c, "user_id") == uid && l(c, "start_time") <= now && now < l(c, "end_time")).isEmpty();
    }

    JsonObject isFenhong(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        return ok("获取成功", new JsonPrimitive(hasVoucher(i(u, "user_id")) ? 1 : 0));
    }

    /** Today's shake of the user (Beijing time), or null. */
    private JsonObject shakenToday(int uid) {
        String today = date(now(), "yyyyMMdd");
        for (JsonObject s : all("shakes")) {
            if (i(s, "user_id") == uid && date(l(s, "add_time"), "yyyyMMdd").equals(today)) {
                return s;
            }
        }
        return null;
    }

    JsonObject shakeLog(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject today = shakenToday(i(u, "user_id"));
        List<JsonObject> rows = all("shakes");
        sortNewest(rows, "add_time");
        JsonObject reply = ok("获取成功", arr(rows.subList(0, Math.min(20, rows.size())), s -> {
            JsonObject who = find("users", "user_id", i(s, "user_id"));
            return obj("mobile", mask(s(who, "mobile")), "points", i(s, "points"), "add_time", l(s, "add_time"));
        }));
        reply.addProperty("jiang", today == null ? 0 : i(today, "points"));
        return reply;
    }

    JsonObject shake(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        if (i(u, "level") == 0) {
            return fail(0, "您还不是会员，请先成为会员");
        }
        if (!hasVoucher(i(u, "user_id"))) {
            return fail(0, "您还没有分红券");
        }
        if (shakenToday(i(u, "user_id")) != null) {
            return fail(0, "您今天已经摇过了，明天再来吧");
        }
        JsonArray range = db.getAsJsonArray("shake_points");
        int points = range.get(0).getAsInt() + rnd.nextInt(range.get(1).getAsInt() - range.get(0).getAsInt() + 1);
        changeBeans(u, points, "摇一摇奖励");
        add("shakes", obj("user_id", i(u, "user_id"), "points", points, "add_time", now()));
        return ok("恭喜您获得" + points + "消费豆", obj("give_integral", String.valueOf(points)));
    }

    // ---------------------------------------------------------------- 6 VIP

    JsonObject levelList(Req r) {
        return ok("获取成功", obj("fenhong", s(db, "fenhong_rules"), "level", arr(all("levels"), v -> obj("level_id", i(v, "level_id"),
                "level_name", s(v, "level_name"), "amount", s(v, "amount"), "youxiaoqi", s(v, "youxiaoqi"),
                "describe", s(v, "describe"), "logo", r.url(s(v, "logo"))))));
    }

    JsonObject vipList(Req r) {
        return ok("获取成功", arr(where("vip_goods", g -> i(g, "level_id") == r.i("level_id")), g -> obj("goods_id", i(g, "goods_id"),
                "goods_name", s(g, "goods_name"), "shop_price", s(g, "shop_price"), "original_img", r.url(s(g, "original_img")))));
    }

    JsonObject vipInfo(Req r) {
        JsonObject g = find("vip_goods", "goods_id", r.i("goods_id"));
        if (g == null) {
            return fail(0, "商品不存在");
        }
        return ok("获取成功", obj("goods", obj("goods_id", i(g, "goods_id"), "goods_name", s(g, "goods_name"), "shop_price", s(g, "shop_price")),
                "goods_content", r.url("page/vip/" + i(g, "goods_id")), "goods_images_list", images(r, g)));
    }

    // ---------------------------------------------------------------- 7 orders & payment

    private String orderSn(int orderId, long time) {
        return "FQ" + date(time, "yyyyMMdd") + String.format("%06d", orderId);
    }

    private String orderGoodsName(String type, int goodsId) {
        JsonObject g;
        switch (type) {
            case "baozheng":
                g = find("auctions", "goods_id", goodsId);
                return g == null ? "拍卖保证金" : s(g, "goods_name") + "（保证金）";
            case "zhuanpan":
                return s(find("lucky_goods", "goods_id", goodsId), "goods_name");
            case "vip":
                return s(find("vip_goods", "goods_id", goodsId), "goods_name");
            case "shangjia":
                return s(find("merchants", "user_id", goodsId), "s_title");
            default:
                return "分红券";
        }
    }

    /** A new unpaid order: amount = money owed, pay_points = beans it takes. */
    private JsonObject newOrder(String type, JsonObject u, int goodsId, double amount, int beans) {
        int id = nextId("orders", "order_id");
        JsonObject o = obj("order_id", id, "order_sn", orderSn(id, now()), "type", type, "user_id", i(u, "user_id"),
                "goods_id", goodsId, "goods_name", orderGoodsName(type, goodsId), "amount", money(amount),
                "pay_points", beans, "paid", 0, "add_time", now());
        add("orders", o);
        return o;
    }

    private void markPaid(JsonObject o, String payName) {
        o.addProperty("paid", 1);
        o.addProperty("pay_name", payName);
        o.addProperty("pay_time", now());
    }

    private void copyAddress(JsonObject o, JsonObject a) {
        o.addProperty("address_id", i(a, "address_id"));
        o.addProperty("consignee", s(a, "consignee"));
        o.addProperty("mobile", s(a, "mobile"));
        o.addProperty("address", fullAddress(a));
    }

    JsonObject payMode(Req r, JsonObject o) {
        JsonArray payment = arr(all("payment"), p -> obj("code", s(p, "code"), "name", s(p, "name"),
                "desc", s(p, "desc"), "icon", r.url(s(p, "icon"))));
        return ok("获取成功", obj("goods_name", s(o, "goods_name"), "amount", s(o, "amount"),
                "order_id", String.valueOf(i(o, "order_id")), "order_sn", s(o, "order_sn"),
                "goods_id", i(o, "goods_id"), "payment", payment));
    }

    JsonObject confirmOrder(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject g = find("lucky_goods", "goods_id", r.i("goods_id"));
        if (g == null) {
            g = find("vip_goods", "goods_id", r.i("goods_id"));
        }
        if (g == null) {
            return fail(0, "商品不存在");
        }
        List<JsonObject> own = addresses(i(u, "user_id"));
        JsonObject a = own.isEmpty() || i(own.get(0), "is_default") != 1 ? null : own.get(0);
        return ok("获取成功", obj("good", obj("goods_name", s(g, "goods_name"), "shop_price", s(g, "shop_price"),
                "original_img", r.url(s(g, "original_img"))), "shipping_price", s(g, "shipping_price"),
                "total_price", money(d(g, "shop_price") + d(g, "shipping_price")),
                "pay_points", String.valueOf(i(u, "pay_points")),
                "address", a == null ? null : obj("address_id", i(a, "address_id"), "consignee", s(a, "consignee"),
                        "mobile", s(a, "mobile"), "province", regionName.getOrDefault(i(a, "province_id"), ""),
                        "city", regionName.getOrDefault(i(a, "city_id"), ""),
                        "district", regionName.getOrDefault(i(a, "district_id"), ""), "address", s(a, "address"))));
    }

    JsonObject luckyOrder(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject g = find("lucky_goods", "goods_id", r.i("goods_id"));
        if (g == null) {
            return fail(0, "商品不存在");
        }
        if (now() >= l(g, "time")) {
            return fail(0, "该商品已截止参与");
        }
        if (i(g, "zhuanpan_num") >= i(g, "zhuanpan_min")) {
            return fail(0, "参与人数已满");
        }
        JsonObject a = ownAddress(i(u, "user_id"), r.i("address_id"));
        if (a == null) {
            return fail(0, "请选择收货地址");
        }
        double total = d(g, "shop_price") + d(g, "shipping_price");
        int beans = 0;
        if (r.i("is_use_points") == 1) {
            Integer typed = toInt(r.str("pay_points"));
            if (typed == null || typed < 0) {
                return fail(0, "请输入正确的消费豆数量");
            }
            if (typed > i(u, "pay_points")) {
                return fail(0, "您的消费豆不足");
            }
            beans = Math.min(typed, (int) Math.ceil(total));
        }
        JsonObject o = newOrder("zhuanpan", u, i(g, "goods_id"), Math.max(0, total - beans), beans);
        copyAddress(o, a);
        o.addProperty("status", "进行中");
        o.addProperty("jiang_status", "");
        o.addProperty("order_status", 0);
        if (beans > 0) {
            changeBeans(u, -beans, "参与转盘：" + s(g, "goods_name"));
        }
        if (d(o, "amount") == 0) {
            markPaid(o, "消费豆支付");
            g.addProperty("zhuanpan_num", i(g, "zhuanpan_num") + 1);
        }
        return ok("下单成功", obj("order_id", i(o, "order_id"), "order_sn", s(o, "order_sn")));
    }

    JsonObject luckyPayMode(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        Integer id = toInt(r.str("order_id"));
        JsonObject o = id == null ? null : ownOrder(i(u, "user_id"), id, "zhuanpan");
        if (o == null) {
            return fail(0, "订单不存在");
        }
        return i(o, "paid") == 1 ? fail(0, "订单已支付") : payMode(r, o);
    }

    JsonObject fenhongOrder(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject o = latestOrder(i(u, "user_id"), "fenhong", -1);
        if (o == null || i(o, "paid") == 1) {
            o = newOrder("fenhong", u, 0, Double.parseDouble(s(db, "fenhong_price")), 0);
        }
        return payMode(r, o);
    }

    JsonObject loadOrder(Req r) {
        Integer id = toInt(r.str("order_id"));
        JsonObject o = id == null ? null : find("orders", "order_id", id);
        if (o == null) {
            return fail(0, "订单不存在");
        }
        return i(o, "paid") == 1 ? fail(0, "订单已支付") : payMode(r, o);
    }

    JsonObject vipOrder(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject g = find("vip_goods", "goods_id", r.i("goods_id"));
        if (g == null) {
            return fail(0, "商品不存在");
        }
        JsonObject a = ownAddress(i(u, "user_id"), r.i("address_id"));
        if (a == null) {
            return fail(0, "请选择收货地址");
        }
        JsonObject o = newOrder("vip", u, i(g, "goods_id"), d(g, "shop_price") + d(g, "shipping_price"), 0);
        copyAddress(o, a);
        return payMode(r, o);
    }

    JsonObject depositOrder(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject g = find("auctions", "goods_id", r.i("goods_id"));
        if (g == null) {
            return fail(0, "拍品不存在");
        }
        if (state(g) == 3) {
            return fail(0, "拍卖已结束");
        }
        if (deposit(i(u, "user_id"), i(g, "goods_id")) != null) {
            return fail(0, "您已缴纳过保证金");
        }
        JsonObject o = latestOrder(i(u, "user_id"), "baozheng", i(g, "goods_id"));
        if (o == null) {
            o = newOrder("baozheng", u, i(g, "goods_id"), d(g, "deposits"), 0);
        }
        return payMode(r, o);
    }

    /** The user's newest order of a type (and goods when goodsId ≥ 0). */
    private JsonObject latestOrder(int uid, String type, int goodsId) {
        JsonObject found = null;
        for (JsonObject o : all("orders")) {
            if (i(o, "user_id") == uid && type.equals(s(o, "type")) && (goodsId < 0 || i(o, "goods_id") == goodsId)
                    && (found == null || i(o, "order_id") > i(found, "order_id"))) {
                found = o;
            }
        }
        return found;
    }

    JsonObject pay(Req r, String kind) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        int uid = i(u, "user_id");
        Integer id = toInt(r.str("order_id"));
        JsonObject o;
        if ("fh".equals(kind)) {
            o = latestOrder(uid, "fenhong", -1);
        } else if ("bz".equals(kind)) {
            o = latestOrder(uid, "baozheng", r.i("goods_id"));
        } else {
            o = id == null ? null : ownOrder(uid, id, null);
            String type = o == null ? "" : s(o, "type");
            if ("hy".equals(kind) && !type.equals("vip") && !type.equals("zhuanpan") || "xf".equals(kind) && !type.equals("shangjia")) {
                o = null;
            }
        }
        if (o == null) {
            return fail(0, "订单不存在");
        }
        if (i(o, "paid") == 1) {
            return fail(0, "订单已支付");
        }
        String code = r.str("pay_radio");
        if (where("payment", p -> s(p, "code").equals(code)).isEmpty()) {
            return fail(0, "请选择支付方式");
        }
        o.addProperty("pay_code", code);
        Object payCode;
        // The Alipay string and the WeChat fields are built here from fixed ids and a random sign
        // rather than obtained from the payment providers, so the payment apps cannot complete
        // them; this call also leaves the order unpaid.
        if ("alipayMobile".equals(code)) {
            payCode = "app_id=2016000000000000&method=alipay.trade.app.pay&out_trade_no=" + s(o, "order_sn")
                    + "&total_amount=" + s(o, "amount") + "&subject=" + s(o, "goods_name");
        } else {
            payCode = obj("appid", "wx0000000000000000", "noncestr", Long.toHexString(rnd.nextLong()), "package", "Sign=WXPay",
                    "partnerid", "1000000000", "prepayid", "wx" + s(o, "order_sn"), "timestamp", String.valueOf(now()),
                    "paySign", Long.toHexString(rnd.nextLong()).toUpperCase(Locale.ROOT));
        }
        return ok("订单已提交，请完成支付", obj("order_info", obj("pay_code", code, "order_sn", s(o, "order_sn")), "pay_code", payCode));
    }

    JsonObject orderPay(Req r) {
        JsonObject o = null;
        for (JsonObject x : all("orders")) {
            if (s(x, "order_sn").equals(r.str("order_sn"))) {
                o = x;
            }
        }
        if (o == null) {
            return fail(0, "订单不存在");
        }
        if (i(o, "paid") != 1) {
            return fail(0, "订单未支付");
        }
        return ok("获取成功", obj("goods_name", s(o, "goods_name"), "type", s(o, "pay_name"), "pay_points", i(o, "pay_points"),
                "order_amount", new BigDecimal(s(o, "amount")), "add_time", l(o, "pay_time")));
    }

    // ---------------------------------------------------------------- 8 beans, cards, team

    JsonObject ledger(Req r, String key) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        List<JsonObject> rows = where(key, x -> i(x, "user_id") == i(u, "user_id"));
        sortNewest(rows, "change_time");
        return ok("获取成功", page(rows, r.i("p"), x -> obj("desc", s(x, "desc"), "change_time", l(x, "change_time"),
                "pay_points", i(x, "pay_points"))));
    }

    JsonObject transfer(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        if (!s(u, "mobile").equals(r.str("mobile"))) {
            return fail(0, "手机号与当前账号不符");
        }
        if (!codeMatches("points", r.str("mobile"), r.str("code"))) {
            return fail(0, "验证码错误");
        }
        Integer num = toInt(r.str("num"));
        if (num == null || num <= 0) {
            return fail(0, "请输入正确的转赠数量");
        }
        JsonObject to = userByMobile(r.str("to"));
        if (to == null) {
            return fail(0, "对方账号不存在");
        }
        if (to == u) {
            return fail(0, "不能转赠给自己");
        }
        if (num > i(u, "pay_points")) {
            return fail(0, "您的消费豆不足");
        }
        sms.remove("points:" + r.str("mobile"));
        changeBeans(u, -num, "转赠给" + mask(s(to, "mobile")));
        changeBeans(to, num, "收到" + mask(s(u, "mobile")) + "转赠");
        return ok("转赠成功", new JsonPrimitive(i(u, "pay_points")));
    }

    JsonObject withdraw(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        Integer money = toInt(r.str("money"));
        if (money == null || money <= 0) {
            return fail(0, "请输入正确的提现数量");
        }
        if (money > i(u, "pay_points")) {
            return fail(0, "您的消费豆不足");
        }
        changeBeans(u, -money, "提现");
        add("withdrawals", obj("user_id", i(u, "user_id"), "money", money, "remark", r.str("remark"), "add_time", now()));
        return ok("提现申请已提交", null);
    }

    JsonObject apply(Req r) {
        if (r.str("name").isEmpty() || r.str("mobile").isEmpty() || r.str("address").isEmpty()) {
            return fail(0, "请填写完整信息");
        }
        add("applies", obj("user_id", r.i("user_id"), "name", r.str("name"), "mobile", r.str("mobile"),
                "address", r.str("address"), "content", r.str("content"), "add_time", now()));
        return ok("申请已提交，请等待审核", null);
    }

    JsonObject team(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        List<JsonObject> rows = where("users", m -> i(m, "leader") == i(u, "user_id"));
        sortNewest(rows, "reg_time");
        return ok("获取成功", obj("list", arr(rows, m -> obj("head_pic", r.url(s(m, "head_pic")), "nickname", s(m, "nickname"),
                "num", where("users", x -> i(x, "leader") == i(m, "user_id")).size(),
                "reg_time", date(l(m, "reg_time"), "yyyy-MM-dd")))));
    }

    JsonObject cards(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return needLogin();
        }
        List<JsonObject> rows = where("cards", c -> i(c, "user_id") == i(u, "user_id"));
        sortNewest(rows, "end_time");
        return ok("获取成功", arr(rows, c -> obj("start_time", l(c, "start_time"), "end_time", l(c, "end_time"), "price", s(c, "price"))));
    }

    // ---------------------------------------------------------------- web pages

    static String html(String title, String text) {
        StringBuilder body = new StringBuilder();
        for (String line : text.split("\n")) {
            body.append("<p>").append(esc(line)).append("</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;color:#333;padding:12px}h3{color:#E53935}img{width:100%}</style></head>"
                + "<body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String withImage(String html, JsonObject g) {
        return html.replace("</body>", "<img src=\"/" + esc(s(g, "original_img")) + "\"></body>");
    }

    /** The page at /page/<kind>/<id>, or null. */
    String page(String path) {
        String[] p = path.split("/");
        Integer id = p.length > 1 ? toInt(p[1]) : null;
        JsonObject o;
        switch (p[0]) {
            case "guize":
                return html("幸运转盘规则", s(db, "guize"));
            case "article":
                o = id == null ? null : find("articles", "article_id", id);
                return o == null ? null : html(s(o, "title"), date(l(o, "add_time"), "yyyy-MM-dd") + "\n" + s(o, "content"));
            case "goods":
                o = id == null ? null : find("auctions", "goods_id", id);
                return o == null ? null : withImage(html(s(o, "goods_name"), s(o, "content")), o);
            case "lucky":
                o = id == null ? null : find("lucky_goods", "goods_id", id);
                return o == null ? null : withImage(html(s(o, "goods_name"), s(o, "content")), o);
            case "vip":
                o = id == null ? null : find("vip_goods", "goods_id", id);
                return o == null ? null : withImage(html(s(o, "goods_name"), s(o, "content")), o);
            case "merchant":
                o = id == null ? null : find("merchants", "user_id", id);
                return o == null ? null : html(s(o, "s_title"), s(o, "content"));
            case "hetong":
                o = id == null ? null : find("orders", "order_id", id);
                if (o == null || !"baozheng".equals(s(o, "type"))) {
                    return null;
                }
                JsonObject g = find("auctions", "goods_id", i(o, "goods_id"));
                JsonObject u = find("users", "user_id", i(o, "user_id"));
                if (auctionOrderStatus(g, i(u, "user_id")) != 1) {
                    return null;
                }
                return html("拍卖合同", "合同编号：" + s(o, "order_sn") + "\n买受人：" + s(u, "truename") + "（" + s(u, "mobile") + "）"
                        + "\n拍品：" + s(g, "goods_name") + "\n成交价：￥" + money(current(g)) + "\n保证金：￥" + s(g, "deposits")
                        + "\n成交时间：" + date(l(g, "end_time"), "yyyy-MM-dd HH:mm")
                        + "\n买受人应于成交后7日内付清全部价款，保证金在付清价款后退还。");
            default:
                return null;
        }
    }
}
