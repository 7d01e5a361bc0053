/*
 * Data holder for an activity's figures: a code string sits beside a Result of counts and a
 * deposit price, with getters and setters and no other logic.
 */
package com.velnofen.mofangyun.model;

public class ActivityInfo {
    private String code;
    /**
     * Null until set; callers reading result fields check it first.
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
        /**
         * Every count is a boxed Integer, so an absent value is null rather than 0 and needs
         * checking before unboxing.
         */
        private Integer shareNum;
        private Integer inviteNum;
        private Integer signNum;
        private Integer cardNum;
        /**
         * Boxed Double, unlike the primitive deposit_price in ActivityProcess, so it may be null
         * too.
         */
        private Double deposit_price;
        private Integer orderNum;

        public Integer getShareNum() {
            return shareNum;
        }

        public void setShareNum(Integer shareNum) {
            this.shareNum = shareNum;
        }

        public Integer getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(Integer inviteNum) {
            this.inviteNum = inviteNum;
        }

        public Integer getSignNum() {
            return signNum;
        }

        public void setSignNum(Integer signNum) {
            this.signNum = signNum;
        }

        public Integer getCardNum() {
            return cardNum;
        }

        public void setCardNum(Integer cardNum) {
            this.cardNum = cardNum;
        }

        public Double getDeposit_price() {
            return deposit_price;
        }

        public void setDeposit_price(Double deposit_price) {
            this.deposit_price = deposit_price;
        }

        public Integer getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(Integer orderNum) {
            this.orderNum = orderNum;
        }
    }
}
