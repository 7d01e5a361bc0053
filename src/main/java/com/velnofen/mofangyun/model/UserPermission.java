/*
 * Holds a reply made of a code, a message and a list of Result entries, each pairing a
 * permission_id with a name. All values are stored and returned as given.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class UserPermission {
    private String code;
    private String message;
    /**
     * A list, unlike User's single record. It is null until set; an empty list and a null list are
     * different states for callers.
     */
    private List<Result> result;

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

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public static class Result {
        /**
         * permission_id is a String, not a number, so comparing ids means comparing text.
         */
        private String permission_id;
        private String name;

        public String getPermission_id() {
            return permission_id;
        }

        public void setPermission_id(String permission_id) {
            this.permission_id = permission_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
