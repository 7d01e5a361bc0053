/*
 * Holds an activity list reply with a result wrapper whose data rows give an id, name and image
 * URL. Unlike its siblings, it has no code field.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class ServerActivityList {
    private Result result;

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
     * The id comes as text; callers turn it into a number with Integer.valueOf.
     */
    public static class Data {
        /**
         * A null or non-numeric id makes the Integer.valueOf conversion throw
         * NumberFormatException, so 12 converts while 12a throws.
         */
        private String id;
        private String name;
        private String imgurl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
    }
}
