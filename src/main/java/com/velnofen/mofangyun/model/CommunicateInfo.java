/*
 * Holds one record under a status code: a communicate start time, an installation start and end
 * time, an erection space, a floor space, an install budget, an install style, and age, gender and
 * a remark. Like its sibling classes it is a plain holder with no checks, so an end time earlier
 * than the start, or a negative space or budget, is stored exactly as given.
 */
package com.velnofen.mofangyun.model;

public class CommunicateInfo {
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
        /**
         * The times are primitive long, so an unset value reads as 0 and cannot be told apart from
         * an explicit 0.
         */
        private long communicate_time_start;
        private long installation_time_start;
        /**
         * Nothing keeps installation_time_end at or after installation_time_start; a caller that
         * needs that order must check it.
         */
        private long installation_time_end;
        /**
         * These are primitive doubles, so each reads 0.0 until it is set.
         */
        private double erection_space;
        private double floor_space;
        private double install_budget;
        private String install_style;
        /**
         * age is a String, not a number, so any comparison or arithmetic needs parsing first.
         */
        private String age;
        /**
         * gender is an Integer and may be null; this class does not define what each value means.
         */
        private Integer gender;
        private String remark;

        public long getCommunicate_time_start() {
            return communicate_time_start;
        }

        public void setCommunicate_time_start(long communicate_time_start) {
            this.communicate_time_start = communicate_time_start;
        }

        public long getInstallation_time_start() {
            return installation_time_start;
        }

        public void setInstallation_time_start(long installation_time_start) {
            this.installation_time_start = installation_time_start;
        }

        public long getInstallation_time_end() {
            return installation_time_end;
        }

        public void setInstallation_time_end(long installation_time_end) {
            this.installation_time_end = installation_time_end;
        }

        public double getErection_space() {
            return erection_space;
        }

        public void setErection_space(double erection_space) {
            this.erection_space = erection_space;
        }

        public double getFloor_space() {
            return floor_space;
        }

        public void setFloor_space(double floor_space) {
            this.floor_space = floor_space;
        }

        public double getInstall_budget() {
            return install_budget;
        }

        public void setInstall_budget(double install_budget) {
            this.install_budget = install_budget;
        }

        public String getInstall_style() {
            return install_style;
        }

        public void setInstall_style(String install_style) {
            this.install_style = install_style;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public Integer getGender() {
            return gender;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
