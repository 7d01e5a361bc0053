/*
 * Holds a reply made of a text code and a result wrapper whose data list pairs a model name with a
 * price. The list sits one level down, so callers reach the rows through getResult().getData(),
 * and either step can be null when it was never set.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class OrderProduct {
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
        private String model;
        /**
         * Price is kept as text, not a number, so any arithmetic on it needs parsing first.
         */
        private String price;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
