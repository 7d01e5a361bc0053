/*
 * Holds an id, use_condition and denomination, all as strings, so any numeric reading or
 * comparison of the amounts falls to the caller; each reads null until set.
 */
package com.velnofen.mofangyun.model;

public class Discount {

    private String id;
    private String use_condition;
    private String denomination;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUse_condition() {
        return use_condition;
    }

    public void setUse_condition(String use_condition) {
        this.use_condition = use_condition;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }
}
