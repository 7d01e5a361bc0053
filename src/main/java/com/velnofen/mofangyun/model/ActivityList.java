/*
 * Data holder for a list of activities. The outer object wraps a Result whose only field is a list
 * of Data entries, and each entry describes one activity by its id, code, name, image URL and
 * start and end times.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class ActivityList {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * Null until set, so a caller iterating it treats null as no activities.
         */
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }

    public static class Data {
        /**
         * Boxed, so an entry without an id keeps null here.
         */
        private Integer id;
        /**
         * activity_code is a String kept separate from the numeric id; nothing here ties one to
         * the other.
         */
        private String activity_code;
        private String name;
        private String imgurl;
        private String start_time;
        private String end_time;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getActivity_code() {
            return activity_code;
        }

        public void setActivity_code(String activity_code) {
            this.activity_code = activity_code;
        }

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
    }
}
