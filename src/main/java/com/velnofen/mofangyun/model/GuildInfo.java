/*
 * Wraps a list of GuildInfoData rows, each holding a name, a login state and four totals for
 * orders, points, customers and order price. GuildInfoData is a non-static inner class, so each
 * row needs an enclosing GuildInfo and is built as info.new GuildInfoData().
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class GuildInfo {

    /**
     * Null until setData is called; it is stored by reference, so getData returns the same list
     * the caller passed in.
     */
    private List<GuildInfoData> data;
    
    public List<GuildInfoData> getData() {
        return data;
    }

    public void setData(List<GuildInfoData> data) {
        this.data = data;
    }

    public class GuildInfoData {

        private String name;
        private String login_state;
        /**
         * All totals are strings, so summing or comparing them needs parsing by the caller, and a
         * non-numeric value is stored without error.
         */
        private String sum_order;
        private String sum_point;
        private String sum_customer;
        private String sum_order_price;

        public String getSum_order() {
            return sum_order;
        }

        public void setSum_order(String sum_order) {
            this.sum_order = sum_order;
        }

        public String getSum_order_price() {
            return sum_order_price;
        }

        public void setSum_order_price(String sum_order_price) {
            this.sum_order_price = sum_order_price;
        }

        public String getLogin_state() {
            return login_state;
        }

        public void setLogin_state(String login_state) {
            this.login_state = login_state;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSum_point() {
            return sum_point;
        }

        public void setSum_point(String sum_point) {
            this.sum_point = sum_point;
        }

        public String getSum_customer() {
            return sum_customer;
        }

        public void setSum_customer(String sum_customer) {
            this.sum_customer = sum_customer;
        }
    }
}
