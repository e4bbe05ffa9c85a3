/*
 * The fields are public and set directly; there are no setters.
 */
package com.elvora.lifeserve.ui.mine.bean.request;

/**
 * Recharge request: the amount as text and the pay type ("wx" or "zfb").
 */
public class RequestChargeBean {
    public String uid;
    public String amount;
    public String paytype;
}
