// Stand-in for the lljjcoder city picker (com.lljjcoder): written for this app from its calls; only the members the app uses.
package com.lljjcoder.bean;

/** One entry of the region data; the app reads its name. */
public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
