/*
 * Describes one map location as a plain mutable value. Every field has a setter. Only the address
 * fields have getters; latitude and longitude can be set but not read here.
 */
package com.elvora.lifeserve.ui.map;

/**
 * A place near the map's point: its province, city and district (area), name (location), address
 * (locDesc) and coordinates.
 */
public class LocationBean {
    private String province;
    private String city;
    /**
     * area holds the district, which has no separate field.
     */
    private String area;
    private String location;
    private String locDesc;
    /**
     * Primitives, so they read 0.0 until a setter runs.
     */
    private double latitude;
    private double longitude;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocDesc() {
        return locDesc;
    }

    public void setLocDesc(String locDesc) {
        this.locDesc = locDesc;
    }

    /**
     * No matching getter exists for latitude or longitude.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
