/*
 * Reuses BusinessListBean.DataDTO for Data, so one partner here has the same fields as an entry of
 * the list reply.
 */
package com.elvora.lifeserve.ui.home.bean;

/** Reply of cooperation/detail: one partner. */
public class BusinessBean {
    private String result;
    private String resultNote;
    private BusinessListBean.DataDTO Data;

    public String getResult() { return result; }
    public String getResultNote() { return resultNote; }
    public BusinessListBean.DataDTO getData() { return Data; }
}
