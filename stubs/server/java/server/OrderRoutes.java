// Stand-in server (not app code): orders, addresses, product models, regions, contracts.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import server.OrderData.Activity;
import server.OrderData.Coupon;
import server.OrderData.Draw;
import server.OrderData.Line;
import server.OrderData.Order;
import server.OrderData.Pay;
import server.OrderData.Region;

import static server.Router.GSON;
import static server.Router.json;
import static server.Router.reply;

public class OrderRoutes {
    /** The folders the app downloads contracts from; a contract is found by its file name in any of them. */
    static final String[] PDF_DIRS = {"file/upload/app/pdf/", "file/upload/docs/pdf/", "file/upload/mofangyun/pdf/"};
    /** Fonts on the test class path (Robolectric's native runtime ships them): Latin, then CJK. */
    static final String[] FONTS = {"/fonts/DroidSans.ttf", "/fonts/DroidSansFallback.ttf"};
    static final String[] CODE_PREFIX = {"DD", "HD", "XS", "XX"};

    private final State s;
    private final OrderData d;
    /** Contract PDFs by file name: order code + order id + ".pdf", as the app builds its URL. */
    private final Map<String, byte[]> contracts = new ConcurrentHashMap<>();

    private OrderRoutes(State s) {
        this.s = s;
        this.d = s.data("orders", OrderData.class);
        for (Order o : d.orders) {
            // seeded orders leave out what follows from their seller and customer
            State.Account seller = s.accountById(o.sellerId);
            OrderData.Customer c = customer(o.customerId);
            if (o.typistId == null) o.typistId = o.sellerId;
            if (o.shopId == null && seller != null) o.shopId = seller.shop_id;
            if (o.consignee == null && c != null) {
                o.consignee = c.name;
                o.consigneePhone = c.phone;
            }
            total(o);
        }
    }

    public static void register(Router r, State s) {
        OrderRoutes o = new OrderRoutes(s);
        o.on(r, "selectSellerOrderPage", o::page);
        o.on(r, "selectOrderDetail", o::detail);
        o.on(r, "closeOrder", o::close);
        o.on(r, "refreshOrder", o::refresh);
        o.on(r, "addOrder", o::add);
        o.on(r, "updateOrder", o::update);
        o.on(r, "selectCustomerAddress1", o::addresses);
        o.on(r, "selectAppProductModule", o::models);
        o.on(r, "getprovince", o::provinces);
        o.on(r, "generatePdf", o::generatePdf);
        for (String dir : PDF_DIRS) o.on(r, dir, o::pdf);
    }

    /** Handlers hold the orders' lock, as the other areas do when they read the orders. */
    private void on(Router r, String endpoint, Router.Route route) {
        r.on(endpoint, req -> {
            synchronized (d) {
                return route.handle(req);
            }
        });
    }

    /** A seller's orders (as seller or typist), filtered by shop, state, type and search text; newest first, paged. */
    MockResponse page(Router.Req req) {
        JsonObject p = req.body.has("param") ? req.body.getAsJsonObject("param") : new JsonObject();
        Integer seller = num(p, "sellerId"), shop = num(p, "shopId"), state = num(p, "orderState"), type = num(p, "orderType");
        String search = str(p, "search");
        List<Order> hits = new ArrayList<>();
        for (Order o : d.orders) {
            if (seller != null && o.sellerId != seller && !seller.equals(o.typistId)) continue;
            if (shop != null && !shop.equals(o.shopId)) continue;
            if (state != null && o.orderState != state) continue;
            if (type != null && o.orderType != type) continue;
            if (search != null && !search.trim().isEmpty() && !matches(o, search.trim())) continue;
            hits.add(o);
        }
        hits.sort(Comparator.comparing((Order o) -> o.createTime).thenComparingInt(o -> o.orderId).reversed());
        JsonArray rows = new JsonArray();
        for (Order o : page(hits, req)) rows.add(row(o));
        JsonObject r = new JsonObject();
        r.add("data", rows);
        r.addProperty("total", hits.size());
        return json(reply("0", "成功", r));
    }

    MockResponse detail(Router.Req req) {
        Order o = order(req.num("orderId"));
        return o == null ? json(reply("1", "订单不存在", null)) : json(reply("0", "成功", detail(o)));
    }

    /** Closes an order for a reason; its coupons can be used again. */
    MockResponse close(Router.Req req) {
        Order o = order(req.num("orderId"));
        String cause = req.str("closeCause");
        if (o == null) return json(reply("1", "订单不存在", null));
        if (cause == null || cause.trim().isEmpty()) return json(reply("1", "请输入关闭理由", null));
        if (o.orderState == 4) return json(reply("1", "订单已关闭", null));
        o.orderState = 4;
        o.closeCause = cause.trim();
        for (int id : o.coupons) use(id, false);
        return json(reply("0", "关闭成功", null));
    }

    /** Brings an activity order up to its activity's current rules: the draw counts its paid amount earns. */
    MockResponse refresh(Router.Req req) {
        Order o = order(req.num("orderId"));
        if (o == null || o.orderType != 1 || !o.orderCode.equals(req.str("orderCode"))
                || !Objects.equals(o.activityId, req.num("activityId")) || !Objects.equals(o.customerId, req.num("customerId"))) {
            return json(reply("1", "订单与活动不符", null));
        }
        if (o.orderState == 4) return json(reply("1", "订单已关闭", null));
        Activity a = activity(o.activityId);
        if (a == null) return json(reply("1", "活动不存在", null));
        o.draws = new ArrayList<>();
        for (OrderData.NumRule rule : a.activityNumRule) {
            if (rule.useMoney > 0 && o.realPayPrice >= rule.useMoney) o.draws.add(draw(rule.itemId, (int) (o.realPayPrice / rule.useMoney)));
        }
        return json(reply("0", "刷新成功", null));
    }

    /** A new order: code, state and prices are the server's; the chosen coupons are used up. */
    MockResponse add(Router.Req req) {
        Order o = new Order();
        Integer type = req.num("orderType");
        o.orderType = type == null ? 2 : type;
        o.customerId = req.num("customerId");
        if (o.orderType == 1) {
            o.activityId = req.num("activityId");
            if (activity(o.activityId) == null) return json(reply("1", "活动不存在", null));
        }
        String err = fill(o, req.body);
        if (err != null) return json(reply("1", err, null));
        if (o.products.isEmpty()) return json(reply("1", "请填写产品信息", null));
        JsonArray ids = req.body.has("ids") ? req.body.getAsJsonArray("ids") : new JsonArray();
        for (JsonElement id : ids) {
            Coupon c = coupon(id.getAsInt());
            if (c == null || c.used || !Objects.equals(c.customerId, o.customerId)) return json(reply("1", "优惠券不可用", null));
            o.coupons.add(c.id);
        }
        total(o);
        for (int id : o.coupons) {
            Coupon c = coupon(id);
            if (!"hb".equals(c.type) && o.orderPrice + o.youHui < c.use_condition) return json(reply("1", "未达到优惠券使用条件", null));
        }
        for (int id : o.coupons) use(id, true);
        o.typistId = req.num("typistId");
        o.sellerId = req.num("sellerId") != null ? req.num("sellerId") : o.typistId == null ? 0 : o.typistId;
        o.shopId = req.num("shopId");
        o.orderId = 1;
        for (Order x : d.orders) o.orderId = Math.max(o.orderId, x.orderId + 1);
        o.createTime = now();
        o.orderCode = CODE_PREFIX[o.orderType % 4] + o.createTime.substring(0, 10).replace("-", "") + String.format("%03d", o.orderId);
        if (o.orderType == 3) {
            o.payNum = 1;
            if (o.realPayPrice > 0) o.payInfo.add(pay(o.realPayPrice));
        }
        o.orderState = o.realPayPrice >= o.orderPrice ? 2 : 1;
        d.orders.add(o);
        JsonObject r = new JsonObject();
        r.addProperty("orderId", o.orderId);
        r.addProperty("orderCode", o.orderCode);
        return json(reply("0", "提交成功", r));
    }

    /** Saves an edit; an online order records this time's payment and may move to another state. */
    MockResponse update(Router.Req req) {
        Order o = order(req.num("orderId"));
        if (o == null) return json(reply("1", "订单不存在", null));
        if (o.orderState == 4) return json(reply("1", "订单已关闭", null));
        double[] paid = paid(o);
        double now = money(req.str("thisTimePrice"));
        Order edited = GSON.fromJson(GSON.toJson(o), Order.class);
        String err = fill(edited, req.body);
        if (err != null) return json(reply("1", err, null));
        if (edited.products.isEmpty()) return json(reply("1", "请填写产品信息", null));
        total(edited);
        if (o.orderType == 3) {
            if (now > 0 && paid[0] + paid[1] + now > edited.orderPrice + 0.001) return json(reply("1", "该金额已超出订单总额", null));
            if (now > 0) edited.payInfo.add(pay(now));
            edited.realPayPrice = paid[0] + now;
            edited.depositPrice = o.depositPrice;
        }
        Integer state = req.num("orderState");
        if (state != null && state >= 1 && state <= 3) edited.orderState = state;
        d.orders.set(d.orders.indexOf(o), edited);
        return json(reply("0", "修改成功", null));
    }

    /** The fields a create and an edit both send; checked before anything is kept. Returns the error, or null. */
    String fill(Order o, JsonObject b) {
        String consignee = str(b, "consignee"), phone = str(b, "consigneePhone");
        String pc = str(b, "provinceCode"), cc = str(b, "cityCode"), dc = str(b, "districtCode");
        if (consignee == null || consignee.trim().isEmpty()) return "请填写收货人";
        if (phone == null || !phone.trim().matches("1\\d{10}")) return "收货人电话格式不正确";
        Region[] r = region(pc, cc, dc);
        if (r == null) return "请选择正确的地区";
        if (b.has("productInfoList")) {
            o.products = new ArrayList<>();
            for (Line l : GSON.fromJson(b.get("productInfoList"), Line[].class)) {
                if (l.productModel != null && !l.productModel.trim().isEmpty() && l.num != null && l.num > 0) o.products.add(l);
            }
        }
        if (b.has("num") && b.get("num").isJsonArray()) o.draws = new ArrayList<>(Arrays.asList(GSON.fromJson(b.get("num"), Draw[].class)));
        o.consignee = consignee.trim();
        o.consigneePhone = phone.trim();
        o.consigneeAddress = str(b, "consigneeAddress");
        o.provinceCode = pc;
        o.cityCode = cc;
        o.districtCode = dc;
        o.depositPrice = money(str(b, "depositPrice"));
        o.realPayPrice = money(str(b, "realPayPrice"));
        if (str(b, "payStatus") != null) o.payStatus = str(b, "payStatus");
        if (str(b, "remarks") != null) o.remarks = str(b, "remarks");
        return null;
    }

    MockResponse addresses(Router.Req req) {
        Integer customer = req.num("customer_id");
        List<OrderData.Address> list = new ArrayList<>();
        for (OrderData.Address a : d.addresses) if (customer != null && a.customer_id == customer) list.add(a);
        return json(reply("0", "成功", list));
    }

    /** Product models the shop sells (its own and its company's), by part of the model name; paged. */
    MockResponse models(Router.Req req) {
        JsonObject p = req.body.has("param") ? req.body.getAsJsonObject("param") : new JsonObject();
        Integer shop = num(p, "shop_id");
        String model = str(p, "model");
        List<OrderData.Model> hits = new ArrayList<>();
        for (OrderData.Model m : d.models) {
            boolean sold = shop == null;
            for (State.Unit u = s.unit(shop); u != null && !sold; u = s.unit(u.parent)) sold = u.shop_id == m.shop_id;
            if (sold && (model == null || m.model.toLowerCase().contains(model.trim().toLowerCase()))) hits.add(m);
        }
        JsonObject r = new JsonObject();
        r.add("data", GSON.toJsonTree(page(hits, req)));
        return json(reply("0", "成功", r));
    }

    MockResponse provinces(Router.Req req) {
        return json(reply("0", "成功", d.regions));
    }

    /** Draws the order's contract from what the app sends and keeps it under the name the app downloads. */
    MockResponse generatePdf(Router.Req req) {
        Order o = order(req.num("orderId"));
        if (o == null || !o.orderCode.equals(req.str("orderNum"))) return json(reply("1", "订单不存在", null));
        contracts.put(pdfName(o), contract(o, req.body));
        return json(reply("0", "合同已生成", s.url(PDF_DIRS[2] + pdfName(o))));
    }

    /** The contract download; a seeded order marked as having a contract gets it drawn on first request. */
    MockResponse pdf(Router.Req req) {
        byte[] pdf = contracts.get(req.tail);
        for (Order o : d.orders) {
            if (pdf == null && o.contract && pdfName(o).equals(req.tail)) contracts.put(req.tail, pdf = contract(o, null));
        }
        return pdf == null ? new MockResponse().setResponseCode(404).setBody("no such file") : Router.bytes("application/pdf", pdf);
    }

    JsonObject row(Order o) {
        Activity a = activity(o.activityId);
        OrderData.Customer c = customer(o.customerId);
        JsonObject r = new JsonObject();
        r.addProperty("orderId", o.orderId);
        r.addProperty("orderCode", o.orderCode);
        r.addProperty("activityCode", a == null ? null : a.activity_code);
        r.addProperty("activityId", o.activityId);
        r.addProperty("customerId", o.customerId);
        r.addProperty("customerName", c == null ? null : c.name);
        r.addProperty("customerPhone", c == null ? null : c.phone);
        StringBuilder models = new StringBuilder();
        for (Line l : o.products) models.append(models.length() == 0 ? "" : "、").append(l.productModel);
        r.addProperty("productModel", models.toString());
        r.addProperty("orderPrice", o.orderPrice);
        r.addProperty("createTime", o.createTime);
        r.addProperty("orderState", o.orderState);
        r.addProperty("orderType", o.orderType);
        r.addProperty("pay_num", o.payNum);
        return r;
    }

    JsonObject detail(Order o) {
        JsonObject r = row(o);
        Activity a = activity(o.activityId);
        State.Account seller = s.accountById(o.sellerId), typist = o.typistId == null ? null : s.accountById(o.typistId);
        Region[] reg = region(o.provinceCode, o.cityCode, o.districtCode);
        r.addProperty("orderId", String.valueOf(o.orderId));
        r.addProperty("pdf_url", contracts.containsKey(pdfName(o)) || o.contract ? s.url(PDF_DIRS[2] + pdfName(o)) : "");
        r.addProperty("activityName", a == null ? null : a.activityName);
        r.addProperty("explain", a == null ? null : a.explain);
        JsonObject stored = GSON.toJsonTree(o).getAsJsonObject();
        for (String k : new String[]{"consignee", "consigneePhone", "consigneeAddress", "provinceCode", "cityCode", "districtCode",
                "depositPrice", "realPayPrice", "payStatus", "isUseActivityCard", "remarks", "closeCause"}) {
            r.add(k, stored.get(k));
        }
        r.addProperty("province", reg == null ? null : reg[0].name);
        r.addProperty("city", reg == null ? null : reg[1].name);
        r.addProperty("district", reg == null ? null : reg[2].name);
        r.addProperty("youHui", fmt(o.youHui));
        r.addProperty("sellerName", seller == null ? null : seller.name);
        r.addProperty("sellerPhone", seller == null ? null : seller.phone);
        r.addProperty("typistName", typist == null ? null : typist.name);
        r.addProperty("typistPhone", typist == null ? null : typist.phone);
        r.add("productInfoList", GSON.toJsonTree(o.products));
        if (o.orderType == 3) {
            r.add("payInfo", GSON.toJsonTree(o.payInfo));
            r.addProperty("payCount", fmt(paid(o)[0]));
            r.addProperty("unpaid", fmt(paid(o)[1]));
        }
        for (int id : o.coupons) {
            Coupon c = coupon(id);
            if (c == null) continue;
            if ("yhq".equals(c.type)) r.addProperty("yhqUse", "优惠券：满" + fmt(c.use_condition) + "减" + fmt(c.denomination));
            if ("zkq".equals(c.type)) r.addProperty("zkqUse", "折扣券：满" + fmt(c.use_condition) + "打" + fmt(c.denomination) + "折");
            if ("hb".equals(c.type)) r.addProperty("hbUse", "红包：" + fmt(c.denomination) + "元");
        }
        if (a != null) {
            JsonArray details = new JsonArray();
            for (Draw dr : o.draws) {
                JsonObject x = new JsonObject();
                x.addProperty("itemId", dr.itemId);
                for (OrderData.NumRule rule : a.activityNumRule) if (rule.itemId == dr.itemId) x.addProperty("name", rule.name);
                x.addProperty("num", dr.num);
                details.add(x);
            }
            StringBuilder gifts = new StringBuilder();
            for (OrderData.Gift g : a.activityPresentRule) {
                if (o.depositPrice >= g.useMoney) gifts.append(gifts.length() == 0 ? "" : "/").append(g.giftName);
            }
            r.add("activityDetail", details);
            r.add("activityNumRule", GSON.toJsonTree(a.activityNumRule));
            r.add("activityPresentRule", GSON.toJsonTree(a.activityPresentRule));
            r.addProperty("prizes", gifts.toString());
        }
        return r;
    }

    /** Line totals, the coupons' discount (amount off, then the discount on the rest, then the red packet) and the price. */
    void total(Order o) {
        double sum = 0, yhq = 0, zkq = 0, hb = 0;
        for (Line l : o.products) {
            l.totalPrice = round(l.price * (l.num == null ? 0 : l.num));
            sum += l.totalPrice;
        }
        for (int id : o.coupons) {
            Coupon c = coupon(id);
            if (c != null && "yhq".equals(c.type)) yhq = c.denomination;
            if (c != null && "hb".equals(c.type)) hb = c.denomination;
        }
        for (int id : o.coupons) {
            Coupon c = coupon(id);
            if (c != null && "zkq".equals(c.type)) zkq = (10 - c.denomination) / 10 * (sum - yhq);
        }
        o.youHui = round(Math.min(sum, yhq + zkq + hb));
        o.orderPrice = round(sum - o.youHui);
    }

    /** Search: order code, customer, consignee, a phone or a product model. */
    boolean matches(Order o, String text) {
        OrderData.Customer c = customer(o.customerId);
        StringBuilder all = new StringBuilder(o.orderCode).append('|').append(o.consignee).append('|').append(o.consigneePhone);
        if (c != null) all.append('|').append(c.name).append('|').append(c.phone);
        for (Line l : o.products) all.append('|').append(l.productModel);
        return all.toString().toLowerCase().contains(text.toLowerCase());
    }

    /** The contract as a PDF: the fields generatePdf sends (or, for a seeded contract, the order's own). */
    byte[] contract(Order o, JsonObject f) {
        JsonObject c = f != null ? f : detail(o);
        OrderData.Customer customer = customer(o.customerId);
        State.Unit shop = s.unit(o.shopId);
        List<String> lines = new ArrayList<>();
        lines.add("合同编号：" + o.orderCode);
        lines.add("甲方（卖方）：" + or(str(c, "jiafang"), shop == null ? "" : shop.name));
        lines.add("乙方（买方）：" + or(str(c, "yifang"), or(str(c, "customerName"), customer == null ? "" : customer.name)));
        lines.add("乙方电话：" + or(str(c, "customerPhone"), customer == null ? "" : customer.phone));
        lines.add("送货地址：" + or(str(c, "addr"), or(str(c, "consigneeAddress"), "")));
        lines.add("");
        lines.add("一、产品明细（型号 / 单价 / 数量 / 金额）");
        if (f != null && f.has("products")) {
            for (JsonElement e : f.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                lines.add("    " + str(p, "product1") + " / ¥" + str(p, "product2") + " / " + str(p, "product3") + " / ¥" + str(p, "product4"));
            }
        } else {
            for (Line l : o.products) lines.add("    " + l.productModel + " / ¥" + fmt(l.price) + " / " + l.num + " / ¥" + fmt(l.totalPrice));
        }
        double total = f != null && f.has("total") ? f.get("total").getAsDouble() : o.orderPrice;
        double paid = f != null && f.has("realPayPrice") ? f.get("realPayPrice").getAsDouble() : o.realPayPrice;
        lines.add("合同总额：¥" + fmt(total) + "    已付：¥" + fmt(paid) + "    未付：¥" + fmt(total - paid));
        lines.add("");
        lines.add("二、补充说明：" + or(str(c, "explain"), "无"));
        lines.add("三、乙方验收合格后签字确认，质保期内甲方负责免费维修。");
        lines.add("");
        lines.add("甲方代表：" + or(str(c, "jiadaibiao"), or(str(c, "sellerName"), "")) + "    电话：" + or(str(c, "sellerPhone"), ""));
        lines.add("乙方代表：" + or(str(c, "yidaibiao"), customer == null ? "" : customer.name));
        lines.add("签订日期：" + o.createTime.substring(0, 10));
        return pdf(or(str(c, "title"), "建材家居买卖合同"), lines);
    }

    /**
     * An A4 PDF: the title, then the lines, wrapped to the page. Latin text is set in DroidSans and
     * Chinese in DroidSansFallback (both on the test class path, from Robolectric's native runtime);
     * without them the text keeps only its ASCII characters (codes, phones, sums) in Helvetica.
     */
    static byte[] pdf(String title, List<String> lines) {
        try (PDDocument doc = new PDDocument(); InputStream latin = OrderRoutes.class.getResourceAsStream(FONTS[0]);
             InputStream cjk = OrderRoutes.class.getResourceAsStream(FONTS[1])) {
            boolean ascii = latin == null || cjk == null;
            PDFont[] fonts = ascii ? new PDFont[]{PDType1Font.HELVETICA, PDType1Font.HELVETICA}
                    : new PDFont[]{PDType0Font.load(doc, latin), PDType0Font.load(doc, cjk)};
            List<String> text = new ArrayList<>();
            text.add(ascii ? "Contract" : title);
            for (String line : lines) {
                String l = ascii ? line.replaceAll("[^\\x20-\\x7E]", " ").trim() : line;
                int cut;
                while ((cut = fit(fonts, l, 11, 480)) < l.length()) {
                    text.add(l.substring(0, cut));
                    l = "    " + l.substring(cut);
                }
                text.add(l);
            }
            PDPageContentStream cs = null;
            float y = 0;
            for (int i = 0; i < text.size(); i++) {
                if (cs == null || y < 60) {
                    if (cs != null) cs.close();
                    PDPage page = new PDPage(PDRectangle.A4);
                    doc.addPage(page);
                    cs = new PDPageContentStream(doc, page);
                    y = 780;
                }
                String t = text.get(i);
                float size = i == 0 ? 18 : 11;
                cs.beginText();
                cs.newLineAtOffset(i == 0 ? (595 - width(fonts, t, size)) / 2 : 56, y);
                for (int k = 0; k < t.length(); ) {
                    int f = font(t.charAt(k)), end = k;
                    while (end < t.length() && font(t.charAt(end)) == f) end++;
                    cs.setFont(fonts[f], size);
                    cs.showText(t.substring(k, end));
                    k = end;
                }
                cs.endText();
                y -= i == 0 ? 36 : 20;
            }
            cs.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 0: the Latin font, 1: the CJK one. */
    static int font(char c) {
        return c < 0x2E80 ? 0 : 1;
    }

    static float width(PDFont[] fonts, String t, float size) throws IOException {
        float w = 0;
        for (char c : t.toCharArray()) w += fonts[font(c)].getStringWidth(String.valueOf(c)) / 1000 * size;
        return w;
    }

    /** How many leading characters of t fit in the width. */
    static int fit(PDFont[] fonts, String t, float size, float max) throws IOException {
        int n = t.length();
        while (n > 1 && width(fonts, t.substring(0, n), size) > max) n--;
        return n;
    }

    static String or(String v, String otherwise) {
        return v == null || v.isEmpty() ? otherwise : v;
    }

    Order order(Integer id) {
        if (id != null) for (Order o : d.orders) if (o.orderId == id) return o;
        return null;
    }

    /** An activity: the orders' own, else the activities area's (seen with the names the app reads). */
    Activity activity(Integer id) {
        if (id == null) return null;
        for (Activity a : d.activities) if (a.id == id) return a;
        ActivityData.Activity x = acts().activity(id);
        if (x == null) return null;
        Activity a = GSON.fromJson(GSON.toJsonTree(x), Activity.class);
        a.activityName = x.name;
        a.activityNumRule = Arrays.asList(GSON.fromJson(GSON.toJsonTree(x.num_rules), OrderData.NumRule[].class));
        a.activityPresentRule = Arrays.asList(GSON.fromJson(GSON.toJsonTree(x.present_rules), OrderData.Gift[].class));
        return a;
    }

    /** A customer: the orders' own, else the activities' or the customers area's. */
    OrderData.Customer customer(Integer id) {
        if (id == null) return null;
        for (OrderData.Customer c : d.customers) if (c.id == id) return c;
        Object x = acts().customer(id);
        if (x == null) x = s.data("customers", CustomerData.class).customer(id);
        return x == null ? null : GSON.fromJson(GSON.toJsonTree(x), OrderData.Customer.class);
    }

    /** A coupon: the orders' own, else one of the customer's shop coupons the activities area hands out. */
    Coupon coupon(int id) {
        for (Coupon c : d.coupons) if (c.id == id) return c;
        synchronized (acts()) {
            for (ActivityData.ShopCoupon k : acts().coupons) {
                if (k.id != id) continue;
                Coupon c = GSON.fromJson(GSON.toJsonTree(k), Coupon.class);
                c.customerId = k.customer_id;
                c.type = k.kind;
                return c;
            }
        }
        return null;
    }

    /** Marks a coupon used (or free again) wherever it is kept. */
    void use(int id, boolean used) {
        for (Coupon c : d.coupons) if (c.id == id) c.used = used;
        synchronized (acts()) {
            for (ActivityData.ShopCoupon k : acts().coupons) if (k.id == id) k.used = used;
        }
    }

    ActivityData acts() {
        return s.data("activities", ActivityData.class);
    }

    /** Province, city and district for the codes when each lies inside the one before; else null. */
    Region[] region(String pc, String cc, String dc) {
        for (Region p : d.regions) {
            if (!p.code.equals(pc)) continue;
            for (Region c : p.cities) {
                if (!c.code.equals(cc)) continue;
                for (Region a : c.areas) if (a.code.equals(dc)) return new Region[]{p, c, a};
            }
        }
        return null;
    }

    static <T> List<T> page(List<T> all, Router.Req req) {
        Integer page = req.num("page"), size = req.num("pageSize");
        if (req.body.has("ispage") && !req.body.get("ispage").getAsBoolean()) return all;
        int p = page == null || page < 1 ? 1 : page, n = size == null || size < 1 ? 10 : size;
        return all.subList(Math.min((p - 1) * n, all.size()), Math.min(p * n, all.size()));
    }

    /** Paid and unpaid sums of an online order's payments. */
    static double[] paid(Order o) {
        double[] sums = new double[2];
        for (Pay p : o.payInfo) sums["1".equals(p.status) ? 1 : 0] += money(p.money);
        return sums;
    }

    static Draw draw(int itemId, int num) {
        Draw dr = new Draw();
        dr.itemId = itemId;
        dr.num = String.valueOf(num);
        return dr;
    }

    static Pay pay(double money) {
        Pay p = new Pay();
        p.money = fmt(money);
        p.status = "2";
        p.create_time = p.pay_time = now();
        return p;
    }

    static String pdfName(Order o) {
        return o.orderCode + o.orderId + ".pdf";
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer num(JsonObject o, String key) {
        try {
            String v = str(o, key);
            return v == null || v.trim().isEmpty() ? null : Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double money(String v) {
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String fmt(double v) {
        return BigDecimal.valueOf(round(v)).stripTrailingZeros().toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
