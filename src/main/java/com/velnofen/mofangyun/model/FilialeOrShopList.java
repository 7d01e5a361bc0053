/*
 * Holds a status code and a list of shops. Unlike most sibling classes, the list field is named
 * data rather than result and sits directly on the top object.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class FilialeOrShopList {
    private String code;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private Integer shop_id;
        /**
         * Each entry keeps two name fields, name and shopName, which are set separately; setting
         * one does not change the other.
         */
        private String name;
        private String shopName;
        private String imgurl;

        public Integer getShop_id() {
            return shop_id;
        }

        public void setShop_id(Integer shop_id) {
            this.shop_id = shop_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
