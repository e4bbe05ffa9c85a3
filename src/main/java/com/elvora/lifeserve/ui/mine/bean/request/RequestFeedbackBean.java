/*
 * Holds a user id with a free-text feedback string for an outgoing request.
 */
package com.elvora.lifeserve.ui.mine.bean.request;

public class RequestFeedbackBean {
    public String uid;
    public String feedback;
}
