/*
 * Wraps a status code around a Result that carries an order bill number together with a customer
 * name and a mobile number.
 */
package com.velnofen.mofangyun.model;

public class CreateOrder {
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
        private String orderBillNo;
        private String custName;
        /**
         * The mobile number is kept as a String, which keeps leading zeros and a leading plus sign
         * that a numeric type would drop.
         */
        private String custMob;

        public String getOrderBillNo() {
            return orderBillNo;
        }

        public void setOrderBillNo(String orderBillNo) {
            this.orderBillNo = orderBillNo;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getCustMob() {
            return custMob;
        }

        public void setCustMob(String custMob) {
            this.custMob = custMob;
        }
    }
}
