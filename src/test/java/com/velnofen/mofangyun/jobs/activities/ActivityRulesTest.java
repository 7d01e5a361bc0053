package com.velnofen.mofangyun.jobs.activities;

import static com.velnofen.mofangyun.jobs.activities.Session.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.activity.activity.ActivityDetailAct;
import com.velnofen.mofangyun.activity.activity.ProcessActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        Request request = new Request.Builder().url("http://www.app-server.example/magicCloud/app/" + endpoint)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private static String code(JsonObject reply) {
        return reply.get("code").getAsString();
    }

    private static boolean rows(Activity activity, int id, int count) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
    }

    @Test
    public void managersSeeTheActivitiesOfTheirUnitsAndTheirPastOnes() {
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
        Session.scan(main, "{\"activityId\":501,\"customerId\":7001,\"node3\":\"3999\"}");
        assertTrue(toastIs("二维码与助手端品牌不符"));
        Session.scan(main, "7001");
        assertTrue(toastIs("抱歉，二维码无效"));
        Intent next = AppHost.nextStarted();
        assertTrue(next == null || next.getComponent() == null);

        Session.scan(main, "{\"activityId\":502,\"customerId\":7002,\"node3\":\"3001\"}");
        ProcessActivity process = (ProcessActivity) AppHost.follow();
        assertTrue(AppHost.waitUntil(() -> toastIs("抱歉，无消费者信息"), 5000));
        assertFalse(process.findViewById(R.id.activity_process_sign_in).isEnabled());
    }

    @Test
    public void listsArePagedAndSearchedByCode() throws Exception {
        JsonObject page2 = post("selectHelperActivityPage", "{\"page\":2,\"pageSize\":1,\"param\":{\"user_id\":101,\"activity_code\":\"\"}}");
        assertEquals(2, page2.getAsJsonObject("result").get("total").getAsInt());
        assertEquals(501, page2.getAsJsonObject("result").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt());
        JsonObject found = post("selectHelperActivityPage", "{\"page\":1,\"pageSize\":10,\"param\":{\"user_id\":101,\"activity_code\":\"a02\"}}");
        assertEquals(1, found.getAsJsonObject("result").get("total").getAsInt());
        JsonObject past = post("selectShopHistoryActivity", "{\"level\":\"3\",\"shopId\":3001}");
        assertEquals("503", past.getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(0, post("selectShopActivityPage", "{\"page\":1,\"pageSize\":10,\"param\":{\"shopId\":9}}")
                .getAsJsonObject("result").get("total").getAsInt());
    }

    @Test
    public void signInCardAndCouponsOnlyGoForwardOnce() throws Exception {
        assertEquals("1", code(post("uptdateSign", "{\"customer_id\":7002,\"activity_id\":501,\"sign_state\":1,\"sign_gift\":\"精美抱枕\"}")));
        assertEquals("1", code(post("uptdateCard", "{\"customer_id\":7002,\"activity_id\":501,\"card\":1}")));
        assertEquals("1", code(post("uptdateSign", "{\"customer_id\":7002,\"activity_id\":503,\"sign_state\":1}")));
        assertEquals("0", code(post("uptdateSign", "{\"customer_id\":7004,\"activity_id\":501,\"sign_state\":1,\"sign_gift\":\"无\"}")));
        assertNull(data.signup(501, 7004).sign_gift);

        // Coupon 9004 is unused: it cannot be redeemed before it is put in use, nor with another activity's gift.
        assertEquals("1", code(post("uptdateHelperActivityOrder", "{\"id\":9004,\"giftId\":21,\"activityId\":501,\"status\":1}")));
        assertEquals("1", code(post("uptdateHelperActivityOrder", "{\"id\":9004,\"activityId\":502,\"status\":3}")));
        assertEquals("0", code(post("uptdateHelperActivityOrder", "{\"id\":9004,\"activityId\":501,\"status\":3}")));
        assertEquals("1", code(post("uptdateHelperActivityOrder", "{\"id\":9004,\"giftId\":23,\"activityId\":501,\"status\":1}")));
        assertEquals("0", code(post("uptdateHelperActivityOrder", "{\"id\":9004,\"giftId\":22,\"activityId\":501,\"status\":1}")));
        ActivityData.Coupon coupon = data.signup(501, 7002).coupons.get(0);
        assertEquals("二等奖床品四件套", coupon.gift);
        assertEquals("1", code(post("uptdateHelperActivityOrder", "{\"id\":9004,\"activityId\":501,\"status\":3}")));
    }

    @Test
    public void createOrderGivesSalesOrdersNoActivityAndOnlyTheFilialesCoupons() throws Exception {
        JsonObject sale = post("createOrder", "{\"filialeId\":\"2001\",\"customerId\":7001}").getAsJsonObject("result");
        assertFalse(sale.has("activityName") || sale.has("activityNumRule"));
        assertEquals("1001", sale.get("sellerId").getAsString());
        assertEquals(300, sale.getAsJsonArray("yhq").get(0).getAsJsonObject().get("denomination").getAsInt());
        assertTrue(sale.has("zkq") && sale.has("hb"));

        JsonObject elsewhere = post("createOrder", "{\"activityId\":501,\"filialeId\":\"3001\",\"customerId\":7001}").getAsJsonObject("result");
        assertEquals("MF2026A01", elsewhere.get("activity_code").getAsString());
        assertFalse(elsewhere.has("yhq"));
        assertEquals("1", code(post("createOrder", "{\"activityId\":501,\"filialeId\":\"2001\",\"customerId\":1}")));
    }
}
