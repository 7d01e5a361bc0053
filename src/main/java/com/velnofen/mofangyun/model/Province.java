package com.velnofen.mofangyun.model;

import java.util.List;

/**
 * Serves both as the getprovince reply (code plus the province list in result) and as one
 * province of that list (code, name and its cities).
 */
public class Province {
    private String code;
    private String name;
    private List<City> cities;
    private List<Province> result;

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

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public List<Province> getResult() {
        return result;
    }

    public void setResult(List<Province> result) {
        this.result = result;
    }
}
