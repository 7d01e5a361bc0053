/*
 * Holds a reply of a text code, a message and an integer result.
 */
package com.velnofen.mofangyun.model;

public class ResultMessage2 {
    private String code;
    private String message;
    /**
     * The result is boxed, so it stays null when the reply carries none, rather than reading 0.
     */
    private Integer result;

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

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }
}
