/*
 * Holds a user id with phone and code strings for an outgoing request.
 */
package com.elvora.lifeserve.ui.mine.bean.request;

public class RequestChangePhoneBean {
    public String uid;
    public String phone;
    public String code;
}
