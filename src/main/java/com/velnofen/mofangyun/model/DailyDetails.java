/*
 * Holds a code and message beside one Result that describes a single report: its shop, author,
 * dates, plan, summary, remark, grade and accessory. Result is a non-static inner class, so it
 * needs an enclosing DailyDetails instance, as in details.new Result(). Each accessor only stores
 * or returns a field.
 */
package com.velnofen.mofangyun.model;

public class DailyDetails {
    private String code;
    private String message;

    /**
     * Null until setResult is called, so callers reading report fields must check it first.
     */
    private Result result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Dates and text stay as strings, and the Integer ids read null when unset.
     */
    public class Result {
        private Integer id;
        private Integer shop_id;
        private Integer seller_user_id;
        private String name;
        /**
         * create_time and daily_time are separate strings; nothing here parses them or relates one
         * to the other.
         */
        private String create_time;
        private String shop_name;
        private String daily_time;
        private String job_arrange;
        private String summarize;
        private String daily_remark;
        /**
         * daily_grade is an Integer with no range check, so any value, or null, can be stored.
         */
        private Integer daily_grade;
        /**
         * accessory is a plain string, stored and returned with no check on its content.
         */
        private String accessory;

        /**
         * Accessors are declared in a different order from the fields, which has no effect; each
         * still pairs with the field of the same name.
         */
        public Integer getShop_id() {
            return shop_id;
        }

        public void setShop_id(Integer shop_id) {
            this.shop_id = shop_id;
        }

        public Integer getSeller_user_id() {
            return seller_user_id;
        }

        public void setSeller_user_id(Integer seller_user_id) {
            this.seller_user_id = seller_user_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDaily_time() {
            return daily_time;
        }

        public void setDaily_time(String daily_time) {
            this.daily_time = daily_time;
        }

        public String getDaily_remark() {
            return daily_remark;
        }

        public void setDaily_remark(String daily_remark) {
            this.daily_remark = daily_remark;
        }

        public Integer getDaily_grade() {
            return daily_grade;
        }

        public void setDaily_grade(Integer daily_grade) {
            this.daily_grade = daily_grade;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSummarize() {
            return summarize;
        }

        public void setSummarize(String summarize) {
            this.summarize = summarize;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getAccessory() {
            return accessory;
        }

        public void setAccessory(String accessory) {
            this.accessory = accessory;
        }

        public String getJob_arrange() {
            return job_arrange;
        }

        public void setJob_arrange(String job_arrange) {
            this.job_arrange = job_arrange;
        }
    }
}
