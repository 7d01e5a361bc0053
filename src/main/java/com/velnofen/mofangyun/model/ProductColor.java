/*
 * Holds a reply whose result is a bare list of strings alongside a text code, with no wrapper
 * object or row type.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class ProductColor {
    private String code;
    private List<String> result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
