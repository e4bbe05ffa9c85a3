/*
 * Holds the prepay reply; the parameters needed to start WeChat pay sit in the object under the
 * JSON key Data.
 */
package com.elvora.lifeserve.ui.home.bean;

/**
 * Reply of the WeChat prepay calls: the parameters of the WeChat pay request in Data.
 */
public class WxBean {

    private String result;
    private String resultNote;
    /**
     * Capitalised to match the JSON key Data, because Gson matches field names exactly.
     */
    private DataDTO Data;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public DataDTO getData() {
        return Data;
    }

    /**
     * All six values come from the server as strings, sign and timestamp included; nothing here
     * computes or checks them.
     */
    public static class DataDTO {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
