package com.velnofen.mofangyun.model;

/**
 * Reply of jumpconnnection. The code is numeric here, unlike the text codes of the ResultMessage
 * classes, and result is left untyped; the brand page reads it as a URL string.
 */
public class Result {
    private int code;
    private Object result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
