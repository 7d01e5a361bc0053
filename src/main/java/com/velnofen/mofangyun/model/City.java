/*
 * One city with its code, its name and the list of Area entries under it. Unlike Address, neither
 * City nor Area implements Serializable.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class City {
    private String code;
    private String name;
    private List<Area> areas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Area> getAreas() {
        return areas;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
    }
}
