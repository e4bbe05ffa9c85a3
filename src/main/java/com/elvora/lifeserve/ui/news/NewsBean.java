/*
 * Holds one page of messages, with totalPage as the number of pages.
 */
package com.elvora.lifeserve.ui.news;

import java.util.List;

/**
 * Reply of member/messageList: one page of the user's messages and the number of pages.
 */
public class NewsBean {

    private String result;
    private String resultNote;
    private int totalPage;
    /**
     * Lower-case dataList, like the balance log, not Data.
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

    /** A message: type "1" carries rich-text content, type "2" the id of an order. */
    public static class DataListDTO {
        /**
         * Compared as text, "1" or "2", not as numbers.
         */
        private String type;
        private String title;
        private String content;
        private String orderid;
        /**
         * A string; no date parsing happens here.
         */
        private String createDate;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
