/*
 * Models a list of cards under a status code, nested as Card, then Result, then a list of Data.
 * Each Data carries an id, a kind, two prices, a start and end time and a sale count.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class Card {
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

    public static class Data {
        /**
         * id and type have getters but no setters, so they keep their default of 0 unless
         * something writes the private fields directly, for example by reflection.
         */
        private int id;
        private int type;
        private double coupons_price;
        private double step_value;
        /**
         * The times are stored as long, and this class does not fix their unit.
         */
        private long start_time;
        private long end_time;
        /**
         * This is Integer, so it may be null, while the other numbers default to 0 or 0.0.
         */
        private Integer sale_count;

        public int getId() {
            return id;
        }

        /**
         * 1 red bag, 2 coupon, 3 discount.
         */
        public int getType() {
            return type;
        }

        public double getCoupons_price() {
            return coupons_price;
        }

        public void setCoupons_price(double coupons_price) {
            this.coupons_price = coupons_price;
        }

        public double getStep_value() {
            return step_value;
        }

        public void setStep_value(double step_value) {
            this.step_value = step_value;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public Integer getSale_count() {
            return sale_count;
        }

        public void setSale_count(Integer sale_count) {
            this.sale_count = sale_count;
        }
    }
}
