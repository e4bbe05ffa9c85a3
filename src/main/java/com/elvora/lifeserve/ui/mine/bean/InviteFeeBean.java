/*
 * Holds one page of bounties, with totalPage as the number of pages. Each entry names the invitee
 * by icon and nickname and gives what they paid for (title, amount), the bounty earned (fee) and
 * when they paid.
 */
package com.elvora.lifeserve.ui.mine.bean;

import java.util.List;

/**
 * Reply of member/fee: one page of the user's invitation bounties, each earned when an invitee
 * paid amount for title.
 */
public class InviteFeeBean {

    private String result;
    private String resultNote;
    private int totalPage;
    private List<Data> Data;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<Data> getData() {
        return Data;
    }

    public static class Data {
        private String icon;
        private String nickname;
        private String title;
        /**
         * Both amount and fee are strings, so any sum or comparison needs parsing first.
         */
        private String amount;
        private String fee;
        private String rechargetime;

        public String getIcon() {
            return icon;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getFee() {
            return fee;
        }

        public String getRechargetime() {
            return rechargetime;
        }
    }
}
