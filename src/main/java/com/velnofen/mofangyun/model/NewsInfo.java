/*
 * Holds a code and a Result whose data list contains news entries; each entry has an id, a title,
 * an image and a creation time, all as strings. Getting the entries goes through
 * getResult().getData(), and either step returns null if its value was not set.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class NewsInfo {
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
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }

    /**
     * Data is a static sibling of Result rather than nested inside it, so it is referenced as
     * NewsInfo.Data.
     */
    public static class Data {
        private String id;
        private String title;
        private String image;
        /**
         * create_time is kept as text, so sorting entries by it compares strings rather than
         * times.
         */
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
