// Stand-in server (not app code): brands, products, news, shop promotions, brand pages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import okhttp3.mockwebserver.MockResponse;

import static server.Router.json;
import static server.Router.reply;

/**
 * Brand shops, their categories and products (colours, standards, prices), news articles with
 * comments and shop promotions, all from the seed key "products". Pictures and pages are drawn
 * on first request and then kept in state.files.
 */
public class ProductRoutes {
    private final State s;
    private final ProductData d;

    private ProductRoutes(State s) {
        this.s = s;
        this.d = s.data("products", ProductData.class);
    }

    public static void register(Router r, State s) {
        ProductRoutes p = new ProductRoutes(s);
        r.on("selectUserShopPage", p::brands);
        r.on("getshopcustomcategory", p::categories);
        r.on("queryshopallproducts", p::products);
        r.on("productdetails", p::detail);
        r.on("getselectproperties", p::colors);
        r.on("getselectpropertiesbycolor", p::standards);
        r.on("selectproperties", p::properties);
        r.on("querynews", p::news);
        r.on("queryarticledetails", p::article);
        r.on("queryapparticleevaluation", p::comments);
        r.on("articlePromotionUsers/selectAppArticlePromotions", p::promotions);
        r.on("articlePromotionUsers/selectArticlePromotion/", p::promotion);
        r.on("jumpconnnection", p::jump);
        for (String dir : new String[]{"brand/", "product/", "news/", "promo/"}) r.on("files/" + dir, p::file);
    }

    // ---- brands, categories, products ----

    /** Brand shops at or below the user's unit (param.shopId), paged. */
    MockResponse brands(Router.Req req) {
        JsonObject param = obj(req.body, "param");
        Integer shopId = num(param, "shopId");
        JsonArray rows = new JsonArray();
        for (ProductData.Brand b : d.brands) {
            if (shopId == null || !under(b, shopId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("shopId", String.valueOf(b.shop_id));
            o.addProperty("shopName", b.name);
            o.addProperty("imgurl", s.url("files/brand/" + b.shop_id + ".png"));
            rows.add(o);
        }
        return json(reply("0", "成功", page(rows, req)));
    }

    boolean under(ProductData.Brand b, int unitId) {
        if (b.shop_id == unitId) return true;
        for (State.Unit u = s.unit(b.parent); u != null; u = s.unit(u.parent)) if (u.shop_id == unitId) return true;
        return b.parent != null && b.parent == unitId;
    }

    MockResponse categories(Router.Req req) {
        Integer shopId = req.num("shopId");
        JsonArray groups = new JsonArray();
        for (ProductData.Category c : d.categories) {
            if (shopId == null || c.shop != shopId) continue;
            JsonObject g = new JsonObject();
            g.addProperty("name", c.name);
            g.addProperty("whole", false);
            JsonArray series = new JsonArray();
            for (List<String> row : c.series) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.valueOf(row.get(0)));
                o.addProperty("name", row.get(1));
                o.addProperty("check", false);
                series.add(o);
            }
            g.add("brandSeries", series);
            groups.add(g);
        }
        return json(reply("0", "成功", groups));
    }

    /** A shop's products; series_id is a comma list ("" for all), product_title a part of the title. */
    MockResponse products(Router.Req req) {
        JsonObject param = obj(req.body, "param");
        Integer shopId = num(param, "shopId");
        String series = str(param, "series_id");
        String title = str(param, "product_title");
        List<String> wanted = series == null || series.trim().isEmpty() ? null : Arrays.asList(series.replace(" ", "").split(","));
        JsonArray rows = new JsonArray();
        for (ProductData.Product p : d.products) {
            if (shopId == null || p.shop != shopId) continue;
            if (wanted != null && !wanted.contains(String.valueOf(p.series))) continue;
            if (title != null && !title.trim().isEmpty() && !p.title.contains(title.trim())) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(p.id));
            o.addProperty("product_title", p.title);
            o.addProperty("imgurl", s.url(image(p, 1)));
            o.addProperty("min_price", p.minPrice());
            rows.add(o);
        }
        return json(reply("0", "成功", page(rows, req)));
    }

    MockResponse detail(Router.Req req) {
        ProductData.Product p = product(req.num("productId"));
        if (p == null) return json(reply("1", "产品不存在", null));
        JsonObject info = new JsonObject();
        info.addProperty("product_title", p.title);
        info.addProperty("min_price", p.minPrice());
        info.addProperty("product_unit", p.unit);
        StringBuilder html = new StringBuilder("<h3>" + p.title + "</h3>");
        if (p.intro != null) html.append("<p>").append(p.intro).append("</p>");
        JsonArray imgs = new JsonArray();
        for (int i = 1; i <= p.imgs; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("imgurl", s.url(image(p, i)));
            imgs.add(o);
            html.append("<img style=\"width:100%\" src=\"").append(s.url(image(p, i))).append("\"/>");
        }
        info.addProperty("description", html.toString());
        JsonArray attr = new JsonArray();
        for (List<String> row : p.attr) {
            JsonObject o = new JsonObject();
            o.addProperty("name", row.get(0));
            o.addProperty("value", row.get(1));
            attr.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("info", info);
        r.add("img", imgs);
        r.add("attr", attr);
        return json(reply("0", "成功", r));
    }

    MockResponse colors(Router.Req req) {
        ProductData.Product p = product(req.num("productId"));
        if (p == null) return json(reply("1", "产品不存在", null));
        List<String> names = new ArrayList<>();
        for (List<String> c : p.colors) names.add(c.get(0));
        return json(reply("0", "成功", names));
    }

    /** The standards of one colour; each id names the (colour, standard) pair for selectproperties. */
    MockResponse standards(Router.Req req) {
        ProductData.Product p = product(req.num("productId"));
        if (p == null) return json(reply("1", "产品不存在", null));
        String color = req.str("color_model");
        JsonArray rows = new JsonArray();
        for (int ci = 0; ci < p.colors.size(); ci++) {
            if (!p.colors.get(ci).get(0).equals(color)) continue;
            for (int si = 0; si < p.standards.size(); si++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", p.id * 100 + ci * 10 + si);
                o.addProperty("standard", p.standards.get(si));
                rows.add(o);
            }
        }
        return json(reply("0", "成功", rows));
    }

    MockResponse properties(Router.Req req) {
        ProductData.Product p = product(req.num("productId"));
        Integer id = req.num("id");
        int ci = p == null || id == null ? -1 : (id - p.id * 100) / 10;
        int si = p == null || id == null ? -1 : (id - p.id * 100) % 10;
        if (ci < 0 || si < 0 || ci >= p.colors.size() || si >= p.standards.size()) return json(reply("1", "规格不存在", null));
        JsonObject r = new JsonObject();
        r.addProperty("color_url", s.url("files/product/" + p.id + "_c" + ci + ".png"));
        r.addProperty("price", p.prices.get(ci).get(si));
        return json(reply("0", "成功", r));
    }

    ProductData.Product product(Integer id) {
        if (id != null) for (ProductData.Product p : d.products) if (p.id == id) return p;
        return null;
    }

    static String image(ProductData.Product p, int n) {
        return "files/product/" + p.id + "_" + n + ".png";
    }

    // ---- news ----

    /** The articles of a group (param.sys_user_id is the node3 id), newest first. */
    MockResponse news(Router.Req req) {
        Integer group = num(obj(req.body, "param"), "sys_user_id");
        List<ProductData.Article> list = new ArrayList<>();
        for (ProductData.Article a : d.news) if (group != null && a.group == group) list.add(a);
        list.sort(Comparator.comparing((ProductData.Article a) -> a.time).reversed());
        JsonArray rows = new JsonArray();
        for (ProductData.Article a : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(a.id));
            o.addProperty("title", a.title);
            o.addProperty("image", s.url("files/news/" + a.id + ".png"));
            o.addProperty("create_time", a.time.substring(0, 16));
            rows.add(o);
        }
        return json(reply("0", "成功", page(rows, req)));
    }

    /** The detail gives create_time in milliseconds (the screen formats it). */
    MockResponse article(Router.Req req) {
        ProductData.Article a = article(req.num("id"));
        if (a == null) return json(reply("1", "资讯不存在", null));
        JsonObject r = new JsonObject();
        r.addProperty("title", a.title);
        r.addProperty("create_time", String.valueOf(millis(a.time)));
        r.addProperty("details", a.details);
        return json(reply("0", "成功", r));
    }

    MockResponse comments(Router.Req req) {
        ProductData.Article a = article(num(obj(req.body, "param"), "article_id"));
        if (a == null) return json(reply("1", "资讯不存在", null));
        JsonArray rows = new JsonArray();
        for (ProductData.Comment c : a.comments) {
            JsonObject o = new JsonObject();
            o.addProperty("customer_name", c.name);
            o.addProperty("create_time", c.time);
            o.addProperty("content", c.content);
            o.addProperty("like_num", c.likes);
            JsonArray replies = new JsonArray();
            for (List<String> row : c.replies) {
                JsonObject x = new JsonObject();
                x.addProperty("customer_name", row.get(0));
                x.addProperty("parent_cus_name", row.get(1));
                x.addProperty("content", row.get(2));
                replies.add(x);
            }
            o.add("replies", replies);
            rows.add(o);
        }
        return json(reply("0", "成功", page(rows, req)));
    }

    ProductData.Article article(Integer id) {
        if (id != null) for (ProductData.Article a : d.news) if (a.id == id) return a;
        return null;
    }

    static long millis(String time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return f.parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- shop promotions, brand pages ----

    MockResponse promotions(Router.Req req) {
        Integer shopId = num(obj(req.body, "param"), "shop_id");
        JsonArray rows = new JsonArray();
        for (ProductData.Promotion p : d.promotions) {
            if (shopId == null || p.shop != shopId) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("title", p.title);
            o.addProperty("image", s.url("files/promo/" + p.id + ".png"));
            rows.add(o);
        }
        return json(reply("0", "成功", page(rows, req)));
    }

    /** GET .../selectArticlePromotion/{id} */
    MockResponse promotion(Router.Req req) {
        ProductData.Promotion p = promotion(req.tail);
        if (p == null) return json(reply("1", "活动不存在", null));
        JsonObject r = new JsonObject();
        r.addProperty("title", p.title);
        r.addProperty("content", "<img style=\"width:100%\" src=\"" + s.url("files/promo/" + p.id + ".png") + "\"/>" + p.content);
        r.addProperty("create_time", p.create);
        r.addProperty("start_time", p.start);
        r.addProperty("end_time", p.end);
        return json(reply("0", "成功", r));
    }

    ProductData.Promotion promotion(String id) {
        for (ProductData.Promotion p : d.promotions) if (String.valueOf(p.id).equals(id)) return p;
        return null;
    }

    /** Type 38 is a brand's page: answers its URL (code is a number here). */
    MockResponse jump(Router.Req req) {
        JsonObject user = obj(req.body, "user_data");
        ProductData.Brand b = brand(num(user, "b"));
        JsonObject o = new JsonObject();
        if (!"38".equals(req.str("type")) || b == null) {
            o.addProperty("code", 1);
            o.addProperty("message", "品牌不存在");
            return json(o);
        }
        o.addProperty("code", 0);
        o.addProperty("result", s.url("files/brand/" + b.shop_id + ".html?cus=" + str(user, "cus")));
        return json(o);
    }

    ProductData.Brand brand(Integer id) {
        if (id != null) for (ProductData.Brand b : d.brands) if (b.shop_id == id) return b;
        return null;
    }

    // ---- pictures and pages, drawn on first request ----

    MockResponse file(Router.Req req) {
        String path = req.endpoint;
        String[] part = path.substring(path.indexOf('/') + 1).split("[/_.]");
        byte[] data = null;
        try {
            data = draw(part);
        } catch (RuntimeException ignored) {
            // a malformed name is just not found
        }
        if (data == null) return new MockResponse().setResponseCode(404);
        s.files.put(path, data);
        return Router.bytes(Router.type(path), data);
    }

    /** part: directory, id, [n or cN,] extension. */
    byte[] draw(String[] part) {
        String dir = part[0];
        String ext = part[part.length - 1];
        int id = Integer.parseInt(part[1]);
        if (dir.equals("product")) {
            ProductData.Product p = product(id);
            if (p == null || part.length != 4) return null;
            if (part[2].startsWith("c")) {
                List<String> c = p.colors.get(Integer.parseInt(part[2].substring(1)));
                return Images.word(p.code + " " + c.get(1), Images.color(c.get(1)), 400, 400);
            }
            int n = Integer.parseInt(part[2]);
            if (n < 1 || n > p.imgs) return null;
            Color c = Images.color(p.colors.get((n - 1) % p.colors.size()).get(1));
            return Images.word(p.code + " #" + n, c.darker(), 600, 600);
        }
        if (dir.equals("brand")) {
            ProductData.Brand b = brand(id);
            if (b == null) return null;
            if (ext.equals("png")) return Images.word(b.text, Images.color(b.color), 300, 300);
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + b.name + "</title></head><body>"
                    + "<img src=\"" + b.shop_id + ".png\"/><h2>" + b.name + "</h2><p>" + b.intro + "</p><ul>");
            for (ProductData.Product p : d.products) if (p.shop == b.shop_id) h.append("<li>").append(p.title).append("</li>");
            return h.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        }
        if (dir.equals("news")) {
            ProductData.Article a = article(id);
            return a == null ? null : Images.word(a.text, Images.color(a.color), 400, 300);
        }
        ProductData.Promotion p = promotion(String.valueOf(id));
        return p == null ? null : Images.word(p.text, Images.color(p.color), 750, 350);
    }

    // ---- helpers ----

    /** {data: the rows of the requested page (page from 1)}, with the total. */
    static JsonObject page(JsonArray rows, Router.Req req) {
        Integer page = req.num("page");
        Integer size = req.num("pageSize");
        int p = page == null || page < 1 ? 1 : page;
        int n = size == null || size < 1 ? rows.size() : size;
        JsonArray data = new JsonArray();
        for (int i = (p - 1) * n; i < Math.min(rows.size(), p * n); i++) data.add(rows.get(i));
        JsonObject r = new JsonObject();
        r.add("data", data);
        r.addProperty("total", rows.size());
        return r;
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer num(JsonObject o, String key) {
        String v = str(o, key);
        try {
            return v == null || v.trim().isEmpty() ? null : Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
