/*
 * Holds string fields that Gson fills from a JSON object. The JSON key package is a Java keyword,
 * so @SerializedName maps it onto packageX.
 */
package com.elvora.lifeserve.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

public class ResultDataBean {
    public String appid;
    public String noncestr;
    @SerializedName("package")
    public String packageX;
    public String partnerid;
    public String prePayOrderStatus;
    public String prepayid;
    public String sign;
    public String timestamp;

    public String orderid;
}
