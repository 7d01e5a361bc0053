/*
 * Holds a statistics reply: a text code, a message and a result with eleven figures. They cover
 * yesterday's money, the order price average and count, two rates, order and customer counts, and
 * order price and count for last month and this month. Every figure is a string, so any sum, chart
 * or comparison has to parse it first.
 */
package com.velnofen.mofangyun.model;

public class Statistics {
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
         * Held as text exactly as received; a null here means the value was never set, since a
         * String field has no other default.
         */
        private String yesterdayMoney;
        private String orderPriceAvg;
        /**
         * Both rates, taskRate and transactionRate, are strings whose scale, fraction or percent,
         * comes from the data and is not checked here.
         */
        private String taskRate;
        /**
         * orderPriceCount sits next to orderPriceAvg, but no relation between them, such as a
         * total divided by orderNum, is computed or enforced in this class.
         */
        private String orderPriceCount;
        private String transactionRate;
        private String orderNum;
        private String customerNum;
        /**
         * The month figures come in price and count pairs. Comparing last month with this month,
         * such as 1200 against 1500 for a 25 percent rise ((1500 - 1200) / 1200 = 0.25), needs
         * both parsed to numbers first.
         */
        private String lastMonthOrderPrice;
        private String lastMonthOrderNum;
        private String thisMonthOrderPrice;
        private String thisMonthOrderNum;

        public String getYesterdayMoney() {
            return yesterdayMoney;
        }

        public void setYesterdayMoney(String yesterdayMoney) {
            this.yesterdayMoney = yesterdayMoney;
        }

        public String getOrderPriceAvg() {
            return orderPriceAvg;
        }

        public void setOrderPriceAvg(String orderPriceAvg) {
            this.orderPriceAvg = orderPriceAvg;
        }

        public String getTaskRate() {
            return taskRate;
        }

        public void setTaskRate(String taskRate) {
            this.taskRate = taskRate;
        }

        public String getOrderPriceCount() {
            return orderPriceCount;
        }

        public void setOrderPriceCount(String orderPriceCount) {
            this.orderPriceCount = orderPriceCount;
        }

        public String getTransactionRate() {
            return transactionRate;
        }

        public void setTransactionRate(String transactionRate) {
            this.transactionRate = transactionRate;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getCustomerNum() {
            return customerNum;
        }

        public void setCustomerNum(String customerNum) {
            this.customerNum = customerNum;
        }

        public String getLastMonthOrderPrice() {
            return lastMonthOrderPrice;
        }

        public void setLastMonthOrderPrice(String lastMonthOrderPrice) {
            this.lastMonthOrderPrice = lastMonthOrderPrice;
        }

        public String getLastMonthOrderNum() {
            return lastMonthOrderNum;
        }

        public void setLastMonthOrderNum(String lastMonthOrderNum) {
            this.lastMonthOrderNum = lastMonthOrderNum;
        }

        public String getThisMonthOrderPrice() {
            return thisMonthOrderPrice;
        }

        public void setThisMonthOrderPrice(String thisMonthOrderPrice) {
            this.thisMonthOrderPrice = thisMonthOrderPrice;
        }

        public String getThisMonthOrderNum() {
            return thisMonthOrderNum;
        }

        public void setThisMonthOrderNum(String thisMonthOrderNum) {
            this.thisMonthOrderNum = thisMonthOrderNum;
        }
    }
}
