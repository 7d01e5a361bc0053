// Stand-in server (not app code): the stand-in's whole state, in memory, seeded from /seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.WebSocket;

/** Seeded lists (field names as in seed.json) plus what the server remembers while it runs. */
public class State {
    /** A node of the company tree: grade "3" group (its id is the users' node3), "2" filiale (node2), "1" shop. */
    public static class Unit {
        public int shop_id;
        public String grade;
        public Integer parent;
        public String name;
        public String xcx_id;
        public boolean xcx_bound;
        public String logo;
        public String productsharing_url;
        public String invitation_url;
        public List<String> permissions = new ArrayList<>();
    }

    public static class Permission {
        public String permission_id;
        public String name;
    }

    public static class Account {
        public int id;
        public String user_name;
        public String password;
        public String name;
        public String phone;
        public String role;
        public String grade;
        public int shop_id;
    }

    public static class AppVersion {
        public int appID;
        public Integer versoinName;
        public String appMarketUrl;
        public String updateLog;
        public boolean forceUpdate;
    }

    public static class ImageSpec {
        public String path;
        public String text;
        public String color;
        public int width;
        public int height;
    }

    public static class Sms {
        public final String code;
        public final long time;

        Sms(String code) {
            this.code = code;
            this.time = System.currentTimeMillis();
        }
    }

    public String fileHost;
    public List<Unit> units = new ArrayList<>();
    public List<Permission> permissions = new ArrayList<>();
    public List<Account> accounts = new ArrayList<>();
    public List<AppVersion> appVersions = new ArrayList<>();
    public List<ImageSpec> images = new ArrayList<>();

    // What the server remembers while it runs (not in the seed).
    public final transient Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final transient Map<String, Sms> sms = new ConcurrentHashMap<>();
    public final transient Map<String, String> captchas = new ConcurrentHashMap<>();
    public final transient Map<String, Integer> loginFailures = new ConcurrentHashMap<>();
    /** Phones whose SMS code passed resetpassword1, with the time; resetpassword2 needs one. */
    public final transient Map<String, Long> resetAllowed = new ConcurrentHashMap<>();
    public final transient Map<Integer, WebSocket> sockets = new ConcurrentHashMap<>();
    public final transient Random random = new SecureRandom();
    /** The seed as read; each area keeps its data under its own key (see data()). */
    private transient JsonObject seed;
    private final transient Map<Class<?>, Object> areas = new ConcurrentHashMap<>();

    public static State load() {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            JsonObject seed = new JsonParser().parse(in).getAsJsonObject();
            State s = new Gson().fromJson(seed, State.class);
            s.seed = seed;
            for (ImageSpec i : s.images) {
                s.files.put(i.path, Images.word(i.text, Images.color(i.color), i.width, i.height));
            }
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /seed.json", e);
        }
    }

    /** An area's data (e.g. the activities' lists), read once from the seed's key of that name. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T data(String key, Class<T> type) {
        Object data = areas.get(type);
        if (data == null) {
            data = Router.GSON.fromJson(seed.has(key) ? seed.get(key) : new JsonObject(), type);
            areas.put(type, data);
        }
        return (T) data;
    }

    /** Absolute URL of a file the server serves (paths in the seed are relative to fileHost). */
    public String url(String path) {
        return path == null || path.startsWith("http") ? path : fileHost + path;
    }

    public Account accountById(int id) {
        for (Account a : accounts) if (a.id == id) return a;
        return null;
    }

    /** By login name or phone. */
    public Account accountByLogin(String login) {
        for (Account a : accounts) if (a.user_name.equals(login)) return a;
        return accountByPhone(login);
    }

    public Account accountByPhone(String phone) {
        for (Account a : accounts) if (a.phone != null && a.phone.equals(phone)) return a;
        return null;
    }

    public Unit unit(Integer shopId) {
        if (shopId != null) for (Unit u : units) if (u.shop_id == shopId) return u;
        return null;
    }

    /** The unit of the given grade at or above shopId in the tree, or null. */
    public Unit ancestor(Integer shopId, String grade) {
        for (Unit u = unit(shopId); u != null; u = unit(u.parent)) if (grade.equals(u.grade)) return u;
        return null;
    }

    /** The group (node3) a user belongs to. */
    public Unit group(Account a) {
        return ancestor(a.shop_id, "3");
    }

    public Unit unitByXcx(String xcxId) {
        for (Unit u : units) if (xcxId.equals(u.xcx_id)) return u;
        return null;
    }

    public String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    /** Makes a new SMS code for the phone and "sends" it: prints it as the phone would show it. */
    public String sendSms(String phone) {
        String code = randomDigits(6);
        sms.put(phone, new Sms(code));
        System.out.println("[SMS to " + phone + "] 验证码 " + code);
        return code;
    }

    /** The last code sent to the phone (for tests), or null. */
    public String lastSms(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** True when code is the phone's valid code; a used code is gone. */
    public boolean useSms(String phone, String code) {
        Sms s = phone == null ? null : sms.get(phone);
        if (s == null || System.currentTimeMillis() - s.time > 5 * 60 * 1000 || !s.code.equals(code)) return false;
        sms.remove(phone);
        return true;
    }
}
