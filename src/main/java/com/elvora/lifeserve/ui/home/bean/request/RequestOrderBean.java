/*
 * Gathers the order-call parameters in one mutable object. The fields are public, with a setter
 * for each. Every field, counts and scores included, is a String and stays null until set.
 */
package com.elvora.lifeserve.ui.home.bean.request;

/**
 * Request body of the order calls: placing, cancelling, confirming, reviewing and refunding an order.
 */
public class RequestOrderBean {
    public String uid;
    public String addressid;
    public String productid;
    /**
     * A count kept as a string, so it is never parsed or range-checked here.
     */
    public String productnum;
    /**
     * One string for all chosen SKU ids; how several are joined is up to the caller.
     */
    public String skuids;
    public String servicetime;
    public String remark;
    /**
     * remarkimage and images are single strings rather than lists.
     */
    public String remarkimage;
    public String orderid;
    public String score;
    public String appraise;
    public String images;
    public String reason;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProductnum(String productnum) {
        this.productnum = productnum;
    }

    public void setSkuids(String skuids) {
        this.skuids = skuids;
    }

    public void setServicetime(String servicetime) {
        this.servicetime = servicetime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkimage(String remarkimage) {
        this.remarkimage = remarkimage;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setAppraise(String appraise) {
        this.appraise = appraise;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
