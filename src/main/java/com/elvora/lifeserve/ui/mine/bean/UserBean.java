/*
 * Holds the user's profile and counters: phone, photo, nickname, balance, fee, VIP level, invite
 * code and the five order counts, all as strings. Only DataDTO is Serializable, so the profile can
 * be passed between screens without the reply around it.
 */
package com.elvora.lifeserve.ui.mine.bean;

import java.io.Serializable;

/**
 * Reply of member/detail: the user, with counts of their orders by status (count1 to count5).
 */
public class UserBean {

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

    public static class DataDTO implements Serializable {
        private String id;
        private String phone;
        private String photo;
        /**
         * Text, not a boolean; callers compare it as a string.
         */
        private String setpaypwd;
        private String balance;
        private String fee;
        private String viplevel;
        private String nickname;
        /**
         * Capitalised to match its key; the getter is getIDNO.
         */
        private String IDNO;
        private String invitecode;
        /**
         * The counts arrive as text, so a caller adding them up must parse each one.
         */
        private String count1;
        private String count2;
        private String count3;
        private String count4;
        private String count5;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSetpaypwd() {
            return setpaypwd;
        }

        public String getBalance() {
            return balance;
        }

        public String getFee() {
            return fee;
        }

        public String getViplevel() {
            return viplevel;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIDNO() {
            return IDNO;
        }

        public String getInvitecode() {
            return invitecode;
        }

        public String getCount1() {
            return count1;
        }

        public String getCount2() {
            return count2;
        }

        public String getCount3() {
            return count3;
        }

        public String getCount4() {
            return count4;
        }

        public String getCount5() {
            return count5;
        }
    }
}
