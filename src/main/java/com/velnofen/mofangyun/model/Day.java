/*
 * Holds a day string, a week string and an isCheck flag that setCheck can toggle.
 */
package com.velnofen.mofangyun.model;

public class Day {
    private String day;

    private String week;
    private boolean isCheck;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * As the only constructor, it removes Java's default no-argument one, so every Day needs all
     * three values.
     */
    public Day(String day, String week, boolean isCheck) {
        this.day = day;
        this.week = week;
        this.isCheck = isCheck;
    }
}
