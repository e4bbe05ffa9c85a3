// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): written for this app from its calls.
package com.baidu.location;

/**
 * One fix: coordinates, accuracy radius (m) and the address parts. A fix without a known location
 * has type TypeCriteriaException, coordinates 0 and no address; the stand-in never gives
 * TypeServerError.
 */
public class BDLocation {
    /**
     * These type codes are 1 to 4 here, while the Baidu SDK uses other numbers, so compare with
     * the constants and never with literals.
     */
    public static final int TypeNetWorkLocation = 1;
    public static final int TypeOffLineLocationFail = 2;
    public static final int TypeCriteriaException = 3;
    public static final int TypeServerError = 4;

    int locType = TypeCriteriaException;
    double latitude;
    double longitude;
    float radius;
    String country;
    String countryCode;
    String province;
    String city;
    String district;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getProvince() {
        return province;
    }

    /** Baidu's own city code, which Android's geocoder has no equivalent of: always null. */
    public String getCityCode() {
        return null;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
