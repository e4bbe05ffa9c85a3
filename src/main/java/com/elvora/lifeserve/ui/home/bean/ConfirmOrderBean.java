/*
 * Gson fills result, resultNote and the nested Data object; the order number sits one level down,
 * under Data.orderno.
 */
package com.elvora.lifeserve.ui.home.bean;

/**
 * Reply of order/apply: the number of the order just placed.
 */
public class ConfirmOrderBean {

    private String result;
    private String resultNote;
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
     * Only orderno is read from the nested object.
     */
    public static class DataDTO {
        private String orderno;

        public String getOrderno() {
            return orderno;
        }
    }
}
