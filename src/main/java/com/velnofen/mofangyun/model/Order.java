/*
 * Holds a code and a Result wrapper whose data list carries order rows. Each row is an inner Data
 * instance holding ids, codes, customer and product text, a price, a creation time, state and type
 * numbers and a payment count. Result is static but Data is not, so every row keeps a hidden
 * reference to the Order it was created from.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class Order {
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

    /**
     * Result is static, so it can be made with new Order.Result() without an outer Order.
     */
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
     * One order row; also built with new Order().new Data() from other replies.
     */
    public class Data {
        /**
         * orderId and the other Integer fields read as null when unset. Unboxing one of them into
         * an int, as a switch on getOrderState() does, therefore throws NullPointerException.
         */
        private Integer orderId;
        private String orderCode;
        private String activityCode;
        private Integer activityId;
        private Integer customerId;
        private String customerName;
        private String customerPhone;
        private String productModel;
        /**
         * orderPrice is a primitive double, so an unset price reads as 0.0. Binary rounding also
         * applies: summing rows priced 0.1 and 0.2 gives 0.30000000000000004, so format the result
         * before showing it.
         */
        private double orderPrice;
        /**
         * createTime is kept as text, and this class neither parses nor validates it.
         */
        private String createTime;
        private Integer orderState;
        private Integer orderType;
        /**
         * pay_num keeps its underscore in the accessor names getPay_num and setPay_num, unlike the
         * camel-case fields around it.
         */
        private Integer pay_num;

        public Integer getOrderId() {
            return orderId;
        }

        public void setOrderId(Integer orderId) {
            this.orderId = orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getActivityCode() {
            return activityCode;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public Integer getActivityId() {
            return activityId;
        }

        public void setActivityId(Integer activityId) {
            this.activityId = activityId;
        }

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

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getProductModel() {
            return productModel;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(double orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Integer getOrderState() {
            return orderState;
        }

        public void setOrderState(Integer orderState) {
            this.orderState = orderState;
        }

        public Integer getOrderType() {
            return orderType;
        }

        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        public Integer getPay_num() {
            return pay_num;
        }

        public void setPay_num(Integer pay_num) {
            this.pay_num = pay_num;
        }
    }
}
