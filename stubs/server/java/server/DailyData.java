// Stand-in server (not app code): the daily reports' data, seeded from seed.json's key "daily".
package server;

import java.util.ArrayList;
import java.util.List;

public class DailyData {
    /** Units beside State's tree (same fields); together they make the company tree. */
    public List<State.Unit> units = new ArrayList<>();
    /** Members who write reports but do not log in (same fields as State's accounts). */
    public List<State.Account> members = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();

    /** One report; one per author and date. */
    public static class Report {
        public int id;
        /** The author's kind as addUserSellerDaily sends it: 1 filiale, 2 shop, 3 seller. */
        public int identity;
        /** The seller's user id, or for a unit's report the unit's id. */
        public int seller_user_id;
        public int shop_id;
        /** Seed only: the date as days before today. */
        public Integer days_ago;
        /** yyyy-MM-dd */
        public String daily_time;
        public String create_time;
        public String summarize;
        public String job_arrange;
        /** Image paths (relative to fileHost) or URLs. */
        public List<String> accessory = new ArrayList<>();
        public Integer daily_grade;
        public String daily_remark;
        public Integer appraiser_id;

        boolean bySeller() {
            return identity == 3;
        }
    }
}
