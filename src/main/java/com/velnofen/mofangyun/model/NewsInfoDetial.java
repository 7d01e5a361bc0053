/*
 * Holds a code and a single Result with the title, creation time and details text of one item.
 * Unlike NewsInfo, the result here is one object, not a list, so no data wrapper sits between the
 * two.
 */
package com.velnofen.mofangyun.model;

public class NewsInfoDetial {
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
        private String create_time;
        /**
         * details is held as one string with no length or format check, and whatever is set is
         * returned unchanged.
         */
        private String details;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }
    }
}
