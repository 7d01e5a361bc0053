/*
 * Checks the stub server's rules directly over HTTP with OkHttp, along with the app branches that
 * depend on them. It covers unit managers' lists, refused scans, paging and search, and one-way
 * changes to sign-in, card and coupons. It also covers order creation, reuse of a coupon row in
 * ActivityCuponAdapter, and a failing QR request. Replies are JSON objects with a code string. As
 * the assertions show, "0" marks an accepted change and "1" a refused one.
 */
package com.velnofen.mofangyun.jobs.activities;

import static com.velnofen.mofangyun.jobs.activities.Session.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.activity.activity.ActivityDetailAct;
import com.velnofen.mofangyun.activity.activity.ProcessActivity;
import com.velnofen.mofangyun.adapter.ActivityCuponAdapter;
import com.velnofen.mofangyun.model.ActivityProcess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ActivityData;
import server.AppHost;
import server.StubServer;

/** The server rules and app branches the activity jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRulesTest {
    private StubServer server;
    private ActivityData data;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        data = server.state().data("activities", ActivityData.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static JsonObject post(String endpoint, String body) throws Exception {
        // Posts a JSON body straight to the app endpoint path, without going through the app. The
        // response is closed by try-with-resources once its body is read. A reply that is not a
        // JSON object throws in getAsJsonObject.
        Request request = new Request.Builder().url("http://www.app-server.example/magicCloud/app/" + endpoint)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private static String code(JsonObject reply) {
        // Throws a NullPointerException if the reply has no code.
        return reply.get("code").getAsString();
    }

    private static boolean rows(Activity activity, int id, int count) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // Checks only the adapter's count, not the laid-out children, so it can hold before layout
        // finishes.
        return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
    }

    @Test
    public void managersSeeTheActivitiesOfTheirUnitsAndTheirPastOnes() {
        // With the filiale01 login, the home tab lists two activities, and activity 502 opens with
        // two past activities.
        Session.logIn(server, "filiale01");
        MainActivity main = AppHost.open(MainActivity.class, new Intent());
        assertTrue(AppHost.waitUntil(() -> rows(main, R.id.activity_list, 2), 5000));
        ActivityDetailAct detail = AppHost.open(ActivityDetailAct.class, new Intent().putExtra("ActivityId", 502));
        assertTrue(AppHost.waitUntil(() -> rows(detail, R.id.activity_detail_past_list, 2), 5000));
        assertEquals("冬季软装节", ((TextView) detail.findViewById(R.id.activity_detial_name_tv)).getText().toString());
    }

    @Test
    public void scansOfAnotherBrandBadTextOrAStrangerAreRefused() {
        Session.logIn(server, "seller01");
        MainActivity main = AppHost.open(MainActivity.class, new Intent());
        // Same activity and customer as the scan accepted in the jobs test, but a different node3,
        // so it is refused with the mismatch toast.
        Session.scan(main, "{\"activityId\":501,\"customerId\":7001,\"node3\":\"3999\"}");
        assertTrue(toastIs("二维码与助手端品牌不符"));
        // Text that is not the expected JSON is refused as invalid. nextStarted then gives either
        // nothing or an intent without a component, so no screen was started.
        Session.scan(main, "7001");
        assertTrue(toastIs("抱歉，二维码无效"));
        Intent next = AppHost.nextStarted();
        assertTrue(next == null || next.getComponent() == null);

        // A well-formed scan for a customer the server does not know still opens ProcessActivity.
        // It then shows the no-consumer toast and leaves sign-in disabled.
        Session.scan(main, "{\"activityId\":502,\"customerId\":7002,\"node3\":\"3001\"}");
        ProcessActivity process = (ProcessActivity) AppHost.follow();
        assertTrue(AppHost.waitUntil(() -> toastIs("抱歉，无消费者信息"), 5000));
        assertFalse(process.findViewById(R.id.activity_process_sign_in).isEnabled());
    }

    @Test
    public void listsArePagedAndSearchedByCode() throws Exception {
        // Page 2 at one item per page over user 101's two activities returns 501 with a total of
        // 2. An empty code does not filter.
        JsonObject page2 = post("selectHelperActivityPage", "{\"page\":2,\"pageSize\":1,\"param\":{\"user_id\":101,\"activity_code\":\"\"}}");
        assertEquals(2, page2.getAsJsonObject("result").get("total").getAsInt());
        assertEquals(501, page2.getAsJsonObject("result").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt());
        JsonObject found = post("selectHelperActivityPage", "{\"page\":1,\"pageSize\":10,\"param\":{\"user_id\":101,\"activity_code\":\"a02\"}}");
        assertEquals(1, found.getAsJsonObject("result").get("total").getAsInt());
        // History for level 3, shop 3001, starts with activity 503. An unknown shop gets a total
        // of 0 rather than an error.
        JsonObject past = post("selectShopHistoryActivity", "{\"level\":\"3\",\"shopId\":3001}");
        assertEquals("503", past.getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(0, post("selectShopActivityPage", "{\"page\":1,\"pageSize\":10,\"param\":{\"shopId\":9}}")
                .getAsJsonObject("result").get("total").getAsInt());
    }

    @Test
    public void signInCardAndCouponsOnlyGoForwardOnce() throws Exception {
        // All three updates for customer 7002 are refused.
        assertEquals("1", code(post("uptdateSign", "{\"customer_id\":7002,\"activity_id\":501,\"sign_state\":1,\"sign_gift\":\"精美抱枕\"}")));
        assertEquals("1", code(post("uptdateCard", "{\"customer_id\":7002,\"activity_id\":501,\"card\":1}")));
        assertEquals("1", code(post("uptdateSign", "{\"customer_id\":7002,\"activity_id\":503,\"sign_state\":1}")));
        // Sign-in for 7004 is accepted, but the gift text sent with it is not kept: sign_gift
        // stays null.
        assertEquals("0", code(post("uptdateSign", "{\"customer_id\":7004,\"activity_id\":501,\"sign_state\":1,\"sign_gift\":\"无\"}")));
        assertNull(data.signup(501, 7004).sign_gift);

        // Coupon 9004 is unused: it cannot be redeemed before it is put in use, nor with another activity's gift.
        assertEquals("1", code(post("uptdateHelperActivityOrder", "{\"id\":9004,\"giftId\":21,\"activityId\":501,\"status\":1}")));
        assertEquals("1", code(post("uptdateHelperActivityOrder", "{\"id\":9004,\"activityId\":502,\"status\":3}")));
        assertEquals("0", code(post("uptdateHelperActivityOrder", "{\"id\":9004,\"activityId\":501,\"status\":3}")));
        assertEquals("1", code(post("uptdateHelperActivityOrder", "{\"id\":9004,\"giftId\":23,\"activityId\":501,\"status\":1}")));
        assertEquals("0", code(post("uptdateHelperActivityOrder", "{\"id\":9004,\"giftId\":22,\"activityId\":501,\"status\":1}")));
        ActivityData.Coupon coupon = data.signup(501, 7002).coupons.get(0);
        // The accepted gift is stored as its grade and name joined into one string.
        assertEquals("二等奖床品四件套", coupon.gift);
        assertEquals("1", code(post("uptdateHelperActivityOrder", "{\"id\":9004,\"activityId\":501,\"status\":3}")));
    }

    @Test
    public void createOrderGivesSalesOrdersNoActivityAndOnlyTheFilialesCoupons() throws Exception {
        JsonObject sale = post("createOrder", "{\"filialeId\":\"2001\",\"customerId\":7001}").getAsJsonObject("result");
        // Without an activityId the result is a plain sales order. It has no activity fields,
        // seller id 1001, a 300 coupon, and the zkq and hb fields.
        assertFalse(sale.has("activityName") || sale.has("activityNumRule"));
        assertEquals("1001", sale.get("sellerId").getAsString());
        assertEquals(300, sale.getAsJsonArray("yhq").get(0).getAsJsonObject().get("denomination").getAsInt());
        assertTrue(sale.has("zkq") && sale.has("hb"));

        // With activity 501 and filiale 3001, the result carries the activity code and no yhq
        // list.
        JsonObject elsewhere = post("createOrder", "{\"activityId\":501,\"filialeId\":\"3001\",\"customerId\":7001}").getAsJsonObject("result");
        assertEquals("MF2026A01", elsewhere.get("activity_code").getAsString());
        assertFalse(elsewhere.has("yhq"));
        // Customer 1 is refused.
        assertEquals("1", code(post("createOrder", "{\"activityId\":501,\"filialeId\":\"2001\",\"customerId\":1}")));
    }

    private static ActivityProcess.Itmes coupon(int id, int status, String gift) {
        // Itmes is a non-static inner class of ActivityProcess, so it needs an enclosing instance.
        // Item id and use money are fixed for every coupon built here.
        ActivityProcess.Itmes c = new ActivityProcess().new Itmes();
        c.setId(id);
        c.setItem_id(5);
        c.setCode("CJ" + id);
        c.setStatus(status);
        c.setGift(gift);
        c.setUse_money(5000);
        return c;
    }

    /** Binds the coupons as ProcessActivity does, on its list, then shows a redeemed coupon in the first row. */
    private static View reuseFirstRow(ProcessActivity process, ActivityCuponAdapter adapter, List<ActivityProcess.Itmes> items, boolean pickGift) {
        RecyclerView list = (RecyclerView) process.findViewById(R.id.activity_process_coupons_list);
        adapter.setiListOnclick(process);
        // Attaching the adapter replaces the three loaded coupons with the given items.
        list.setAdapter(adapter);
        AppHost.settle(300);
        // A gift chosen before the swap lets the test see whether that choice carries over into
        // the redeemed row.
        if (pickGift) ((Spinner) list.getChildAt(0).findViewById(R.id.cupons_gift_spinner)).setSelection(1);
        AppHost.settle(100);
        // Replacing item 0 and notifying binds the row view that was already shown to coupon 9003,
        // redeemed with a gift.
        items.set(0, coupon(9003, 1, "一等奖空气净化器"));
        adapter.notifyDataSetChanged();
        AppHost.settle(300);
        return list.getChildAt(0);
    }

    @Test
    public void aCouponRowShowingARedeemedCouponKeepsNothingOfTheCouponItShowedBefore() {
        // In the first case there are no gift lists, and the row shows the redeemed label. In the
        // second case a gift is given and chosen; tapping the redeemed row's label must not open a
        // new dialog.
        Session.logIn(server, "seller01");
        ProcessActivity process = AppHost.open(ProcessActivity.class, new Intent().putExtra("CustomerId", 7001).putExtra("ActivityId", 501));
        assertTrue(AppHost.waitUntil(() -> rows(process, R.id.activity_process_coupons_list, 3), 5000));

        // A reply without gift lists: the waiting coupon's row had nothing to choose.
        List<ActivityProcess.Itmes> items = new ArrayList<>(Collections.singletonList(coupon(9002, 3, null)));
        View row = reuseFirstRow(process, new ActivityCuponAdapter(items, process, R.layout.activity_coupons_list_item_layout), items, false);
        assertEquals("已核销", ((TextView) row.findViewById(R.id.cupons_off_tv)).getText().toString());

        // With a gift chosen on the waiting coupon's row, the redeemed coupon's label redeems nothing.
        ActivityProcess.Ticketgift gift = new ActivityProcess.Ticketgift();
        gift.setId(21);
        gift.setName("空气净化器");
        gift.setGrade("一等奖");
        items = new ArrayList<>(Collections.singletonList(coupon(9002, 3, null)));
        ActivityCuponAdapter adapter = new ActivityCuponAdapter(items, process, R.layout.activity_coupons_list_item_layout);
        // Gives the adapter one gift, id 21, with a null first argument.
        adapter.setRule(null, Collections.singletonList(gift));
        row = reuseFirstRow(process, adapter, items, true);
        // Taken before the tap; assertSame fails if the tap shows any new dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        row.findViewById(R.id.cupons_off_tv).performClick();
        AppHost.settle(100);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aQrCodeRequestTheServerFailsIsReportedAndEndsTheLoading() {
        // When the QR endpoint fails with HTTP 503, the failure toast must show and the loading
        // dialog opened by the share tap must close.
        Session.logIn(server, "seller01");
        ActivityDetailAct detail = AppHost.open(ActivityDetailAct.class, new Intent().putExtra("ActivityId", 501));
        assertTrue(AppHost.waitUntil(() -> rows(detail, R.id.activity_detail_past_list, 2), 5000));
        AppHost.settle(300);
        server.router().on("makeQRCode", req -> new MockResponse().setResponseCode(503));
        Session.withText(detail.findViewById(R.id.activity_detail_title), "分享").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_moments_imv).performClick();
        // The latest dialog after the share tap is the loading one. It must be closed once the
        // failure toast shows.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.waitUntil(() -> toastIs("获取二维码失败，请重试"), 5000));
        assertFalse(loading.isShowing());
    }
}
