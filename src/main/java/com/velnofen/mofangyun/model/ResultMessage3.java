/*
 * Holds a reply of a text code and a boolean result, read through isResult().
 */
package com.velnofen.mofangyun.model;

public class ResultMessage3 {
    private String code;
    /**
     * This is a primitive boolean, so an absent result reads false.
     */
    private boolean result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
