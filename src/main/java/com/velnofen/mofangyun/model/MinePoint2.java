/*
 * Holds a code plus a Result wrapper whose data list holds point records, each with a type name, a
 * title, a creation time and a point amount. Reading a record takes two hops,
 * getResult().getData(), and either hop returns null when its value was never set.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class MinePoint2 {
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
        private List<MinePointData> data;

        public List<MinePointData> getData() {
            return data;
        }

        public void setData(List<MinePointData> data) {
            this.data = data;
        }
    }

    public static class MinePointData {
        private String type_name;
        private String title;
        /**
         * create_time is a primitive long, unlike the String times in the other models, so an
         * unset time reads as 0 rather than null.
         */
        private long create_time;
        /**
         * point is boxed, so summing records with int arithmetic throws NullPointerException on
         * any entry whose point is null.
         */
        private Integer point;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public Integer getPoint() {
            return point;
        }

        public void setPoint(Integer point) {
            this.point = point;
        }
    }
}
