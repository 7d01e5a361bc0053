/*
 * Holds today's figures reply: a text code, a message and a result with four counts for orders,
 * customers, shares and card purchases, reached through getResult().
 */
package com.velnofen.mofangyun.model;

public class TodayData {
    private String code;
    private String message;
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

    public static class Result {
        /**
         * All four counts are boxed Integers, unlike the string figures in Statistics, so they can
         * be summed without parsing. They are null when absent, and unboxing a null one throws
         * NullPointerException.
         */
        private Integer orderNum;
        private Integer customerNum;
        private Integer shareNum;
        private Integer buyCardNum;

        public Integer getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(Integer orderNum) {
            this.orderNum = orderNum;
        }

        public Integer getCustomerNum() {
            return customerNum;
        }

        public void setCustomerNum(Integer customerNum) {
            this.customerNum = customerNum;
        }

        public Integer getShareNum() {
            return shareNum;
        }

        public void setShareNum(Integer shareNum) {
            this.shareNum = shareNum;
        }

        public Integer getBuyCardNum() {
            return buyCardNum;
        }

        public void setBuyCardNum(Integer buyCardNum) {
            this.buyCardNum = buyCardNum;
        }
    }
}
