/*
 * Holds the full detail of one order: a code and a single Result. The Result carries identifiers,
 * customer and consignee contacts, region names with codes, prices, payment and discount text,
 * staff contacts, remarks and several lists. The lists hold product lines, payment records,
 * activity items, name/number pairs and rule entries whose element types are nested in
 * ActivityRule. Product lines are inner instances tied to an OrderDetial, while the payment,
 * activity, count and gift types are static and stand alone. Every accessor is a pass-through, so
 * no total, balance or status is computed here; callers derive those from the stored values.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class OrderDetial {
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

    /**
     * Result is static, so the detail can be built as new OrderDetial.Result() without an outer
     * instance, unlike ProductInfoList.
     */
    public static class Result {
        /**
         * orderId is a String here while Order.Data stores it as an Integer, so matching a detail
         * to a list row needs a conversion. For example, String.valueOf(row.getOrderId()) yields
         * the text "null" for a null id.
         */
        private String orderId;
        private String orderCode;
        /**
         * pdf_url is stored as plain text, and nothing here checks that it is a well-formed
         * address.
         */
        private String pdf_url;
        /**
         * orderState and orderType are boxed, so a switch on either one throws
         * NullPointerException when it was never set.
         */
        private Integer orderState;
        private Integer orderType;
        private String activityCode;
        private String activityName;
        private Integer customerId;
        private String customerName;
        private String customerPhone;
        /**
         * The consignee name, phone and address are kept apart from customerName and
         * customerPhone, and nothing here copies one set into the other.
         */
        private String consignee;
        private String consigneePhone;
        private String consigneeAddress;
        /**
         * Each region has a name and a code stored as separate strings. Setting province does not
         * update provinceCode, so both must be set together to keep them matching.
         */
        private String province;
        private String provinceCode;
        private String city;
        private String cityCode;
        private String district;
        private String districtCode;
        private String createTime;
        /**
         * depositPrice, realPayPrice and orderPrice are primitive doubles that read as 0.0 when
         * unset, so a zero here cannot be told apart from a missing value.
         */
        private double depositPrice;
        /**
         * realPayPrice is not computed from depositPrice or orderPrice; each of the three holds
         * only what was last set.
         */
        private double realPayPrice;
        private double orderPrice;
        /**
         * thisTimePrice, payCount, unpaid and youHui are Strings, not numbers, so arithmetic with
         * the doubles above needs parsing first. For example, Double.parseDouble(getUnpaid())
         * throws NumberFormatException for non-numeric text and NullPointerException for null.
         */
        private String thisTimePrice;
        private String payCount;
        private String unpaid;
        private String youHui;
        /**
         * payStatus and isUseActivityCard are held as text rather than as booleans or numbers. The
         * getter getIsUseActivityCard makes the bean property name isUseActivityCard.
         */
        private String payStatus;
        private String isUseActivityCard;
        /**
         * prize and prizes are two separate strings, and nothing links the single value to the
         * plural one.
         */
        private String prize;
        private String prizes;
        private String yhqUse;
        private String zkqUse;
        private String hbUse;
        /**
         * The seller and typist name/phone pairs are independent strings, with no format check on
         * the phone values.
         */
        private String sellerName;
        private String sellerPhone;
        private String typistName;
        private String typistPhone;
        private String remarks;
        private String explain;
        /**
         * Each list field holds whatever list reference is set, without copying it. Changes a
         * caller makes to that list after setProductInfoList are seen through getProductInfoList,
         * and an unset list reads as null.
         */
        private List<ProductInfoList> productInfoList;
        private List<PayInfo> payInfo;
        private List<ActivityDetail> activityDetail;
        /**
         * num holds Num name/number pairs, a different type from ProductInfoList.num, which is a
         * per-line Integer.
         */
        private List<Num> num;
        /**
         * The two rule lists take their element types from ActivityRule and are stored and
         * returned without any filtering or ordering.
         */
        private List<ActivityRule.ActivityNumRule> activityNumRule;
        private List<ActivityRule.ActivityPresentRule> activityPresentRule;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getPdf_url() {
            return pdf_url;
        }

        public void setPdf_url(String pdf_url) {
            this.pdf_url = pdf_url;
        }

        public Integer getOrderState() {
            return orderState;
        }

        public void setOrderState(Integer orderState) {
            this.orderState = orderState;
        }

        public Integer getOrderType() {
            return orderType;
        }

        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        public String getActivityCode() {
            return activityCode;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public Integer getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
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

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public void setConsigneeAddress(String consigneeAddress) {
            this.consigneeAddress = consigneeAddress;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getDepositPrice() {
            return depositPrice;
        }

        public void setDepositPrice(double depositPrice) {
            this.depositPrice = depositPrice;
        }

        public double getRealPayPrice() {
            return realPayPrice;
        }

        public void setRealPayPrice(double realPayPrice) {
            this.realPayPrice = realPayPrice;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(double orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getThisTimePrice() {
            return thisTimePrice;
        }

        public void setThisTimePrice(String thisTimePrice) {
            this.thisTimePrice = thisTimePrice;
        }

        public String getPayCount() {
            return payCount;
        }

        public void setPayCount(String payCount) {
            this.payCount = payCount;
        }

        public String getUnpaid() {
            return unpaid;
        }

        public void setUnpaid(String unpaid) {
            this.unpaid = unpaid;
        }

        public String getYouHui() {
            return youHui;
        }

        public void setYouHui(String youHui) {
            this.youHui = youHui;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getIsUseActivityCard() {
            return isUseActivityCard;
        }

        public void setIsUseActivityCard(String isUseActivityCard) {
            this.isUseActivityCard = isUseActivityCard;
        }

        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }

        public String getPrizes() {
            return prizes;
        }

        public void setPrizes(String prizes) {
            this.prizes = prizes;
        }

        public String getYhqUse() {
            return yhqUse;
        }

        public void setYhqUse(String yhqUse) {
            this.yhqUse = yhqUse;
        }

        public String getZkqUse() {
            return zkqUse;
        }

        public void setZkqUse(String zkqUse) {
            this.zkqUse = zkqUse;
        }

        public String getHbUse() {
            return hbUse;
        }

        public void setHbUse(String hbUse) {
            this.hbUse = hbUse;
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

        public String getTypistName() {
            return typistName;
        }

        public void setTypistName(String typistName) {
            this.typistName = typistName;
        }

        public String getTypistPhone() {
            return typistPhone;
        }

        public void setTypistPhone(String typistPhone) {
            this.typistPhone = typistPhone;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public List<ProductInfoList> getProductInfoList() {
            return productInfoList;
        }

        public void setProductInfoList(List<ProductInfoList> productInfoList) {
            this.productInfoList = productInfoList;
        }

        public List<PayInfo> getPayInfo() {
            return payInfo;
        }

        public void setPayInfo(List<PayInfo> payInfo) {
            this.payInfo = payInfo;
        }

        public List<ActivityDetail> getActivityDetail() {
            return activityDetail;
        }

        public void setActivityDetail(List<ActivityDetail> activityDetail) {
            this.activityDetail = activityDetail;
        }

        public List<Num> getNum() {
            return num;
        }

        public void setNum(List<Num> num) {
            this.num = num;
        }

        public List<ActivityRule.ActivityNumRule> getActivityNumRule() {
            return activityNumRule;
        }

        public void setActivityNumRule(List<ActivityRule.ActivityNumRule> activityNumRule) {
            this.activityNumRule = activityNumRule;
        }

        public List<ActivityRule.ActivityPresentRule> getActivityPresentRule() {
            return activityPresentRule;
        }

        public void setActivityPresentRule(List<ActivityRule.ActivityPresentRule> activityPresentRule) {
            this.activityPresentRule = activityPresentRule;
        }
    }

    /**
     * One product line; the editor adds blank lines with new OrderDetial().new ProductInfoList().
     */
    public class ProductInfoList {
        /**
         * Each line is an inner instance, so it holds a reference to the OrderDetial it was
         * created from and cannot be made from a static context without one.
         */
        private String productModel;
        private String productName;
        private String imageUrl;
        /**
         * price and totalPrice are primitive doubles starting at 0.0, and they are stored
         * independently. With price 12.5 and num 3, setNum(4) leaves totalPrice at whatever was
         * last set, such as 37.5. A caller changing price or num must therefore also call
         * setTotalPrice, here with 50.0.
         */
        private double price;
        /**
         * num is boxed, so price * getNum() throws NullPointerException on a line whose count was
         * never set.
         */
        private Integer num;
        private double totalPrice;
        /**
         * priceEditable defaults to false, and its getter is isPriceEditable, so the bean property
         * is priceEditable. Nothing in this class blocks setPrice when the flag is false.
         */
        private boolean priceEditable;

        public String getProductModel() {
            return productModel;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public boolean isPriceEditable() {
            return priceEditable;
        }

        public void setPriceEditable(boolean priceEditable) {
            this.priceEditable = priceEditable;
        }
    }

    public static class PayInfo {
        /**
         * money is a String, so totalling payment records means parsing each value.
         * Double.parseDouble("12.50") gives 12.5, while a null money throws NullPointerException.
         */
        private String money;
        private String status;
        private String create_time;
        /**
         * create_time and pay_time are kept as separate text values, and nothing here requires
         * pay_time to be set or to come after create_time.
         */
        private String pay_time;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }
    }

    public static class ActivityDetail {
        /**
         * itemId is a boxed Integer that reads as null when unset. num is a String, so numeric use
         * needs parsing; for example, Integer.parseInt("3") gives 3.
         */
        private Integer itemId;
        private String name;
        private String num;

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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * Static holder of a name and a number, both as strings. Because it is static, it can be
     * created with new OrderDetial.Num() without an outer instance.
     */
    public static class Num {
        private String name;
        private String num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * Pairs a boxed giftId, null when unset, with gift text. It is static, so it stands alone
     * without an OrderDetial instance.
     */
    public static class OrderGiving {
        /**
         * giftId is an Integer while GiftData.id is a primitive int. Comparing them with ==
         * unboxes giftId and throws NullPointerException if it is null.
         */
        private Integer giftId;
        private String gift;

        public Integer getGiftId() {
            return giftId;
        }

        public void setGiftId(Integer giftId) {
            this.giftId = giftId;
        }

        public String getGift() {
            return gift;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }
    }
}
