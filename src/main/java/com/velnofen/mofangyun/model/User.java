/*
 * Holds a reply made of a code, a message and one Result record describing a person, with plain
 * getters and setters on both levels. Nothing here checks or converts values; whatever is set is
 * returned unchanged.
 */
package com.velnofen.mofangyun.model;

public class User {
    private String code;
    private String message;
    /**
     * The single nested record. It stays null until setResult is called, so callers must check it
     * before reading any of its fields.
     */
    private Result result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Static nested class, so a Result can be created and filled on its own, without an outer
     * User.
     */
    public static class Result {
        /**
         * id and shop_id are boxed Integers rather than int, so they can hold null when no value
         * was set; unboxing such a null into an int throws.
         */
        private Integer id;
        private String user_name;
        private String name;
        private String phone;
        private String role;
        private String grade;
        private String filiale;
        private Integer shop_id;
        private String node2;
        private String node3;
        private String xcx_id;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        /**
         * The accessor names keep the underscores of their fields (getUser_name, getShop_id,
         * getXcx_id), so callers must use these exact spellings.
         */
        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getFiliale() {
            return filiale;
        }

        public void setFiliale(String filiale) {
            this.filiale = filiale;
        }

        public Integer getShop_id() {
            return shop_id;
        }

        public void setShop_id(Integer shop_id) {
            this.shop_id = shop_id;
        }

        public String getNode2() {
            return node2;
        }

        public void setNode2(String node2) {
            this.node2 = node2;
        }

        public String getNode3() {
            return node3;
        }

        public void setNode3(String node3) {
            this.node3 = node3;
        }

        public String getXcx_id() {
            return xcx_id;
        }

        public void setXcx_id(String xcx_id) {
            this.xcx_id = xcx_id;
        }
    }
}
