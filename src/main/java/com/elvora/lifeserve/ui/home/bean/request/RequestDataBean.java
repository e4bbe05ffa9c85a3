/*
 * Gathers the parameters of many calls in one mutable object. Every field is public and also has a
 * setter, so either can be used. A call fills only the fields it needs, and the others keep their
 * Java defaults.
 */
package com.elvora.lifeserve.ui.home.bean.request;

/**
 * Request body of the list, detail and search calls; each call sends the fields it sets.
 */
public class RequestDataBean {
    /**
     * The String fields stay null until set.
     */
    public String uid;
    public String city;
    public String position;
    public String parentid;
    public String categoryid;
    public String childid;
    /**
     * pageNo and pageSize are ints, so unlike the String fields they can't be null and read 0 when
     * a call never sets them.
     */
    public int pageNo;
    public int pageSize;
    /**
     * Coordinates travel as strings, so the caller chooses their format and precision.
     */
    public String lat;
    public String lng;
    /**
     * sort and type are free strings; no value is checked here.
     */
    public String sort;
    public String type;
    /**
     * id and productid are separate fields, so a call may set one, the other, or both.
     */
    public String id;
    public String productid;
    public String vipid;
    public String paytype;
    public String photo;
    public String nickname;
    public String name;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public void setChildid(String childid) {
        this.childid = childid;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setVipid(String vipid) {
        this.vipid = vipid;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setName(String name) {
        this.name = name;
    }
}
