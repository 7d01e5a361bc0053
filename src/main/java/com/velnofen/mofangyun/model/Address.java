/*
 * Holds one location split into three levels, province, city and district, each stored as a
 * display name beside its own code. There is no logic: each setter stores whatever it is given,
 * including null, and nothing checks that a city or district code belongs to the stated province.
 */
package com.velnofen.mofangyun.model;

import java.io.Serializable;

/**
 * It implements Serializable and every field is a String, so the whole object can go through Java
 * serialization without extra work.
 */
public class Address implements Serializable {
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }
}
