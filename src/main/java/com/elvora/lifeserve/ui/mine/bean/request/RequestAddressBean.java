/*
 * Carries the fields of one address request. Each request sets the fields it needs, and the rest
 * stay null by default.
 */
package com.elvora.lifeserve.ui.mine.bean.request;

/**
 * Request body of adding, editing and deleting service addresses.
 */
public class RequestAddressBean {
    public String id;
    public String uid;
    public String contacts;
    public String phone;
    public String area;
    public String address;
    /**
     * A string here, although the replies carry isdefault as an int.
     */
    public String isdefault;
    /**
     * Separate from id; the two are set independently.
     */
    public String ids;

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
