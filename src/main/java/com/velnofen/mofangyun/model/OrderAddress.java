/*
 * Holds a code and a list of address records. Each record has receiver, phone, province, city,
 * district and detail text, a boolean state and three region codes. The record type is a static
 * nested class implementing Serializable, so a record can be written with Java serialization or
 * passed where a Serializable value is required. The outer OrderAddress is not Serializable.
 */
package com.velnofen.mofangyun.model;

import java.io.Serializable;
import java.util.List;

public class OrderAddress {
    private String code;
    private List<Result> result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * Every field is a String or a boolean, so serializing a record needs no other Serializable
     * types.
     */
    public static class Result implements Serializable {
        private String receiver_name;
        private String phone_num;
        private String province;
        private String city;
        private String district;
        private String address_details;
        /**
         * state is a primitive boolean and is false when never set. Its getter is isState(), so
         * the bean property is named state.
         */
        private boolean state;
        /**
         * The three region code fields have getters but no setters, so through this class's
         * methods they stay null. They hold a value only when filled by direct field access, such
         * as Java deserialization restoring a saved record.
         */
        private String provinceCode;
        private String cityCode;
        private String districtCode;

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public void setPhone_num(String phone_num) {
            this.phone_num = phone_num;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress_details() {
            return address_details;
        }

        public void setAddress_details(String address_details) {
            this.address_details = address_details;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }
    }
}
