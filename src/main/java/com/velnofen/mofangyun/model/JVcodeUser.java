/*
 * Carries a message string and a nested User that holds only a boxed id. result is null when
 * unset, so a call to getResult().getId() needs a null guard to avoid a NullPointerException.
 */
package com.velnofen.mofangyun.model;

public class JVcodeUser {
    private String message;
    private User result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public User getResult() {
        return result;
    }

    public void setResult(User result) {
        this.result = result;
    }

    public static class User {
        private Integer id;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }
}
