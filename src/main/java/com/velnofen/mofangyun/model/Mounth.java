package com.velnofen.mofangyun.model;

/**
 * Pairs a name with a checked flag. Under JavaBeans naming, isCheck() and setCheck() expose the
 * flag as a property called check, not isCheck.
 */
public class Mounth {
    private String name;
    private boolean isCheck;

    public Mounth(String name, boolean isCheck) {
        this.name = name;
        this.isCheck = isCheck;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
