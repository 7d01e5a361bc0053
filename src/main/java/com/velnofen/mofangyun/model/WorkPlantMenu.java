/*
 * Pairs a numeric id and a name with an int icon reference for one menu entry. The constructor
 * sets all three, and the setters can change any of them afterwards.
 */
package com.velnofen.mofangyun.model;

public class WorkPlantMenu {
    private int id;
    private String name;
    /**
     * Stored and returned as a plain int; no value is checked or looked up here.
     */
    private int iconId;

    public WorkPlantMenu(int id, String name, int iconId) {
        this.id = id;
        this.name = name;
        this.iconId = iconId;
    }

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

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
