package com.velnofen.mofangyun.jobs.orders;

import static com.velnofen.mofangyun.jobs.orders.Orders.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.order.OrderManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        Orders.logIn(server, "seller01");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String message(String endpoint, String body) throws Exception {
        return post(endpoint, body).get("message").getAsString();
    }

    @Test
    public void addOrderChecksCouponsRegionAndLinesThenPricesAndNumbersTheOrder() throws Exception {
        assertEquals("优惠券不可用", message("addOrder", String.format(ORDER, "0", "[124]")));
        assertEquals("未达到优惠券使用条件", message("addOrder", String.format(ORDER, "0", "[122]")));
        assertEquals("请选择正确的地区", message("addOrder", String.format(ORDER, "0", "[]").replace("330106", "320508")));
        assertEquals("请填写产品信息", message("addOrder", String.format(ORDER, "0", "[]").replace("num:2", "num:0")));
        assertEquals(13, server.state().data("orders", OrderData.class).orders.size());

        JsonObject made = post("addOrder", String.format(ORDER, "2750", "[121,123]")).getAsJsonObject("result");
        OrderData.Order o = Orders.stored(server, made.get("orderId").getAsInt());
        assertTrue(o.orderCode.matches("HD\\d{8}014"));
        assertEquals(250.0, o.youHui, 0.001);
        assertEquals(2750.0, o.orderPrice, 0.001);
        assertEquals(2, o.orderState);
        assertEquals("优惠券不可用", message("addOrder", String.format(ORDER, "0", "[121]")));
    }

    @Test
    public void closingFreesTheCouponsAndAClosedOrderTakesNoMoreChanges() throws Exception {
        OrderData.Coupon used = server.state().data("orders", OrderData.class).coupons.get(3);
        assertEquals("请输入关闭理由", message("closeOrder", "{orderId:2,closeCause:'  '}"));
        assertTrue(used.used);
        assertEquals("关闭成功", message("closeOrder", "{orderId:2,closeCause:'重复下单'}"));
        assertFalse(used.used);
        assertEquals("订单已关闭", message("closeOrder", "{orderId:2,closeCause:'重复下单'}"));
        assertEquals("订单已关闭", message("updateOrder", "{orderId:2,consignee:'刘洋',consigneePhone:'13900000502'}"));
        assertEquals("订单已关闭", message("refreshOrder", "{orderId:2,orderCode:'HD20240305002',activityId:301,customerId:502}"));
        assertEquals("订单与活动不符", message("refreshOrder", "{orderId:1,orderCode:'HD20240302001',activityId:301,customerId:502}"));
        assertEquals("订单不存在", message("generatePdf", "{orderNum:'XS20240308999',orderId:'3'}"));
    }

    /** An order for a customer of the activities area (createOrder's data) uses that customer's shop coupon. */
    @Test
    public void ordersForActivityCustomersUseTheirShopCoupons() throws Exception {
        ActivityData acts = server.state().data("activities", ActivityData.class);
        ActivityData.ShopCoupon packet = null;
        for (ActivityData.ShopCoupon k : acts.coupons) if (packet == null && !k.used && "hb".equals(k.kind)) packet = k;
        ActivityData.Customer customer = acts.customer(packet.customer_id);
        String body = String.format(ORDER, "0", "[" + packet.id + "]").replace("customerId:501", "customerId:" + customer.id)
                .replace("activityId:301", "activityId:" + acts.activities.get(0).id);
        int id = post("addOrder", body).getAsJsonObject("result").get("orderId").getAsInt();
        assertTrue(packet.used);
        JsonObject detail = post("selectOrderDetail", "{orderId:" + id + "}").getAsJsonObject("result");
        assertEquals(customer.name, detail.get("customerName").getAsString());
        assertEquals(acts.activities.get(0).name, detail.get("activityName").getAsString());
        assertEquals(3000 - packet.denomination, detail.get("orderPrice").getAsDouble(), 0.001);
    }

    @Test
    public void onlyActivityOrdersOfferRefreshAndOnlyOpenOrdersOfferClose() {
        OrderManagerActivity list = AppHost.open(OrderManagerActivity.class, new Intent());
        assertTrue(AppHost.waitUntil(() -> Orders.count(list, R.id.order_manager_list) == 10, 5000));
        View activityOrder = Orders.row(list, R.id.order_manager_list, "HD20240316007");
        View closedSale = Orders.row(list, R.id.order_manager_list, "XS20240314006");
        assertEquals(View.VISIBLE, activityOrder.findViewById(R.id.order_refresh_imv).getVisibility());
        assertEquals(View.VISIBLE, activityOrder.findViewById(R.id.order_close_order_tv).getVisibility());
        assertEquals(View.GONE, closedSale.findViewById(R.id.order_refresh_imv).getVisibility());
        assertEquals(View.GONE, closedSale.findViewById(R.id.order_close_order_tv).getVisibility());
    }
}
