/*
 * Collects the login-side request fields. The code request sets only phone, login sets phone and
 * code, and the agreement call sets only type; every other field stays null.
 */
package com.elvora.lifeserve.ui.login.bean.request;

/**
 * Request body of the login, user and agreement calls.
 */
public class RequestLoginBean {
    public String uid;
    public String phone;
    public String code;
    public String type;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }
}
