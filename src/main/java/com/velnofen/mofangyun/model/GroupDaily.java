/*
 * Holds a reply made of a code, a total and a list of daily entries. Each entry is a nested Data
 * carrying seller and shop ids, an identification number, names, creation and daily times, summary
 * and remark text, and a grade. The outer object stores whatever list reference it is given, so a
 * caller of getData() must handle a null list before iterating. Every field is a boxed or String
 * type, so an absent value reads as null rather than 0.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class GroupDaily {
    private String code;
    /**
     * total is an Integer, so assigning it to an int when unset throws NullPointerException. It is
     * not checked against data.size(), so a total of 20 with 5 entries is stored unchanged.
     */
    private Integer total;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Data is static, so entries can be created without an outer GroupDaily instance, and an entry
     * keeps no reference back to the list that holds it.
     */
    public static class Data {
        private Integer id;
        private Integer seller_user_id;
        private Integer shop_id;
        private Integer identification;
        private String name;
        private String shop_name;
        private String create_time;
        private String daily_time;
        private String summarize;
        private String daily_remark;
        /**
         * daily_grade is boxed and has no range check: any Integer, including a negative value or
         * null, is kept exactly as set.
         */
        private Integer daily_grade;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getSeller_user_id() {
            return seller_user_id;
        }

        public void setSeller_user_id(Integer seller_user_id) {
            this.seller_user_id = seller_user_id;
        }

        public Integer getShop_id() {
            return shop_id;
        }

        public void setShop_id(Integer shop_id) {
            this.shop_id = shop_id;
        }

        public Integer getIdentification() {
            return identification;
        }

        public void setIdentification(Integer identification) {
            this.identification = identification;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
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

        public String getSummarize() {
            return summarize;
        }

        public void setSummarize(String summarize) {
            this.summarize = summarize;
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
    }
}
