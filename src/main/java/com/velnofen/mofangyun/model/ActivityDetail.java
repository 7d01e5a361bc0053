/*
 * Plain data holder for one activity's detail. The outer object only wraps a Result, which carries
 * text fields, a boxed look count and two lists of small nested records holding one string each.
 * Result and the nested records implement Serializable while the outer class does not, so only the
 * Result subtree can go through Java serialization.
 */
package com.velnofen.mofangyun.model;

import java.io.Serializable;
import java.util.List;

public class ActivityDetail {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * To serialize a Result, the lists set on it must also be serializable at runtime, as
     * ArrayList is.
     */
    public static class Result implements Serializable {
        private String name;
        private String imgurl;
        /**
         * Start and end times are kept as strings; nothing here parses or compares them.
         */
        private String start_time;
        private String end_time;
        private String stage;
        /**
         * Boxed, so a missing count stays null, and unboxing it without a check throws
         * NullPointerException.
         */
        private Integer look;
        private String details;
        /**
         * Getters hand back the stored list itself, so a caller that edits it changes this Result;
         * lists stay null until set.
         */
        private List<Pictures> pictures;
        private List<Itmes> itmes;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public Integer getLook() {
            return look;
        }

        public void setLook(Integer look) {
            this.look = look;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public List<Pictures> getPictures() {
            return pictures;
        }

        public void setPictures(List<Pictures> pictures) {
            this.pictures = pictures;
        }

        public List<Itmes> getItmes() {
            return itmes;
        }

        public void setItmes(List<Itmes> itmes) {
            this.itmes = itmes;
        }
    }

    public static class Pictures implements Serializable {
        private String head_url;

        public String getHead_url() {
            return head_url;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }
    }

    public static class Itmes implements Serializable {
        private String view_msg;

        public String getView_msg() {
            return view_msg;
        }

        public void setView_msg(String view_msg) {
            this.view_msg = view_msg;
        }
    }
}
