/*
 * Carries a vehicle's carnumber and its commercial and compulsory start and end values, all as
 * strings. The uid and id fields go alongside them.
 */
package com.elvora.lifeserve.ui.mine.bean.request;

/**
 * Request body of listing, saving and deleting vehicles.
 */
public class RequestCarBean {
    public String uid;
    public String id;
    public String carnumber;
    /**
     * The start and end values go as text; this class does no format check.
     */
    public String commercialstart;
    public String commercialend;
    public String compulsorystart;
    public String compulsoryend;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public void setCommercialstart(String commercialstart) {
        this.commercialstart = commercialstart;
    }

    public void setCommercialend(String commercialend) {
        this.commercialend = commercialend;
    }

    public void setCompulsorystart(String compulsorystart) {
        this.compulsorystart = compulsorystart;
    }

    public void setCompulsoryend(String compulsoryend) {
        this.compulsoryend = compulsoryend;
    }
}
