/*
 * Holds one review page as parsed by Gson. The JSON key Data maps to the capitalised field of the
 * same name.
 */
package com.elvora.lifeserve.ui.home.bean;

import java.util.List;

/**
 * Reply of product/apprise: one page of a product's reviews and the page count.
 */
public class ServiceAssessBean {

    private String result;
    private String resultNote;
    private List<DataDTO> Data;
    /**
     * A primitive, so it reads 0, not null, when the key is absent; a caller paging until
     * totalPage then stops at once.
     */
    private int totalPage;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public List<DataDTO> getData() {
        return Data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class DataDTO {
        private String icon;
        private String nickname;
        private String appraisedate;
        private String appraise;
        /**
         * The score stays a string; turning it into a number is left to the reader.
         */
        private String score;
        /**
         * May be null when a review has no pictures.
         */
        private List<String> pictures;

        public String getIcon() {
            return icon;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAppraisedate() {
            return appraisedate;
        }

        public String getAppraise() {
            return appraise;
        }

        public String getScore() {
            return score;
        }

        public List<String> getPictures() {
            return pictures;
        }
    }
}
