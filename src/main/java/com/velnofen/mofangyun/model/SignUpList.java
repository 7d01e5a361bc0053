/*
 * Holds a reply that carries only a text code.
 */
package com.velnofen.mofangyun.model;

public class SignUpList {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
