/*
 * Gson target for the order/detail reply: the result code and message, plus one DataDTO holding
 * every field of the order. There are no setters, so Gson fills the private fields by reflection,
 * and each field name must match its JSON key exactly as spelled here. A key missing from the
 * reply leaves its field null. DataDTO and ShowSkuDTO are Serializable, so the whole order, SKU
 * list included, can travel in an Intent extra.
 */
package com.elvora.lifeserve.ui.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of order/detail: the whole order.
 */
public class OrderDetailBean {

    /**
     * The same status and message pair that RefundListActivity checks against "0" for the list
     * reply.
     */
    private String result;
    private String resultNote;
    private DataDTO data;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public DataDTO getData() {
        return data;
    }

    /** The order; handed to the review screen as the "data" extra. */
    public static class DataDTO implements Serializable {
        private String id;
        private String orderno;
        private String orderstatus;
        private String cratetime;
        private String paytime;
        private String yuyuetime;
        private String servicetime;
        private String confirmtime;
        private String remark;
        /**
         * Gson fills list fields with ArrayList, which is itself Serializable.
         */
        private List<String> remarkimage;
        private String skuimage;
        private String productname;
        private String productnum;
        /**
         * Its elements are ShowSkuDTO, which must stay Serializable because serializing a DataDTO
         * also writes every element of this list.
         */
        private List<ShowSkuDTO> showSku;
        /**
         * Kept as a decimal string, which BigDecimalUtils can compute on exactly, with a null
         * amount counting as 0.
         */
        private String amount;
        private String servicename;
        private String servicephone;
        private String serviceaddress;
        private String server;

        public String getId() {
            return id;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public String getCratetime() {
            return cratetime;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getYuyuetime() {
            return yuyuetime;
        }

        public String getServicetime() {
            return servicetime;
        }

        public String getConfirmtime() {
            return confirmtime;
        }

        public String getRemark() {
            return remark;
        }

        public List<String> getRemarkimage() {
            return remarkimage;
        }

        public String getSkuimage() {
            return skuimage;
        }

        public String getProductname() {
            return productname;
        }

        public String getProductnum() {
            return productnum;
        }

        public List<ShowSkuDTO> getShowSku() {
            return showSku;
        }

        public String getAmount() {
            return amount;
        }

        public String getServicename() {
            return servicename;
        }

        public String getServicephone() {
            return servicephone;
        }

        public String getServiceaddress() {
            return serviceaddress;
        }

        public String getServer() {
            return server;
        }

        /** One chosen SKU: its name and value. */
        public static class ShowSkuDTO implements Serializable {
            private String skuname;
            private String skuvalue;

            public String getSkuname() {
                return skuname;
            }

            public String getSkuvalue() {
                return skuvalue;
            }
        }
    }
}
