// Stand-in server (not app code): the customers' data, read from seed.json's "customers" key.
package server;

import java.util.ArrayList;
import java.util.List;

/**
 * Customers with their communication records and evaluations. The activities they joined are the
 * activities area's sign-ups, their orders the orders area's (the same customer ids).
 */
public class CustomerData {
    public static class Customer {
        public int id;
        public String name;
        public String phone;
        /** 1 公司分配, 2 导购邀请, 3 客户邀请. */
        public int property;
        public Integer seller_id;
        public int shop_id;
        public String address;
        /** "1": no award marker. */
        public String award_state = "1";
        /** The customer who invited this one (property 3). */
        public Integer inviter;
        public String create_time;
        /** Communication state 1-10 of the last record, null when none. */
        public Integer state;
        public Profile profile;
    }

    /** What the last communication record said about the customer (selectCommunicate prefills it). */
    public static class Profile {
        public Integer gender;
        public String age;
        public double erection_space;
        public double floor_space;
        public double install_budget;
        public String install_style;
        public String remark;
        /** "yyyy-MM-dd HH:mm", null when undecided. */
        public String installation_time_start;
        public String installation_time_end;
    }

    public static class Communication {
        public int customer_id;
        public Integer user_id;
        /** "yyyy-MM-dd HH:mm". */
        public String time;
        public String content;
        public Integer state;
    }

    public static class Evaluation {
        public int customer_id;
        public String content;
        public String create_time;
    }

    public List<Customer> customers = new ArrayList<>();
    public List<Communication> communications = new ArrayList<>();
    public List<Evaluation> evaluations = new ArrayList<>();

    public synchronized Customer customer(Integer id) {
        if (id != null) for (Customer c : customers) if (c.id == id) return c;
        return null;
    }

    public synchronized Customer byPhone(String phone) {
        for (Customer c : customers) if (c.phone.equals(phone)) return c;
        return null;
    }

    /** The customer's communication records, newest first (of two at the same time, the one added later). */
    public synchronized List<Communication> communications(int customerId) {
        List<Communication> list = new ArrayList<>();
        for (Communication c : communications) if (c.customer_id == customerId) list.add(0, c);
        list.sort((a, b) -> b.time.compareTo(a.time));
        return list;
    }
}
