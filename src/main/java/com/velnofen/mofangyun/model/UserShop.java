/*
 * Holds a reply with a code and a Result that wraps a list of Data entries, each a shop id, a shop
 * name and an image url. It has no message field, unlike the other reply classes here.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class UserShop {
    private String code;
    /**
     * The shop list sits one level deeper than in UserPermission: it is reached with
     * getResult().getData(), and either step may return null.
     */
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
     * A sibling of Result rather than nested inside it. Every field is text, including shopId,
     * while User.Result keeps shop_id as an Integer.
     */
    public static class Data {
        private String shopId;
        private String shopName;
        private String imgurl;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
