/*
 * Holds the detail of one card under a status code; unlike Card, its Result is a single object
 * rather than a list.
 */
package com.velnofen.mofangyun.model;

public class CardDetail {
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
     * Result has getters only, so its fields can be filled only by direct field access such as
     * reflection; without that, the doubles read 0.0 and the Integer and String fields read null.
     */
    public static class Result {
        private double coupons_price;
        private double price;
        private Integer sale_count;
        private Integer surplus;
        private String explain;

        public double getCoupons_price() {
            return coupons_price;
        }

        public double getPrice() {
            return price;
        }

        public Integer getSale_count() {
            return sale_count;
        }

        /**
         * How many are left to sell.
         */
        public Integer getSurplus() {
            return surplus;
        }

        public String getExplain() {
            return explain;
        }
    }
}
