/*
 * Holds one page of balance changes for BalanceAdapter, with totalPage giving the number of pages.
 */
package com.elvora.lifeserve.ui.mine.bean;

import java.util.List;

/**
 * Reply of member/balanceLog: one page of the user's balance changes, newest first.
 */
public class BalanceBean {

    private String result;
    private String resultNote;
    /**
     * The number of pages, which is separate from dataList's size: that is only this page's row
     * count.
     */
    private int totalPage;
    /**
     * Lower-case, unlike the Data field of most other replies.
     */
    private List<DataListDTO> dataList;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListDTO> getDataList() {
        return dataList;
    }

    /** One change: amount is signed ("-99.00", "+100.00"), balance is what was left after it. */
    public static class DataListDTO {
        private String title;
        private String amount;
        private String balance;
        /**
         * Kept as text; BalanceAdapter shows it without parsing.
         */
        private String createtime;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getBalance() {
            return balance;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
