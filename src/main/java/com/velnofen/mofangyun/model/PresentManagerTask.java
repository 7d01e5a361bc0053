/*
 * Holds a reply with a text code, a message and a result wrapper whose data list gives
 * per-activity task figures, reached through getResult().getData(). Each row pairs an activity's
 * own counts, rates and cards with matching invite figures, and nearly all of them are kept as
 * text.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class PresentManagerTask {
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
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }

    public static class Data {
        private String activity_name;
        /**
         * activity_num is the only boxed number here, while its invite counterpart
         * invite_activity_num is a string. Comparing the two needs a parse, and activity_num is
         * null when unset.
         */
        private Integer activity_num;
        private String invite_activity_num;
        /**
         * The rates are strings too, held exactly as received, so any percent sign or decimal
         * format is left to the caller.
         */
        private String sign_rate;
        private String invite_sign_rate;
        /**
         * activity_card is a string, while its invite partner carries a _num suffix; both are
         * text.
         */
        private String activity_card;
        private String invite_activity_card_num;

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public Integer getActivity_num() {
            return activity_num;
        }

        public void setActivity_num(Integer activity_num) {
            this.activity_num = activity_num;
        }

        public String getInvite_activity_num() {
            return invite_activity_num;
        }

        public void setInvite_activity_num(String invite_activity_num) {
            this.invite_activity_num = invite_activity_num;
        }

        public String getSign_rate() {
            return sign_rate;
        }

        public void setSign_rate(String sign_rate) {
            this.sign_rate = sign_rate;
        }

        public String getInvite_sign_rate() {
            return invite_sign_rate;
        }

        public void setInvite_sign_rate(String invite_sign_rate) {
            this.invite_sign_rate = invite_sign_rate;
        }

        public String getActivity_card() {
            return activity_card;
        }

        public void setActivity_card(String activity_card) {
            this.activity_card = activity_card;
        }

        public String getInvite_activity_card_num() {
            return invite_activity_card_num;
        }

        public void setInvite_activity_card_num(String invite_activity_card_num) {
            this.invite_activity_card_num = invite_activity_card_num;
        }
    }
}
