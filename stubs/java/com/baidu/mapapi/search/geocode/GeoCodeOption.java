// Stand-in for the Baidu search SDK's GeoCodeOption (com.baidu.mapapi.search.geocode): written for this app from its calls.
package com.baidu.mapapi.search.geocode;

/** An address to find within a city. */
public class GeoCodeOption {
    String city;
    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
