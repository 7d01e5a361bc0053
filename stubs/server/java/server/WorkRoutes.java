// Stand-in server (not app code): workbench dashboard, permissions menu, guides, cards.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;

import static server.Router.json;
import static server.Router.reply;

/**
 * Handlers registered here answer the workbench calls from one shared State, reading the seed's
 * "work" area once and stamping each seeded record with ten o'clock on its day. Dashboard figures
 * are rebuilt on every request by records(), which merges the seeded card records with the current
 * orders (closed ones left out), the customers that have a seller and the share points, so changes
 * made through those areas show up in the figures at once. register also puts a small HTML
 * panorama page into State.files for each entry of the vr map, and permissions() later hands out
 * that page's URL as the name of permission 999.
 */
public class WorkRoutes {
    private final State s;
    private final WorkData d;

    private WorkRoutes(State s) {
        this.s = s;
        this.d = s.data("work", WorkData.class);
        for (WorkData.Record r : d.records) r.time = dayStart(r.day) + 10 * 3600 * 1000L;
    }

    public static void register(Router r, State s) {
        WorkRoutes w = new WorkRoutes(s);
        r.on("selectAppUserManagerSellTaskList", w::saleTasks);
        r.on("selectPresentUerManagerTask", w::activityTasks);
        r.on("selectStatistics", w::today);
        r.on("dataStatistics", w::team);
        r.on("selectPermission", w::permissions);
        r.on("selectAppSellerDataStatistics", w::guides);
        r.on("queryFirstPageCouponsList", w::cards);
        r.on("queryOneFirstPageCoupons", w::card);
        r.on("queryOneFirstPageCouponsShops", w::cardShops);
        for (Map.Entry<String, String> e : w.d.vr.entrySet()) {
            State.Unit u = s.unit(Integer.valueOf(e.getKey()));
            s.files.put(e.getValue(), ("<html><head><meta charset=\"utf-8\"><title>品牌全景</title></head><body><h1>"
                    + (u == null ? "" : u.name) + " 720° 全景</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- what the sellers did ----

    /** The records of one kind, optionally of one seller, that match. */
    List<WorkData.Record> recs(String kind, Integer sellerId, Predicate<WorkData.Record> p) {
        List<WorkData.Record> out = new ArrayList<>();
        for (WorkData.Record r : records()) {
            if (r.kind.equals(kind) && (sellerId == null || r.seller_id == sellerId) && p.test(r)) out.add(r);
        }
        return out;
    }

    /** Orders (not closed) and customers as their areas store them now, shares from the points, cards from the seed. */
    List<WorkData.Record> records() {
        List<WorkData.Record> out = new ArrayList<>(d.records);
        for (OrderData.Order o : new ArrayList<>(s.data("orders", OrderData.class).orders)) {
            if (o.orderState != 4) out.add(new WorkData.Record("order", o.sellerId, o.customerId, o.orderPrice, o.realPayPrice, time(o.createTime)));
        }
        for (CustomerData.Customer c : new ArrayList<>(s.data("customers", CustomerData.class).customers)) {
            if (c.seller_id != null) out.add(new WorkData.Record("customer", c.seller_id, c.id, 0, 0, time(c.create_time)));
        }
        for (MineData.Integral i : new ArrayList<>(s.data("mine", MineData.class).integrals)) {
            if (i.type_index == 1) out.add(new WorkData.Record("share", i.seller_id, null, 0, 0, i.create_time));
        }
        return out;
    }

    /** "yyyy-MM-dd HH:mm[:ss]" in this zone, 0 when absent. */
    static long time(String text) {
        return text == null ? 0 : LocalDateTime.parse(text.trim().replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static long dayStart(int offset) {
        return LocalDate.now().plusDays(offset).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static boolean today(WorkData.Record r) {
        return r.time >= dayStart(0) && r.time < dayStart(1);
    }

    static boolean inMonth(WorkData.Record r, int offset) {
        YearMonth m = YearMonth.now().plusMonths(offset);
        long from = m.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long to = m.plusMonths(1).atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return r.time >= from && r.time < to;
    }

    static double sum(List<WorkData.Record> rs, boolean paid) {
        double t = 0;
        for (WorkData.Record r : rs) t += paid ? r.paid : r.amount;
        return t;
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** part of whole in per cent, two decimals; 0 when whole is 0. */
    static double rate(double part, double whole) {
        return whole == 0 ? 0 : BigDecimal.valueOf(part * 100 / whole).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    // ---- request helpers ----

    static JsonObject param(Router.Req req) {
        JsonElement p = req.body.get("param");
        return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
    }

    static Integer num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() || e.getAsString().trim().isEmpty() ? null : Integer.valueOf(e.getAsString().trim());
        } catch (NumberFormatException x) {
            return null;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** The page asked for (page from 1, pageSize default 10) of list. */
    static <T> List<T> page(Router.Req req, List<T> list) {
        Integer page = num(req.body, "page");
        Integer size = num(req.body, "pageSize");
        int p = page == null || page < 1 ? 1 : page;
        int n = size == null || size < 1 ? 10 : size;
        int from = Math.min(list.size(), (p - 1) * n);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + n)));
    }

    static JsonObject dataResult(JsonArray data) {
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    // ---- dashboard ----

    /** The seller's sales tasks of this month and how far this month's orders got: contract = order prices, order = paid. */
    MockResponse saleTasks(Router.Req req) {
        Integer seller = num(param(req), "seller_id");
        if (seller == null) return json(reply("1", "参数错误", null));
        List<WorkData.SaleTask> tasks = new ArrayList<>();
        for (WorkData.SaleTask t : d.saleTasks) if (t.seller_id == seller) tasks.add(t);
        List<WorkData.Record> month = recs("order", seller, r -> inMonth(r, 0));
        JsonArray data = new JsonArray();
        for (WorkData.SaleTask t : page(req, tasks)) {
            JsonObject o = new JsonObject();
            o.addProperty("contract_amount", money(t.contract_amount));
            o.addProperty("order_amount", money(t.order_amount));
            o.addProperty("contract_amount_percentage", rate(sum(month, false), t.contract_amount));
            o.addProperty("order_amount_percentage", rate(sum(month, true), t.order_amount));
            data.add(o);
        }
        return json(reply("0", "成功", dataResult(data)));
    }

    /** The activity's state today: 1 coming, 2 running, 3 over. */
    static int state(ActivityData.Activity a) {
        String today = LocalDate.now().toString();
        return a.start_time.compareTo(today) > 0 ? 1 : a.end_time.compareTo(today) >= 0 ? 2 : 3;
    }

    /** The seller's activity tasks (activities in the state asked for) with what the seller's sign-ups did there. */
    MockResponse activityTasks(Router.Req req) {
        JsonObject p = param(req);
        Integer seller = num(p, "user_manager_id");
        Integer state = num(p, "state");
        if (seller == null) return json(reply("1", "参数错误", null));
        ActivityData acts = s.data("activities", ActivityData.class);
        List<WorkData.ActivityTask> tasks = new ArrayList<>();
        for (WorkData.ActivityTask t : d.activityTasks) {
            ActivityData.Activity a = acts.activity(t.activity_id);
            if (t.user_manager_id == seller && a != null && (state == null || state(a) == state)) tasks.add(t);
        }
        JsonArray data = new JsonArray();
        for (WorkData.ActivityTask t : page(req, tasks)) {
            int signups = 0, signed = 0, orders = 0, cards = 0;
            for (ActivityData.Signup u : acts.signups(t.activity_id)) {
                if (!Integer.valueOf(seller).equals(u.seller_id)) continue;
                signups++;
                signed += u.sign_state == 1 ? 1 : 0;
                cards += u.card == 1 ? 1 : 0;
                orders += u.order_ids.size();
            }
            JsonObject o = new JsonObject();
            o.addProperty("activity_name", acts.activity(t.activity_id).name);
            o.addProperty("activity_num", t.activity_num);
            o.addProperty("invite_activity_num", String.valueOf(orders));
            o.addProperty("sign_rate", money(t.sign_rate) + "%");
            o.addProperty("invite_sign_rate", money(rate(signed, signups)));
            o.addProperty("activity_card", String.valueOf(t.activity_card));
            o.addProperty("invite_activity_card_num", String.valueOf(cards));
            data.add(o);
        }
        return json(reply("0", "成功", dataResult(data)));
    }

    /** Today's figures of one seller. */
    MockResponse today(Router.Req req) {
        Integer seller = req.num("sellerId");
        State.Account a = seller == null ? null : s.accountById(seller);
        if (a == null) return json(reply("1", "用户不存在", null));
        JsonObject o = new JsonObject();
        o.addProperty("orderNum", recs("order", seller, WorkRoutes::today).size());
        o.addProperty("customerNum", recs("customer", seller, WorkRoutes::today).size());
        o.addProperty("shareNum", recs("share", seller, WorkRoutes::today).size());
        o.addProperty("buyCardNum", recs("card", seller, WorkRoutes::today).size());
        return json(reply("0", "成功", o));
    }

    /** The unit of the given level (grade) at or above shopId. */
    State.Unit unit(Integer shopId, String level) {
        return shopId == null || level == null ? null : s.ancestor(shopId, level);
    }

    /** The sellers of the shops at or under the unit. */
    List<State.Account> sellers(State.Unit u) {
        List<State.Account> out = new ArrayList<>();
        for (State.Account a : s.accounts) {
            if (!"seller".equals(a.role)) continue;
            for (State.Unit x = s.unit(a.shop_id); x != null; x = s.unit(x.parent)) {
                if (x == u) {
                    out.add(a);
                    break;
                }
            }
        }
        return out;
    }

    /** The team figures of a shop, filiale or group: its sellers' orders, customers and task targets. */
    MockResponse team(Router.Req req) {
        State.Unit u = unit(req.num("shopId"), req.str("level"));
        if (u == null) return json(reply("1", "门店不存在", null));
        Set<Integer> team = new HashSet<>();
        double target = 0;
        for (State.Account a : sellers(u)) team.add(a.id);
        for (WorkData.SaleTask t : d.saleTasks) if (team.contains(t.seller_id)) target += t.contract_amount;
        Predicate<WorkData.Record> ofTeam = r -> team.contains(r.seller_id);
        List<WorkData.Record> orders = recs("order", null, ofTeam);
        List<WorkData.Record> customers = recs("customer", null, ofTeam);
        Set<Integer> buyers = new HashSet<>();
        for (WorkData.Record r : orders) if (r.customer_id != null) buyers.add(r.customer_id);
        Set<Integer> registered = new HashSet<>();
        for (WorkData.Record r : customers) if (r.customer_id != null) registered.add(r.customer_id);
        buyers.retainAll(registered);
        List<WorkData.Record> thisMonth = recs("order", null, r -> ofTeam.test(r) && inMonth(r, 0));
        List<WorkData.Record> lastMonth = recs("order", null, r -> ofTeam.test(r) && inMonth(r, -1));
        List<WorkData.Record> yesterday = recs("order", null, r -> ofTeam.test(r) && r.time >= dayStart(-1) && r.time < dayStart(0));
        double total = sum(orders, false);
        JsonObject o = new JsonObject();
        o.addProperty("yesterdayMoney", money(sum(yesterday, false)));
        o.addProperty("orderPriceAvg", money(orders.isEmpty() ? 0 : total / orders.size()));
        o.addProperty("taskRate", money(rate(sum(thisMonth, false), target)) + "%");
        o.addProperty("orderPriceCount", money(total));
        o.addProperty("transactionRate", money(rate(buyers.size(), registered.size())) + "%");
        o.addProperty("orderNum", String.valueOf(orders.size()));
        o.addProperty("customerNum", String.valueOf(registered.size()));
        o.addProperty("lastMonthOrderPrice", money(sum(lastMonth, false)));
        o.addProperty("lastMonthOrderNum", String.valueOf(lastMonth.size()));
        o.addProperty("thisMonthOrderPrice", money(sum(thisMonth, false)));
        o.addProperty("thisMonthOrderNum", String.valueOf(thisMonth.size()));
        return json(reply("0", "成功", o));
    }

    /** The seeded permissions of the unit (user_id is the shop id the app sends, level its grade); 999 carries the panorama page. */
    MockResponse permissions(Router.Req req) {
        State.Unit u = unit(req.num("user_id"), req.str("level"));
        if (u == null) return json(reply("1", "门店不存在", null));
        JsonArray result = new JsonArray();
        for (State.Permission p : s.permissions) {
            if (!u.permissions.contains(p.permission_id)) continue;
            String name = p.name;
            if ("999".equals(p.permission_id)) {
                for (State.Unit x = u; x != null; x = s.unit(x.parent)) {
                    String page = d.vr.get(String.valueOf(x.shop_id));
                    if (page != null) {
                        name = s.url(page);
                        break;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("permission_id", p.permission_id);
            o.addProperty("name", name);
            result.add(o);
        }
        return json(reply("0", "成功", result));
    }

    /** The sellers under the shop, by login state (an open app socket) and name, paged, with their totals. */
    MockResponse guides(Router.Req req) {
        JsonObject p = param(req);
        State.Unit u = s.unit(num(p, "shop_id"));
        if (u == null) return json(reply("1", "门店不存在", null));
        String state = str(p, "login_state");
        String name = str(p, "name");
        List<State.Account> found = new ArrayList<>();
        for (State.Account a : sellers(u)) {
            String login = s.sockets.containsKey(a.id) ? "已登录" : "未登录";
            if ((state.isEmpty() || state.equals(login)) && (name.isEmpty() || a.name.contains(name))) found.add(a);
        }
        found.sort((a, b) -> a.id - b.id);
        JsonArray data = new JsonArray();
        for (State.Account a : page(req, found)) {
            List<WorkData.Record> orders = recs("order", a.id, r -> true);
            JsonObject o = new JsonObject();
            o.addProperty("name", a.name);
            o.addProperty("login_state", s.sockets.containsKey(a.id) ? "已登录" : "未登录");
            o.addProperty("sum_order", String.valueOf(orders.size()));
            o.addProperty("sum_order_price", money(sum(orders, false)));
            o.addProperty("sum_point", String.valueOf(points(a.id)));
            o.addProperty("sum_customer", String.valueOf(recs("customer", a.id, r -> true).size()));
            data.add(o);
        }
        JsonObject o = reply("0", "成功", null);
        o.add("data", data);
        return json(o);
    }

    int points(int seller) {
        int t = 0;
        for (MineData.Integral i : s.data("mine", MineData.class).integrals) if (i.seller_id == seller) t += i.point;
        return t;
    }

    // ---- cards ----

    WorkData.Card findCard(Integer id) {
        if (id != null) for (WorkData.Card c : d.cards) if (c.id == id) return c;
        return null;
    }

    JsonObject cardJson(WorkData.Card c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("type", c.type);
        o.addProperty("coupons_price", c.coupons_price);
        o.addProperty("step_value", c.step_value);
        o.addProperty("start_time", dayStart(c.start_day));
        o.addProperty("end_time", dayStart(c.end_day + 1) - 1000);
        o.addProperty("sale_count", c.sale_count);
        return o;
    }

    /** The cards on sale now (valid today), by id. */
    MockResponse cards(Router.Req req) {
        JsonArray data = new JsonArray();
        for (WorkData.Card c : d.cards) {
            if (c.start_day <= 0 && c.end_day >= 0) data.add(cardJson(c));
        }
        return json(reply("0", "成功", dataResult(data)));
    }

    MockResponse card(Router.Req req) {
        WorkData.Card c = findCard(req.num("id"));
        if (c == null) return json(reply("1", "卡券不存在", null));
        JsonObject o = cardJson(c);
        o.addProperty("price", c.price);
        o.addProperty("surplus", Math.max(0, c.stock - c.sale_count));
        o.addProperty("explain", c.explain);
        return json(reply("0", "成功", o));
    }

    /** The shops where a card can be used. */
    MockResponse cardShops(Router.Req req) {
        WorkData.Card c = findCard(req.num("id"));
        if (c == null) return json(reply("1", "卡券不存在", null));
        JsonArray result = new JsonArray();
        for (Integer id : c.shops) {
            for (WorkData.Shop shop : d.shops) {
                if (shop.shop_id != id) continue;
                State.Unit u = s.unit(id);
                JsonObject o = new JsonObject();
                o.addProperty("shop_name", u != null ? u.name : shop.shop_name);
                o.addProperty("address", shop.address);
                result.add(o);
            }
        }
        return json(reply("0", "成功", result));
    }
}
