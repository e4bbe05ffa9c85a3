/*
 * Holds one page of the user's reviews, with totalPage as the number of pages. Each entry pairs
 * the reviewer's icon and nickname with the review text, score and date, the product name, up to
 * four SKU values and the picture URLs.
 */
package com.elvora.lifeserve.ui.mine.bean;

import java.util.List;

/**
 * Reply of member/appraise: one page of the reviews the user wrote, with the product and its SKUs.
 */
public class EvaluateBean {

    private String result;
    private String resultNote;
    private int totalPage;
    private List<DataDTO> Data;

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
        return Data;
    }

    public static class DataDTO {
        private String icon;
        private String nickname;
        private String appraisedate;
        private String appraise;
        /**
         * A string, so a caller that needs a number must parse it.
         */
        private String score;
        private String productname;
        /**
         * Four fixed slots rather than a list, so a fifth specification has nowhere to go.
         */
        private String specification1;
        private String specification2;
        private String specification3;
        private String specification4;
        /**
         * The review's pictures, each a URL string.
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

        public String getProductname() {
            return productname;
        }

        public String getSpecification1() {
            return specification1;
        }

        public String getSpecification2() {
            return specification2;
        }

        public String getSpecification3() {
            return specification3;
        }

        public String getSpecification4() {
            return specification4;
        }

        public List<String> getPictures() {
            return pictures;
        }
    }
}
