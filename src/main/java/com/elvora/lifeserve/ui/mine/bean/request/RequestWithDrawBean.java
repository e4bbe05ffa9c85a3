package com.elvora.lifeserve.ui.mine.bean.request;

/**
 * Request holder with uid, account, amount and realname; amount is kept as a string.
 */
public class RequestWithDrawBean {
    public String uid;
    public String account;
    public String amount;
    public String realname;
}
