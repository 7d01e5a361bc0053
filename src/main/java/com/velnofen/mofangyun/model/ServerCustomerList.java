/*
 * Holds a reply with a text code and a flat list of customer rows, each giving a name, phone,
 * generalized_num count, seller name and award state. The list sits on the top object with no
 * result wrapper, so it is read with getData() directly.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class ServerCustomerList {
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
        private String name;
        /**
         * Phone is text, so leading zeros and separators are kept as received.
         */
        private String phone;
        /**
         * This boxed Integer is the only numeric field in a row, and it is null when absent.
         */
        private Integer generalized_num;
        private String seller_name;
        /**
         * award_state is a free string; no set of allowed values is checked here.
         */
        private String award_state;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Integer getGeneralized_num() {
            return generalized_num;
        }

        public void setGeneralized_num(Integer generalized_num) {
            this.generalized_num = generalized_num;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public String getAward_state() {
            return award_state;
        }

        public void setAward_state(String award_state) {
            this.award_state = award_state;
        }
    }
}
