// Stand-in server (not app code): bound phone, account change, help, points.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static server.Router.json;
import static server.Router.reply;

public class MineRoutes {
    /** The help page the app opens for a question (HelpAndFeedBackDetialesActivity). */
    static final String HELP_PAGE = "mp/app/index.html";
    /** Point sources by type_index, as MinePointActivity lists them. */
    static final String[] TYPE_NAMES = {null, "分享", "订单", "客户下单", "首次登录", "沟通记录"};

    private final State s;
    private final MineData d;

    private MineRoutes(State s) {
        this.s = s;
        this.d = s.data("mine", MineData.class);
    }

    public static void register(Router r, State s) {
        MineRoutes m = new MineRoutes(s);
        r.on("verifyCode", m::verifyCode);
        r.on("updateSellerPhone", m::updatePhone);
        r.on("resetAccount", m::resetAccount);
        r.on("queryquestionsintypes", m::questions);
        r.on("selectUserManagerIntegral/", m::totalPoint);
        r.on("selectUserManagerIntegralManagement", m::points);
        r.on("addIntegral", m::addPoint);
        s.files.put(HELP_PAGE, m.helpPage());
    }

    /** Step one of changing the bound phone: the SMS code sent to the phone now bound. */
    MockResponse verifyCode(Router.Req req) {
        String phone = req.str("phone");
        if (phone == null || s.accountByPhone(phone) == null) return json(reply("1", "该手机号未绑定账号", null));
        if (!s.useSms(phone, req.str("vcode"))) return json(reply("1", "验证码错误", null));
        return json(reply("0", "验证成功", null));
    }

    /** Step two: binds the new phone once its SMS code checks out. */
    MockResponse updatePhone(Router.Req req) {
        Integer id = req.num("sellerId");
        State.Account a = id == null ? null : s.accountById(id);
        String phone = req.str("phone");
        if (a == null) return json(reply("1", "用户不存在", null));
        if (phone == null || !phone.matches("1\\d{10}")) return json(reply("1", "手机号格式不正确", null));
        State.Account other = s.accountByLogin(phone);
        if (other != null && other != a) return json(reply("1", "抱歉,手机号已被使用", null));
        if (!s.useSms(phone, req.str("vcode"))) return json(reply("1", "验证码错误", null));
        a.phone = phone;
        return json(reply("0", "修改成功", null));
    }

    /** Renames the login of the account; a name another account logs in with is refused. */
    MockResponse resetAccount(Router.Req req) {
        Integer id = req.num("id");
        State.Account a = id == null ? null : s.accountById(id);
        String name = req.str("account");
        if (a == null) return json(reply("1", "用户不存在", null));
        if (name == null || name.trim().isEmpty()) return json(reply("1", "请输入新的账号", null));
        name = name.trim();
        State.Account other = s.accountByLogin(name);
        if (other != null && other != a) return json(reply("1", "该账号已存在", null));
        s.loginFailures.remove(a.user_name);
        a.user_name = name;
        return json(reply("0", "成功", 1));
    }

    /** The help topics with their questions' ids and titles (answers are on the help page). */
    MockResponse questions(Router.Req req) {
        JsonArray types = new JsonArray();
        for (MineData.QuestionType t : d.questions) {
            JsonArray qs = new JsonArray();
            for (MineData.Question q : t.questions) {
                JsonObject o = new JsonObject();
                o.addProperty("id", q.id);
                o.addProperty("title", q.title);
                qs.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("question_type", t.question_type);
            o.add("questions", qs);
            types.add(o);
        }
        return json(reply("0", "成功", types));
    }

    /** GET selectUserManagerIntegral/{id}: the sum of the seller's point records. */
    MockResponse totalPoint(Router.Req req) {
        State.Account a = null;
        try {
            a = s.accountById(Integer.parseInt(req.tail));
        } catch (NumberFormatException ignored) {
        }
        if (a == null) return json(reply("1", "用户不存在", null));
        int total = 0;
        synchronized (d) {
            for (MineData.Integral i : d.integrals) if (i.seller_id == a.id) total += i.point;
        }
        return json(reply("0", "成功", total));
    }

    /** The seller's records of one source, newest first, page by page (page from 1). */
    MockResponse points(Router.Req req) {
        JsonElement p = req.body.get("param");
        JsonObject param = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        Integer seller = num(param, "userManagerId");
        Integer type = num(param, "integralType");
        Integer page = req.num("page");
        Integer size = req.num("pageSize");
        if (seller == null || s.accountById(seller) == null) return json(reply("1", "用户不存在", null));
        if (page == null || page < 1) page = 1;
        if (size == null || size < 1) size = 10;
        List<MineData.Integral> found = new ArrayList<>();
        synchronized (d) {
            for (MineData.Integral i : d.integrals) {
                if (i.seller_id == seller && (type == null || i.type_index == type)) found.add(i);
            }
        }
        found.sort(Comparator.comparingLong((MineData.Integral i) -> i.create_time).thenComparingInt(i -> i.id).reversed());
        int from = Math.min((page - 1) * size, found.size());
        JsonObject result = new JsonObject();
        result.add("data", Router.GSON.toJsonTree(found.subList(from, Math.min(from + size, found.size()))));
        result.addProperty("total", found.size());
        result.addProperty("page", page);
        return json(reply("0", "成功", result));
    }

    /** Stores a point record (the app sends one for each share). */
    MockResponse addPoint(Router.Req req) {
        Integer seller = req.num("seller_id");
        Integer type = req.num("type_index");
        Integer point = req.num("point");
        if (seller == null || s.accountById(seller) == null) return json(reply("1", "用户不存在", null));
        if (type == null || type < 1 || type >= TYPE_NAMES.length) return json(reply("1", "积分类型错误", null));
        if (point == null || point <= 0) return json(reply("1", "积分错误", null));
        MineData.Integral i = new MineData.Integral();
        i.seller_id = seller;
        i.type_index = type;
        String name = req.str("type_name");
        i.type_name = name == null || name.isEmpty() ? TYPE_NAMES[type] : name;
        i.point = point;
        i.title = req.str("title");
        i.activity_id = req.num("activity_id");
        i.create_time = System.currentTimeMillis();
        synchronized (d) {
            for (MineData.Integral o : d.integrals) i.id = Math.max(i.id, o.id);
            i.id++;
            d.integrals.add(i);
        }
        return json(reply("0", "成功", null));
    }

    private static Integer num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? null : Integer.valueOf(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * One page for every question: the app names the question in the fragment
     * ({@code #/personal_help_box/personal_help_details?result={'q_id': 3,...}}), which the page's
     * script reads to show that question's answer.
     */
    byte[] helpPage() {
        Map<String, String[]> all = new LinkedHashMap<>();
        for (MineData.QuestionType t : d.questions) {
            for (MineData.Question q : t.questions) all.put(q.id, new String[]{q.title, q.answer});
        }
        String data = Router.GSON.toJson(all).replace("</", "<\\/");
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>帮助与反馈</title>"
                + "<style>body{font-family:sans-serif;margin:16px;color:#333}h3{font-size:17px}p{line-height:1.6}</style>"
                + "</head><body><h3 id=\"title\">帮助与反馈</h3><p id=\"answer\"></p>\n<script>\nvar QUESTIONS = " + data + ";\n"
                + "var m = /q_id'?\\s*:\\s*'?(\\w+)/.exec(decodeURIComponent(location.hash));\n"
                + "var q = m && QUESTIONS[m[1]];\n"
                + "document.getElementById('title').textContent = q ? q[0] : '帮助与反馈';\n"
                + "document.getElementById('answer').textContent = q ? q[1] : '没有找到这个问题';\n"
                + "</script></body></html>\n";
        return html.getBytes(StandardCharsets.UTF_8);
    }
}
