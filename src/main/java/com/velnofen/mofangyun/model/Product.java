/*
 * Holds a product list reply: a text code and a result wrapper whose data list holds ProductData
 * rows, each with an id, title, image URL and lowest price. ProductData is nested inside Result,
 * so its full name is Product.Result.ProductData.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class Product {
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
        private List<ProductData> data;

        public List<ProductData> getData() {
            return data;
        }

        public void setData(List<ProductData> data) {
            this.data = data;
        }

        public static class ProductData {
            /**
             * The id is a string here, so callers that need a number must parse it.
             */
            private String id;
            private String product_title;
            private String imgurl;
            /**
             * min_price is a primitive double, so a row built without a price reads 0.0, not null,
             * and cannot be told apart from a real zero price.
             */
            private double min_price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProduct_title() {
                return product_title;
            }

            public void setProduct_title(String product_title) {
                this.product_title = product_title;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public double getMin_price() {
                return min_price;
            }

            public void setMin_price(double min_price) {
                this.min_price = min_price;
            }
        }
    }
}
