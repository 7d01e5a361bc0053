/*
 * Holds one gift's id, name and grade as mutable values with plain get/set pass-throughs. The id
 * is a primitive int, so an unset id reads as 0.
 */
package com.velnofen.mofangyun.model;

public class GiftData {
    private int id;
    private String name;
    private String grade;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
