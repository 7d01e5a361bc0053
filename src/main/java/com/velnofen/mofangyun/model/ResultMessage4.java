/*
 * Holds a reply of a text code and a single string result, with no message field.
 */
package com.velnofen.mofangyun.model;

public class ResultMessage4 {
    private String code;
    private String result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
