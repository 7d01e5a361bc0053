// Stand-in server (not app code): login, captcha, SMS, password reset, version check, share images,
// logout and the per-user websocket.
package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

import static server.Router.json;
import static server.Router.reply;

public class AccountRoutes {
    static final int CAPTCHA_AFTER_FAILURES = 4;
    static final String CAPTCHA_CHARS = "23456789ABCDEFGHJKMNPQRSTUVWXYZ";

    private final State s;

    private AccountRoutes(State s) {
        this.s = s;
    }

    public static void register(Router r, State s) {
        AccountRoutes a = new AccountRoutes(s);
        r.on("sellerLogin", a::login);
        r.on("imgverificationcode", a::captcha);
        r.on("selectIfBinding/", a::ifBinding);
        r.on("seller/isaccountexists", a::accountExists);
        r.on("sendSMS", a::sendSms);
        r.on("resetpassword1", a::checkResetCode);
        r.on("resetpassword2", a::resetPassword);
        r.on("auv", a::appVersion);
        r.on("selectInterfaceImg/", a::shareImages);
        r.on("sellerlogout", a::logout);
        r.on("websocket/", a::websocket);
        for (State.AppVersion v : s.appVersions) {
            if (!v.appMarketUrl.startsWith("http")) s.files.put(v.appMarketUrl, apk(v));
        }
    }

    /** The profile as the app's User.getResult() reads it. */
    public static JsonObject user(State s, State.Account a) {
        State.Unit filiale = s.ancestor(a.shop_id, "2");
        State.Unit group = s.group(a);
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("user_name", a.user_name);
        o.addProperty("name", a.name);
        o.addProperty("phone", a.phone);
        o.addProperty("role", a.role);
        o.addProperty("grade", a.grade);
        o.addProperty("shop_id", a.shop_id);
        o.addProperty("filiale", filiale != null ? filiale.name : group != null ? group.name : null);
        o.addProperty("node2", filiale == null ? null : String.valueOf(filiale.shop_id));
        o.addProperty("node3", group == null ? null : String.valueOf(group.shop_id));
        o.addProperty("xcx_id", group == null ? null : group.xcx_id);
        return o;
    }

    MockResponse login(Router.Req req) {
        String name = req.str("user_name");
        String pwd = req.str("user_pwd");
        if (name == null || pwd == null) return json(reply("1", "请输入账号和密码", null));
        if (s.loginFailures.getOrDefault(name, 0) >= CAPTCHA_AFTER_FAILURES) {
            String key = req.str("vKey");
            String code = req.str("mcode");
            if (key == null || key.isEmpty() || code == null || code.isEmpty()) return json(reply("1", "请输入验证码", null));
            String expected = s.captchas.remove(key);
            if (expected == null || !expected.equalsIgnoreCase(code.trim())) return json(reply("1", "验证码错误", null));
        }
        State.Account a = s.accountByLogin(name);
        if (a == null || !a.password.equals(pwd)) {
            s.loginFailures.merge(name, 1, Integer::sum);
            return json(reply("1", "账号或密码错误", null));
        }
        s.loginFailures.remove(name);
        return json(reply("0", "登录成功", user(s, a)));
    }

    MockResponse captcha(Router.Req req) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(CAPTCHA_CHARS.charAt(s.random.nextInt(CAPTCHA_CHARS.length())));
        String key = UUID.randomUUID().toString().replace("-", "");
        s.captchas.put(key, code.toString());
        JsonObject r = new JsonObject();
        r.addProperty("vkey", key);
        r.addProperty("imageStr", Base64.getEncoder().encodeToString(Images.captcha(code.toString(), s.random)));
        return json(reply("0", "成功", r));
    }

    MockResponse ifBinding(Router.Req req) {
        State.Unit u = s.unitByXcx(req.tail);
        if (u == null) return json(reply("1", "小程序不存在", null));
        return json(reply("0", "成功", u.xcx_bound ? "1" : "0"));
    }

    /** Note the app's reading: code "0" means no such account. */
    MockResponse accountExists(Router.Req req) {
        String account = req.str("account");
        boolean exists = account != null && s.accountByLogin(account) != null;
        return json(exists ? reply("1", "该帐号已注册", null) : reply("0", "该帐号未注册", null));
    }

    MockResponse sendSms(Router.Req req) {
        String phone = req.str("phone");
        if (phone == null || !phone.matches("1\\d{10}")) return json(reply("1", "手机号格式不正确", null));
        s.sendSms(phone);
        return json(reply("0", "发送成功", null));
    }

    MockResponse checkResetCode(Router.Req req) {
        String phone = req.str("phone");
        State.Account a = phone == null ? null : s.accountByPhone(phone);
        if (a == null) return json(reply("1", "该手机号未注册", null));
        if (!s.useSms(phone, req.str("mcode"))) return json(reply("1", "验证码错误", null));
        s.resetAllowed.put(phone, System.currentTimeMillis());
        return json(reply("0", "验证成功", user(s, a)));
    }

    MockResponse resetPassword(Router.Req req) {
        String phone = req.str("account");
        String pwd = req.str("password");
        Long verified = phone == null ? null : s.resetAllowed.get(phone);
        State.Account a = phone == null ? null : s.accountByPhone(phone);
        if (a == null || verified == null || System.currentTimeMillis() - verified > 10 * 60 * 1000) {
            return json(reply("1", "请先验证手机号", false));
        }
        if (pwd == null || pwd.length() < 6) return json(reply("1", "密码至少6位", false));
        a.password = pwd;
        s.resetAllowed.remove(phone);
        s.loginFailures.remove(a.user_name);
        return json(reply("0", "修改成功", true));
    }

    MockResponse appVersion(Router.Req req) {
        Integer appId = req.num("appID");
        JsonObject o = new JsonObject();
        for (State.AppVersion v : s.appVersions) {
            if (appId != null && v.appID == appId) {
                o.addProperty("success", true);
                o.addProperty("versoinName", v.versoinName);
                o.addProperty("appMarketUrl", s.url(v.appMarketUrl));
                o.addProperty("updateLog", v.updateLog);
                o.addProperty("forceUpdate", v.forceUpdate);
                return json(o);
            }
        }
        o.addProperty("success", false);
        return json(o);
    }

    MockResponse shareImages(Router.Req req) {
        State.Unit u = null;
        try {
            u = s.unit(Integer.valueOf(req.tail));
        } catch (NumberFormatException ignored) {
        }
        if (u == null) return json(reply("1", "品牌不存在", null));
        JsonObject r = new JsonObject();
        r.addProperty("productsharing_url", s.url(u.productsharing_url));
        r.addProperty("invitation_url", s.url(u.invitation_url));
        return json(reply("0", "成功", r));
    }

    MockResponse logout(Router.Req req) {
        Integer id = req.num("user_id");
        if (id == null || s.accountById(id) == null) return json(reply("1", "用户不存在", null));
        WebSocket ws = s.sockets.remove(id);
        if (ws != null) ws.close(1000, "logout");
        return json(reply("0", "退出成功", null));
    }

    /** One socket per user: a newer socket of the same user makes the server send "exit" on the older one. */
    MockResponse websocket(Router.Req req) {
        int id;
        try {
            id = Integer.parseInt(req.tail);
        } catch (NumberFormatException e) {
            return new MockResponse().setResponseCode(404);
        }
        if (s.accountById(id) == null) return new MockResponse().setResponseCode(404);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                WebSocket old = s.sockets.put(id, ws);
                if (old != null && old != ws) old.send("exit");
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                if ("exit".equals(text)) {
                    s.sockets.remove(id, ws);
                    ws.close(1000, "exit");
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                s.sockets.remove(id, ws);
                ws.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                s.sockets.remove(id, ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                s.sockets.remove(id, ws);
            }
        });
    }

    /** The installer package a version record names: a small zip, as an apk is. */
    static byte[] apk(State.AppVersion v) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                zip.write(("Manifest-Version: 1.0\nApp-ID: " + v.appID + "\nVersion-Code: " + v.versoinName + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
