/*
 * Holds the detail reply for one shop activity: a text code and a result with the title, content
 * and three times.
 */
package com.velnofen.mofangyun.model;

public class ShopActiveDetail {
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
        private String title;
        /**
         * content is a single string held as received, with no structure imposed here.
         */
        private String content;
        /**
         * The create, start and end times are kept as strings, so ordering or comparing them needs
         * parsing in the caller, and each can be null on its own.
         */
        private String create_time;
        private String start_time;
        private String end_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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
