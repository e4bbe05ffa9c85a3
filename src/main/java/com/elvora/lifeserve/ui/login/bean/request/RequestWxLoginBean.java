/*
 * Plain request holder with two public string fields, openId and jtoken.
 */
package com.elvora.lifeserve.ui.login.bean.request;

public class RequestWxLoginBean {

    public String openId;
    public String jtoken;
}
