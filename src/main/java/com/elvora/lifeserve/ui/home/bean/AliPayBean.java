/*
 * Gson fills these fields by name, so Data keeps its capital letter to match the reply; result and
 * resultNote carry the call's status.
 */
package com.elvora.lifeserve.ui.home.bean;

/**
 * Reply of the Alipay prepay calls: the signed order string for PayTask in Data.
 */
public class AliPayBean {

    private String result;
    private String resultNote;
    private String Data;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getData() {
        return Data;
    }
}
