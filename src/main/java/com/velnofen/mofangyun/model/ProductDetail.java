/*
 * Holds a product detail reply: a text code and a result made of one Info block, a list of Img
 * entries and a list of Attr name/value rows. Info carries the title, lowest price, unit and
 * description. Each Img wraps a single image URL, and each Attr row holds one parameter.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class ProductDetail {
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
        private Info info;
        private List<Img> img;
        /**
         * setAttr replaces the list reference; it does not merge rows into an existing list.
         */
        private List<Attr> attr;

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public List<Img> getImg() {
            return img;
        }

        public void setImg(List<Img> img) {
            this.img = img;
        }

        public List<Attr> getAttr() {
            return attr;
        }

        public void setAttr(List<Attr> attr) {
            this.attr = attr;
        }
    }

    public static class Info {
        private String product_title;
        /**
         * This is a primitive double, so an Info without a price reads 0.0 rather than null.
         */
        private double min_price;
        /**
         * product_unit is a separate string rather than an Attr row, so showing it among the
         * parameters needs a row built from it.
         */
        private String product_unit;
        private String description;

        public String getProduct_title() {
            return product_title;
        }

        public void setProduct_title(String product_title) {
            this.product_title = product_title;
        }

        public double getMin_price() {
            return min_price;
        }

        public void setMin_price(double min_price) {
            this.min_price = min_price;
        }

        public String getProduct_unit() {
            return product_unit;
        }

        public void setProduct_unit(String product_unit) {
            this.product_unit = product_unit;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Img wraps one URL per entry, so the image list is a list of objects, not of strings.
     */
    public static class Img {
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }

    /**
     * One parameter row; the detail screen adds a unit row with new ProductDetail().new Attr().
     */
    public class Attr {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
