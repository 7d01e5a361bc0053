// Stand-in server (not app code): the workbench's data, seeded from seed.json's key "work".
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WorkData {
    /** A seller's targets for the current month: contract amount and order amount. */
    public static class SaleTask {
        public int seller_id;
        public double contract_amount;
        public double order_amount;
    }

    /** A seller's task in an activity (the activities area's): orders, sign-in rate (%) and cards to reach. */
    public static class ActivityTask {
        public int id;
        public int user_manager_id;
        public int activity_id;
        public int activity_num;
        public double sign_rate;
        public int activity_card;
    }

    /**
     * Something a seller did that the figures count: kind "order" (amount, paid), "customer",
     * "share" or "card" (a customer took the activity card). The orders, customers and points
     * areas keep the first three; the card records are seeded here, dated by day from today (0
     * today, -1 yesterday).
     */
    public static class Record {
        public String kind;
        public int seller_id;
        public Integer customer_id;
        public double amount;
        public double paid;
        public int day;
        public transient long time;

        Record() {
        }

        Record(String kind, Integer seller, Integer customer, double amount, double paid, long time) {
            this.kind = kind;
            this.seller_id = seller == null ? 0 : seller;
            this.customer_id = customer;
            this.amount = amount;
            this.paid = paid;
            this.time = time;
        }
    }

    /** A card on sale: type 1 red bag, 2 coupon, 3 discount; valid from start_day to end_day (days from today). */
    public static class Card {
        public int id;
        public int type;
        public double coupons_price;
        public double step_value;
        public double price;
        public int stock;
        public int sale_count;
        public int start_day;
        public int end_day;
        public String explain;
        public List<Integer> shops = new ArrayList<>();
    }

    public static class Shop {
        public int shop_id;
        public String shop_name;
        public String address;
    }

    public List<SaleTask> saleTasks = new ArrayList<>();
    public List<ActivityTask> activityTasks = new ArrayList<>();
    public List<Record> records = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    /** Brand panorama page of a unit (by shop_id), sent as the name of permission 999. */
    public Map<String, String> vr = new LinkedHashMap<>();
}
