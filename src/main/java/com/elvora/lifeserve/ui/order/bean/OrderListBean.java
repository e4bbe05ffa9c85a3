/*
 * Gson target for one page of the order/list reply, read by RefundListActivity. That screen
 * accepts the page only when result is "0", appends or replaces its rows from data, and keeps
 * totalPage to decide whether load-more asks for another page. The fields have no setters and are
 * filled by name. A key missing from the reply leaves its field null, or 0 for totalPage.
 */
package com.elvora.lifeserve.ui.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of order/list: one page of the user's orders and the number of pages.
 */
public class OrderListBean {

    private String result;
    private String resultNote;
    private int totalPage;
    private List<DataDTO> data;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataDTO> getData() {
        return data;
    }

    /** One order row; handed to the review screen as the "data" extra. */
    public static class DataDTO implements Serializable {
        /**
         * The only field RefundListActivity reads itself, passed as the "id" extra when a row
         * opens OrderDetailActivity.
         */
        private String id;
        private String orderno;
        private String orderstatus;
        private String ordertime;
        private String skuimage;
        private String productname;
        private String yuyuetime;
        private String serviceaddress;
        private String servicephone;
        private String servicetime;
        private String amount;
        private String count;

        public String getId() {
            return id;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public String getSkuimage() {
            return skuimage;
        }

        public String getProductname() {
            return productname;
        }

        public String getYuyuetime() {
            return yuyuetime;
        }

        public String getServiceaddress() {
            return serviceaddress;
        }

        public String getServicephone() {
            return servicephone;
        }

        public String getServicetime() {
            return servicetime;
        }

        public String getAmount() {
            return amount;
        }

        public String getCount() {
            return count;
        }
    }
}
