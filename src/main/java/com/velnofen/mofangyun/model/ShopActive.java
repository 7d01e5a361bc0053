/*
 * Holds a shop activity list reply: a text code and a result wrapper whose data rows give an id,
 * title and image URL, read through getResult().getData().
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class ShopActive {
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

    public static class Data {
        /**
         * The id is a boxed Integer here, while the similar activity rows in ServerActivityList
         * keep their id as text, so ids move between the two only after conversion.
         */
        private Integer id;
        private String title;
        private String image;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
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
    }
}
