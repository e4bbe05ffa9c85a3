/*
 * Holds the state of one tile in a picture grid, changed in place as an upload progresses.
 */
package com.elvora.lifeserve.ui.order.bean;

/**
 * One tile of ImageAdapter's grid: a picture (type true) or the add tile. captureUrl is the local
 * file until the upload answers with the server's URL; loading is 0 uploading, 1 uploaded, 2 failed.
 */
public class AddPicReceive {

    private String captureUrl;
    private int loading;
    /**
     * Final, so a tile never switches between picture and add tile, while captureUrl and loading
     * change through the setters.
     */
    private final boolean type;

    /**
     * loading is stored as given; nothing here checks that it is 0, 1 or 2.
     */
    public AddPicReceive(String captureUrl, int loading, boolean type) {
        this.captureUrl = captureUrl;
        this.loading = loading;
        this.type = type;
    }

    public String getCaptureUrl() {
        return captureUrl;
    }

    public void setCaptureUrl(String captureUrl) {
        this.captureUrl = captureUrl;
    }

    public int getLoading() {
        return loading;
    }

    public void setLoading(int loading) {
        this.loading = loading;
    }

    public boolean isType() {
        return type;
    }
}
