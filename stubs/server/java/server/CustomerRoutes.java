// Stand-in server (not app code): customers, communication records, customer reports, a customer's activity detail.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static server.Router.json;
import static server.Router.reply;

public class CustomerRoutes {
    static final String TIME = "yyyy-MM-dd HH:mm";

    private final State s;
    private final CustomerData d;

    private CustomerRoutes(State s) {
        this.s = s;
        this.d = s.data("customers", CustomerData.class);
    }

    public static void register(Router r, State s) {
        CustomerRoutes c = new CustomerRoutes(s);
        r.on("selectSellerCustomer", c::sellerCustomers);
        r.on("selectAppCustomerDataStatistics", c::shopCustomers);
        r.on("selectSellerCustomerDetail", c::detail);
        r.on("related/customer/selectCommunicate", c::communicateInfo);
        r.on("related/customer/addCommunicate", c::addCommunicate);
        r.on("selectCustomerActivity", c::customerActivities);
        r.on("selectHelperActivityDetails", c::activityDetail);
        r.on("related/addCustomerReport", c::report);
    }

    /** The activities area's data: its activities and their sign-ups are the activities customers joined. */
    private ActivityData acts() {
        return s.data("activities", ActivityData.class);
    }

    /** The orders area's data: its orders are the customers' orders. */
    private OrderData ords() {
        return s.data("orders", OrderData.class);
    }

    private List<ActivityData.Signup> signups(int customerId) {
        ActivityData a = acts();
        List<ActivityData.Signup> list = new ArrayList<>();
        synchronized (a) {
            for (ActivityData.Signup u : a.signups) if (u.customer_id == customerId) list.add(u);
        }
        return list;
    }

    /** The customer's orders, newest first; with activityId only that activity's. */
    private List<OrderData.Order> orders(int customerId, Integer activityId) {
        OrderData o = ords();
        List<OrderData.Order> list = new ArrayList<>();
        synchronized (o) {
            for (OrderData.Order x : o.orders) {
                if (Integer.valueOf(customerId).equals(x.customerId) && (activityId == null || activityId.equals(x.activityId))) list.add(x);
            }
        }
        list.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return list;
    }

    /** The list tabs: 订单客户 has orders, 活动客户 joined activities, 新客户 neither. */
    private boolean hasStatus(CustomerData.Customer c, String status) {
        boolean orders = !orders(c.id, null).isEmpty(), joined = !signups(c.id).isEmpty();
        return "订单客户".equals(status) ? orders : "活动客户".equals(status) ? joined : "新客户".equals(status) ? !orders && !joined : true;
    }

    // ---- lists ----

    /** selectSellerCustomer: a seller's customers, filtered by tab, source and search, paged. */
    MockResponse sellerCustomers(Router.Req req) {
        JsonObject p = param(req);
        Integer sellerId = num(p, "sellerId");
        List<CustomerData.Customer> found = filter(p, "search", c -> sellerId != null && sellerId.equals(c.seller_id));
        JsonArray data = new JsonArray();
        for (CustomerData.Customer c : page(req, found, !Boolean.FALSE.equals(bool(req.body, "ispage")))) {
            JsonObject o = new JsonObject();
            o.addProperty("customerId", c.id);
            o.addProperty("customerName", c.name);
            o.addProperty("custonerPhone", c.phone);
            o.addProperty("orderPrice", orderTotal(c));
            o.addProperty("award_state", c.award_state);
            data.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        return json(reply("0", "成功", result));
    }

    /** selectAppCustomerDataStatistics: the customers of a unit and the units below it; the list sits at the top level. */
    MockResponse shopCustomers(Router.Req req) {
        JsonObject p = param(req);
        Integer unit = num(p, "shop_id");
        if (s.unit(unit) == null) return json(reply("1", "门店不存在", null));
        List<CustomerData.Customer> found = filter(p, "customer_name", c -> under(c.shop_id, unit));
        JsonArray data = new JsonArray();
        for (CustomerData.Customer c : page(req, found, true)) {
            State.Account seller = c.seller_id == null ? null : s.accountById(c.seller_id);
            int invited = 0;
            synchronized (d) {
                for (CustomerData.Customer x : d.customers) if (Integer.valueOf(c.id).equals(x.inviter)) invited++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", c.name);
            o.addProperty("phone", c.phone);
            o.addProperty("generalized_num", invited);
            o.addProperty("seller_name", seller == null ? "" : seller.name);
            o.addProperty("award_state", c.award_state);
            data.add(o);
        }
        JsonObject o = reply("0", "成功", null);
        o.add("data", data);
        return json(o);
    }

    interface Scope {
        boolean in(CustomerData.Customer c);
    }

    /** Customers in scope matching the tab (customerStatus), the source (property) and the search text, newest first. */
    private List<CustomerData.Customer> filter(JsonObject p, String searchKey, Scope scope) {
        String search = str(p, searchKey);
        Integer property = num(p, "property");
        String status = str(p, "customerStatus");
        List<CustomerData.Customer> list = new ArrayList<>();
        synchronized (d) {
            for (CustomerData.Customer c : d.customers) {
                if (!scope.in(c) || property != null && property != 0 && c.property != property) continue;
                if (search != null && !search.isEmpty() && !c.name.contains(search) && !c.phone.contains(search)) continue;
                if (status != null && !status.isEmpty() && !hasStatus(c, status)) continue;
                list.add(c);
            }
        }
        list.sort((a, b) -> b.create_time.compareTo(a.create_time));
        return list;
    }

    private static <T> List<T> page(Router.Req req, List<T> all, boolean paged) {
        Integer page = req.num("page"), size = req.num("pageSize");
        if (!paged || page == null || size == null || size <= 0) return all;
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private boolean under(int shopId, Integer unitId) {
        for (State.Unit u = s.unit(shopId); u != null; u = s.unit(u.parent)) if (unitId != null && u.shop_id == unitId) return true;
        return false;
    }

    private double orderTotal(CustomerData.Customer c) {
        double sum = 0;
        for (OrderData.Order o : orders(c.id, null)) if (o.orderState != 4) sum += o.orderPrice;
        return sum;
    }

    // ---- detail ----

    /** selectSellerCustomerDetail: info, activities joined, orders, communication records, evaluations. */
    MockResponse detail(Router.Req req) {
        CustomerData.Customer c = d.customer(req.num("customerId"));
        if (c == null) return json(reply("1", "客户不存在", null));
        JsonObject info = new JsonObject();
        info.addProperty("customerId", c.id);
        info.addProperty("customerName", c.name);
        info.addProperty("customerPhone", c.phone);
        info.addProperty("property", c.property);
        info.addProperty("consignee_address", c.address);
        info.addProperty("communicationStatus", c.state);
        JsonArray activities = new JsonArray();
        for (ActivityData.Signup u : signups(c.id)) {
            ActivityData.Activity a = acts().activity(u.activity_id);
            if (a == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("activityId", a.id);
            o.addProperty("activityName", a.name);
            o.addProperty("generalize_start", a.start_time);
            o.addProperty("generalize_end", a.end_time);
            o.addProperty("imgurl", s.url(ActivityRoutes.image(a)));
            activities.add(o);
        }
        JsonArray orders = new JsonArray();
        for (OrderData.Order o : orders(c.id, null)) {
            JsonObject x = new JsonObject();
            x.addProperty("orderId", o.orderId);
            x.addProperty("order_code", o.orderCode);
            x.addProperty("orderState", o.orderState);
            x.addProperty("customerName", o.consignee != null ? o.consignee : c.name);
            x.addProperty("customerPhone", o.consigneePhone != null ? o.consigneePhone : c.phone);
            x.addProperty("product_model", models(o));
            x.addProperty("order_price", o.orderPrice);
            x.addProperty("createTime", o.createTime);
            x.addProperty("activityId", o.activityId);
            x.addProperty("pay_num", o.payNum);
            orders.add(x);
        }
        JsonArray communications = new JsonArray();
        for (CustomerData.Communication m : d.communications(c.id)) {
            JsonObject o = new JsonObject();
            o.addProperty("communicate_time", m.time);
            o.addProperty("communicate_content", m.content);
            o.addProperty("state", m.state);
            communications.add(o);
        }
        JsonArray evaluations = new JsonArray();
        synchronized (d) {
            for (CustomerData.Evaluation e : d.evaluations) {
                if (e.customer_id != c.id) continue;
                JsonObject o = new JsonObject();
                o.addProperty("content", e.content);
                o.addProperty("create_time", e.create_time);
                evaluations.add(o);
            }
        }
        JsonObject result = new JsonObject();
        result.add("customerInfo", info);
        result.add("customerActivity", activities);
        result.add("customerOrder", orders);
        result.add("customerCommunication", communications);
        result.add("customerEvaluate", evaluations);
        return json(reply("0", "成功", result));
    }

    // ---- communication records ----

    /** related/customer/selectCommunicate: the customer's profile and last communication time; code 2 when none is stored. */
    MockResponse communicateInfo(Router.Req req) {
        CustomerData.Customer c = d.customer(req.num("customer_id"));
        if (c == null) return json(reply("1", "客户不存在", null));
        CustomerData.Profile p = c.profile;
        if (p == null) return json(reply("2", "暂无沟通记录", null));
        List<CustomerData.Communication> records = d.communications(c.id);
        JsonObject o = new JsonObject();
        o.addProperty("communicate_time_start", records.isEmpty() ? 0 : millis(records.get(0).time));
        o.addProperty("installation_time_start", millis(p.installation_time_start));
        o.addProperty("installation_time_end", millis(p.installation_time_end));
        o.addProperty("erection_space", p.erection_space);
        o.addProperty("floor_space", p.floor_space);
        o.addProperty("install_budget", p.install_budget);
        o.addProperty("install_style", p.install_style);
        o.addProperty("age", p.age);
        o.addProperty("gender", p.gender);
        o.addProperty("remark", p.remark);
        return json(reply("0", "成功", o));
    }

    /** related/customer/addCommunicate: stores the record and takes its state and profile onto the customer. */
    MockResponse addCommunicate(Router.Req req) {
        CustomerData.Customer c = d.customer(req.num("customer_id"));
        if (c == null) return json(reply("1", "客户不存在", null));
        JsonObject basic = req.body.has("customerUserManagerBasic") ? req.body.getAsJsonObject("customerUserManagerBasic") : new JsonObject();
        String content = str(basic, "communicate_content");
        Long time = lng(req.body, "communicate_time_start");
        if (content == null || content.trim().isEmpty() || time == null) return json(reply("1", "请填写沟通时间和内容", null));
        CustomerData.Communication m = new CustomerData.Communication();
        m.customer_id = c.id;
        m.user_id = req.num("userManager_id");
        m.time = format(time);
        m.content = content;
        m.state = num(basic, "state");
        CustomerData.Profile p = new CustomerData.Profile();
        p.gender = req.num("gender");
        p.age = req.str("age");
        p.erection_space = dbl(req.body, "erection_space");
        p.floor_space = dbl(req.body, "floor_space");
        p.install_budget = dbl(req.body, "install_budget");
        p.install_style = req.str("install_style");
        p.remark = req.str("remark");
        Long start = lng(req.body, "installation_time_start"), end = lng(req.body, "installation_time_end");
        p.installation_time_start = start == null ? null : format(start);
        p.installation_time_end = end == null ? null : format(end);
        synchronized (d) {
            d.communications.add(m);
            if (m.state != null) c.state = m.state;
            c.profile = p;
        }
        return json(reply("0", "提交成功", null));
    }

    // ---- activities a customer joined ----

    /** selectCustomerActivity: the current activities of the user's group the customer joined; code 2 when none. */
    MockResponse customerActivities(Router.Req req) {
        CustomerData.Customer c = d.customer(req.num("customerId"));
        if (c == null) return json(reply("1", "客户不存在", null));
        State.Unit group = s.ancestor(req.num("shopId"), "3");
        JsonArray list = new JsonArray();
        for (ActivityData.Signup u : signups(c.id)) {
            ActivityData.Activity a = acts().activity(u.activity_id);
            if (a == null || group == null || a.node3 != group.shop_id || !a.current()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("activity_id", a.id);
            o.addProperty("activityName", a.name);
            o.addProperty("imgurl", s.url(ActivityRoutes.image(a)));
            list.add(o);
        }
        if (list.size() == 0) return json(reply("2", "没有参加任何活动", null));
        return json(reply("0", "成功", list));
    }

    /** selectHelperActivityDetails: the customer's sign-in, gift, deposit, orders and coupons in one activity. */
    MockResponse activityDetail(Router.Req req) {
        CustomerData.Customer c = d.customer(req.num("customer_id"));
        ActivityData.Activity a = acts().activity(req.num("id"));
        ActivityData.Signup u = a == null || c == null ? null : acts().signup(a.id, c.id);
        if (u == null) return json(reply("1", "客户未参加该活动", null));
        JsonObject r = new JsonObject();
        JsonArray orders = new JsonArray();
        double paid = 0;
        for (OrderData.Order o : orders(c.id, a.id)) {
            if (o.orderState != 4) paid += o.realPayPrice;
            JsonObject x = new JsonObject();
            x.addProperty("id", o.orderId);
            x.addProperty("order_code", o.orderCode);
            x.addProperty("order_price", o.orderPrice);
            x.addProperty("order_state", o.orderState);
            x.addProperty("consignee_name", o.consignee != null ? o.consignee : c.name);
            x.addProperty("consignee_phone", o.consigneePhone != null ? o.consigneePhone : c.phone);
            x.addProperty("product_model", models(o));
            x.addProperty("create_time", o.createTime);
            orders.add(x);
        }
        JsonArray items = new JsonArray();
        synchronized (acts()) {
            r.addProperty("name", a.name);
            r.addProperty("activity_code", a.activity_code);
            r.addProperty("blockurl", s.url(ActivityRoutes.banner(a)));
            r.addProperty("sign_state", u.sign_state);
            r.addProperty("sign_gift", u.sign_state == 1 ? u.sign_gift : null);
            r.addProperty("deposit_price", u.card == 1 ? a.deposit_price : 0);
            r.addProperty("real_pay_price", paid);
            for (ActivityData.Coupon k : u.coupons) {
                JsonObject x = Router.GSON.toJsonTree(k).getAsJsonObject();
                x.addProperty("activity_id", a.id);
                x.addProperty("customer_id", c.id);
                items.add(x);
            }
        }
        r.add("order", orders);
        r.add("item", items);
        return json(reply("0", "成功", r));
    }

    // ---- reports ----

    /** related/addCustomerReport: a seller reports a new customer; a phone already known gets code 2. */
    MockResponse report(Router.Req req) {
        Integer sellerId = req.num("usermanager_id");
        State.Account seller = sellerId == null ? null : s.accountById(sellerId);
        String name = req.str("customer_name"), phone = req.str("phone");
        if (seller == null) return json(reply("1", "用户不存在", null));
        if (name == null || name.trim().isEmpty() || phone == null || !phone.matches("1\\d{10}")) {
            return json(reply("1", "请输入正确的客户信息", null));
        }
        synchronized (d) {
            CustomerData.Customer old = d.byPhone(phone);
            if (old != null) return json(reply("2", "该客户已被报备，请勿重复报备", null));
            CustomerData.Customer c = new CustomerData.Customer();
            for (CustomerData.Customer x : d.customers) c.id = Math.max(c.id, x.id);
            c.id++;
            c.name = name.trim();
            c.phone = phone;
            c.property = 2;
            c.seller_id = seller.id;
            c.shop_id = seller.shop_id;
            c.create_time = format(System.currentTimeMillis());
            d.customers.add(c);
        }
        return json(reply("0", "报备成功", null));
    }

    // ---- helpers ----

    private static String models(OrderData.Order o) {
        StringBuilder b = new StringBuilder();
        for (OrderData.Line l : o.products) b.append(b.length() == 0 ? "" : "、").append(l.productModel);
        return b.toString();
    }

    private static JsonObject param(Router.Req req) {
        JsonElement e = req.body.get("param");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer num(JsonObject o, String key) {
        Long l = lng(o, key);
        return l == null ? null : l.intValue();
    }

    static Long lng(JsonObject o, String key) {
        try {
            String v = str(o, key);
            return v == null || v.trim().isEmpty() ? null : (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double dbl(JsonObject o, String key) {
        try {
            String v = str(o, key);
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Boolean bool(JsonObject o, String key) {
        String v = str(o, key);
        return v == null ? null : Boolean.valueOf(v);
    }

    static String format(long millis) {
        return new SimpleDateFormat(TIME).format(new Date(millis));
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm" time (the JVM's zone, as the app parses it); 0 when none. */
    static long millis(String time) {
        try {
            return time == null ? 0 : new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
