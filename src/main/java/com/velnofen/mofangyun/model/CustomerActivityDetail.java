/*
 * Describes one activity. Result holds its name and code, a sign state and sign gift, two money
 * amounts, and two lists: order for orders and item for item entries. Order and Item are nested
 * directly in CustomerActivityDetail beside Result, not inside it, so callers name them as
 * CustomerActivityDetail.Order and CustomerActivityDetail.Item. Item has order_id and activity_id
 * fields, but no code here ties an Item to an Order or to this activity.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class CustomerActivityDetail {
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
        private String name;
        private String activity_code;
        private String blockurl;
        /**
         * sign_state is an Integer and may be null; this class does not define what its values
         * mean.
         */
        private Integer sign_state;
        private String sign_gift;
        /**
         * These are doubles, which hold binary fractions, so adding such amounts can give values
         * like 0.30000000000000004 instead of 0.3.
         */
        private double deposit_price;
        private double real_pay_price;
        /**
         * Both lists start as null, and the setters store the reference they are given, so the
         * stored list is the caller's own object and a change made through either reference shows
         * in both.
         */
        private List<Order> order;
        private List<Item> item;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getActivity_code() {
            return activity_code;
        }

        public void setActivity_code(String activity_code) {
            this.activity_code = activity_code;
        }

        public String getBlockurl() {
            return blockurl;
        }

        public void setBlockurl(String blockurl) {
            this.blockurl = blockurl;
        }

        public Integer getSign_state() {
            return sign_state;
        }

        public void setSign_state(Integer sign_state) {
            this.sign_state = sign_state;
        }

        public String getSign_gift() {
            return sign_gift;
        }

        public void setSign_gift(String sign_gift) {
            this.sign_gift = sign_gift;
        }

        public double getDeposit_price() {
            return deposit_price;
        }

        public void setDeposit_price(double deposit_price) {
            this.deposit_price = deposit_price;
        }

        public double getReal_pay_price() {
            return real_pay_price;
        }

        public void setReal_pay_price(double real_pay_price) {
            this.real_pay_price = real_pay_price;
        }

        public List<Order> getOrder() {
            return order;
        }

        public void setOrder(List<Order> order) {
            this.order = order;
        }

        public List<Item> getItem() {
            return item;
        }

        public void setItem(List<Item> item) {
            this.item = item;
        }
    }

    /**
     * One order in the activity, with its code, price, state, consignee name and phone, and
     * product model.
     */
    public static class Order {
        private Integer id;
        private String order_code;
        private double order_price;
        /**
         * order_state is an Integer and may be null, while order_price is a primitive double that
         * reads 0.0 when unset.
         */
        private Integer order_state;
        private String consignee_name;
        private String consignee_phone;
        private String product_model;
        /**
         * create_time is a String here, while Card and CommunicateInfo keep times as long, so
         * values from the two forms cannot be compared without conversion.
         */
        private String create_time;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public double getOrder_price() {
            return order_price;
        }

        public void setOrder_price(double order_price) {
            this.order_price = order_price;
        }

        public Integer getOrder_state() {
            return order_state;
        }

        public void setOrder_state(Integer order_state) {
            this.order_state = order_state;
        }

        public String getConsignee_name() {
            return consignee_name;
        }

        public void setConsignee_name(String consignee_name) {
            this.consignee_name = consignee_name;
        }

        public String getConsignee_phone() {
            return consignee_phone;
        }

        public void setConsignee_phone(String consignee_phone) {
            this.consignee_phone = consignee_phone;
        }

        public String getProduct_model() {
            return product_model;
        }

        public void setProduct_model(String product_model) {
            this.product_model = product_model;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }

    /**
     * One item entry: ids of the activity, customer, item and order it refers to, its own code and
     * status, a gift, a grade and two amounts.
     */
    public static class Item {
        private Integer id;
        private Integer activity_id;
        private Integer customer_id;
        private Integer item_id;
        private Integer order_id;
        /**
         * This code belongs to the item and is a separate field from the top-level code on
         * CustomerActivityDetail.
         */
        private String code;
        private Integer status;
        private String gift;
        private String grade;
        /**
         * use_money and buy_money are primitive doubles, so unset values read 0.0 rather than
         * null, unlike the Integer id fields.
         */
        private double use_money;
        private double buy_money;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(Integer activity_id) {
            this.activity_id = activity_id;
        }

        public Integer getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(Integer customer_id) {
            this.customer_id = customer_id;
        }

        public Integer getItem_id() {
            return item_id;
        }

        public void setItem_id(Integer item_id) {
            this.item_id = item_id;
        }

        public Integer getOrder_id() {
            return order_id;
        }

        public void setOrder_id(Integer order_id) {
            this.order_id = order_id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getGift() {
            return gift;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public double getUse_money() {
            return use_money;
        }

        public void setUse_money(double use_money) {
            this.use_money = use_money;
        }

        public double getBuy_money() {
            return buy_money;
        }

        public void setBuy_money(double buy_money) {
            this.buy_money = buy_money;
        }
    }
}
