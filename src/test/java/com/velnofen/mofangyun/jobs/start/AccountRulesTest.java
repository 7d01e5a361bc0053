/*
 * Checks the server's account rules for login and password reset by posting JSON to the app and
 * shop hosts. A fresh StubServer per test keeps its state apart from other tests. Tests read
 * one-time SMS codes and captcha answers straight from server.state(), so they can answer as a
 * user would. The reset test needs its steps in order: send SMS, verify the code, then reset.
 */
package com.velnofen.mofangyun.jobs.start;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The stand-in server's account rules that login and password reset rest on (run in the app's host, as the app reaches it). */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    /**
     * Base URL for the account endpoints.
     */
    private static final String APP = "http://www.app-server.example/magicCloud/app/";
    /**
     * The captcha comes from this second host, not from APP.
     */
    private static final String SHOP = "http://www.shop.example/shop-web/app/";

    private StubServer server;
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private JsonObject post(String url, String json) throws Exception {
        // No charset is named here, unlike the product tests.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        try (okhttp3.Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private String code(String url, String json) throws Exception {
        return post(url, json).get("code").getAsString();
    }

    @Test
    public void aCodeServesOneResetAndOnlyAVerifiedPhoneGetsANewPassword() throws Exception {
        String phone = "13800000003";
        // Reset before any code is verified is refused.
        assertEquals("1", code(APP + "resetpassword2", "{\"account\":\"" + phone + "\",\"password\":\"abcdef\"}"));
        assertEquals("0", code(APP + "sendSMS", "{\"phone\":\"" + phone + "\"}"));
        // The sent code is read from server state, which stands in for the user's phone.
        String sms = server.state().lastSms(phone);
        // Adding a character makes the code wrong, and it is refused.
        assertEquals("1", code(APP + "resetpassword1", "{\"phone\":\"" + phone + "\",\"mcode\":\"000000x\"}"));
        assertEquals("0", code(APP + "resetpassword1", "{\"phone\":\"" + phone + "\",\"mcode\":\"" + sms + "\"}"));
        // The same correct code is refused on a second use, so each code verifies only once.
        assertEquals("1", code(APP + "resetpassword1", "{\"phone\":\"" + phone + "\",\"mcode\":\"" + sms + "\"}"));
        assertEquals("0", code(APP + "resetpassword2", "{\"account\":\"" + phone + "\",\"password\":\"abcdef\"}"));
        // The stored account really holds the new password, not just a success reply.
        assertEquals("abcdef", server.state().accountByPhone(phone).password);
        // A second reset without a new verification is refused, so one verification allows one
        // reset.
        assertEquals("1", code(APP + "resetpassword2", "{\"account\":\"" + phone + "\",\"password\":\"ghijkl\"}"));
        // A number of this form cannot be sent a code.
        assertEquals("1", code(APP + "sendSMS", "{\"phone\":\"2380000000\"}"));
    }

    @Test
    public void afterFourFailuresOnlyTheRightCaptchaLetsTheRightPasswordIn() throws Exception {
        // The closing brace is left off so that captcha members can be appended.
        String right = "{\"user_name\":\"manager01\",\"user_pwd\":\"123456\"";
        // Four wrong passwords in a row set up the captcha demand.
        for (int i = 0; i < 4; i++) {
            assertEquals("账号或密码错误", post(APP + "sellerLogin", "{\"user_name\":\"manager01\",\"user_pwd\":\"nope00\"}").get("message").getAsString());
        }
        // Even the right password is now refused without a captcha.
        assertEquals("请输入验证码", post(APP + "sellerLogin", right + "}").get("message").getAsString());
        JsonObject captcha = post(SHOP + "imgverificationcode", "{}").getAsJsonObject("result");
        String key = captcha.get("vkey").getAsString();
        // The answer to this key is read from server state.
        String text = server.state().captchas.get(key);
        // A wrong answer (with a trailing X) is refused even with the right password.
        assertEquals("验证码错误", post(APP + "sellerLogin", right + ",\"vKey\":\"" + key + "\",\"mcode\":\"" + text + "X\"}").get("message").getAsString());
        // A new captcha is fetched for the final try, so the test does not rely on the first key
        // still working.
        key = post(SHOP + "imgverificationcode", "{}").getAsJsonObject("result").get("vkey").getAsString();
        text = server.state().captchas.get(key);
        // The answer is sent lower-cased and still accepted.
        JsonObject ok = post(APP + "sellerLogin", right + ",\"vKey\":\"" + key + "\",\"mcode\":\"" + text.toLowerCase() + "\"}");
        assertEquals("0", ok.get("code").getAsString());
        // A successful login carries the account's node2, here 2001 for manager01.
        assertEquals("2001", ok.getAsJsonObject("result").get("node2").getAsString());
    }
}
