/*
 * Gson target for the order/cancelReason reply: a status string, its message, and the reasons as
 * plain strings in the order the server sends them.
 */
package com.elvora.lifeserve.ui.order.bean;

import java.util.List;

/**
 * Reply of order/cancelReason: the reasons a user may give.
 */
public class ReasonBean {

    private String result;
    private String resultNote;
    private List<String> data;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public List<String> getData() {
        return data;
    }
}
