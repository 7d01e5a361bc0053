/*
 * Holds a sales task reply: a text code, a message and a result wrapper whose data list carries
 * contract and order amounts, each with a percentage of its own. Rows are reached through
 * getResult().getData().
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class SaleTask {
    private String code;
    private String message;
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

    public static class Result {
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }

    public static class Data {
        /**
         * The amounts are strings while their percentages are doubles, so the two halves of each
         * row use different types, and the amounts need parsing before any sum.
         */
        private String contract_amount;
        private String order_amount;
        /**
         * Primitive doubles default to 0.0, so a row without percentages reads 0.0 rather than
         * missing. Whether the value is a fraction or a whole percent is set by the data.
         */
        private double contract_amount_percentage;
        private double order_amount_percentage;

        public String getContract_amount() {
            return contract_amount;
        }

        public void setContract_amount(String contract_amount) {
            this.contract_amount = contract_amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public double getContract_amount_percentage() {
            return contract_amount_percentage;
        }

        public void setContract_amount_percentage(double contract_amount_percentage) {
            this.contract_amount_percentage = contract_amount_percentage;
        }

        public double getOrder_amount_percentage() {
            return order_amount_percentage;
        }

        public void setOrder_amount_percentage(double order_amount_percentage) {
            this.order_amount_percentage = order_amount_percentage;
        }
    }
}
