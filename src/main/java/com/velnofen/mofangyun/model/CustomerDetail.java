/*
 * Holds a code and message beside one Result, which gathers a single CustomerInfo with lists of
 * evaluations, activities, communications and orders. Every nested class is a non-static inner
 * class, so each instance is tied to an enclosing CustomerDetail and must be built as detail.new
 * Result() or detail.new CustomerOrder(); none can be created on its own. No method validates,
 * copies or computes anything: each getter hands back the stored reference and each setter
 * replaces it.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class CustomerDetail {

    /**
     * code and message are plain strings; nothing here reads or compares them, so their meaning is
     * left to the caller.
     */
    private String code;
    private String message;

    /**
     * Stays null until setResult is called, so callers must check it before calling
     * getResult().getCustomerInfo().
     */
    private Result result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Groups everything known about one customer: one CustomerInfo and four lists, all null until
     * set.
     */
    public class Result {

        private CustomerInfo customerInfo;

        /**
         * Lists are stored by reference, so a caller that changes a list after setCustomerEvaluate
         * changes what getCustomerEvaluate returns.
         */
        private List<CustomerEvaluate> customerEvaluate;

        private List<CustomerActivity> customerActivity;
        private List<CustomerCommunication> customerCommunication;

        private List<CustomerOrder> customerOrder;

        public CustomerInfo getCustomerInfo() {
            return customerInfo;
        }

        public void setCustomerInfo(CustomerInfo customerInfo) {
            this.customerInfo = customerInfo;
        }

        public List<CustomerEvaluate> getCustomerEvaluate() {
            return customerEvaluate;
        }

        public void setCustomerEvaluate(List<CustomerEvaluate> customerEvaluate) {
            this.customerEvaluate = customerEvaluate;
        }

        public List<CustomerActivity> getCustomerActivity() {
            return customerActivity;
        }

        public void setCustomerActivity(List<CustomerActivity> customerActivity) {
            this.customerActivity = customerActivity;
        }

        public List<CustomerCommunication> getCustomerCommunication() {
            return customerCommunication;
        }

        public void setCustomerCommunication(List<CustomerCommunication> customerCommunication) {
            this.customerCommunication = customerCommunication;
        }

        public List<CustomerOrder> getCustomerOrder() {
            return customerOrder;
        }

        /**
         * The setter takes the caller's list as is, so passing null clears the orders.
         */
        public void setCustomerOrder(List<CustomerOrder> customerOrder) {
            this.customerOrder = customerOrder;
        }
    }


    /**
     * Basic profile of one customer; its Integer fields read null when unset, not 0.
     */
    public class CustomerInfo {
        private Integer customerId;
        private String customerName;
        private String customerPhone;
        /**
         * property and communicationStatus are raw integer codes that this class never interprets.
         */
        private Integer property;
        /**
         * Accessor names follow field names exactly, underscores included, so getConsignee_address
         * pairs with consignee_address and renaming one means renaming the other.
         */
        private String consignee_address;
        private Integer communicationStatus;

        public String getConsignee_address() {
            return consignee_address;
        }

        public void setConsignee_address(String consignee_address) {
            this.consignee_address = consignee_address;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public Integer getCommunicationStatus() {
            return communicationStatus;
        }

        public void setCommunicationStatus(Integer communicationStatus) {
            this.communicationStatus = communicationStatus;
        }

        public Integer getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }

        public Integer getProperty() {
            return property;
        }

        public void setProperty(Integer property) {
            this.property = property;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }
    }

    /**
     * One evaluation entry: text content and a creation time kept as a string with no parsing or
     * format check.
     */
    public class CustomerEvaluate {
        private String content;
        private String create_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }

    /**
     * One activity linked to the customer; generalize_start and generalize_end are strings, so
     * ordering or range checks on them are left to callers.
     */
    public class CustomerActivity {
        private Integer activityId;
        private String activityName;
        private String generalize_start;
        private String generalize_end;
        /**
         * imgurl is stored as given, and nothing here checks that it forms a valid URL.
         */
        private String imgurl;

        public String getGeneralize_end() {
            return generalize_end;
        }

        public void setGeneralize_end(String generalize_end) {
            this.generalize_end = generalize_end;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public Integer getActivityId() {
            return activityId;
        }

        public void setActivityId(Integer activityId) {
            this.activityId = activityId;
        }

        public String getGeneralize_start() {
            return generalize_start;
        }

        public void setGeneralize_start(String generalize_start) {
            this.generalize_start = generalize_start;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }
    }

    /**
     * One communication record: a time string, content text and an integer state code.
     */
    public class CustomerCommunication {

        private String communicate_time;
        private String communicate_content;
        /**
         * state is a boxed Integer, so reading it into an int while unset throws
         * NullPointerException.
         */
        private Integer state;
        public String getCommunicate_time() {
            return communicate_time;
        }

        public void setCommunicate_time(String communicate_time) {
            this.communicate_time = communicate_time;
        }

        public String getCommunicate_content() {
            return communicate_content;
        }

        public void setCommunicate_content(String communicate_content) {
            this.communicate_content = communicate_content;
        }

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
        }
    }

    /**
     * One order of the customer; it carries its own customerName and customerPhone, and nothing
     * here ties them to the values in CustomerInfo.
     */
    public class CustomerOrder {
        private Integer orderId;
        private String createTime;
        /**
         * order_price is a primitive double, so an unset price reads 0.0 and cannot be told apart
         * from a real zero, unlike the Integer fields, which read null.
         */
        private double order_price;
        private String customerName;
        private String product_model;
        private Integer activityId;
        private Integer orderState;
        /**
         * pay_num, orderState and activityId are boxed Integers, so unboxing any of them while
         * unset throws NullPointerException.
         */
        private Integer pay_num;
        /**
         * order_code is a string kept apart from the numeric orderId; each is stored on its own.
         */
        private String order_code;

        private String customerPhone;

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public Integer getOrderId() {
            return orderId;
        }

        public void setOrderId(Integer orderId) {
            this.orderId = orderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getOrder_price() {
            return order_price;
        }

        public void setOrder_price(double order_price) {
            this.order_price = order_price;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getProduct_model() {
            return product_model;
        }

        public void setProduct_model(String product_model) {
            this.product_model = product_model;
        }

        public Integer getActivityId() {
            return activityId;
        }

        public void setActivityId(Integer activityId) {
            this.activityId = activityId;
        }

        public Integer getOrderState() {
            return orderState;
        }

        public void setOrderState(Integer orderState) {
            this.orderState = orderState;
        }

        public Integer getPay_num() {
            return pay_num;
        }

        public void setPay_num(Integer pay_num) {
            this.pay_num = pay_num;
        }
    }
}
