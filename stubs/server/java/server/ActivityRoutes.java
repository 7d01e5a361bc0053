// Stand-in server (not app code): activities, sign-ups, QR-merged posters, serving a customer at an activity, createOrder.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static server.Router.json;
import static server.Router.reply;

public class ActivityRoutes {
    private final State s;
    private final ActivityData d;

    private ActivityRoutes(State s) {
        this.s = s;
        this.d = s.data("activities", ActivityData.class);
    }

    public static void register(Router r, State s) {
        ActivityRoutes a = new ActivityRoutes(s);
        r.on("selectHelperActivityPage", a::helperPage);
        r.on("selectShopActivityPage", a::shopPage);
        r.on("selectNode3Image", a::node3Image);
        r.on("selectHelperActivityAll", a::detail);
        r.on("selectHelperHistoryActivityPage", a::helperHistory);
        r.on("selectShopHistoryActivity", a::shopHistory);
        r.on("selectActivityInterfaceImg/", a::poster);
        r.on("selectActivityInfo", a::info);
        r.on("selectHelperActivityUser", a::process);
        r.on("uptdateSign", a::sign);
        r.on("uptdateCard", a::card);
        r.on("uptdateHelperActivityOrder", a::coupon);
        r.on("createOrder", a::createOrder);
        for (ActivityData.Activity act : a.d.activities) {
            s.files.put(image(act), Images.word(act.art, Images.color(act.color), 690, 300));
            s.files.put(poster(act), Images.word(act.art, Images.color(act.color), 750, 1100));
            s.files.put(banner(act), Images.word(act.art, Images.color(act.color), 750, 300));
        }
        for (ActivityData.Customer c : a.d.customers) {
            s.files.put(head(c.id), Images.word("C" + c.id % 100, Images.color("#5D6D7E"), 120, 120));
        }
    }

    static String image(ActivityData.Activity a) {
        return "files/activity/" + a.id + ".png";
    }

    static String poster(ActivityData.Activity a) {
        return "files/activity/" + a.id + "_poster.png";
    }

    static String banner(ActivityData.Activity a) {
        return "files/activity/" + a.id + "_banner.png";
    }

    static String head(int customerId) {
        return "files/head/" + customerId + ".png";
    }

    private static JsonObject param(Router.Req req) {
        return req.body.has("param") && req.body.get("param").isJsonObject() ? req.body.getAsJsonObject("param") : new JsonObject();
    }

    private static Integer num(JsonObject o, String key) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? Integer.valueOf(o.get(key).getAsString().trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** True when the activity is held by a shop at or under the unit (a shop, filiale or group). */
    private boolean visible(ActivityData.Activity a, Integer unitId) {
        if (unitId == null) return false;
        for (Integer shop : a.shops) {
            for (State.Unit u = s.unit(shop); u != null; u = s.unit(u.parent)) if (u.shop_id == unitId) return true;
        }
        return false;
    }

    /** The unit's activities, current or past, newest first, whose code contains code (when given). */
    private List<ActivityData.Activity> list(Integer unitId, boolean current, String code) {
        List<ActivityData.Activity> list = new ArrayList<>();
        synchronized (d) {
            for (ActivityData.Activity a : d.activities) {
                if (a.current() != current || !visible(a, unitId)) continue;
                if (code != null && !code.trim().isEmpty() && !a.activity_code.toUpperCase().contains(code.trim().toUpperCase())) continue;
                list.add(a);
            }
        }
        list.sort((x, y) -> y.start_time.compareTo(x.start_time));
        return list;
    }

    /** The page of list the request asks for (page from 1, pageSize rows). */
    private static <T> List<T> page(Router.Req req, List<T> list) {
        int page = req.num("page") == null ? 1 : Math.max(1, req.num("page"));
        int size = req.num("pageSize") == null ? 10 : Math.max(1, req.num("pageSize"));
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private Map<String, Object> row(ActivityData.Activity a, boolean textId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", textId ? String.valueOf(a.id) : a.id);
        m.put("activity_code", a.activity_code);
        m.put("name", a.name);
        m.put("imgurl", s.url(image(a)));
        m.put("create_time", a.create_time);
        m.put("start_time", a.start_time);
        m.put("end_time", a.end_time);
        return m;
    }

    private MockResponse rows(Router.Req req, List<ActivityData.Activity> list, boolean textId) {
        List<Object> data = new ArrayList<>();
        for (ActivityData.Activity a : page(req, list)) data.add(row(a, textId));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("data", data);
        r.put("total", list.size());
        return json(reply("0", "成功", r));
    }

    /** A seller's current activities: param user_id carries the seller's shop id, activity_code a code to search for. */
    MockResponse helperPage(Router.Req req) {
        JsonObject p = param(req);
        String code = p.has("activity_code") ? p.get("activity_code").getAsString() : null;
        return rows(req, list(num(p, "user_id"), true, code), false);
    }

    /** Current activities of a shop, filiale or group (param shopId, level its grade; activity_code when searched). */
    MockResponse shopPage(Router.Req req) {
        JsonObject p = param(req);
        return rows(req, list(num(p, "shopId"), true, p.has("activity_code") ? p.get("activity_code").getAsString() : null), true);
    }

    /** A shop's past activities: each row's id is its history record's number; aid and activity_id name the activity. */
    MockResponse helperHistory(Router.Req req) {
        List<Object> data = new ArrayList<>();
        for (ActivityData.Activity a : page(req, list(num(param(req), "shop_id"), false, null))) {
            Map<String, Object> m = row(a, false);
            m.put("id", d.activities.indexOf(a) + 1);
            m.put("aid", a.id);
            m.put("activity_id", a.id);
            data.add(m);
        }
        JsonObject o = reply("0", "成功", null);
        o.add("data", Router.GSON.toJsonTree(data));
        return json(o);
    }

    MockResponse shopHistory(Router.Req req) {
        List<Object> result = new ArrayList<>();
        for (ActivityData.Activity a : list(req.num("shopId"), false, null)) result.add(row(a, true));
        return json(reply("0", "成功", result));
    }

    /** The group's logo, which shares of the group's activities carry. */
    MockResponse node3Image(Router.Req req) {
        State.Unit u = s.unit(req.num("node3"));
        if (u == null || !"3".equals(u.grade)) return json(reply("1", "品牌不存在", null));
        return json(reply("0", "成功", s.url(u.logo)));
    }

    /** An activity's page; each view counts as one look. */
    MockResponse detail(Router.Req req) {
        ActivityData.Activity a = d.activity(req.num("id"));
        if (a == null) return json(reply("1", "活动不存在", null));
        Map<String, Object> r = new LinkedHashMap<>();
        List<Object> pictures = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        synchronized (d) {
            a.look++;
            for (ActivityData.Signup u : d.signups(a.id)) pictures.add(one("head_url", s.url(head(u.customer_id))));
            for (String rule : a.rules) items.add(one("view_msg", rule));
            r.put("name", a.name);
            r.put("imgurl", s.url(image(a)));
            r.put("start_time", a.start_time);
            r.put("end_time", a.end_time);
            r.put("stage", a.stage);
            r.put("look", a.look);
            r.put("details", a.details);
        }
        r.put("pictures", pictures);
        r.put("itmes", items);
        return json(reply("0", "成功", r));
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** GET selectActivityInterfaceImg/{id}: the activity's share poster, which the app merges with its QR code. */
    MockResponse poster(Router.Req req) {
        ActivityData.Activity a = null;
        try {
            a = d.activity(Integer.valueOf(req.tail));
        } catch (NumberFormatException ignored) {
        }
        if (a == null) return json(reply("1", "活动不存在", null));
        return json(reply("0", "成功", s.url(poster(a))));
    }

    /** Promotion counters of an activity, counted from its sign-ups and its sellers' shares. */
    MockResponse info(Router.Req req) {
        ActivityData.Activity a = d.activity(req.num("activity_id"));
        if (a == null) return json(reply("1", "暂无活动数据", null));
        int shares = 0, invites = 0, signs = 0, cards = 0, orders = 0;
        synchronized (d) {
            for (ActivityData.Share sh : d.shares) if (sh.activity_id == a.id) shares++;
            for (ActivityData.Signup u : d.signups(a.id)) {
                if (u.invited) invites++;
                if (u.sign_state == 1) signs++;
                if (u.card == 1) cards++;
                orders += u.order_ids.size();
            }
        }
        // Orders made since (addOrder) are the orders area's; closed ones (state 4) do not count.
        OrderData placed = s.data("orders", OrderData.class);
        synchronized (placed) {
            for (OrderData.Order o : placed.orders) if (Integer.valueOf(a.id).equals(o.activityId) && o.orderState != 4) orders++;
        }
        // Shares made from the app are recorded as share points (addIntegral) naming the activity.
        MineData mine = s.data("mine", MineData.class);
        synchronized (mine) {
            for (MineData.Integral i : mine.integrals) if (i.type_index == 1 && Integer.valueOf(a.id).equals(i.activity_id)) shares++;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("shareNum", shares);
        r.put("inviteNum", invites);
        r.put("signNum", signs);
        r.put("cardNum", cards);
        r.put("deposit_price", cards * a.deposit_price);
        r.put("orderNum", orders);
        return json(reply("0", "成功", r));
    }

    /** A signed-up customer at an activity, as the seller serving them sees it. */
    MockResponse process(Router.Req req) {
        ActivityData.Activity a = d.activity(req.num("activity_id"));
        ActivityData.Signup u = d.signup(req.num("activity_id"), req.num("customer_id"));
        ActivityData.Customer c = d.customer(req.num("customer_id"));
        if (a == null || u == null || c == null) return json(reply("1", "无消费者信息", null));
        Map<String, Object> r = new LinkedHashMap<>();
        synchronized (d) {
            r.put("name", a.name);
            r.put("customer_name", c.name);
            r.put("phone", c.phone);
            r.put("blockurl", s.url(banner(a)));
            r.put("sign_state", u.sign_state);
            r.put("card", u.card);
            r.put("deposit_price", a.deposit_price);
            String gift = u.sign_state == 1 ? u.sign_gift : a.sign_gift;
            if (gift != null) r.put("sigogift", java.util.Collections.singletonList(one("name", gift)));
            List<Object> items = new ArrayList<>();
            for (ActivityData.Coupon k : u.coupons) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", k.id);
                m.put("activity_id", a.id);
                m.put("customer_id", c.id);
                m.put("item_id", k.item_id);
                m.put("order_id", k.order_id);
                m.put("code", k.code);
                m.put("status", k.status);
                m.put("gift", k.gift);
                m.put("grade", k.grade);
                m.put("use_money", k.use_money);
                items.add(m);
            }
            r.put("itmes", items);
            r.put("egggift", a.egggift);
            r.put("ticketgift", a.ticketgift);
        }
        return json(reply("0", "成功", r));
    }

    MockResponse sign(Router.Req req) {
        ActivityData.Activity a = d.activity(req.num("activity_id"));
        ActivityData.Signup u = d.signup(req.num("activity_id"), req.num("customer_id"));
        if (a == null || u == null) return json(reply("1", "无消费者信息", null));
        if (!a.current()) return json(reply("1", "活动已结束", null));
        if (!Integer.valueOf(1).equals(req.num("sign_state"))) return json(reply("1", "参数错误", null));
        String gift = req.str("sign_gift");
        synchronized (d) {
            if (u.sign_state == 1) return json(reply("1", "已签到", null));
            u.sign_state = 1;
            u.sign_gift = gift == null || gift.isEmpty() || "无".equals(gift) ? null : gift;
        }
        return json(reply("0", "签到成功", null));
    }

    MockResponse card(Router.Req req) {
        ActivityData.Activity a = d.activity(req.num("activity_id"));
        ActivityData.Signup u = d.signup(req.num("activity_id"), req.num("customer_id"));
        if (a == null || u == null) return json(reply("1", "无消费者信息", null));
        if (!a.current()) return json(reply("1", "活动已结束", null));
        if (!Integer.valueOf(1).equals(req.num("card"))) return json(reply("1", "参数错误", null));
        synchronized (d) {
            if (u.card == 1) return json(reply("1", "已购买", null));
            u.card = 1;
        }
        return json(reply("0", "购买成功", null));
    }

    /** A coupon is put in use (status 3), then redeemed (status 1) with one of the activity's gifts for its kind. */
    MockResponse coupon(Router.Req req) {
        ActivityData.Activity a = d.activity(req.num("activityId"));
        Integer id = req.num("id");
        Integer status = req.num("status");
        if (a == null || id == null || status == null) return json(reply("1", "参数错误", null));
        synchronized (d) {
            for (ActivityData.Signup u : d.signups(a.id)) {
                for (ActivityData.Coupon k : u.coupons) {
                    if (k.id != id) continue;
                    if (status == 3 && k.status != 1 && k.status != 3) {
                        k.status = 3;
                        return json(reply("0", "成功", null));
                    }
                    if (status == 1 && k.status == 3) {
                        Integer giftId = req.num("giftId");
                        for (ActivityData.Gift g : k.item_id == 4 ? a.egggift : a.ticketgift) {
                            if (giftId != null && g.id == giftId) {
                                k.status = 1;
                                k.grade = g.grade;
                                k.gift = req.str("gift") != null ? req.str("gift") : (g.grade == null ? "" : g.grade) + g.name;
                                return json(reply("0", "核销成功", null));
                            }
                        }
                        return json(reply("1", "礼品不存在", null));
                    }
                    return json(reply("1", "兑换券状态不符", null));
                }
            }
        }
        return json(reply("1", "兑换券不存在", null));
    }

    /**
     * The rule and region data the order editor starts from: for an activity order (activityId) the
     * activity's rules, for a sales order (no activityId) none; the customer as consignee, their
     * exclusive seller, and their unused coupons valid in the filiale (filialeId).
     */
    MockResponse createOrder(Router.Req req) {
        Integer activityId = req.num("activityId");
        Integer customerId = req.num("customerId");
        Integer filialeId = req.num("filialeId");
        ActivityData.Customer c = d.customer(customerId);
        CustomerData.Customer other = c == null ? s.data("customers", CustomerData.class).customer(customerId) : null;
        if (c == null && other == null) return json(reply("1", "客户不存在", null));
        Map<String, Object> r = new LinkedHashMap<>();
        Integer sellerId = c != null ? c.seller_id : other.seller_id;
        if (activityId != null) {
            ActivityData.Activity a = d.activity(activityId);
            if (a == null) return json(reply("1", "活动不存在", null));
            ActivityData.Signup u = d.signup(activityId, customerId);
            if (u != null && u.seller_id != null) sellerId = u.seller_id;
            r.put("activityName", a.name);
            r.put("activity_code", a.activity_code);
            r.put("explain", a.explain);
            r.put("activityNumRule", a.num_rules);
            r.put("activityPresentRule", a.present_rules);
        }
        State.Account seller = sellerId == null ? null : s.accountById(sellerId);
        if (seller == null) return json(reply("1", "客户没有专属店员", null));
        String name = c != null ? c.name : other.name;
        String phone = c != null ? c.phone : other.phone;
        r.put("customerName", name);
        r.put("customerPhone", phone);
        r.put("consignee", name);
        r.put("consigneePhone", phone);
        r.put("address", c != null ? c.address : other.address);
        if (c != null) {
            r.put("province", c.province);
            r.put("provinceCode", c.provinceCode);
            r.put("city", c.city);
            r.put("cityCode", c.cityCode);
            r.put("district", c.district);
            r.put("districtCode", c.districtCode);
        }
        r.put("sellerId", String.valueOf(seller.id));
        r.put("sellerName", seller.name);
        r.put("sellerPhone", seller.phone);
        synchronized (d) {
            for (ActivityData.ShopCoupon k : d.coupons) {
                if (k.used || customerId == null || k.customer_id != customerId || filialeId == null || k.filiale_id != filialeId) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", k.id);
                m.put("use_condition", k.use_condition);
                m.put("denomination", k.denomination);
                @SuppressWarnings("unchecked")
                List<Object> kind = (List<Object>) r.computeIfAbsent(k.kind, x -> new ArrayList<>());
                kind.add(m);
            }
        }
        return json(reply("0", "成功", r));
    }
}
