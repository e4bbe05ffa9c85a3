/*
 * Two public fields, set directly, with no setters or checks.
 */
package com.elvora.lifeserve.ui.mine.bean.request;

/**
 * Request body that sets the user's pay password.
 */
public class RequestPwdBean {
    public String uid;
    public String paypwd;
}
