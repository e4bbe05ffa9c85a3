/*
 * Plain settings bean naming the reply fields. The defaults are code, data and msg, with success
 * status "0".
 */
package com.pridanix.ktea.http;

/**
 * Where a JSON reply keeps its status, data and message, and which status values mean success and
 * a lost token. Written by the app through the setters, read by HttpHelperTwo.
 */
public class JsonStyle {
    private String statusName = "code";
    private String dataName = "data";
    private String messageName = "msg";
    private String successStatusValue = "0";
    /**
     * null by default, so no status value counts as token lost until one is set.
     */
    private String tokenLoseStatusValue;

    public String getStatusName() { return statusName; }

    public void setStatusName(String statusName) { this.statusName = statusName; }

    public String getDataName() { return dataName; }

    public void setDataName(String dataName) { this.dataName = dataName; }

    public String getMessageName() { return messageName; }

    public void setMessageName(String messageName) { this.messageName = messageName; }

    public String getSuccessStatusValue() { return successStatusValue; }

    public void setSuccessStatusValue(String successStatusValue) { this.successStatusValue = successStatusValue; }

    public String getTokenLoseStatusValue() { return tokenLoseStatusValue; }

    public void setTokenLoseStatusValue(String tokenLoseStatusValue) { this.tokenLoseStatusValue = tokenLoseStatusValue; }
}
