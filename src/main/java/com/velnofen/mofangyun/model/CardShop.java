/*
 * Lists shops under a status code, each by name and address. The list sits directly in result,
 * with no Result wrapper as in Card.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class CardShop {
    private String code;
    private List<CardShopData> result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CardShopData> getResult() {
        return result;
    }

    public void setResult(List<CardShopData> result) {
        this.result = result;
    }

    public static class CardShopData {
        private String shop_name;
        /**
         * The address is a single free-text String, unlike the separate name and code fields of
         * Address.
         */
        private String address;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
