/*
 * Carries the user id, the order number and a pay password, all as plain strings that stay null
 * until set.
 */
package com.elvora.lifeserve.ui.home.bean.request;

/**
 * Request body of paying an order by balance, WeChat or Alipay.
 */
public class RequestPayBean {
    public String uid;
    public String orderno;
    public String paypwd;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }
}
