// Stand-in server (not app code): the activities' data, read from seed.json's key "activities".
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Activities, the customers who signed up for them, their coupons and the customers' shop coupons. */
public class ActivityData {
    public static class Activity {
        public int id;
        public String activity_code;
        public String name;
        /** The group (node3) running it and the shops holding it. */
        public int node3;
        public List<Integer> shops = new ArrayList<>();
        public String create_time;
        /** "yyyy-MM-dd"; an activity is current until its end day has passed. */
        public String start_time;
        public String end_time;
        public String stage;
        public int look;
        public String details;
        /** The rule lines the detail page lists. */
        public List<String> rules = new ArrayList<>();
        /** What buying the activity card (the deposit) costs. */
        public double deposit_price;
        public String sign_gift;
        /** Gifts for egg coupons (item 4) and for draw coupons (the others). */
        public List<Gift> egggift = new ArrayList<>();
        public List<Gift> ticketgift = new ArrayList<>();
        public List<NumRule> num_rules = new ArrayList<>();
        public List<PresentRule> present_rules = new ArrayList<>();
        public String explain;
        /** Word and colour of its pictures (list image, share poster, banner). */
        public String art;
        public String color;

        boolean current() {
            return end_time.compareTo(LocalDate.now().toString()) >= 0;
        }
    }

    public static class Gift {
        public int id;
        public String name;
        public String grade;
    }

    public static class NumRule {
        public Integer itemId;
        public String name;
        public double useMoney;
    }

    public static class PresentRule {
        public String giftName;
        public double useMoney;
    }

    public static class Customer {
        public int id;
        public String name;
        public String phone;
        public Integer seller_id;
        public String province;
        public String provinceCode;
        public String city;
        public String cityCode;
        public String district;
        public String districtCode;
        public String address;
    }

    /** A customer's sign-up for an activity, through a seller (invited: came through the seller's share). */
    public static class Signup {
        public int id;
        public int activity_id;
        public int customer_id;
        public Integer seller_id;
        public boolean invited;
        public int sign_state;
        public String sign_gift;
        /** 1 once the activity card is bought. */
        public int card;
        public List<Integer> order_ids = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
    }

    /** A draw or egg coupon: status 1 redeemed, 3 in use (waiting for its gift), others unused. */
    public static class Coupon {
        public int id;
        public int item_id;
        public Integer order_id;
        public String code;
        public int status;
        public String gift;
        public String grade;
        public double use_money;
    }

    /** A customer's shop coupon for orders in a filiale: kind yhq (amount off), zkq (discount), hb (red packet). */
    public static class ShopCoupon {
        public int id;
        public int customer_id;
        public int filiale_id;
        public String kind;
        public double use_condition;
        public double denomination;
        public boolean used;
    }

    public static class Share {
        public int activity_id;
        public int seller_id;
    }

    public List<Activity> activities = new ArrayList<>();
    public List<Customer> customers = new ArrayList<>();
    public List<Signup> signups = new ArrayList<>();
    public List<ShopCoupon> coupons = new ArrayList<>();
    public List<Share> shares = new ArrayList<>();

    public synchronized Activity activity(Integer id) {
        if (id != null) for (Activity a : activities) if (a.id == id) return a;
        return null;
    }

    public synchronized Customer customer(Integer id) {
        if (id != null) for (Customer c : customers) if (c.id == id) return c;
        return null;
    }

    public synchronized Signup signup(Integer activityId, Integer customerId) {
        for (Signup u : signups) {
            if (activityId != null && customerId != null && u.activity_id == activityId && u.customer_id == customerId) return u;
        }
        return null;
    }

    public synchronized List<Signup> signups(int activityId) {
        List<Signup> list = new ArrayList<>();
        for (Signup u : signups) if (u.activity_id == activityId) list.add(u);
        return list;
    }
}
