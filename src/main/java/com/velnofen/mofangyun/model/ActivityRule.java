/*
 * Serializable data holder for an activity's rules and the customer's delivery details. A code
 * string wraps a Result with activity, customer, consignee, address and seller text fields, an
 * explanation, two rule lists and three Coupon lists. Every class in the file implements
 * Serializable, so the whole tree can be written with Java serialization as long as the Coupon
 * type and each list object set on it are serializable too. There is no logic beyond getters and
 * setters.
 */
package com.velnofen.mofangyun.model;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, each class's version is computed from its shape, so changing
 * its fields makes older serialized copies unreadable.
 */
public class ActivityRule implements Serializable {
    private String code;
    /**
     * Null until set; the code string beside it is not checked here.
     */
    private Result result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored Result itself, so edits made through it change this object.
     */
    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result implements Serializable {
        private String activityName;
        private String activity_code;
        private String customerName;
        private String customerPhone;
        private String consignee;
        private String consigneePhone;
        /**
         * address is free text kept apart from the province, city and district fields.
         */
        private String address;
        /**
         * Province, city and district each come as a name plus a separate code string; the setters
         * do not keep the two in step, so callers update both together.
         */
        private String province;
        private String provinceCode;
        private String city;
        private String cityCode;
        private String district;
        private String districtCode;
        /**
         * sellerId is a String, not a number, unlike the Integer itemId in ActivityNumRule.
         */
        private String sellerId;
        private String sellerName;
        private String sellerPhone;
        private String explain;
        /**
         * Both rule lists stay null until set, and their getters return the stored list itself.
         */
        private List<ActivityNumRule> activityNumRule;
        private List<ActivityPresentRule> activityPresentRule;
        /**
         * yhq, zkq and hb share the Coupon element type but hold independent lists, so the same
         * Coupon object can appear in more than one.
         */
        private List<Coupon> yhq;
        private List<Coupon> zkq;
        private List<Coupon> hb;

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivity_code() {
            return activity_code;
        }

        public void setActivity_code(String activity_code) {
            this.activity_code = activity_code;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public void setConsigneePhone(String consigneePhone) {
            this.consigneePhone = consigneePhone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public String getSellerPhone() {
            return sellerPhone;
        }

        public void setSellerPhone(String sellerPhone) {
            this.sellerPhone = sellerPhone;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public List<ActivityNumRule> getActivityNumRule() {
            return activityNumRule;
        }

        public void setActivityNumRule(List<ActivityNumRule> activityNumRule) {
            this.activityNumRule = activityNumRule;
        }

        public List<ActivityPresentRule> getActivityPresentRule() {
            return activityPresentRule;
        }

        public void setActivityPresentRule(List<ActivityPresentRule> activityPresentRule) {
            this.activityPresentRule = activityPresentRule;
        }

        public List<Coupon> getYhq() {
            return yhq;
        }

        /**
         * Replaces the list reference; the three coupon setters act independently.
         */
        public void setYhq(List<Coupon> yhq) {
            this.yhq = yhq;
        }

        public List<Coupon> getZkq() {
            return zkq;
        }

        public void setZkq(List<Coupon> zkq) {
            this.zkq = zkq;
        }

        public List<Coupon> getHb() {
            return hb;
        }

        public void setHb(List<Coupon> hb) {
            this.hb = hb;
        }
    }

    public static class ActivityNumRule implements Serializable {
        /**
         * itemId is boxed and may be null, while useMoney is a primitive double that reads 0.0
         * when absent.
         */
        private Integer itemId;
        private String name;
        private double useMoney;

        public Integer getItemId() {
            return itemId;
        }

        public void setItemId(Integer itemId) {
            this.itemId = itemId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getUseMoney() {
            return useMoney;
        }

        public void setUseMoney(double useMoney) {
            this.useMoney = useMoney;
        }
    }

    public static class ActivityPresentRule implements Serializable {
        /**
         * Pairs a gift name with a money amount; useMoney defaults to 0.0, so an unset amount
         * reads as zero.
         */
        private String giftName;
        private double useMoney;

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public double getUseMoney() {
            return useMoney;
        }

        public void setUseMoney(double useMoney) {
            this.useMoney = useMoney;
        }
    }
}
