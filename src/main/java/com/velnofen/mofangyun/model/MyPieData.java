package com.velnofen.mofangyun.model;

/**
 * Pairs a label with an int value, and the constructor sets both. value is primitive, so it is
 * never null, and any int, including a negative one, is accepted.
 */
public class MyPieData {
    private String name;
    private int value;

    public MyPieData(String name, int value) {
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
