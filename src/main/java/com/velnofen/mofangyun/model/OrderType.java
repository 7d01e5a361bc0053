/*
 * Holds a list of order types, each an integer id with a display name, with no reply code of its
 * own.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class OrderType {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Data is an inner, not static, class, so each instance needs an enclosing OrderType, as in
     * orderType.new Data().
     */
    public class Data {
        private Integer orderId;
        private String orderName;

        public Integer getOrderId() {
            return orderId;
        }

        public void setOrderId(Integer orderId) {
            this.orderId = orderId;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }
    }
}
