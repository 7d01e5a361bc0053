/*
 * Exercises StubServer's order endpoints and three order screens under Robolectric. Each test
 * starts a new server and stores seller01's session in the prefs before any screen opens, so
 * server data starts the same in every test. Server rules are checked by posting JSON straight to
 * the endpoints through Orders.post and reading the reply's message or result. Screen behaviour is
 * checked by opening activities with AppHost and polling their lists and texts until the awaited
 * state appears or a timeout fails the assertion.
 */
package com.velnofen.mofangyun.jobs.orders;

import static com.velnofen.mofangyun.jobs.orders.Orders.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.order.GenerateContractActivity;
import com.velnofen.mofangyun.activity.order.OrderDetailActivity;
import com.velnofen.mofangyun.activity.order.OrderManagerActivity;
import com.velnofen.mofangyun.model.OrderDetial;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ActivityData;
import server.AppHost;
import server.OrderData;
import server.StubServer;

/** What the stand-in server checks and computes for orders, and the list's actions by order kind. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    /** An activity order for customer 501: two 1500 bookcases, delivered in Hangzhou. */
    private static final String ORDER = "{shopId:101,sellerId:1001,typistId:1001,customerId:501,activityId:301,orderType:1,"
            + "consignee:'王芳',consigneePhone:'13900000501',provinceCode:'330000',cityCode:'330100',districtCode:'330106',realPayPrice:'%s',"
            + "productInfoList:[{productModel:'MF-SG3001 书柜',price:1500,num:2}],num:[],ids:%s}";

    /**
     * Replaced in every setUp, so data changed by one test is gone in the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server starts before logIn because logIn reads the seller's account, shop and group
        // from this server's state.
        server = StubServer.start();
        Orders.logIn(server, "seller01");
    }

    @After
    public void tearDown() throws Exception {
        // Stopped after each test so the next setUp can start a server of its own.
        server.shutdown();
    }

    /**
     * Returns only the reply's message text, which is what each rule check compares; a reply
     * without a message field throws here instead of returning.
     */
    private static String message(String endpoint, String body) throws Exception {
        return post(endpoint, body).get("message").getAsString();
    }

    @Test
    public void addOrderChecksCouponsRegionAndLinesThenPricesAndNumbersTheOrder() throws Exception {
        // Each rejected post changes one thing in the base order: coupon 124 alone, coupon 122
        // alone, district 320508 while province and city stay 330000 and 330100, and a line
        // quantity of zero.
        assertEquals("优惠券不可用", message("addOrder", String.format(ORDER, "0", "[124]")));
        assertEquals("未达到优惠券使用条件", message("addOrder", String.format(ORDER, "0", "[122]")));
        assertEquals("请选择正确的地区", message("addOrder", String.format(ORDER, "0", "[]").replace("330106", "320508")));
        assertEquals("请填写产品信息", message("addOrder", String.format(ORDER, "0", "[]").replace("num:2", "num:0")));
        // The stored count is still 13 after the four rejected posts.
        assertEquals(13, server.state().data("orders", OrderData.class).orders.size());

        // The two bookcases list at 2 × 1500 = 3000, and coupons 121 and 123 are applied together.
        JsonObject made = post("addOrder", String.format(ORDER, "2750", "[121,123]")).getAsJsonObject("result");
        OrderData.Order o = Orders.stored(server, made.get("orderId").getAsInt());
        // HD, then eight digits, then 014, which is one more than the 13 orders counted above.
        assertTrue(o.orderCode.matches("HD\\d{8}014"));
        // The stored discount is 3000 - 2750 = 250, and the stored price equals the realPayPrice
        // sent.
        assertEquals(250.0, o.youHui, 0.001);
        assertEquals(2750.0, o.orderPrice, 0.001);
        assertEquals(2, o.orderState);
        // Coupon 121 is refused now because the accepted order above took it.
        assertEquals("优惠券不可用", message("addOrder", String.format(ORDER, "0", "[121]")));
    }

    @Test
    public void closingFreesTheCouponsAndAClosedOrderTakesNoMoreChanges() throws Exception {
        // Index 3 of the orders data is the coupon whose used flag follows order 2 in the steps
        // below.
        OrderData.Coupon used = server.state().data("orders", OrderData.class).coupons.get(3);
        // A cause made only of spaces counts as blank, so the close is refused and the coupon
        // stays used.
        assertEquals("请输入关闭理由", message("closeOrder", "{orderId:2,closeCause:'  '}"));
        assertTrue(used.used);
        // A successful close clears the coupon's used flag, so another order can apply that coupon
        // again.
        assertEquals("关闭成功", message("closeOrder", "{orderId:2,closeCause:'重复下单'}"));
        assertFalse(used.used);
        // A second close, a consignee edit and a refresh all get the closed message, so a closed
        // order takes no further change through these endpoints.
        assertEquals("订单已关闭", message("closeOrder", "{orderId:2,closeCause:'重复下单'}"));
        assertEquals("订单已关闭", message("updateOrder", "{orderId:2,consignee:'刘洋',consigneePhone:'13900000502'}"));
        assertEquals("订单已关闭", message("refreshOrder", "{orderId:2,orderCode:'HD20240305002',activityId:301,customerId:502}"));
        // For order 1, the same activity 301 and customer 502 get the mismatch message instead of
        // the closed one.
        assertEquals("订单与活动不符", message("refreshOrder", "{orderId:1,orderCode:'HD20240302001',activityId:301,customerId:502}"));
        assertEquals("订单不存在", message("generatePdf", "{orderNum:'XS20240308999',orderId:'3'}"));
    }

    /** An order for a customer of the activities area (createOrder's data) uses that customer's shop coupon. */
    @Test
    public void ordersForActivityCustomersUseTheirShopCoupons() throws Exception {
        // The customer, the coupon and the activity all come from the activities data set, so this
        // checks that addOrder resolves ids held in that set.
        ActivityData acts = server.state().data("activities", ActivityData.class);
        // Takes the first unused coupon of kind hb in list order; if there is none, packet stays
        // null and the next line fails.
        ActivityData.ShopCoupon packet = null;
        for (ActivityData.ShopCoupon k : acts.coupons) if (packet == null && !k.used && "hb".equals(k.kind)) packet = k;
        ActivityData.Customer customer = acts.customer(packet.customer_id);
        String body = String.format(ORDER, "0", "[" + packet.id + "]").replace("customerId:501", "customerId:" + customer.id)
                .replace("activityId:301", "activityId:" + acts.activities.get(0).id);
        // realPayPrice is sent as 0, so the orderPrice checked below is computed by the server
        // from the lines and the coupon.
        int id = post("addOrder", body).getAsJsonObject("result").get("orderId").getAsInt();
        // Accepting the order marks that activities-data coupon itself as used.
        assertTrue(packet.used);
        JsonObject detail = post("selectOrderDetail", "{orderId:" + id + "}").getAsJsonObject("result");
        assertEquals(customer.name, detail.get("customerName").getAsString());
        assertEquals(acts.activities.get(0).name, detail.get("activityName").getAsString());
        // Two bookcases at 1500 less the coupon: a denomination of 200 gives 3000 - 200 = 2800.
        assertEquals(3000 - packet.denomination, detail.get("orderPrice").getAsDouble(), 0.001);
    }

    @Test
    public void onlyActivityOrdersOfferRefreshAndOnlyOpenOrdersOfferClose() {
        OrderManagerActivity list = AppHost.open(OrderManagerActivity.class, new Intent());
        // Waiting for 10 rows makes sure the first page has arrived before rows are looked up.
        assertTrue(AppHost.waitUntil(() -> Orders.count(list, R.id.order_manager_list) == 10, 5000));
        // Orders.row lays the list out tall, so both rows exist as child views before their
        // buttons are read.
        View activityOrder = Orders.row(list, R.id.order_manager_list, "HD20240316007");
        View closedSale = Orders.row(list, R.id.order_manager_list, "XS20240314006");
        // An open activity order shows both refresh and close.
        assertEquals(View.VISIBLE, activityOrder.findViewById(R.id.order_refresh_imv).getVisibility());
        assertEquals(View.VISIBLE, activityOrder.findViewById(R.id.order_close_order_tv).getVisibility());
        // A closed sale order hides both, because it is neither an activity order nor open.
        assertEquals(View.GONE, closedSale.findViewById(R.id.order_refresh_imv).getVisibility());
        assertEquals(View.GONE, closedSale.findViewById(R.id.order_close_order_tv).getVisibility());
    }

    /** After the last page, a new search and a return from the editor start again at page 1 and page on from there. */
    @Test
    public void aNewSearchOrAReturnFromTheEditorListsFromTheFirstPage() {
        OrderManagerActivity list = AppHost.open(OrderManagerActivity.class, new Intent());
        // The first page holds 10 of the 12 orders, the second brings the last 2, and a third
        // request comes back empty.
        assertTrue(AppHost.waitUntil(() -> Orders.count(list, R.id.order_manager_list) == 10, 5000));
        pageOn(list);
        assertTrue(AppHost.waitUntil(() -> Orders.count(list, R.id.order_manager_list) == 12, 5000));
        pageOn(list);
        // isLoadAll is a private flag of the screen, read by reflection; it is set once the empty
        // page arrives.
        assertTrue("the empty page 3 ends the list", AppHost.waitUntil(() -> ReflectionHelpers.<Boolean>getField(list, "isLoadAll"), 5000));

        // Paging on afterwards reaches 12, which shows the search reset isLoadAll and the page
        // number and not only the rows.
        AppHost.click(list, R.id.order_search_btn);
        assertTrue(AppHost.waitUntil(() -> Orders.count(list, R.id.order_manager_list) == 10, 5000));
        pageOn(list);
        assertTrue("the new search pages on", AppHost.waitUntil(() -> Orders.count(list, R.id.order_manager_list) == 12, 5000));

        // The edit tap starts the editor for a result, and that started intent is handed back with
        // RESULT_OK.
        Orders.row(list, R.id.order_manager_list, "XX20240310004").findViewById(R.id.order_edit_tv).performClick();
        Intent editor = AppHost.nextStarted();
        shadowOf(list).receiveResult(editor, Activity.RESULT_OK, null);
        AppHost.settle(500);
        // The list holds only the first page's 10 rows, not the 12 shown before, so the return
        // reloaded from page 1.
        assertEquals(10, Orders.count(list, R.id.order_manager_list));
    }

    /** Scrolls the order list to its end, as a user does to load the next page. */
    private static void pageOn(OrderManagerActivity list) {
        ((RecyclerView) list.findViewById(R.id.order_manager_list)).scrollToPosition(Orders.count(list, R.id.order_manager_list) - 1);
        // Orders.list measures and lays the list out first, so the pending scroll to the last row
        // has taken effect before the idle state is reported.
        Orders.list(list, R.id.order_manager_list).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** An online order's state shows as text, a missing one as nothing; refreshing shows each coupon once. */
    @Test
    public void detailShowsStatesAsTextAndCouponsOnce() throws Exception {
        // Order 4 lists two payments, and waiting for both rows makes sure the detail reply has
        // been shown before the state text is read.
        OrderDetailActivity online = AppHost.open(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("OrderId", 4).putExtra("PayNum", 2));
        assertTrue(AppHost.waitUntil(() -> Orders.count(online, R.id.progress_of_pay_list) == 2, 5000));
        // The server's numeric state shows as text here.
        assertEquals("待支付", Orders.text(online, R.id.order_edit_state_tv));
        JsonObject reply = post("selectOrderDetail", "{orderId:4}");
        // The reply is fetched once and then edited in place, first with orderState 2 and then
        // with no orderState, so each setter gets a known state without another request.
        reply.getAsJsonObject("result").addProperty("orderState", 2);
        online.setCheckOrder(new Gson().fromJson(reply, OrderDetial.class));
        // setCheckOrder writes to orde_detail_state_tv and setOrderDetial writes to
        // order_edit_state_tv; state 2 shows as 待安装.
        assertEquals("待安装", Orders.text(online, R.id.orde_detail_state_tv));
        reply.getAsJsonObject("result").remove("orderState");
        online.setOrderDetial(new Gson().fromJson(reply, OrderDetial.class));
        // With orderState missing from the JSON, both setters show an empty text instead of a
        // state.
        assertEquals("", Orders.text(online, R.id.order_edit_state_tv));
        online.setCheckOrder(new Gson().fromJson(reply, OrderDetial.class));
        assertEquals("", Orders.text(online, R.id.orde_detail_state_tv));

        // Order 2 carries one coupon, so the container holds one view once the detail has loaded.
        OrderDetailActivity withCoupon = AppHost.open(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("OrderId", 2));
        ViewGroup coupons = withCoupon.findViewById(R.id.order_detail_coupon_continer);
        assertTrue(AppHost.waitUntil(() -> coupons.getChildCount() == 1, 5000));
        // After a refresh and a settle, the container still holds one child, so the coupon is not
        // added a second time.
        withCoupon.onRefresh();
        AppHost.settle(500);
        assertEquals(1, coupons.getChildCount());
    }

    /** A stored contract that cannot be downloaded ends with an error instead of being asked for again and again. */
    @Test
    public void anUnreachableStoredContractEndsWithAnError() {
        // Counts every request that reaches either pdf directory.
        AtomicInteger downloads = new AtomicInteger();
        // Both directories answer 500, so a download from either one fails.
        for (String dir : new String[]{"file/upload/app/pdf/", "file/upload/mofangyun/pdf/"}) {
            server.router().on(dir, req -> {
                downloads.incrementAndGet();
                return new MockResponse().setResponseCode(500).setBody("unavailable");
            });
        }
        // The PdfUrl extra points the screen at an already stored contract in the app/pdf
        // directory.
        AppHost.open(GenerateContractActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GenerateContractActivity.class).putExtra("OrderId", 7).putExtra("PdfUrl", "http://www.files.example/file/upload/app/pdf/HD202403160077.pdf"));
        // Orders.downloads runs each DownloadService start the screen makes, polling until the
        // failure toast appears or 20 s pass.
        assertTrue(Orders.downloads(() -> "请求失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
        // A condition that is never true keeps running started downloads for the full 2000 ms, so
        // any further requests have time to reach the counter.
        Orders.downloads(() -> false, 2000);
        // The count must be exactly two once the error is shown; a higher count would mean the
        // screen kept asking for the contract.
        assertEquals(2, downloads.get());
    }
}
