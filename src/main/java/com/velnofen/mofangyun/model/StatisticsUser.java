/*
 * Pairs a label with an integer value, given once through the constructor and changeable through
 * the setters.
 */
package com.velnofen.mofangyun.model;

public class StatisticsUser {
    private String name;
    private int value;

    /**
     * This is the sole constructor, so there is no no-argument form, and every instance starts
     * with both fields given.
     */
    public StatisticsUser(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
