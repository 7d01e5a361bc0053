/*
 * Tests the server rules and app edge cases that the personal-centre jobs rely on, with a fresh
 * StubServer for each test. Some tests call the server's JSON endpoints directly through call and
 * check the reply's code, where "0" is accepted and "1" refused. Others drive the phone-change and
 * forgotten-password screens, a Countdown and SharePerenter. They use the server's router to swap
 * one endpoint's reply for an HTTP error or a dropped connection.
 */
package com.velnofen.mofangyun.jobs.mine;

import static com.velnofen.mofangyun.jobs.mine.MineSession.toastShows;
import static com.velnofen.mofangyun.jobs.mine.MineSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.activity.login.ForgetPasswordActivity;
import com.velnofen.mofangyun.activity.mine.BindPhoneVerifyActivity;
import com.velnofen.mofangyun.activity.mine.ChangePhoneSecondAcitvity;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.utils.Countdown;
import com.velnofen.mofangyun.utils.SharePerenter;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.AppHost;
import server.StubServer;

/** The server rules and app branches jobs M1, M4 and M6-M7 rest on. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {
    /**
     * Base URL of the app endpoints; call appends each endpoint name to it.
     */
    private static final String APP = "http://www.app-server.example/magicCloud/app/";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static JsonObject call(String endpoint, String body) throws Exception {
        Request.Builder request = new Request.Builder().url(APP + endpoint);
        // Without a body the builder keeps its default GET; with one, the body is posted as UTF-8
        // JSON.
        if (body != null) request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The reply must be a JSON object; the response is closed by try-with-resources once
            // its body is read.
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private static String code(JsonObject reply) {
        // The code is read as a string, so a numeric or a string code compares alike against "0"
        // and "1".
        return reply.get("code").getAsString();
    }

    @Test
    public void aMissingWrongOrTakenCodeOrPhoneChangesNoBoundPhone() {
        MineSession.logIn("seller01", "123456");
        BindPhoneVerifyActivity verify = AppHost.open(BindPhoneVerifyActivity.class, new Intent());
        // Confirming with no code typed only gives a toast.
        AppHost.click(verify, R.id.change_phone_sure);
        toastShows("请输入验证码");
        AppHost.click(verify, R.id.change_phone_get_code);
        toastShows("验证码已发送,请稍候");
        // Types a code that differs from the one really sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(verify, R.id.change_phone_code_edit, "000000".equals(server.state().lastSms("13800000001")) ? "111111" : "000000");
        AppHost.click(verify, R.id.change_phone_sure);
        toastShows("验证失败");
        // A failed check starts no next screen.
        assertNull(AppHost.nextStarted());

        ChangePhoneSecondAcitvity second = AppHost.open(ChangePhoneSecondAcitvity.class, new Intent());
        // 13800000002 belongs to another account, so the server refuses the change even with a
        // valid code, and account 1001 keeps its phone.
        type(second, R.id.change_phone_second_account_edit, "13800000002");
        AppHost.click(second, R.id.change_second_phone_get_code);
        toastShows("验证码已发送,请稍候");
        type(second, R.id.change_phone_second_second_get_code, server.state().lastSms("13800000002"));
        AppHost.click(second, R.id.change_phone_second_sure);
        toastShows("抱歉,手机号已被使用");
        assertEquals("13800000001", server.state().accountById(1001).phone);
        type(second, R.id.change_phone_second_account_edit, "13900000009");
        AppHost.click(second, R.id.change_second_phone_get_code);
        toastShows("验证码已发送,请稍候");
        // A five-digit code is refused with a toast, the screen stays open, and both the server
        // record and the prefs keep the old phone.
        type(second, R.id.change_phone_second_second_get_code, "12345");
        AppHost.click(second, R.id.change_phone_second_sure);
        toastShows("验证码错误");
        assertFalse(second.isFinishing());
        assertEquals("13800000001", server.state().accountById(1001).phone);
        assertEquals("13800000001", SharePerforenceUtils.getInstance(second).getPhone());
    }

    @Test
    public void aRenamedAccountLogsInOnlyUnderItsNewNameAndTakenNamesAreRefused() throws Exception {
        // Renaming to a login another account already has, here its phone number, and renaming an
        // unknown id both give code 1.
        assertEquals("1", code(call("resetAccount", "{\"id\":1001,\"account\":\"13800000002\"}")));
        assertEquals("1", code(call("resetAccount", "{\"id\":9999,\"account\":\"nobody\"}")));
        JsonObject done = call("resetAccount", "{\"id\":1001,\"account\":\"zhangxw\"}");
        assertEquals("0", code(done));
        assertEquals("成功", done.get("message").getAsString());
        // After the rename the old name no longer logs in, while both the new name and the
        // account's phone do.
        assertEquals("1", code(call("sellerLogin", "{\"user_name\":\"seller01\",\"user_pwd\":\"123456\"}")));
        assertEquals("0", code(call("sellerLogin", "{\"user_name\":\"zhangxw\",\"user_pwd\":\"123456\"}")));
        assertEquals("0", code(call("sellerLogin", "{\"user_name\":\"13800000001\",\"user_pwd\":\"123456\"}")));
    }

    @Test
    public void pointsAreStoredPerSellerAndSourceAndBadRecordsAreRefused() throws Exception {
        // Refused: an unknown seller, an unknown source index 9, and a point value of 0.
        assertEquals("1", code(call("addIntegral", "{\"seller_id\":9999,\"type_index\":1,\"point\":1}")));
        assertEquals("1", code(call("addIntegral", "{\"seller_id\":1002,\"type_index\":9,\"point\":1}")));
        assertEquals("1", code(call("addIntegral", "{\"seller_id\":1002,\"type_index\":1,\"point\":0}")));
        // The refusals leave seller 1002's total at 6; the one accepted point raises it to 7,
        // seller 1001 stays at 84, and an unknown seller gets code 1.
        assertEquals(6, call("selectUserManagerIntegral/1002", null).get("result").getAsInt());
        assertEquals("0", code(call("addIntegral",
                "{\"seller_id\":1002,\"type_index\":1,\"type_name\":\"分享\",\"point\":1,\"title\":\"沙发新品上市\",\"activity_id\":3004}")));
        assertEquals(7, call("selectUserManagerIntegral/1002", null).get("result").getAsInt());
        assertEquals(84, call("selectUserManagerIntegral/1001", null).get("result").getAsInt());
        assertEquals("1", code(call("selectUserManagerIntegral/9999", null)));

        // With one record a page, page 1 holds the newest record, the source now totals 2, page 2
        // holds the other, and page 3 comes back empty rather than as an error.
        String query = "{\"page\":%d,\"pageSize\":1,\"param\":{\"userManagerId\":1002,\"integralType\":1}}";
        JsonObject newest = call("selectUserManagerIntegralManagement", String.format(query, 1)).getAsJsonObject("result");
        assertEquals(2, newest.get("total").getAsInt());
        assertEquals("沙发新品上市", newest.getAsJsonArray("data").get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(1, call("selectUserManagerIntegralManagement", String.format(query, 2))
                .getAsJsonObject("result").getAsJsonArray("data").size());
        assertEquals(0, call("selectUserManagerIntegralManagement", String.format(query, 3))
                .getAsJsonObject("result").getAsJsonArray("data").size());
    }

    @Test
    public void failedCodeSendsAreReportedAndAStoredPhoneThatIsNoMobileNumberShowsAsUnbound() {
        MainActivity main = MineSession.personalCentre();
        // 95555 is no mobile number, so the send fails with a toast and the button stays enabled
        // for a retry; back on main, the phone shows as unbound.
        SharePerforenceUtils.getInstance(main).setPhone("95555");
        BindPhoneVerifyActivity verify = MineSession.open(main, R.id.binding_phone_continer, BindPhoneVerifyActivity.class);
        AppHost.click(verify, R.id.change_phone_get_code);
        toastShows("验证码发送失败，请重试");
        assertTrue(verify.findViewById(R.id.change_phone_get_code).isEnabled());
        shadowOf(main).receiveResult(verify.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals("暂未绑定手机号", MineSession.text(main, R.id.binding_phone_tv));

        // The SMS service answers with a server error.
        server.router().on("sendSMS", req -> new MockResponse().setResponseCode(500));
        // A valid number now reaches the server, whose error gives a different toast, and again
        // the button stays enabled.
        SharePerforenceUtils.getInstance(main).setPhone("13800000001");
        AppHost.click(verify, R.id.change_phone_get_code);
        toastShows("请求失败，请重试");
        assertTrue(verify.findViewById(R.id.change_phone_get_code).isEnabled());
    }

    private static int seconds(Activity activity, int id) {
        String label = MineSession.text(activity, id);
        // Parses the digits before 秒, so a label of 57秒后重发 gives 57; a label without them throws.
        return Integer.parseInt(label.substring(0, label.indexOf("秒")));
    }

    /** Leaves the screen during its code countdown, comes back, and checks that the countdown goes on. */
    private static void leaveAndReturn(ActivityController<?> screen, int id) {
        // Waits until the button shows the countdown label.
        assertTrue(AppHost.waitUntil(() -> MineSession.text(screen.get(), id).endsWith("秒后重发"), 5000));
        // pause and stop, then restart and resume, run the real lifecycle, with 1.2 seconds
        // passing while the screen is away.
        screen.pause().stop();
        AppHost.settle(1200);
        screen.restart().resume();
        AppHost.settle(200);
        // The value just after returning is kept; 2.2 seconds later it must be lower, so the
        // countdown goes on ticking after the resume, and the button is still disabled.
        int back = seconds(screen.get(), id);
        AppHost.settle(2200);
        assertTrue(MineSession.text(screen.get(), id), seconds(screen.get(), id) < back);
        assertFalse(screen.get().findViewById(id).isEnabled());
        // Destroying the controller ends this screen before the test builds the next one.
        screen.pause().stop().destroy();
    }

    @Test
    public void theCodeCountdownGoesOnWhenTheScreenReturnsAndA19xNumberGetsACode() {
        MineSession.logIn("seller01", "123456");
        // setup() drives create, start and resume; the controller is kept so leaveAndReturn can
        // move the screen through its lifecycle.
        ActivityController<BindPhoneVerifyActivity> verify = Robolectric.buildActivity(BindPhoneVerifyActivity.class, new Intent()).setup();
        AppHost.click(verify.get(), R.id.change_phone_get_code);
        toastShows("验证码已发送,请稍候");
        leaveAndReturn(verify, R.id.change_phone_get_code);

        ActivityController<ChangePhoneSecondAcitvity> second = Robolectric.buildActivity(ChangePhoneSecondAcitvity.class, new Intent()).setup();
        // A number starting with 199 must count as a mobile number and get a code.
        type(second.get(), R.id.change_phone_second_account_edit, "19912345678");
        AppHost.click(second.get(), R.id.change_second_phone_get_code);
        toastShows("验证码已发送,请稍候");
        leaveAndReturn(second, R.id.change_second_phone_get_code);

        ActivityController<ForgetPasswordActivity> forget = Robolectric.buildActivity(ForgetPasswordActivity.class, new Intent()).setup();
        // The forgotten-password screen's countdown is checked the same way.
        type(forget.get(), R.id.forget_password_phone_edit, "13800000002");
        AppHost.click(forget.get(), R.id.forget_password_get_vcode);
        toastShows("验证码已发送,请稍候");
        leaveAndReturn(forget, R.id.forget_password_get_vcode);
    }

    @Test
    public void aCountdownWhoseTicksWaitForTheMainThreadStillStopsAtZero() throws Exception {
        Countdown countdown = new Countdown();
        // Ticks every 100 ms counting down from 3, so the callback should receive values down to
        // 0.
        countdown.setDivideTime(100);
        countdown.setTimeCount(3);
        List<Integer> shown = new ArrayList<>();
        countdown.createTimer(shown::add);
        // The main thread is busy while the ticks queue up.
        Thread.sleep(650);
        AppHost.settle(100);
        // Even when delayed, the run reaches 0; the number of ticks seen is then recorded.
        assertTrue(shown.toString(), shown.contains(0));
        int ticks = shown.size();
        // A further 500 ms brings no new ticks, so the timer stopped at zero.
        AppHost.settle(500);
        assertEquals(ticks, shown.size());
    }

    @Test
    public void aSharePointLostOnTheNetworkIsReportedAsAnError() {
        // DISCONNECT_AT_START drops the connection before any reply, so the request fails on the
        // network instead of getting an error code.
        server.router().on("addIntegral", req -> new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        AtomicReference<String> error = new AtomicReference<>();
        // Asks for a share point for seller 1001 from source 1; onSuccess does nothing and only
        // onError stores its text.
        new SharePerenter().getSharePoint(1001, 1, "分享", 1, "邀请", null, new SharePerenter.ISharedCallBack() {
            @Override
            public void onSuccess(ResultMessage resultMessage) {
            }

            @Override
            public void onError(String errorInfo) {
                error.set(errorInfo);
            }
        });
        // The AtomicReference carries the error text out of the callback, and the test polls for
        // it for up to 5 seconds.
        assertTrue(AppHost.waitUntil(() -> error.get() != null, 5000));
    }
}
