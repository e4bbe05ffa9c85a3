/*
 * Sends both passwords as plain public fields; the class holds no logic.
 */
package com.elvora.lifeserve.ui.mine.bean.request;

/**
 * Request body carrying the uid with the old and the new password.
 */
public class RequestChangepwdBean {
    public String uid;
    public String oldpwd;
    public String newpwd;
}
