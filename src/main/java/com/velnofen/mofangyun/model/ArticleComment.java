/*
 * Models a comment listing in three nested levels: a status code, a Result wrapping the list of
 * comments, and for each comment its own list of replies. A caller reaches a reply through
 * getResult().getData().get(i).getReplies(), and since no field is initialised, any step in that
 * chain can return null.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class ArticleComment {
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
     * Holds the comment list one level below the top object and adds no fields of its own.
     */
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
        private String customer_name;
        private String create_time;
        private String content;
        /**
         * This is Integer, not int, so a count that was never set stays null, and unboxing it into
         * an int throws NullPointerException.
         */
        private Integer like_num;
        private List<Replies> replies;

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Integer getLike_num() {
            return like_num;
        }

        public void setLike_num(Integer like_num) {
            this.like_num = like_num;
        }

        public List<Replies> getReplies() {
            return replies;
        }

        public void setReplies(List<Replies> replies) {
            this.replies = replies;
        }
    }

    /**
     * A reply carries only names and text, with no time or like count, and it has no nested list,
     * so replies go only one level deep.
     */
    public static class Replies {
        private String customer_name;
        private String parent_cus_name;
        private String content;

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getParent_cus_name() {
            return parent_cus_name;
        }

        public void setParent_cus_name(String parent_cus_name) {
            this.parent_cus_name = parent_cus_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
