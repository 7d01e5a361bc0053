/*
 * Wraps a status code around a Result that holds the list of customers. Each Data pairs a customer
 * id, name and phone with an order price and an award state.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class CustomerList {
    private String code;
    private Result result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }

    /**
     * customerId is an Integer and may be null, while orderPrice is a primitive double that reads
     * 0.0 when unset.
     */
    public static class Data {
        private Integer customerId;
        private String customerName;
        private String custonerPhone;
        private double orderPrice;
        /**
         * award_state is a String rather than a number or flag, so its values are compared as
         * text.
         */
        private String award_state;

        public Integer getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustonerPhone() {
            return custonerPhone;
        }

        public void setCustonerPhone(String custonerPhone) {
            this.custonerPhone = custonerPhone;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(double orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getAward_state() {
            return award_state;
        }

        public void setAward_state(String award_state) {
            this.award_state = award_state;
        }
    }
}
