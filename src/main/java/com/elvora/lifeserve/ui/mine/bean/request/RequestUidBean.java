/*
 * Request holder whose only field is the user id string.
 */
package com.elvora.lifeserve.ui.mine.bean.request;

public class RequestUidBean {
    public String uid;
}
