/*
 * Carries an id, use_condition and denomination, and implements Serializable so instances can go
 * through Java object serialization.
 */
package com.velnofen.mofangyun.model;

import java.io.Serializable;

public class Coupon implements Serializable {
    private Integer id;
    /**
     * Both amounts are primitive doubles that read 0.0 when unset, while an unset id reads null.
     */
    private double use_condition;
    private double denomination;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public double getUse_condition() {
        return use_condition;
    }

    public void setUse_condition(double use_condition) {
        this.use_condition = use_condition;
    }

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }
}
