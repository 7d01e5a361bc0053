// Stand-in server (not app code): the orders area's records, read from seed.json's "orders" key.
package server;

import java.util.ArrayList;
import java.util.List;

public class OrderData {
    /** A stored order; names, rules and totals are joined in when it is answered. */
    public static class Order {
        public int orderId;
        public String orderCode;
        /** 1 activity, 2 sales, 3 online. */
        public int orderType;
        /** 1 待支付, 2 待安装, 3 已完成, 4 关闭. */
        public int orderState;
        /** Online orders: 1 paid at once, 2 paid in parts. */
        public Integer payNum;
        public Integer activityId;
        public Integer customerId;
        public int sellerId;
        public Integer typistId;
        public Integer shopId;
        public String consignee, consigneePhone, consigneeAddress, provinceCode, cityCode, districtCode, createTime;
        public double depositPrice, realPayPrice, orderPrice, youHui;
        public String payStatus = "现金";
        public String isUseActivityCard = "";
        public String remarks = "";
        public String closeCause;
        /** Seeded orders whose contract was already made; the PDF is drawn when first asked for. */
        public boolean contract;
        public List<Line> products = new ArrayList<>();
        public List<Pay> payInfo = new ArrayList<>();
        /** Draw counts: {itemId, num}. */
        public List<Draw> draws = new ArrayList<>();
        /** Ids of the coupons the order used. */
        public List<Integer> coupons = new ArrayList<>();
    }

    /** A product line, with the app's field names. */
    public static class Line {
        public String productModel, productName, imageUrl;
        public double price;
        public Integer num;
        public double totalPrice;
    }

    /** A payment of an online order: status "1" unpaid, "2" paid. */
    public static class Pay {
        public String money, status, create_time, pay_time;
    }

    public static class Draw {
        public int itemId;
        public String num;
    }

    public static class Customer {
        public int id;
        public String name, phone;
    }

    public static class Activity {
        public int id;
        public String activity_code, activityName, explain;
        public List<NumRule> activityNumRule = new ArrayList<>();
        public List<Gift> activityPresentRule = new ArrayList<>();
    }

    public static class NumRule {
        public int itemId;
        public String name;
        public double useMoney;
    }

    public static class Gift {
        public String giftName;
        public double useMoney;
    }

    /** type "yhq" (amount off), "zkq" (discount in tenths) or "hb" (red packet). */
    public static class Coupon {
        public int id, customerId;
        public String type;
        public double use_condition, denomination;
        public boolean used;
    }

    /** A customer's saved address, with the app's field names. */
    public static class Address {
        public int customer_id;
        public String receiver_name, phone_num, province, city, district, address_details, provinceCode, cityCode, districtCode;
        public boolean state;
    }

    /** A product model a shop (or its group) sells; price "0" leaves the price to the seller. */
    public static class Model {
        public int shop_id;
        public String model, price;
    }

    /** A province (cities), city (areas) or district. */
    public static class Region {
        public String code, name;
        public List<Region> cities, areas;
    }

    public List<Order> orders = new ArrayList<>();
    public List<Customer> customers = new ArrayList<>();
    public List<Activity> activities = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Model> models = new ArrayList<>();
    public List<Region> regions = new ArrayList<>();
}
