/*
 * Gson fills a status pair and a list of coupons, each with a name and an amount.
 */
package com.elvora.lifeserve.ui.home.bean;

import java.util.List;

/**
 * Reply of couponList: the user's coupons usable on a product.
 */
public class CouponListBean {

    private String result;
    private String resultNote;
    private List<DataListDTO> dataList;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public List<DataListDTO> getDataList() {
        return dataList;
    }

    public static class DataListDTO {
        private String name;
        /**
         * Kept as a String, so any arithmetic on the amount needs parsing by the caller.
         */
        private String money;

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }
    }
}
