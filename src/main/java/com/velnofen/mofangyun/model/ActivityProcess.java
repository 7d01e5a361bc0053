/*
 * Data holder for a customer's progress in one activity. Beside a code string, the Result carries
 * names, a phone, a URL, a sign state, a card value, a deposit price and four lists of gift or
 * coupon records. Itmes is an inner class, unlike the other record types, so each Itmes instance
 * is tied to an ActivityProcess object. No method does more than get or set a field.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class ActivityProcess {
    private String code;
    /**
     * Null until set, like every reference field here.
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
        private String name;
        private String customer_name;
        /**
         * Phone is kept as text, so leading zeros and symbols are preserved.
         */
        private String phone;
        private String blockurl;
        /**
         * Boxed Integer, so a missing sign state reads as null; compare it with equals, or unbox
         * it only after a null check.
         */
        private Integer sign_state;
        /**
         * Boxed like sign_state, so null when absent.
         */
        private Integer card;
        /**
         * Primitive double, so an absent value reads as 0.0 and cannot be told apart from a real
         * zero.
         */
        private double deposit_price;
        /**
         * Each list stays null until set, and getters return the stored list itself rather than a
         * copy.
         */
        private List<Sigogift> sigogift;
        private List<Itmes> itmes;
        private List<Egggift> egggift;
        private List<Ticketgift> ticketgift;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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

        public Integer getCard() {
            return card;
        }

        public void setCard(Integer card) {
            this.card = card;
        }

        public double getDeposit_price() {
            return deposit_price;
        }

        public void setDeposit_price(double deposit_price) {
            this.deposit_price = deposit_price;
        }

        public List<Sigogift> getSigogift() {
            return sigogift;
        }

        public void setSigogift(List<Sigogift> sigogift) {
            this.sigogift = sigogift;
        }

        public List<Itmes> getItmes() {
            return itmes;
        }

        /**
         * Replaces the whole list; passing null clears it.
         */
        public void setItmes(List<Itmes> itmes) {
            this.itmes = itmes;
        }

        public List<Egggift> getEgggift() {
            return egggift;
        }

        public void setEgggift(List<Egggift> egggift) {
            this.egggift = egggift;
        }

        public List<Ticketgift> getTicketgift() {
            return ticketgift;
        }

        public void setTicketgift(List<Ticketgift> ticketgift) {
            this.ticketgift = ticketgift;
        }
    }

    public static class Sigogift {
        /**
         * The gift holds only a name.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One coupon of the customer; built with outer.new Itmes() when copied from other replies.
     */
    public class Itmes {
        /**
         * All ids here are boxed Integer values that stay null until set.
         */
        private Integer id;
        private Integer activity_id;
        private Integer customer_id;
        private Integer item_id;
        private Integer order_id;
        private String code;
        /**
         * status is a boxed Integer whose values are not interpreted anywhere in this class.
         */
        private Integer status;
        private String gift;
        private String grade;
        /**
         * Primitive double defaulting to 0.0, unlike the boxed fields above.
         */
        private double use_money;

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

        /**
         * Returns 0.0 when never set.
         */
        public double getUse_money() {
            return use_money;
        }

        public void setUse_money(double use_money) {
            this.use_money = use_money;
        }
    }

    /**
     * Egggift and Ticketgift have the same three fields but are distinct types, so a list of one
     * cannot be assigned to the other.
     */
    public static class Egggift {
        private Integer id;
        private String name;
        /**
         * grade is a String, so sorting by it compares text: "10" comes before "9".
         */
        private String grade;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }
    }

    /**
     * Same shape as Egggift, kept as its own type for the ticketgift list.
     */
    public static class Ticketgift {
        private Integer id;
        private String name;
        private String grade;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }
    }
}
