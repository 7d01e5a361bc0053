// Stand-in server (not app code): daily reports, team overview, reviews, report images.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

import static server.Router.json;
import static server.Router.reply;

public class DailyRoutes {
    static final DateTimeFormatter CN_DATE = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final State s;
    private final DailyData d;

    private DailyRoutes(State s) {
        this.s = s;
        this.d = s.data("daily", DailyData.class);
        LocalDate today = LocalDate.now();
        for (DailyData.Report r : d.reports) {
            if (r.days_ago != null) r.daily_time = today.minusDays(r.days_ago).toString();
            if (r.create_time == null) r.create_time = LocalDate.parse(r.daily_time).atTime(18, 30).format(TIME);
            for (String p : r.accessory) {
                if (!p.startsWith("http") && !s.files.containsKey(p)) s.files.put(p, Images.word("日报", Images.color("#4abdc2"), 640, 480));
            }
        }
    }

    public static void register(Router r, State s) {
        DailyRoutes a = new DailyRoutes(s);
        r.on("selectOneselfDailyDetail", a::detail);
        r.on("addUserSellerDaily", a::add);
        r.on("updateUserSellerDaily", a::update);
        r.on("selectGroupPage", a::groupPage);
        r.on("selectFilialeOrShopList", a::units);
        r.on("addDailyEvaluate", a::evaluate);
        r.on("uploadDailyImg", a::upload);
        // DailyEditActivity uploads to its own host, whose path has no known base.
        r.on("cloud_test/app/uploadDailyImg", a::upload);
    }

    // ---- the company tree: State's units and accounts plus this area's own

    State.Unit unit(Integer id) {
        State.Unit u = s.unit(id);
        if (u == null && id != null) for (State.Unit x : d.units) if (x.shop_id == id) return x;
        return u;
    }

    List<State.Unit> children(Integer parent, String grade) {
        List<State.Unit> all = new ArrayList<>(s.units);
        all.addAll(d.units);
        List<State.Unit> out = new ArrayList<>();
        for (State.Unit u : all) if (parent != null && parent.equals(u.parent) && grade.equals(u.grade)) out.add(u);
        return out;
    }

    List<State.Account> people() {
        List<State.Account> all = new ArrayList<>(s.accounts);
        all.addAll(d.members);
        return all;
    }

    State.Account person(int id) {
        for (State.Account a : people()) if (a.id == id) return a;
        return null;
    }

    /** A unit's reports carry its manager's name (the unit's name when it has none). */
    String managerName(State.Unit u) {
        if (u == null) return "";
        for (State.Account a : people()) if (a.shop_id == u.shop_id && !"seller".equals(a.role)) return a.name;
        return u.name;
    }

    // ---- reports

    DailyData.Report find(boolean seller, int author, String date) {
        for (DailyData.Report r : d.reports) {
            if (r.bySeller() == seller && r.seller_user_id == author && r.daily_time.equals(date)) return r;
        }
        return null;
    }

    DailyData.Report byId(Integer id) {
        if (id != null) for (DailyData.Report r : d.reports) if (r.id == id) return r;
        return null;
    }

    /** The unit whose manager reviews the report: a seller's shop, or the unit above the author unit. */
    Integer reviewer(DailyData.Report r) {
        if (r.bySeller()) return r.shop_id;
        State.Unit u = unit(r.seller_user_id);
        return u == null ? null : u.parent;
    }

    /** A member's row, with the report's fields when there is one (DailyDetails.Result, GroupDaily.Data). */
    JsonObject row(boolean seller, int author, int shopId, DailyData.Report r) {
        State.Unit shop = unit(shopId);
        State.Account p = seller ? person(author) : null;
        JsonObject o = new JsonObject();
        o.addProperty("seller_user_id", author);
        o.addProperty("shop_id", shopId);
        // As selectOneselfDailyDetail reads it: "2" a seller's report, "1" a unit's.
        o.addProperty("identification", seller ? 2 : 1);
        o.addProperty("name", seller ? (p == null ? "?" : p.name) : managerName(shop));
        o.addProperty("shop_name", shop == null ? "" : shop.name);
        if (r != null) {
            List<String> urls = new ArrayList<>();
            for (String a : r.accessory) urls.add(s.url(a));
            o.addProperty("id", r.id);
            o.addProperty("daily_time", LocalDate.parse(r.daily_time).format(CN_DATE));
            o.addProperty("create_time", r.create_time);
            o.addProperty("summarize", r.summarize);
            o.addProperty("job_arrange", r.job_arrange);
            o.addProperty("accessory", String.join(",", urls));
            o.addProperty("daily_grade", r.daily_grade);
            o.addProperty("daily_remark", r.daily_remark);
        }
        return o;
    }

    synchronized MockResponse detail(Router.Req req) {
        String date = date(req.str("daily_time"));
        Integer author = req.num("seller_user_id");
        if (date == null || author == null) return json(reply("1", "参数错误", null));
        boolean seller = "2".equals(req.str("identification"));
        DailyData.Report r = find(seller, author, date);
        return json(reply("0", "成功", r == null ? null : row(seller, author, r.shop_id, r)));
    }

    synchronized MockResponse add(Router.Req req) {
        Integer identity = req.num("identity");
        Integer author = req.num("seller_user_id");
        Integer shopId = req.num("shop_id");
        long time = 0;
        try {
            time = Long.parseLong(String.valueOf(req.str("daily_time")));
        } catch (NumberFormatException ignored) {
        }
        if (identity == null || identity < 1 || identity > 3 || author == null || shopId == null) {
            return json(reply("1", "无权提交日报", null));
        }
        boolean seller = identity == 3;
        State.Account p = seller ? person(author) : null;
        State.Unit u = seller ? null : unit(author);
        if (seller ? p == null || p.shop_id != shopId : u == null || u.shop_id != shopId || !u.grade.equals(identity == 1 ? "2" : "1")) {
            return json(reply("1", "无权提交日报", null));
        }
        if (time <= 0) return json(reply("1", "日期不正确", null));
        if (blank(req.str("summarize")) || blank(req.str("job_arrange"))) return json(reply("1", "请填写总结与工作安排", null));
        String date = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate().toString();
        if (find(seller, author, date) != null) return json(reply("1", "该日期的日报已提交", null));
        DailyData.Report r = new DailyData.Report();
        for (DailyData.Report x : d.reports) r.id = Math.max(r.id, x.id);
        r.id++;
        r.identity = identity;
        r.seller_user_id = author;
        r.shop_id = shopId;
        r.daily_time = date;
        r.create_time = LocalDateTime.now().format(TIME);
        r.summarize = req.str("summarize");
        r.job_arrange = req.str("job_arrange");
        r.accessory = images(req.str("accessory"));
        d.reports.add(r);
        return json(reply("0", "提交成功", null));
    }

    synchronized MockResponse update(Router.Req req) {
        DailyData.Report r = byId(req.num("id"));
        if (r == null) return json(reply("1", "日报不存在", null));
        if (r.daily_grade != null || r.daily_remark != null) return json(reply("1", "日报已点评，不能修改", null));
        if (blank(req.str("summarize")) || blank(req.str("job_arrange"))) return json(reply("1", "请填写总结与工作安排", null));
        r.summarize = req.str("summarize");
        r.job_arrange = req.str("job_arrange");
        if (req.body.has("accessory")) r.accessory = images(req.str("accessory"));
        return json(reply("0", "修改成功", null));
    }

    /** list 1: the members at the node's level, each with that day's report if any; list 2: the submitted ones. */
    synchronized MockResponse groupPage(Router.Req req) {
        JsonObject p = param(req);
        Integer node = num(p, "node");
        String identity = str(p, "identity");
        String date = date(str(p, "daily_time"));
        List<JsonObject> rows = new ArrayList<>();
        if (date != null && "3".equals(identity)) {
            for (State.Account a : people()) {
                if ("seller".equals(a.role) && node != null && a.shop_id == node) rows.add(row(true, a.id, a.shop_id, find(true, a.id, date)));
            }
        } else if (date != null && ("1".equals(identity) || "2".equals(identity))) {
            // identity 1: the group's subsidiaries, 2: a subsidiary's shops
            for (State.Unit u : children(node, "1".equals(identity) ? "2" : "1")) {
                rows.add(row(false, u.shop_id, u.shop_id, find(false, u.shop_id, date)));
            }
        }
        if ("2".equals(str(p, "list"))) rows.removeIf(o -> !o.has("id"));
        int page = Math.max(1, req.num("page") == null ? 1 : req.num("page"));
        int size = req.num("pageSize") == null || req.num("pageSize") < 1 ? 10 : req.num("pageSize");
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) data.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("code", date == null ? "1" : "0");
        o.addProperty("total", rows.size());
        o.add("data", data);
        return json(o);
    }

    /** param.node3: the group's subsidiaries; param.node2: a subsidiary's shops. */
    MockResponse units(Router.Req req) {
        JsonObject p = param(req);
        List<State.Unit> list = p.has("node3") ? children(num(p, "node3"), "2") : children(num(p, "node2"), "1");
        JsonArray data = new JsonArray();
        for (State.Unit u : list) {
            String logo = "files/daily/unit_" + u.shop_id + ".png";
            if (!s.files.containsKey(logo)) s.files.put(logo, Images.word(u.name, Images.color("#4abdc2"), 160, 160));
            JsonObject o = new JsonObject();
            o.addProperty("shop_id", u.shop_id);
            o.addProperty("name", managerName(u));
            o.addProperty("shopName", u.name);
            o.addProperty("imgurl", s.url(logo));
            data.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.add("data", data);
        return json(o);
    }

    synchronized MockResponse evaluate(Router.Req req) {
        DailyData.Report r = byId(req.num("daily_id"));
        Integer grade = req.num("daily_grade");
        String remark = req.str("daily_remark");
        if (r == null) return json(reply("1", "日报不存在", null));
        if (r.daily_grade != null || r.daily_remark != null) return json(reply("1", "该日报已点评", null));
        if (grade == null || grade < 1 || grade > 10 || blank(remark)) return json(reply("1", "请评分并填写评语", null));
        Integer appraiser = req.num("appraiser_id");
        if (appraiser == null || !appraiser.equals(reviewer(r))) return json(reply("1", "无权点评该日报", null));
        r.daily_grade = grade;
        r.daily_remark = remark;
        r.appraiser_id = appraiser;
        return json(reply("0", "评价成功", null));
    }

    /** Multipart upload: stores the part named "file" (an image) and answers its URL as plain text. */
    MockResponse upload(Router.Req req) {
        String type = String.valueOf(req.raw.getHeader("Content-Type"));
        int b = type.indexOf("boundary=");
        byte[] file = b < 0 ? null : filePart(req.raw.getBody().clone().readByteArray(), type.substring(b + 9).replace("\"", "").trim());
        String ext = file == null ? null : imageType(file);
        if (ext == null) return new MockResponse().setResponseCode(400).setBody("请上传图片");
        String path = "files/daily/" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
        s.files.put(path, file);
        return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(s.url(path));
    }

    static byte[] filePart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int i = indexOf(body, delim, 0); i >= 0; ) {
            int next = indexOf(body, delim, i + delim.length);
            int head = indexOf(body, gap, i);
            if (next < 0 || head < 0 || head > next) return null;
            String headers = new String(body, i, head - i, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) return Arrays.copyOfRange(body, head + gap.length, next - 2);
            i = next;
        }
        return null;
    }

    static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The file's extension by its first bytes, or null when it is no image. */
    static String imageType(byte[] f) {
        String head = new String(f, 0, Math.min(12, f.length), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u0089PNG")) return "png";
        if (head.startsWith("\u00ff\u00d8\u00ff")) return "jpg";
        if (head.startsWith("GIF8")) return "gif";
        if (head.startsWith("RIFF") && head.endsWith("WEBP")) return "webp";
        return null;
    }

    // ---- request helpers

    /** The app's comma list (an empty "add" slot included) as the stored image list. */
    List<String> images(String accessory) {
        List<String> out = new ArrayList<>();
        if (accessory != null) for (String a : accessory.split(",")) if (!a.trim().isEmpty()) out.add(a.trim());
        return out;
    }

    static String date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.trim()).toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    static JsonObject param(Router.Req req) {
        JsonElement p = req.body.get("param");
        return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer num(JsonObject o, String key) {
        try {
            String v = str(o, key);
            return v == null || v.isEmpty() ? null : Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
