/*
 * Holds the reply for one chosen product variant: a text code and a result with the colour image
 * URL and its price.
 */
package com.velnofen.mofangyun.model;

public class ProductProperties {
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
        private String color_url;
        /**
         * price is a primitive double, so a missing value reads 0.0 rather than null.
         */
        private double price;

        public String getColor_url() {
            return color_url;
        }

        public void setColor_url(String color_url) {
            this.color_url = color_url;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
